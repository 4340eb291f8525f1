/*
 * Pairs the record screen with its presenter: the view gets either a parsed page or an error
 * string.
 */
package mireto.chiyu.activity.mepage.record;

import mireto.chiyu.entity.MyAssociatorEntity;
import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

public class RecordContract {
    interface Presenter extends BasePresenter<View> {

        /**
         * Must be called before getNetRecord; RecordActivity calls it first in initData.
         */
        void Frist();

        /**
         * currentPage is the page number as a decimal string, starting at "1".
         */
        void getNetRecord(RecordActivity context, String currentPage);

    }

    interface View extends BaseView {

        void onResponse(MyAssociatorEntity myAssociatorEntity);

        void onError(String string);
    }
}
