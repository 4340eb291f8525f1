/*
 * Requests the coupon summary from the server and hands a successful result to the view. Frist
 * builds the Retrofit service, netData sends the POST and keeps its subscription, and detachView
 * cancels that subscription if it is still running.
 */
package mireto.chiyu.activity.mepage.mecoupons;

import android.util.Log;

import java.util.HashMap;

import mireto.chiyu.entity.MeCouPonsEntity;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.Utils;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class MeCouponsPresenter extends BasePresenterImpl<MeCouponsContract.View> implements MeCouponsContract.Presenter {
    private final String TAG = "URL";
    MeCouponsInterface meCouponsInterface;
    private Subscription netDataSubscription;

    @Override
    public void Frist() {
        // Must be called before netData; until it runs, meCouponsInterface is null.
        meCouponsInterface = RetrofitManager.getInstace().create(MeCouponsInterface.class);
    }

    @Override
    public void netData() {
        Log.i(TAG, "MeCouponsActivity=我的优惠券=netData: https://www.site.example/webapp/myCouPon?userId="
                +Constants.ID + "&status=1&pageSize=1&currentPage=10");
        // Every parameter travels in the query string, including token and tokenTime from
        // Constants; status is fixed at 1, pageSize at 1 and currentPage at 10.
        HashMap<String, String> map = new HashMap<>();
        map.put("token",Constants.getToken());
        map.put("tokenTime",Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        map.put("status", String.valueOf(1));
        map.put("pageSize", String.valueOf(1));
        map.put("currentPage", String.valueOf(10));
        // observe comes from BasePresenterImpl, which decides the threading. A failure is only
        // logged, so the view keeps whatever counts it already showed.
        netDataSubscription = observe(meCouponsInterface.netData(map))
                .subscribe(new Subscriber<MeCouPonsEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e("TAG", "联网获取优惠券数据失败==" + throwable);
                    }

                    @Override
                    public void onNext(MeCouPonsEntity meCouPonsEntity) {
                        // A response that arrives but reports failure shows its message as a toast
                        // instead of updating the view.
                        if (meCouPonsEntity.isSuccess()) {
                            mView.onResponse(meCouPonsEntity);
                        } else {
                            Utils.setToast(meCouPonsEntity.getMessage());
                        }
                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Stops a late response from being delivered to a view that has already been detached.
        if (netDataSubscription != null && !netDataSubscription.isUnsubscribed()) {
            netDataSubscription.unsubscribe();
        }
    }

    private interface MeCouponsInterface {
        /**
         * The parameters go out as a query map on a POST, not in a request body.
         */
        @POST("/webapp/myCouPon")
        Observable<MeCouPonsEntity> netData(@QueryMap HashMap<String, String> params);
    }
}
