/*
 * Defines the publish screen's MVP pair: the presenter needs Frist before uploadHideImage, and it
 * reports back through toast on failure or onNext on success.
 */
package mireto.chiyu.clazz.activity.publish;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

public class PublishContract {

    interface Presenter extends BasePresenter<View> {
        void uploadHideImage(ArrayList<ImageItem> images, String strContext, int classId,int type);
        void Frist();
    }

    interface View extends BaseView {
        void toast(String message);
        void onNext(String message);
    }
}
