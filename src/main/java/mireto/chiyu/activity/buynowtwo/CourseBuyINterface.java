/*
 * Retrofit service whose two POST calls send the map as URL query parameters and return RxJava
 * Observables of the parsed replies, used to list coupons and check one.
 */
package mireto.chiyu.activity.buynowtwo;

import java.util.HashMap;

import mireto.chiyu.entity.CoumEntity;
import mireto.chiyu.entity.CouponsBuyEntity;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface CourseBuyINterface {

    /**
     * 根据课程获取用户优惠券信息
     */
    @POST("/webapp/coupon/queryByCourse")
    Observable<CouponsBuyEntity> getNetCoupom(@QueryMap HashMap<String, String> map);

    /**
     * 验证可否使用优惠券
     */
    @POST("/webapp/coupon/check")
    Observable<CoumEntity> getNetUsecoupon(@QueryMap HashMap<String,String> map);
}
