/*
 * Loads one article's detail by ID through a Retrofit POST endpoint and passes the result to the
 * view's parseData. frist must run first to create the endpoint proxy. The subscription is stored
 * so detachView can cancel a pending load, and failures are only logged.
 */
package mireto.chiyu.test.infomationdetail;

import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.test.entity.InfomationDetailEntity;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.LogUtil;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class InfomationDetailPresenter extends BasePresenterImpl<InfomationDetailContract.View>
        implements InfomationDetailContract.Presenter {
    private Subscription getDataNetSubscription;
    InfomationDetailInterface detailInterface;
    @Override
    public void frist() {
        detailInterface = RetrofitManager.getInstace().create(InfomationDetailInterface.class);
    }

    @Override
    public void getDataNet(String articleId) {
        // Token and time come from Constants on each call, with articleId passed through
        // unchanged.
        getDataNetSubscription = observe(detailInterface.getDataNet(Constants.getToken(),Constants.getTime(),articleId)).subscribe(new Observer<InfomationDetailEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure the view gets no callback, so the screen stays empty.
                LogUtil.i("资讯详情获取失败"+e);
            }

            @Override
            public void onNext(InfomationDetailEntity entity) {
                LogUtil.i("资讯详情获取成功=="+entity);
                // The whole response goes to the view, which unwraps the inner entity itself.
                mView.parseData(entity);
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
                // Cancels the load only if it exists and has not already finished or been
                // cancelled.
                if (getDataNetSubscription != null && !getDataNetSubscription.isUnsubscribed()) {
            getDataNetSubscription.unsubscribe();
        }
    }

    private interface  InfomationDetailInterface{
        /**
         * Although this is a POST, all three values go in the URL query string rather than in a
         * body.
         */
        @POST("/webapp/exam/informationDetail")
        Observable<InfomationDetailEntity> getDataNet(@Query("token") String token, @Query("tokenTime") String tokenTime,@Query("articleId") String articleId);
    }
}
