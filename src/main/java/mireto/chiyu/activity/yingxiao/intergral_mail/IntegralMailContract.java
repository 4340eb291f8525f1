/*
 * Links the mall screens to their presenter. The presenter fetches either the home data or one
 * page of a category list, then passes the entity JSON to setLoadDate or loadMoreData.
 */
package mireto.chiyu.activity.yingxiao.intergral_mail;

import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

public class IntegralMailContract {

    interface View extends BaseView {
        void showLoading();
        void hideLoading();
        void setLoadDate(String data);
        void loadMoreData(String data);

    }

    interface Presenter extends BasePresenter<View> {
        void getIntegralMailData();
        void getMoreListData(String id,int currentPage);


    }
}
