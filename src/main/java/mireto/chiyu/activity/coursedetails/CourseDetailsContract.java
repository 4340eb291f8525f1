/*
 * Declares the contract between the course details screen and its presenter. The view shows or
 * hides a loading state and receives a course entity. The presenter loads course data, adds or
 * removes a favourite, and posts a rating comment.
 */
package mireto.chiyu.activity.coursedetails;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;

import mireto.chiyu.entity.CoursePlayEntity;
import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

public class CourseDetailsContract {
    /**
     * Implemented by the activity. The presenter calls showLoading and hideLoading around the
     * course data request, then passes the parsed entity to getNetInitData.
     */
    interface View extends BaseView{
        void showLoading();
        void hideLoading();
        void getNetInitData(CoursePlayEntity.EntityBean entity);

    }
    /**
     * Each method starts one asynchronous request. Results come back through the View, the passed
     * ImageView, or toasts, never as a return value.
     */
    interface Presenter extends BasePresenter<View>{
        //网络数据的请求
        void getNetInitData(Activity activity, String id);

        //收藏操作
        void sendCollention(Activity activity, int courseId, ImageView ivCollection);

        //取消收藏
        void sendNoCollection(Activity activity, int courseId, ImageView ivCollection);

        //Comments
        void CommentsPresenter(String otherId, String trim, String courseId, EditText etComments, float rating);
    }
}
