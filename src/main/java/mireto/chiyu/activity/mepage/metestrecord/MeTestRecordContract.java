/*
 * Pairs the history screen's view callbacks with the presenter calls that feed them; First must
 * run before getNetData.
 */
package mireto.chiyu.activity.mepage.metestrecord;

import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

public class MeTestRecordContract {
    interface View extends BaseView{
        void getNetData(String result);

        void showProgressDialog();

        void exitProgressDialog();
    }
    interface Persenter extends BasePresenter<View>{
        void getNetData(int pageSize, int currentPage);

        void First();
    }
}
