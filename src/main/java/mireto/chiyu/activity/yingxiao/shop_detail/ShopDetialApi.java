/*
 * Retrofit declarations for the goods detail screen: the item's detail, its comments and the
 * points-exchange check. Each one is a GET whose map entries are sent as query parameters, and
 * whose reply arrives as an RxJava Observable of a parsed entity.
 */
package mireto.chiyu.activity.yingxiao.shop_detail;

import java.util.HashMap;
import java.util.Map;

import mireto.chiyu.activity.yingxiao.shop_detail.entity.ShopDetailEntity;
import mireto.chiyu.activity.yingxiao.shop_detail.entity.ShopVerifyEntity;
import mireto.chiyu.entity.CourseCommentsEntity;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ShopDetialApi {
    /**
     * 商品详情
     */
    @GET("/webapp/front/commodity/info")
    Observable<ShopDetailEntity> getShopDetailData(@QueryMap HashMap<String, String> map);

    /**
     * 商品评论
     */
    @GET("/webapp/queryComment")
    Observable<CourseCommentsEntity> getShopCommentList(@QueryMap HashMap<String, String> map);

    /**
     * 兑换查询积分
     */
    @GET("/webapp/commdity/verify")
    Observable<ShopVerifyEntity> getShopVerify(@QueryMap Map<String, String> map);
}
