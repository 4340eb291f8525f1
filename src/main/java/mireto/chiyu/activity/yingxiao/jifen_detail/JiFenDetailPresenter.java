/*
 * Requests one page of records from the myIntegral endpoint and hands the result to the attached
 * view. Each call shows the loading dialog and builds the query from the Constants token, token
 * time and user id, plus the requested page. It then subscribes to the Retrofit observable wrapped
 * by the inherited observe. The dialog is closed on both success and error, and an unsuccessful
 * response only toasts its message. The latest subscription is kept so detachView can cancel it.
 */
package mireto.chiyu.activity.yingxiao.jifen_detail;

import java.util.HashMap;

import mireto.chiyu.activity.yingxiao.jifen_detail.entity.JiFenEntity;
import mireto.chiyu.course96k.ToastUtil;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Constants;

import rx.Subscriber;
import rx.Subscription;

public class JiFenDetailPresenter extends BasePresenterImpl<JiFenDetialContract.View> implements JiFenDetialContract.Presenter {

    /**
     * Only the most recent request is held; starting another page replaces the reference, so
     * detachView can cancel just that one.
     */
    private Subscription mjifenSubscription;

    @Override
    public void getJiFenDetail(String currentPage) {
        mView.showDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", Constants.ID + "");
        map.put("currentPage", currentPage);
        map.put("pageSize", "10");
        mjifenSubscription = observe(RetrofitManager.getInstace().create(JiFenDetialApi.class).getJiFenData(map))
                .subscribe(new Subscriber<JiFenEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dimissDialog();
                    }

                    @Override
                    public void onNext(JiFenEntity entity) {
                        mView.dimissDialog();
                        // When isSuccess is false nothing reaches the view, so the list on screen
                        // keeps its current rows.
                        if (entity.isSuccess())
                            mView.setJiFenData(entity.getEntity());
                        else
                            ToastUtil.showShort(entity.getMessage());
                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        if (mjifenSubscription != null && !mjifenSubscription.isUnsubscribed())
            mjifenSubscription.unsubscribe();
    }
}
