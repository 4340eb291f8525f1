/*
 * Retrofit endpoints for the points mall. Each POST sends its map as URL query parameters and
 * emits the untyped response body as an rx Observable.
 */
package mireto.chiyu.activity.yingxiao.intergral_mail;

import java.util.HashMap;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface IntegralMailApi {

    /**
     * 查询积分商城
     */
    @POST("/webapp/front/commodity/index")
    Observable<Object> getNetData(@QueryMap HashMap<String, String> map);

    /**
     * 查询积分商品列表
     */
    @POST("/webapp/front/commodity/list")
    Observable<Object> getMoreListData(@QueryMap HashMap<String, String> map);



}
