/*
 * Pairs the my-posts screen with its presenter: the view gets parsed pages, raw JSON replies for
 * delete and like tagged with the row position, and progress signals, while the presenter issues
 * the requests.
 */
package mireto.chiyu.clazz.activity.mypublish;

import mireto.chiyu.clazz.entity.ClassGroupEntity;
import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

public class MyPublishContract {

    interface View extends BaseView {
        void showData(ClassGroupEntity entity);

        void deleteResult(String message, int position);

        void addLikeResult(String message, int position);

        void showProgressDialog();

        void exitProgressDialog();
    }

    interface Presenter extends BasePresenter<View> {
        void getNetData(int classId, int currentPage, int pageSize);

        void deletePublish(int circleId, int positon);

        void addLike(int targetId, int position);

        /**
         * Must be called before the other presenter methods.
         */
        void frist();
    }
}
