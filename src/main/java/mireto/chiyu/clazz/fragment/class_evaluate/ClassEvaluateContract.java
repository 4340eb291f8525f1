/*
 * Declares the two halves of the class-evaluation screen: the presenter fetches a page of
 * comments, and the view shows them along with a progress dialog.
 */
package mireto.chiyu.clazz.fragment.class_evaluate;

import mireto.chiyu.entity.CourseCommentsEntity;
import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

public class ClassEvaluateContract {
    interface View extends BaseView {


        void showComment(CourseCommentsEntity entity);

        void refreshComplete();

        ClassEvaluateFragment myView();

        void showProgressDialog();

        void exitProgressDialog();
    }

    interface Persenter extends BasePresenter<View> {

        void getComment(int otherId, int currentPage, int pageSize);

        void first();
    }
}
