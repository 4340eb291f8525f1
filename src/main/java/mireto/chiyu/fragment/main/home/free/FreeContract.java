/*
 * Declares the two sides of the home screen's free-course list: a view that shows progress and
 * receives raw JSON text, and a presenter that builds its service before fetching pages.
 */
package mireto.chiyu.fragment.main.home.free;

import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

public class FreeContract {

    /**
     * The presenter calls getNetData with the response re-encoded as a JSON string, and
     * exitProgressDialog once the request ends.
     */
    interface View extends BaseView {

        //获取数据
        void getNetData(String response);

        //显示加载进度条
        void showProgressDialog();

        //取消加载进度条
        void exitProgressDialog();
    }

    /**
     * first must run before getNetData, since the request service is only created there.
     */
    interface Presenter extends BasePresenter<FreeContract.View> {

        //初始化
        void first();

        //获取数据
        void getNetData(int currentPage, String type);
    }
}
