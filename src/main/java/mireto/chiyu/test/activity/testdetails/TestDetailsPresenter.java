/*
 * Fetches a test paper's details and sends a timed enrollment request over HTTP with Retrofit and
 * RxJava, reporting results to the attached view. frist builds the service proxy from
 * RetrofitManager. getNetData and baoming each show the progress dialog, subscribe to the request
 * wrapped by observe, pass each result to the view, and hide the dialog on completion or error.
 * Each request's subscription is kept so that detachView can cancel it. Until frist runs,
 * testDetailsInterface is null, so frist must come before either request.
 */
package mireto.chiyu.test.activity.testdetails;

import mireto.chiyu.entity.BaoMingEntity;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.test.entity.TestDetailsEntity;
import mireto.chiyu.utils.Constants;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class TestDetailsPresenter extends BasePresenterImpl<TestDetailsContract.View> implements TestDetailsContract.Presenter{

    /**
     * Subscriptions for the latest call of each kind; a repeat call replaces the stored one, so
     * detachView can cancel only the most recent request of each kind.
     */
    private Subscription baoMingSubscription;
    private TestDetailsPresenter.TestDetailsInterface testDetailsInterface;
    private Subscription getNetDataSubscription;

    @Override
    public void frist() {
        // Creates the Retrofit implementation of the private interface below; the paths there are
        // resolved against whatever base URL RetrofitManager configures.
        testDetailsInterface = RetrofitManager.getInstace().create(TestDetailsInterface.class);
    }

    @Override
    public void getNetData(int paperId) {
        mView.showProgressDialog();
        // paperId is turned into text by concatenation, so 42 becomes "42". The user id from
        // Constants.ID, the token and the token time go out as the userId, token and tokenTime
        // query parameters.
        getNetDataSubscription = observe(testDetailsInterface.getNetData(paperId + "", Constants.ID, Constants.getToken(), Constants.getTime()))
                .subscribe(new Observer<TestDetailsEntity>() {
                    @Override
                    public void onCompleted() {
                        mView.exitProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the dialog is dismissed and showData is never called, so the
                        // view gets no data for this request.
                        mView.exitProgressDialog();
                    }

                    @Override
                    public void onNext(TestDetailsEntity testDetailsEntity) {
                        // Called once per emitted response; a single HTTP call emits at most one
                        // entity before onCompleted.
                        mView.showData(testDetailsEntity);
                    }
                });
    }

    @Override
    public void baoming(int paperId) {
        mView.showProgressDialog();
        // Same parameters as the details request, sent to the enrollment endpoint; the dialog
        // stays visible until onCompleted or onError.
        baoMingSubscription = observe(testDetailsInterface.baoming(paperId + "", Constants.ID, Constants.getToken(), Constants.getTime()))
                .subscribe(new Observer<BaoMingEntity>() {
                    @Override
                    public void onCompleted() {
                        mView.exitProgressDialog();

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.exitProgressDialog();

                    }

                    @Override
                    public void onNext(BaoMingEntity entity) {
                        // The view receives the enrollment response whatever its contents; any
                        // success or failure flag inside the entity is left to showBaoMingMessage.
                        mView.showBaoMingMessage(entity);
                    }
                });
    }

    /**
     * The base class detaches the view first; the null checks skip requests that were never
     * started, and only subscriptions still active are cancelled.
     */
    @Override
    public void detachView() {
        super.detachView();
        if (getNetDataSubscription != null && !getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();
        }

        if (baoMingSubscription != null && !baoMingSubscription.isUnsubscribed()) {
            baoMingSubscription.unsubscribe();
        }
    }

    /**
     * 试卷详情与报名接口
     */
    private interface TestDetailsInterface {
        /**
         * 获取网络数据
         */
        @GET("/webapp/exam/info")
        Observable<TestDetailsEntity> getNetData(@Query("paperId") String paperId, @Query("userId") int userId, @Query("token") String token, @Query("tokenTime") String tokenTime);

        /**
         * Enrollment endpoint; it takes the same four query parameters as the details call and
         * answers with a BaoMingEntity.
         */
        @GET("/webapp/enrollTimed")
        Observable<BaoMingEntity> baoming(@Query("paperId") String paperId, @Query("userId") int userId, @Query("token") String token, @Query("tokenTime") String tokenTime);
    }
}
