package mireto.chiyu.activity.yingxiao.sign_center;

import java.util.HashMap;

import mireto.chiyu.activity.yingxiao.sign_center.entity.SignCenterListEntity;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Retrofit interface; a path starting with "/" keeps only the host of the base URL.
 */
public interface SignCenterApi {
    /**
     * The user's novice and daily points tasks; token values go into the query string.
     */
    @POST("/webapp/my/signCenter")
    Observable<SignCenterListEntity> getSignCenterData(@QueryMap HashMap<String, String> map);
}
