/*
 * Pairs the find screen's presenter and view: Frist must run before getNetData, and results come
 * back through onResponse or onError.
 */
package mireto.chiyu.fragment.main.find;

import mireto.chiyu.entity.FindEntity;
import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

public class FindContract {
    interface Presenter extends BasePresenter<View> {
        void getNetData();

        void Frist();
    }

    interface View extends BaseView {
        void onResponse(FindEntity findEntity);

        void onError(String error);
    }
}
