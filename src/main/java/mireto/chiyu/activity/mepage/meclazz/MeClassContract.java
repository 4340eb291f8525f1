/*
 * Defines the view and presenter contract for the class list screen, including the certificate
 * request.
 */
package mireto.chiyu.activity.mepage.meclazz;

import mireto.chiyu.clazz.entity.MeClassEntity;
import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

public class MeClassContract {
    interface View extends BaseView{

        void showData(MeClassEntity meClassEntity);

        void easyRefreshComplete();

        /**
         * The row position goes out with the request and comes back here, so the view knows which
         * row to update.
         */
        void certificateApplyResult(String s, int position);

        void showProgressDialog();

        void exitProgressDialog();
    }
    interface Presenter extends BasePresenter<View>{

        void getNetData(int currentPage, int pageSize);
        /**
         * Must be called before getNetData or certificateApply, because it creates the service
         * object both of them use.
         */
        void first();

        void certificateApply(int classId,int position);
    }
}
