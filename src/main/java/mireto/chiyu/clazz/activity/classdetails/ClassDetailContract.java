/*
 * Contract between the class detail view and its presenter: call first() before getNetData, whose
 * result reaches showData while the progress dialog is shown and hidden.
 */
package mireto.chiyu.clazz.activity.classdetails;

import mireto.chiyu.clazz.entity.ClassDetailEntity;
import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

/**
 * 班级详情页面
 */

public class ClassDetailContract {

    interface View extends BaseView {
        void showData(ClassDetailEntity classDetailEntity);
        void showProgressDialog();
        void exitProgressDialog();
    }

    interface Persenter extends BasePresenter<View> {
        void first();
        void getNetData(int classId);
    }
}
