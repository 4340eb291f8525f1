/*
 * Pairs the card activation presenter, which Frist must set up before courseCard runs, with a view
 * that is told only of success.
 */
package mireto.chiyu.activity.mepage.mycoursecard;

import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

public class MyCourseCardContract {

    interface Presenter extends BasePresenter<View> {

        void courseCard(MyCourseCardActivity activity, String cardCode, String password);

        void Frist();

    }

    interface View extends BaseView {

        void courseCardSuccessfull();
    }
}
