/*
 * Fetches the user's account for the me tab. Frist builds the request interface from the shared
 * Retrofit manager, and getNetAccount posts the token, its time and the user id. A successful
 * reply goes to the view's showAccount. The subscription is held so detachView can cancel a
 * request still running.
 */
package mireto.chiyu.fragment.main.me;

import android.util.Log;

import mireto.chiyu.entity.UserAcountEntity;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Constants;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

/**
 * Loads the logged-in user's account (balance and profile) for the "me" tab.
 */
public class MePresenter extends BasePresenterImpl<MeContract.View> implements MeContract.Presenter {
    private Subscription accountSubscription;
    private MeInterface meInterface;

    @Override
    public void Frist() {
        meInterface = RetrofitManager.getInstace().create(MeInterface.class);
    }

    @Override
    public void getNetAccount() {
        // Each call overwrites the field, so detachView can cancel only the most recent request.
        accountSubscription = observe(meInterface.getNetAccount(Constants.getToken(), Constants.getTime(), String.valueOf(Constants.ID)))
                .subscribe(new Observer<UserAcountEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the view keeps its last balance.
                        Log.e("TAG", "我的账户联网失败==" + e);
                    }

                    @Override
                    public void onNext(UserAcountEntity userAcountEntity) {
                        // A reply with success false is dropped; a null view means the fragment
                        // detached before the reply came.
                        if (userAcountEntity.isSuccess() && mView != null) {
                            mView.showAccount(userAcountEntity.getEntity());
                        }
                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cancelling stops a late reply from calling into a view that has gone.
        if (accountSubscription != null && !accountSubscription.isUnsubscribed()) {
            accountSubscription.unsubscribe();
        }
    }

    private interface MeInterface {
        @POST("/webapp/myAccount")
        Observable<UserAcountEntity> getNetAccount(@Query(value = "token") String token, @Query(value = "tokenTime") String tokenTime, @Query(value = "userId") String userId);
    }
}
