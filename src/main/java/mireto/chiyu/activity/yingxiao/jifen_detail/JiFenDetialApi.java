/*
 * Retrofit declaration of the myIntegral POST. Every map entry is sent as a query parameter, and
 * the parsed JiFenEntity is emitted.
 */
package mireto.chiyu.activity.yingxiao.jifen_detail;

import java.util.HashMap;

import mireto.chiyu.activity.yingxiao.jifen_detail.entity.JiFenEntity;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface JiFenDetialApi {
    @POST("/webapp/my/myIntegral")
    Observable<JiFenEntity> getJiFenData(@QueryMap HashMap<String, String> map);
}
