/*
 * Defines the calls the presenter makes on the view (show a loaded page, show or hide progress)
 * and the calls the view makes on the presenter: frist, and page fetches by subject id, page
 * number and order.
 */
package mireto.chiyu.test.fragment.infomationlist;

import mireto.chiyu.entity.TestInformationEntity;
import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

/**
 * 资讯列表契约类
 * */

public class InfomationListContract {

    interface View extends BaseView {
        void showData(TestInformationEntity information);
        void showProgressDialog();
        void exitProgressDialog();
    }

    interface Presenter extends BasePresenter<View>{
        void frist();
        void getNetData(String subjectId,  int page, String order);
    }


}
