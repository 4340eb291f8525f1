/*
 * Contract between the exam list screen and its presenter: the presenter fetches a page by size
 * and number, and the view receives either the parsed list or an error message.
 */
package mireto.chiyu.activity.mepage.metest;

import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;
import mireto.chiyu.test.entity.TestListEntity;

public class MeTestContract {
    interface Presenter extends BasePresenter<View> {
        void Frist();
        //展示我的考试列表View
        void getTestData(MeTestActivity meTestActivity, String pageSize, String currentPage);
    }

    interface View extends BaseView {
        void onError(String localizedMessage);

        void onResponse(TestListEntity testListEntity);

    }
}
