/*
 * Declares the two sides of the home recommendation screen: a view that shows progress and gets
 * raw JSON, and a presenter that builds its service then fetches.
 */
package mireto.chiyu.fragment.main.home.recommend;

import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

public class RecommendContract {

    /**
     * onResponse receives the whole page's data as one JSON string.
     */
    interface View extends BaseView {

        //显示加载进度条
        void showProgressDialog();

        //取消加载进度条
        void exitProgressDialog();

        //获取数据
        void onResponse(String response);

    }

    /**
     * first must come before getNetData, as the request service is created there.
     */
    interface Presenter extends BasePresenter<RecommendContract.View> {

        //初始化
        void first();

        //获取数据
        void getNetData();

    }

}
