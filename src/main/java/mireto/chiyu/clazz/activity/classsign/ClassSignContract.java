/*
 * The sign-in contract: fist prepares the presenter's service, and the presenter then sends
 * sign-in, ranking and my-sign-in requests. The view gets one callback per answer, and tost
 * receives success as the text "true" or "false".
 */
package mireto.chiyu.clazz.activity.classsign;

import mireto.chiyu.clazz.entity.ClassMySignlIstEntity;
import mireto.chiyu.clazz.entity.ClassSignListEntity;
import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

public class ClassSignContract {
    interface Presenter extends BasePresenter<View> {
        void fist();
        void buttonSign(String classId);
        void classClockRank(String classId, String currentTime);
        void myClassClock(String classId, String currentTime);
    }

    interface View extends BaseView {
        void signResponse(ClassSignListEntity classSignListEntity);//签到排名
        void tost(String success,String message);//点击签到
        void mySignResponse(ClassMySignlIstEntity classSignListEntity);//我的签到
    }
}
