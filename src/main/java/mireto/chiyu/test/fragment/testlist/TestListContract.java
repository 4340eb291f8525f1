/*
 * Declares the calls between a test list view and its presenter: the presenter fetches one page of
 * tests for the given filters, and the view receives the TestListEntity and handles loading and
 * refresh feedback.
 */
package mireto.chiyu.test.fragment.testlist;

import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;
import mireto.chiyu.test.entity.TestListEntity;

public interface TestListContract {
  interface Presenter extends BasePresenter<View> {
    void getNetData(int testType, int source, String startAt, String endAt, boolean recommend, String orderStatus, int pageIndex, int pageSize);
    void frist();

  }

  interface View extends BaseView {
    void showData(TestListEntity data);

    void showProgressDialog();

    void exitProgressDialog();

    void refreshComplete();

  }
}
