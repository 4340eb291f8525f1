/*
 * Declares the roles for the membership screen. The presenter's First must run before
 * getNetAssociator, and each result reaches the view through parseData or requestError.
 */
package mireto.chiyu.activity.mepage.associator;

import mireto.chiyu.entity.MyAssociatorEntity;
import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

public class AssociatorContract {
    interface View extends BaseView {
        void parseData(MyAssociatorEntity myInformationEntity);

        void requestError(String msg);
    }

    interface Presenter extends BasePresenter<View> {


        void getNetAssociator();

        void First();

    }
}
