/*
 * Fetches the coupon catalogue and claims coupons over Retrofit, and delivers the results to the
 * attached CouponContract.View. Every request carries the token and tokenTime from Constants as
 * query parameters. A claim also sends the user id and the comma-joined coupon ids. While a claim
 * is running it shows a loading state, and afterwards it hides it. When a response reports
 * failure, its message is shown as a toast. The two subscriptions are kept in fields so
 * detachView() can cancel any request still in flight.
 */
package mireto.chiyu.activity.coupon;

import java.util.HashMap;

import mireto.chiyu.entity.CouponHomeEntity;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.Utils;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CouponContractPresenter extends BasePresenterImpl<CouponContract.View>
    implements CouponContract.Presenter {

  private Subscription commentsPresenterSubscription;

  @Override
  public void getCouponDateList() {
    // Only the token pair is sent, so the listing is not filtered by the user.
    HashMap<String, String> map = new HashMap<>();
    map.put("token", Constants.getToken());
    map.put("tokenTime", Constants.getTime());
    getNetInitDataSubscription = observe(RetrofitManager.getInstace().create(CouponContractInterface.class).
        getReceiveListData(map)).subscribe(new Observer<CouponHomeEntity>() {
      @Override public void onCompleted() {
      }

      @Override public void onError(Throwable e) {
      }

      // A successful response goes whole to the view, which reads both coupon lists from it.
      @Override public void onNext(CouponHomeEntity couponEntity) {
        if (couponEntity.isSuccess()) {
          mView.onCouponContract(couponEntity);
        } else {
          Utils.setToast(couponEntity.getMessage());
        }
      }
    });
  }

  @Override public void getCouponReceive(String couponId) {

    HashMap map=new HashMap<>();
    map.put("token", Constants.getToken());
    map.put("tokenTime", Constants.getTime());
    // Constants.ID is turned into a string because the parameter map holds strings.
    map.put("userId", String.valueOf(Constants.ID));
    map.put("couponIds", couponId);

    // The network call runs on the IO scheduler, and its results arrive on the Android main
    // thread, where the view is touched.
    commentsPresenterSubscription = RetrofitManager.getInstace().create(CouponContractInterface.class)
        .getReceiveData(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(() -> {
          // The view may already be detached, so the loading calls check it first.
          if (mView != null)
            mView.showLoading();
        })
        .doOnTerminate(()->{
          if (mView != null){
            mView.hideLoading();
          }
        })
        .subscribe(new Observer<CouponHomeEntity>() {
          @Override public void onCompleted() {
          }

          @Override public void onError(Throwable e) {
          }

          @Override public void onNext(CouponHomeEntity couponEntity) {
            if (couponEntity.isSuccess()){
              // Only the list of coupons that were received goes to the view, not the whole
              // response.
              mView.onCouponContractGet(couponEntity.getEntity().getReceivedCoupon());
            }else{
              Utils.setToast(couponEntity.getMessage());
            }
          }
        });
  }

  /**
   * Cancelling both requests here stops callbacks into a view that has been detached.
   */
  @Override
  public void detachView() {
    super.detachView();
    if (commentsPresenterSubscription != null && !commentsPresenterSubscription
        .isUnsubscribed()) {
      commentsPresenterSubscription.unsubscribe();
    }
    if (getNetInitDataSubscription != null && !getNetInitDataSubscription.isUnsubscribed()) {
      getNetInitDataSubscription.unsubscribe();
    }
  }

  /**
   * Declared after its use in getCouponDateList, but it is the same field that detachView()
   * cancels.
   */
  private Subscription getNetInitDataSubscription;

  public interface CouponContractInterface {
    @GET("/webapp/coupon/all")
    Observable<CouponHomeEntity> getReceiveListData(@QueryMap HashMap<String, String> map);

    @POST("/webapp/coupon/receive")
    Observable<CouponHomeEntity> getReceiveData(@QueryMap HashMap<String, String> map);

  }
}
