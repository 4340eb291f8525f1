/*
 * Fetches class details over HTTP with Retrofit and RxJava and hands them to the view. first()
 * builds the endpoint proxy that getNetData needs. getNetData shows the progress dialog, queries
 * with the class id and the current user id from Constants.ID, passes each result to showData, and
 * hides the dialog on completion or error. The subscription is kept so detachView can cancel a
 * pending request.
 */
package mireto.chiyu.clazz.activity.classdetails;

import android.util.Log;

import mireto.chiyu.clazz.entity.ClassDetailEntity;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Constants;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

/**
 * 班级详情页面
 */

public class ClassDetailPresenter extends BasePresenterImpl<ClassDetailContract.View> implements ClassDetailContract.Persenter {

    private Subscription subscriptionGetNetData;
    private ClassDetailInterface classDetailInterface;

    private interface ClassDetailInterface {
        /**
         * Both query values are ints; a logged-out user sends userId 0.
         */
        @GET("/webapp/front/classinfo")
        Observable<ClassDetailEntity> getNetData(@Query("classId") int classId, @Query("userId") int userId);
    }

    @Override
    public void first() {
        classDetailInterface = RetrofitManager.getInstace().create(ClassDetailInterface.class);
    }

    @Override
    public void getNetData(int classId) {
        Log.i("TAG", ":课程id："+classId+":"+ Constants.ID);
        mView.showProgressDialog();
        subscriptionGetNetData = observe(classDetailInterface.getNetData(classId,Constants.ID)).subscribe(new Observer<ClassDetailEntity>() {
            @Override
            public void onCompleted() {
                mView.exitProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "onError: 班级详情 "+e.toString() );
                mView.exitProgressDialog();
            }

            @Override
            public void onNext(ClassDetailEntity classDetailEntity) {
                mView.showData(classDetailEntity);
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cancels a request still in flight so its callbacks stop running after detach; the null
        // check covers a detach that happens before any fetch.
        if (subscriptionGetNetData!=null&&!subscriptionGetNetData.isUnsubscribed()){
            subscriptionGetNetData.unsubscribe();
        }
    }
}
