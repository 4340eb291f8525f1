/*
 * Fetches the two levels of error-question data through Retrofit and hands each result or failure
 * back to the attached view. Frist builds the service. getLevel1Data and getLevel2Data then each
 * send the same four query values and keep their subscription so that detachView can cancel them.
 * Results go to parsData or showData, and errors go to onError.
 */
package mireto.chiyu.activity.mepage.testerrortopic;

import android.util.Log;

import java.util.HashMap;

import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.test.entity.TestErrorEntity;
import mireto.chiyu.test.entity.TestErrorSonEntity;
import mireto.chiyu.utils.Constants;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class TestErrorTopicPresenter extends BasePresenterImpl<TestErrorTopicContract.View> implements TestErrorTopicContract.Presenter {


    TestErrorTopicInterface testErrorTopicInterface;
    private Subscription getLevel1DataSubscription;
    private Subscription getLevel2DataSubscription;

    @Override
    public void Frist() {
        // Built only here, so calling a fetch before Frist would use a null service.
        testErrorTopicInterface = RetrofitManager.getInstace().create(TestErrorTopicInterface.class);
    }

    /**
     * 请求level1数据
     */
    @Override
    public void getLevel1Data(final TestErrorTopicActivity testErrorTopicActivity, String pointId) {
        // Token, token time and user id are read from Constants on every call; pointId is passed
        // as given, and the activity sends an empty one for level 1.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        map.put("pointId", pointId);
        // The handle is kept so detachView can cancel a request that is still in flight.
        getLevel1DataSubscription = observe(testErrorTopicInterface.getLevel1Data(map))
                .subscribe(new Observer<TestErrorEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "==我的错题level1请求网络失败==" + e.getMessage());
                        // The view receives only the localized message; the full message goes to
                        // the log.
                        mView.onError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(TestErrorEntity testErrorEntity) {
                        mView.parsData(testErrorEntity);
                    }
                });
    }

    /**
     * 请求level2的数据
     */
    @Override
    public void getLevel2Data(int pointId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        // The numeric group id chosen in the spinner is sent as text.
        map.put("pointId", String.valueOf(pointId));
        getLevel2DataSubscription = observe(testErrorTopicInterface.getLevel2Data(map))
                .subscribe(new Observer<TestErrorSonEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "我的错题level2请求网络失败==" + e.getMessage());
                        mView.onError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(TestErrorSonEntity testErrorSonEntity) {
                        mView.showData(testErrorSonEntity);
                    }
                });

    }

    @Override
    public void detachView() {
        super.detachView();
        // Each pending request is cancelled so its result is not delivered after the screen goes
        // away; the null check covers a fetch that never started.
        if (getLevel1DataSubscription != null && !getLevel1DataSubscription.isUnsubscribed()) {
            getLevel1DataSubscription.unsubscribe();
        }
        if (getLevel2DataSubscription != null && !getLevel2DataSubscription.isUnsubscribed()) {
            getLevel2DataSubscription.unsubscribe();
        }
    }

    /**
     * Both calls post to the same path with the same parameter names; only the pointId value and
     * the type the response is read into differ.
     */
    private interface TestErrorTopicInterface {
        @POST("/webapp/exam/ucExamError")
        Observable<TestErrorEntity> getLevel1Data(@QueryMap HashMap<String, String> map);

        @POST("/webapp/exam/ucExamError")
        Observable<TestErrorSonEntity> getLevel2Data(@QueryMap HashMap<String, String> map);
    }
}
