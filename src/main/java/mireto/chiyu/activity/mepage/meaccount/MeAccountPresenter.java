/*
 * Loads one page of account data: getNetData builds a query map from the stored token, token time
 * and user id, the requested page and a fixed page size of 10, then posts it through the Retrofit
 * service that Frist creates. The entity received is passed to the view's onResponse, and a
 * failure's localized message to onError. Only the latest request's subscription is kept, and
 * detachView cancels it if it is still active.
 */
package mireto.chiyu.activity.mepage.meaccount;

import java.util.HashMap;

import mireto.chiyu.entity.MeAccountEntity;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Constants;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class MeAccountPresenter extends BasePresenterImpl<MeAccountContract.View> implements  MeAccountContract.Presenter{
    private final String TAG = "TAG";
    MeAccountInterface meAccountInterface;
    private Subscription getNetDataSubscription;

    public MeAccountPresenter() {
    }
    @Override
    public void Frist() {
        // getNetData uses this service, so Frist has to be called first.
        meAccountInterface = RetrofitManager.getInstace().create(MeAccountInterface.class);
    }
    @Override
    public void getNetData(MeAccountActivity mActivity ,String currentPage) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        map.put("currentPage", String.valueOf(currentPage));
        // The page size is fixed at 10 entries per request.
        map.put("pageSize", String.valueOf(10));

        // Each call overwrites the previous subscription reference, so detachView can cancel only
        // the most recent request.
        getNetDataSubscription = observe(meAccountInterface.getNetData(map))
                .subscribe(new Observer<MeAccountEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view receives only the throwable's localized message, not the
                        // throwable itself.
                        mView.onError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(MeAccountEntity meAccountEntity) {
                        mView.onResponse(meAccountEntity);
                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        // The check skips the cancel when no request was made yet or the last one already
        // finished.
        if (getNetDataSubscription != null && !getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();
        }
    }

    private interface MeAccountInterface{
        String URL_HOME_CART = "/webapp/myAccount";
        @POST(URL_HOME_CART)
        Observable<MeAccountEntity> getNetData(@QueryMap HashMap<String, String> map);
    }
}
