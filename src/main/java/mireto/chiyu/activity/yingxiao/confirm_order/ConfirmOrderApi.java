/*
 * Retrofit endpoint that posts the order-info request, sending each map entry as a query
 * parameter, and emits the parsed ShopOrderInfoEntity as an Rx Observable.
 */
package mireto.chiyu.activity.yingxiao.confirm_order;

import java.util.HashMap;

import mireto.chiyu.activity.yingxiao.shop_detail.entity.ShopOrderInfoEntity;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ConfirmOrderApi {
    @POST("/webapp/commdity/order/info")
    Observable<ShopOrderInfoEntity> getOrderNetData(@QueryMap HashMap<String,String> map);
}
