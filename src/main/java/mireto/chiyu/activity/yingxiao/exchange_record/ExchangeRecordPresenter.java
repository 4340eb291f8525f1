/*
 * Fetches one page of exchange records for the current user and hands it to the view. Each call
 * shows progress and builds the query from the stored token, token time and user id, with a fixed
 * page size of 10. It subscribes through the base class's observe wrapper and keeps the
 * subscription. Successful responses go to exchangeRecordData, and failed ones become a toast of
 * the server message. detachView unsubscribes so no callback reaches a detached view.
 */
package mireto.chiyu.activity.yingxiao.exchange_record;

import android.util.Log;

import java.util.HashMap;

import mireto.chiyu.entity.ExChangeRecordEntity;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.Utils;

import rx.Observer;
import rx.Subscription;

public class ExchangeRecordPresenter  extends BasePresenterImpl<ExchangeRecordContract.View> implements ExchangeRecordContract.Presenter {
    /**
     * Subscription of the most recent request, replaced on every call; detachView cancels it.
     */
    private Subscription netExchangeRecordSubscription;

    @Override
    public void exchangeRecordPresenter(int currentPage){
        mView.showProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        map.put("pageSize", String.valueOf(10));
        map.put("currentPage", String.valueOf(currentPage));
        ExchangeRecordApi exchangeRecordApi = RetrofitManager.getInstace().create(ExchangeRecordApi.class);
        netExchangeRecordSubscription = observe(exchangeRecordApi.getExchangeRecordData(map))
                .subscribe(new Observer<ExChangeRecordEntity>() {
                    @Override
                    public void onCompleted() {
                        // Also runs after onNext on success, so the view receives hindProgress
                        // twice for such a request.
                        mView.hindProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hindProgress();
                        Log.e("TAG", "获取我的头像信息失败==" + e);
                    }

                    @Override
                    public void onNext(ExChangeRecordEntity exChangeRecordEntity) {
                        // Progress is hidden before the data is applied, so the refresh or
                        // load-more indicator ends before the rows change.
                        mView.hindProgress();
                        // A response whose success flag is false still arrives here; only its
                        // message is shown and the list stays as it was.
                        if (exChangeRecordEntity.isSuccess()) {
                            mView.exchangeRecordData(exChangeRecordEntity.getEntity());
                        }else{
                            Utils.setToast(exChangeRecordEntity.getMessage());
                        }
                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Checking state first means detaching before any request, or after one has finished, does
        // nothing extra.
        if (netExchangeRecordSubscription != null && !netExchangeRecordSubscription.isUnsubscribed()) {
            netExchangeRecordSubscription.unsubscribe();
        }
    }


}
