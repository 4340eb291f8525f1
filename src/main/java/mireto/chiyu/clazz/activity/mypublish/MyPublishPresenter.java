/*
 * Sends the my-posts screen's three GET requests through a Retrofit interface and reports each
 * outcome to the view. Every request first shows the progress dialog. onNext closes it and passes
 * on the parsed page, or the reply body read as a string; onError only logs and closes it. Delete
 * and like return the caller's position unchanged so the view can match each reply to its row.
 * frist must run first, and detachView cancels pending subscriptions.
 */
package mireto.chiyu.clazz.activity.mypublish;

import android.util.Log;

import java.io.IOException;

import mireto.chiyu.clazz.entity.ClassGroupEntity;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Constants;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class MyPublishPresenter extends BasePresenterImpl<MyPublishContract.View> implements MyPublishContract.Presenter {
    private MyPublishInterface myPublishInterface;

    @Override
    public void frist() {
        // myPublishInterface stays null until this runs, so every request method depends on this
        // call coming first.
        myPublishInterface = RetrofitManager.getInstace().create(MyPublishInterface.class);
    }

    @Override
    public void getNetData(int classId, int currentPage, int pageSize) {
        mView.showProgressDialog();
        // Constants.ID is sent as the userId query together with the class and paging values.
        subscriptionGetNetData = observe(myPublishInterface.getNetData(classId, currentPage, pageSize, Constants.ID))
                .subscribe(new Observer<ClassGroupEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "获取我的发表 onError: " + e.toString());
                        mView.exitProgressDialog();
                    }

                    @Override
                    public void onNext(ClassGroupEntity entity) {
                        // The dialog is closed before showData, so the refresh or load-more
                        // animation ends even when the page reports failure.
                        mView.exitProgressDialog();
                        mView.showData(entity);
                    }
                });
    }

    @Override
    public void deletePublish(int circleId, final int position) {
        mView.showProgressDialog();
        subscriptionDeletePublish = observe(myPublishInterface.deletePublish(circleId))
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "删除发表onError: " + e.toString());
                        mView.exitProgressDialog();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        mView.exitProgressDialog();
                        try {
                            // The whole body is read into a string using the platform default
                            // charset; if the read fails the error is only printed and the view
                            // never gets deleteResult.
                            String s = new String(responseBody.bytes());
                            mView.deleteResult(s, position);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void addLike(int targetId, final int position) {
        mView.showProgressDialog();
        subscriptionAddLike = observe(myPublishInterface.addLike(targetId, Constants.ID, 5))
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "点赞onError: " + e.toString());
                        mView.exitProgressDialog();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        mView.exitProgressDialog();
                        try {
                            String result = new String(responseBody.bytes());
                            mView.addLikeResult(result, position);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Each field holds only the latest subscription of its kind, because every call overwrites
        // it; unsubscribing stops replies from reaching the view after it detaches.
        if (subscriptionGetNetData != null && !subscriptionGetNetData.isUnsubscribed()) {
            subscriptionGetNetData.unsubscribe();
        }
        if (subscriptionDeletePublish != null && !subscriptionDeletePublish.isUnsubscribed()) {
            subscriptionDeletePublish.unsubscribe();
        }
        if (subscriptionAddLike != null && !subscriptionAddLike.isUnsubscribed()) {
            subscriptionAddLike.unsubscribe();
        }
    }

    private Subscription subscriptionGetNetData;
    private Subscription subscriptionDeletePublish;
    private Subscription subscriptionAddLike;

    /**
     * Each method maps to one GET endpoint and sends every argument as a query parameter; delete
     * and like return the raw body for the view to parse.
     */
    private interface MyPublishInterface {
        @GET("/webapp/myCircle")
        Observable<ClassGroupEntity> getNetData(@Query("classId") int classId, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("userId") int userId);

        @GET("/webapp/delCircle")
        Observable<ResponseBody> deletePublish(@Query("circleId") int circleId);

        @GET("/webapp/addPraiseCount")
        Observable<ResponseBody> addLike(@Query("targetId") int targetId, @Query("userId") int userId, @Query("type") int type);
    }
}
