/*
 * Presenter for the user's exam list. Frist builds the Retrofit service that getTestData uses, so
 * it must be called first. getTestData sends the session token, token time, user id and the
 * caller's page size and number, then passes the parsed list or the error text on to the view. The
 * subscription is kept so detachView can cancel an unfinished request.
 */
package mireto.chiyu.activity.mepage.metest;

import android.util.Log;

import java.util.HashMap;

import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.test.entity.TestListEntity;
import mireto.chiyu.utils.Constants;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class MeTestPresenter extends BasePresenterImpl<MeTestContract.View> implements MeTestContract.Presenter {
    private Subscription getTestDataSubscription;
    MeTestInterface meTestInterface;
    @Override
    public void Frist() {
        meTestInterface= RetrofitManager.getInstace().create(MeTestInterface.class);
    }

    @Override
    public void getTestData(MeTestActivity meTestActivity, String pageSize, String currentPage) {
        HashMap<String,String> map=new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime",Constants.getTime());
        map.put("userId",String.valueOf(Constants.ID));
        // Unlike the message presenter, page size and page number both come from the caller as
        // strings and are sent unchanged.
        map.put("pageSize",pageSize);
        map.put("currentPage",currentPage);

        // Each call replaces the stored subscription, so detachView cancels only the latest
        // request.
        getTestDataSubscription=observe(meTestInterface.getTestData(map)).subscribe(new Observer<TestListEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The view uses this call to close its indicators and roll its page number back.
                mView.onError(e.getLocalizedMessage());
                Log.e("TAG", "我的考试列表联网错误="+e.getMessage() );
            }

            @Override
            public void onNext(TestListEntity testListEntity) {
                mView.onResponse(testListEntity);
            }
        });

    }


    @Override
    public void detachView() {
        super.detachView();
        // The null check covers detaching before any request was made.
        if (getTestDataSubscription!=null&&!getTestDataSubscription.isUnsubscribed()){
            getTestDataSubscription.unsubscribe();
        }

    }

    //考试列表接口
    private interface MeTestInterface {
        @POST("/webapp/exam/queryMyExam")
        Observable<TestListEntity> getTestData(
                @QueryMap HashMap<String, String> map);
    }
}
