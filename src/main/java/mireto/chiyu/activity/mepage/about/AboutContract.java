/*
 * Pairs the about screen's view, which receives the raw response JSON, with the presenter that
 * loads it.
 */
package mireto.chiyu.activity.mepage.about;

import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

public class AboutContract {

    interface View extends BaseView {
        void responseData(String json);

    }

    interface Presenter extends BasePresenter<View> {
        void getNetData();
        void Frist();
    }



}
