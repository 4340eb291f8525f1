/*
 * Loads one page of comments for an order and reports it to the view, showing a loading dialog for
 * the duration of the request. Each call builds the query from the user's token and id plus the
 * given order id, type and page, subscribes through observe, and keeps the Subscription so
 * detachView can cancel it. A successful reply passes its entity to onSuccess; an unsuccessful one
 * is toasted and sent to onError.
 */
package mireto.chiyu.activity.yingxiao.comment_list;

import android.util.Log;

import java.util.HashMap;

import mireto.chiyu.activity.yingxiao.comment_list.entity.ShopCommentEntity;
import mireto.chiyu.course96k.ToastUtil;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Constants;

import rx.Subscriber;
import rx.Subscription;

public class CommentLitPresenter extends BasePresenterImpl<CommentListContract.View>
        implements CommentListContract.Presenter {
    /**
     * Holds only the latest request; a new call overwrites it, so detachView cancels that one
     * alone.
     */
    private Subscription mconfirmsubscription;

    @Override
    public void detachView() {
        super.detachView();
        // Skipped when no request was made or it has already finished.
        if (mconfirmsubscription != null && !mconfirmsubscription.isUnsubscribed()) {
            mconfirmsubscription.unsubscribe();
        }
    }

    @Override
    public void getCommentListData(String orderId, int currentPager, int countPager, int type) {
mView.showDialog();
        HashMap<String, String> param = new HashMap<>();
        param.put("token", Constants.getToken());
        param.put("tokenTime", Constants.getTime());
        param.put("userId", Constants.ID + "");
        // The order id is sent as otherId.
        param.put("otherId", orderId);
        param.put("type", type + "");
        param.put("currentPage", currentPager + "");
        param.put("pageSize", countPager + "");
        mconfirmsubscription = observe(RetrofitManager.getInstace()
                .create(CommentListApi.class)
                .getCommentListData(param))
                .subscribe(new Subscriber<ShopCommentEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading dialog is dismissed on both error and success, so every
                        // showDialog is balanced; the view stops its spinner on error too.
                        mView.dismessDialog();
                        Log.e("TAG", "onError: " + e.toString());
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ShopCommentEntity entity) {
                        mView.dismessDialog();
                        // A reply with success false still arrives here, so the view hears of it
                        // through onError with the server message.
                        if (entity.isSuccess()) {
                            mView.onSuccess(entity.getEntity());
                        } else {
                            ToastUtil.showShort(entity.getMessage());
                            mView.onError(entity.getMessage());
                        }
                    }
                });
    }
}
