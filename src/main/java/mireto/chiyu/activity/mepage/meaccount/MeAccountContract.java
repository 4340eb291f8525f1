/*
 * Defines the two sides of the account screen: the presenter loads a numbered page, and the view
 * receives either the parsed entity or an error message.
 */
package mireto.chiyu.activity.mepage.meaccount;

import mireto.chiyu.entity.MeAccountEntity;
import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

public class MeAccountContract {
    interface Presenter extends BasePresenter<View>{
        void getNetData(MeAccountActivity mActivity ,String currentPage);
        void Frist();
    }
    interface View extends BaseView {
        void onError(String msg);
        void onResponse(MeAccountEntity meAccountEntity);
    }
}
