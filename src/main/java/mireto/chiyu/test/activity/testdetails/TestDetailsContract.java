/*
 * Declares the MVP pair for the test-details screen. The view shows or hides a progress dialog and
 * renders either the fetched paper details or a registration result. The presenter is set up by
 * frist, then loads details or registers for a paper by its id.
 */
package mireto.chiyu.test.activity.testdetails;

import mireto.chiyu.entity.BaoMingEntity;
import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;
import mireto.chiyu.test.entity.TestDetailsEntity;

public class TestDetailsContract {
    interface View extends BaseView {

        /**
         * 展示进度条
         */
        void showProgressDialog();

        /**
         * 隐藏进度条
         */
        void exitProgressDialog();

        /**
         * 网络请求数据
         *
         * @param testDetailsEntity
         */
        void showData(TestDetailsEntity testDetailsEntity);

        void showBaoMingMessage(BaoMingEntity baoMingEntity);
    }

    interface Presenter extends BasePresenter<TestDetailsContract.View> {
        /**
         * In TestDetailsPresenter, frist creates the HTTP service that the other two calls use, so
         * it must be called before them.
         */
        void frist();
        void getNetData(int paperId);
        void baoming(int paperId);
    }
}
