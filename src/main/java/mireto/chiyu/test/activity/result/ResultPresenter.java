/*
 * Loads the answer report for one paper record through Retrofit and RxJava and hands it to the
 * view. frist builds the request interface and must come before getNetData; each getNetData call
 * subscribes anew and keeps the latest subscription, which detachView cancels. Network errors and
 * unsuccessful responses both close the view's progress dialog.
 */
package mireto.chiyu.test.activity.result;

import com.baijiayun.plugins.database.utils.LogUtils;

import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.test.entity.AnswerEntity;
import mireto.chiyu.utils.Constants;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class ResultPresenter extends BasePresenterImpl<ResultContract.View> implements ResultContract.Presenter {
    private ResultInterface resultInterface;
    private Subscription getNetDataSubscription;

    @Override
    public void frist() {
        // Creates the Retrofit client for ResultInterface; getNetData uses it without a null
        // check.
        resultInterface = RetrofitManager.getInstace().create(ResultInterface.class);
    }

    @Override
    public void getNetData(String paperId) {
        // The token and time are read from Constants on every call, including each retry from the
        // activity's polling.
        getNetDataSubscription = observe(resultInterface.getNetData(paperId, Constants.ID, Constants.getToken(),
                Constants.getTime())).subscribe(new Observer<AnswerEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getLocalizedMessage());
                mView.exitProgressDialog();
            }

            @Override
            public void onNext(AnswerEntity answerEntity) {
                // An unsuccessful response closes the dialog without calling
                // showData.
                if (answerEntity.isSuccess()) {
                    mView.showData(answerEntity);
                } else {
                    mView.exitProgressDialog();
                }
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cancels the latest request if it is still running, so its result does not reach a
        // detached view.
        if (getNetDataSubscription != null && !getNetDataSubscription.isUnsubscribed())
            getNetDataSubscription.unsubscribe();
    }

    /**
     * paperRecordId receives the paperId the activity passes in; userId, token and tokenTime carry
     * the values read from Constants.
     */
    private interface ResultInterface {
        /**
         * 获取试卷答案
         */
        @GET("/webapp/exam/paperReport")
        Observable<AnswerEntity> getNetData(@Query("paperRecordId") String paperRecordId,
                                            @Query("userId") int userId,
                                            @Query("token") String token,
                                            @Query("tokenTime") String time);
    }

}
