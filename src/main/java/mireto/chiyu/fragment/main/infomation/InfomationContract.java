/*
 * Declares the calls between the information list screen and its presenter: the view asks for
 * pages, and the presenter reports either a parsed response or an error message back.
 */
package mireto.chiyu.fragment.main.infomation;

import mireto.chiyu.entity.InfomationEntity;
import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

public class InfomationContract {
    interface View extends BaseView {
        void onError(String msg);
        void onResponse(InfomationEntity response);
    }

    interface Presenter extends BasePresenter<View> {
        void getNetData(String currentPage,int subjectId, int sort);
        void Frist();
    }
}
