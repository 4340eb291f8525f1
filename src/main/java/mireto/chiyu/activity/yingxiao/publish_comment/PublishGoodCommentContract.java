/*
 * Contract for the comment screen. The presenter offers three publish steps: prepare images,
 * upload files and post the comment. The view offers the matching callbacks getZipImage and
 * upLoadingImage, plus finishActivity and the loading-dialog toggles.
 */
package mireto.chiyu.activity.yingxiao.publish_comment;

import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.List;

import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

public class PublishGoodCommentContract {
    interface Presenter extends BasePresenter<View> {
        void getPublishGoodCommentData(String orderId,String content,String pathLists);

        void getZipImage(List<ImageItem> images);

        void getUpLoadingImage(List<File> fileList);
    }

    interface View extends BaseView {

        void finishActivity();

        void upLoadingImage(String s);

        void getZipImage(List<File> list);

        void shwoDialog();
        void dismissDialog();

    }
}
