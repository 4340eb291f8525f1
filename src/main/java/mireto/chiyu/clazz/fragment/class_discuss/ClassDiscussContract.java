/*
 * Defines the view and presenter sides of the course discussion screen. The presenter loads the
 * chat list, posts comments and resolves the socket prefix and address. The view receives the
 * list, load errors, the socket parameters and each post's raw JSON reply.
 */
package mireto.chiyu.clazz.fragment.class_discuss;

import android.content.Context;

import mireto.chiyu.clazz.entity.ClassDiscussListEntity;
import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

public class ClassDiscussContract {
    interface View extends BaseView {
        void fistDataRespsone(ClassDiscussListEntity classChatList);

        void errorFistData(String error);

        void connectSocket(String socketAddrs, String prefix);

        void sendMsgSuccess(String response, String user_name, String user_icon);
    }

    interface Presenter extends BasePresenter<View> {
        void fist();

        void fistData(String userId, String otherId, String type, String pageSize, String currentPage);

        void addComment(String content, String otherId, Context context);

        void getMemfix();
    }
}
