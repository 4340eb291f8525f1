/*
 * Drives the post detail screen through four HTTP requests. frist creates the Retrofit service;
 * each request method then wraps a service Observable with observe from the base class and
 * subscribes, sending results and progress-dialog changes to mView. Subscriptions for the detail,
 * like and comment-list requests are kept in fields so detachView can cancel any still running.
 * Every request sends Constants.ID as the user id.
 */
package mireto.chiyu.clazz.activity.publishdetail;

import android.util.Log;

import java.io.IOException;

import mireto.chiyu.clazz.entity.ClassGroupEntity;
import mireto.chiyu.entity.CourseCommentsEntity;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Constants;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class PublishDetailPresenter extends BasePresenterImpl<PublishDetailContract.View> implements PublishDetailContract.Presenter {
    /**
     * Stays null until frist runs, so any request made before it throws a NullPointerException.
     */
    private PublishDetailInterface publishDetailInterface;
    /**
     * Each field holds only the latest subscription of its request; a repeated call overwrites it,
     * so detachView cancels only the most recent one.
     */
    private Subscription subscriptionGetNetData;
    private Subscription subscriptionAddLike;
    private Subscription subscriptionGetComment;
    @Override
    public void frist() {
        publishDetailInterface = RetrofitManager.getInstace().create(PublishDetailInterface.class);
    }

    @Override
    public void getNetData(int id) {
        // The dialog is closed in onError or in onNext; onCompleted does nothing.
        mView.showProgressDialog(); // 显示加载框
        subscriptionGetNetData = observe(publishDetailInterface.getNetData(id
                , Constants.ID
        )).subscribe(new Observer<ClassGroupEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "帖子详情onError: " + e.toString());
                mView.exitProgressDialog();
            }

            @Override
            public void onNext(ClassGroupEntity classGroupEntity) {
                mView.exitProgressDialog();
                mView.showData(classGroupEntity);
            }
        });
    }

    @Override
    public void addLike(int id) {
        mView.showProgressDialog();
        // Sends the post id as targetId with a fixed type of 5.
        subscriptionAddLike = observe(publishDetailInterface.addLike(id
                , Constants.ID
                , 5
        )).subscribe(new Observer<ResponseBody>() {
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
                String response;
                try {
                    // bytes() reads the whole body, and new String decodes it with the platform
                    // default charset. If reading fails, the exception is only printed, so the
                    // view gets no result even though its dialog was already closed.
                    response = new String(responseBody.bytes());
                    mView.addLikeResult(response);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getComment(int id, int currentPage, int pageSize) {
        // Unlike the other requests, this one shows no progress dialog, and its errors are only
        // logged, so the view is never told about a failure. The post id is sent as otherId with
        // type 12, the same type that addComment uses.
        subscriptionGetComment = observe(publishDetailInterface.getComment(
                id
                , currentPage
                , pageSize
                , 12
                , Constants.ID
        )).subscribe(new Observer<CourseCommentsEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "班级圈评论onError: " + e.toString());
            }

            @Override
            public void onNext(CourseCommentsEntity courseCommentsEntity) {
                mView.showComment(courseCommentsEntity);
            }
        });
    }

    @Override
    public void addComment(int id, int pCommentId, String content) {
        mView.showProgressDialog();
        // pCommentId is passed through unchanged as the parent comment id.
        observe(publishDetailInterface.addComment(
                        id
                        , Constants.ID
                        , 12
                        , pCommentId
                        , content
                )).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "添加评论onError: " + e.toString());
                mView.exitProgressDialog();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                mView.exitProgressDialog();
                String responseString;
                try {
                    // As in addLike, the body is read whole and decoded with the default charset,
                    // and an IOException leaves the view without a result.
                    responseString = new String(responseBody.bytes());
                    mView.addCommentResult(responseString);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void detachView() {
        // The isUnsubscribed checks skip requests that have already finished or been cancelled;
        // unsubscribing the rest stops their callbacks from reaching the view after it detaches.
        super.detachView();
        if (subscriptionGetNetData != null && !subscriptionGetNetData.isUnsubscribed()) {
            subscriptionGetNetData.unsubscribe();
        }
        if (subscriptionAddLike != null && !subscriptionAddLike.isUnsubscribed()) {
            subscriptionAddLike.unsubscribe();
        }
        if (subscriptionGetComment != null && !subscriptionGetComment.isUnsubscribed()) {
            subscriptionGetComment.unsubscribe();
        }
    }

    /**
     * Retrofit turns each method into a request to the given path, with every parameter as a query
     * string value. This holds even for the addComment POST, so the comment text travels
     * URL-encoded in the query rather than in a body.
     */
    private interface PublishDetailInterface {
        /**
         * 获取帖子详情
         */
        @GET("/webapp/circleList")
        Observable<ClassGroupEntity> getNetData(
                @Query("id") int id
                , @Query("selectUserId") int selectUserId
        );

        /**
         * 点赞
         */
        @GET("/webapp/addPraiseCount")
        Observable<ResponseBody> addLike(
                @Query("targetId") int targetId
                , @Query("userId") int userId
                , @Query("type") int type
        );

        /**
         * 班级圈帖子评论
         */
        @GET("/webapp/queryCircleComment")
        Observable<CourseCommentsEntity> getComment(
                @Query("otherId") int otherId
                , @Query("currentPage") int currentPage
                , @Query("pageSize") int pageSize
                , @Query("type") int type
                , @Query("userId") int userId
        );

        /**
         * 添加评论
         */
        @POST("/webapp/addComment")
        Observable<ResponseBody> addComment(
                @Query("otherId") int otherId
                , @Query("userId") int userId
                , @Query("type") int type
                , @Query("pCommentId") int pCommentId
                , @Query("content") String content
        );
    }
}
