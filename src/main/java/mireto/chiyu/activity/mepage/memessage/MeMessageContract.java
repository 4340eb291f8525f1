/*
 * Declares the calls between the message screen and its presenter. The view receives an error
 * message, a parsed page, or the position of a row to remove. The presenter's Frist must run
 * before getNetData, and popupWindow takes a long-pressed message's id and list position.
 */
package mireto.chiyu.activity.mepage.memessage;

import mireto.chiyu.entity.MeMessageEntity;
import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

public class MeMessageContract {
    interface View extends BaseView {
        void onError(String message);

        void onResponse(MeMessageEntity meMessageEntity);

        void onResposnRemove(int position);
    }

    interface Presenter extends BasePresenter<View> {
        void getNetData(MeMessageActivity meMessageActivity, String currentPage);

        void Frist();

        void popupWindow(MeMessageActivity meMessageActivity, int id, int position);
    }
}
