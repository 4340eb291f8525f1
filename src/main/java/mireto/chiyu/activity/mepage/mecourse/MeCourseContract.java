/*
 * Declares the calls between the course screen and its presenter: the view receives an error
 * message or a parsed course page, and the presenter's Frist must run before getNetData.
 */
package mireto.chiyu.activity.mepage.mecourse;

import mireto.chiyu.entity.MeCourseEntity;
import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

public class MeCourseContract {
    interface View extends BaseView {
        void onError(String message);

        void onResponse(MeCourseEntity meCourseEntity);
    }

    interface Presenter extends BasePresenter<View> {
        void getNetData(MeCourseActivity meCourseActivity, String currentPage, String sellType);

        void Frist();
    }
}
