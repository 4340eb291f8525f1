package mireto.chiyu.api;

import okhttp3.ResponseBody;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Configuration of the socket.io login limit: both answer JSON {"entity": "<string>"}.
 */
public interface ConfigurationApi {
    //获取roomKey后缀
    @POST("/webapp/getMemfix")
    Observable<ResponseBody> getMemfix();

    //获取socket服务器地址
    @POST("/webapp/getSocketAddrs")
    Observable<ResponseBody> getSocketAddrs(@Query("roomKey") String roomKey);
}
