/*
 * Fetches one page of the user's coupons through Retrofit and RxJava and hands the result to the
 * attached view. Frist builds the service from RetrofitManager and must run before getNetData,
 * which fills the query map and subscribes. onNext passes the entity to the view's onResponse, and
 * failures go to its onError. detachView cancels the request if it is still running.
 */
package mireto.chiyu.fragment.coupons;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

import mireto.chiyu.entity.MeCouPonsEntity;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Constants;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class CouponsPresenter extends BasePresenterImpl<CouponsContract.View> implements CouponsContract.Presenter {
    /**
     * Holds only the latest request, because each getNetData call replaces it.
     */
    private Subscription getNetDataSubscription;
    CouponsInterface couponsInterface;
    @Override
    public void Frist() {
        couponsInterface= RetrofitManager.getInstace().create(CouponsInterface.class);
    }

    @Override
    public void getNetData(Context mContext, String currentPage, String status) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        map.put("currentPage", currentPage);
        // Each request asks for 10 coupons per page.
        map.put("pageSize", String.valueOf(10));
        map.put("status", status);
        getNetDataSubscription = observe(couponsInterface.getNetData(map))
                .subscribe(new Observer<MeCouPonsEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Passes the throwable's localized message; both fragments use this call
                        // only to close indicators and roll back the page.
                        mView.onError(e.getLocalizedMessage());
                        Log.e("TAG", "获取优惠券使用记录联网失败");
                    }

                    @Override
                    public void onNext(MeCouPonsEntity response) {
                        mView.onResponse(response);
                    }

                });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cancels the latest request if it is still active, so its callbacks stop once the view
        // detaches.
        if (getNetDataSubscription != null && !getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();
        }
    }
    private interface CouponsInterface{
        /**
         * Every entry of the map travels as a URL query parameter of this POST.
         */
        @POST("/webapp/myCouPon")
        Observable<MeCouPonsEntity> getNetData(@QueryMap HashMap<String, String> map);
    }
}
