/*
 * Pairs the profile screen's view, which can show a message and close the keyboard, with its
 * presenter, which uploads an avatar image and saves a map of profile fields.
 */
package mireto.chiyu.activity.mepage.personalsetting;

import java.io.File;
import java.util.Map;

import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

public class HideImageContract {
    interface View extends BaseView {
        void toast(String msg);

        void hideSoftInput();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Creates the request interface; must run before the other methods.
         */
        void first();

        void uploadHideImage(File file);

        void personalModify(Map<String, String> map);
    }
}
