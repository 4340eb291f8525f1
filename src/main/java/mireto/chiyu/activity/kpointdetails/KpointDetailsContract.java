/*
 * Declares the MVP contract for the course screen. The presenter sends load, comment and favourite
 * requests, and the view receives parsed course data, a comment-posted signal or a network error
 * message.
 */
package mireto.chiyu.activity.kpointdetails;

import android.content.Context;
import android.widget.ImageView;

import mireto.chiyu.entity.CoursePlayEntity;
import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

public class KpointDetailsContract {
     interface  View extends BaseView {
        void parseData(CoursePlayEntity coursePlayEntity);

        void parseDataComments();

        void getNetError(String localizedMessage);
    }

     interface Presenter extends BasePresenter<View> {
        void getNetInitData(Context context, String courseId);

        void getComments(Context context,String courseId,String content,String s,float rating);

        void sendNoCollection(Context context, int courseId, ImageView ivCollection);

        void sendCollention(Context context, int courseId, ImageView ivCollection);
        /**
         * First has to be called before the request methods, because the presenter creates its
         * request interface there.
         */
        void First();
    }
}
