/*
 * Loads pages of class comments over HTTP and reports them to the view. first builds the Retrofit
 * service and must run before getComment. Each getComment shows the progress dialog and subscribes
 * to one request; whatever the outcome, the dialog is hidden and the refresh indicators are
 * stopped.
 */
package mireto.chiyu.clazz.fragment.class_evaluate;

import android.util.Log;

import mireto.chiyu.entity.CourseCommentsEntity;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Constants;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;

public class ClassEvaluatePresenter extends BasePresenterImpl<ClassEvaluateContract.View> implements ClassEvaluateContract.Persenter {

    private ClassEvaluateInterface classEvaluateInterface;

    @Override
    public void first() {
        classEvaluateInterface = RetrofitManager.getInstace().create(ClassEvaluateInterface.class);
    }


    @Override
    public void getComment(int classId, int currentPage, int pageSize) {
        mView.showProgressDialog();
        // The comment type is fixed at 11 and the user id comes from Constants.ID; classId is sent
        // as otherId.
        observe(classEvaluateInterface.getComment(classId, currentPage, pageSize, 11, Constants.ID))
                .subscribe(new Observer<CourseCommentsEntity>() {
                    @Override
                    public void onCompleted() {
                        mView.exitProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, with no message to the user. RxJava calls
                        // onError instead of onCompleted, so the dialog must be hidden here as
                        // well.
                        Log.e("TAG", "onError: 获取评论" + e.toString());
                        mView.exitProgressDialog();
                        mView.refreshComplete();
                    }

                    @Override
                    public void onNext(CourseCommentsEntity entity) {
                        mView.refreshComplete();
                        mView.showComment(entity);
                    }
                });
    }


    private interface ClassEvaluateInterface {
        /**
         * 获取评论列表
         *
         * @param otherId     所评论对象ID
         * @param currentPage 当前页
         * @param pageSize    页面大小
         * @param type        评论类型
         * @param userId      用户ID
         * @return 评论列表
         */
        @GET("/webapp/queryComment?")
        Observable<CourseCommentsEntity> getComment(@Query("otherId") int otherId,
                                                    @Query("currentPage") int currentPage,
                                                    @Query("pageSize") int pageSize,
                                                    @Query("type") int type,
                                                    @Query("userId") int userId);


    }


}
