/*
 * Builds a query from the token, token time and user id, and calls the sign-center endpoint
 * through RetrofitManager. It hands the answer to the view. The loading dialog is shown before the
 * call and dismissed in both onNext and onError. The subscription is kept so detachView can cancel
 * a request still in flight.
 */
package mireto.chiyu.activity.yingxiao.sign_center;

import java.util.HashMap;

import mireto.chiyu.activity.yingxiao.sign_center.entity.SignCenterListEntity;
import mireto.chiyu.course96k.ToastUtil;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Constants;

import rx.Subscriber;
import rx.Subscription;

/**
 * Loads the user's points tasks and hands them to the view; a failed response is shown as a toast.
 */
public class SignCenterPresenter extends BasePresenterImpl<SignCenterContract.View> implements SignCenterContract.Presenter {

    private Subscription signCenterSubscription;

    @Override
    public void getSignCenter() {
        mView.showDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        // Appending "" turns the id into a string, e.g. 42 becomes "42".
        map.put("userId", Constants.ID + "");
        signCenterSubscription = observe(RetrofitManager.getInstace().create(SignCenterApi.class).getSignCenterData(map))
                .subscribe(new Subscriber<SignCenterListEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network or parse error only the dialog is closed; no message is
                        // shown and the view keeps what it had.
                        mView.dimissDialog();
                    }

                    @Override
                    public void onNext(SignCenterListEntity entity) {
                        mView.dimissDialog();
                        // The view gets data only when success is true; otherwise the server's
                        // message is shown and nothing is drawn.
                        if (entity.isSuccess())
                            mView.setSignCenterData(entity.getEntity());
                        else
                            ToastUtil.showShort(entity.getMessage());
                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Unsubscribing stops further callbacks to a view that has been detached; the null check
        // covers a detach before any load started.
        if (signCenterSubscription != null && !signCenterSubscription.isUnsubscribed())
            signCenterSubscription.unsubscribe();
    }
}
