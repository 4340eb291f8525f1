/*
 * Declares the exchange record screen's view callbacks for progress and page data, and the
 * presenter call that fetches one page by number.
 */
package mireto.chiyu.activity.yingxiao.exchange_record;

import mireto.chiyu.entity.ExChangeRecordEntity;
import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

public class ExchangeRecordContract {

    interface View extends BaseView {
        void showProgress();
        void hindProgress();
        void exchangeRecordData(ExChangeRecordEntity.EntityBean entity);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Takes page numbers starting at 1, as the activity passes them.
         */
        void  exchangeRecordPresenter(int currentPage);
    }
}
