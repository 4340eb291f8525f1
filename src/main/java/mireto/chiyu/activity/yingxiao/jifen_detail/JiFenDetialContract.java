/*
 * Pairs the presenter and view interfaces of the JiFen detail screen. The presenter loads a page
 * given as a string, and the view receives that page's EntityBean and shows or hides the loading
 * dialog.
 */
package mireto.chiyu.activity.yingxiao.jifen_detail;

import mireto.chiyu.activity.yingxiao.jifen_detail.entity.JiFenEntity;
import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

public class JiFenDetialContract {
    interface Presenter extends BasePresenter<View> {
        void getJiFenDetail(String currentPage);
    }

    interface View extends BaseView {
        void setJiFenData(JiFenEntity.EntityBean entity);

        void showDialog();

        void dimissDialog();

    }
}
