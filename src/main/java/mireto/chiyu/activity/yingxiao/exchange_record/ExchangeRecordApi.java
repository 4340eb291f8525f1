/*
 * Retrofit endpoint that GETs one page of the user's exchange records, takes every query parameter
 * from the map, and returns an RxJava Observable.
 */
package mireto.chiyu.activity.yingxiao.exchange_record;

import java.util.HashMap;

import mireto.chiyu.entity.ExChangeRecordEntity;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 获取我的兑换记录
 */
public interface ExchangeRecordApi{
    @GET("/webapp/myConversionRecord")
    public Observable<ExChangeRecordEntity> getExchangeRecordData(@QueryMap HashMap<String, String> map);
}
