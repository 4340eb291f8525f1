/*
 * Loads membership data for the current user. First builds the Retrofit service. getNetAssociator
 * then posts the token, token time and user id as query parameters. A successful response goes to
 * the view's parseData, an unsuccessful one becomes a toast with the server message, and a network
 * failure is logged and passed to requestError. The subscription is stored so that detachView can
 * cancel a request that is still running.
 */
package mireto.chiyu.activity.mepage.associator;

import android.util.Log;

import mireto.chiyu.entity.MyAssociatorEntity;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.Utils;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class AssociatorPresenter extends BasePresenterImpl<AssociatorContract.View> implements AssociatorContract.Presenter {
    private final String TAG = "URL";
    AssociatorInterface associatorInterface;
    /**
     * Only the latest request's subscription is kept here, so detachView cancels only that one.
     */
    private Subscription getNetAssociatorSubscription;

    @Override
    public void First() {
        associatorInterface = RetrofitManager.getInstace().create(AssociatorInterface.class);
    }

    @Override
    public void getNetAssociator() {
        // The user id is a number in Constants, so it is converted to a string for the query.
        getNetAssociatorSubscription = observe(associatorInterface.getNetAssociator(Constants.getToken(),
                Constants.getTime(), String.valueOf(Constants.ID)))
                .subscribe(new Observer<MyAssociatorEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "获取会员类型和开通记录联网失败==" + e.getLocalizedMessage());
                        mView.requestError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(MyAssociatorEntity myInformationEntity) {
                        boolean success = myInformationEntity.isSuccess();
                        // An unsuccessful response still reaches onNext. In that case the view
                        // gets no callback and only the toast appears.
                        if (success) {
                            mView.parseData(myInformationEntity);
                        } else {
                            Utils.setToast(myInformationEntity.getMessage());
                        }
                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Skips the unsubscribe call when no request has been made yet or the last one has already
        // finished.
        if (getNetAssociatorSubscription != null && !getNetAssociatorSubscription.isUnsubscribed()) {
            getNetAssociatorSubscription.unsubscribe();
        }
    }

    private interface AssociatorInterface {
        /**
         * Although the request is a POST, every parameter goes in the URL query string.
         */
        @POST("/webapp/user/associator")
        Observable<MyAssociatorEntity> getNetAssociator(@Query("token") String token,
                                                        @Query("tokenTime") String tokenTime,
                                                        @Query("userId") String userId);
    }
}
