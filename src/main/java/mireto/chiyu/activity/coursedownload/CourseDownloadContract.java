/*
 * Pairs the course download screen with its presenter: the view shows fetched data and a progress
 * dialog, and the presenter loads data, queues downloads and, in CourseDownloadPresenter, needs
 * Frist called before getNetData.
 */
package mireto.chiyu.activity.coursedownload;

import android.content.Context;

import java.util.List;

import mireto.chiyu.entity.CourseDownloadEntity;
import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

public class CourseDownloadContract {
    interface Presenter extends BasePresenter<View> {

        void getNetData(String course_index);

        void download(Context context, List<CourseDownloadEntity.EntityBean.ParentKpointDownListBean> parentKpointDownList,int count);

        void Frist();
    }

    interface View extends BaseView {
        void showData(CourseDownloadEntity courseDownloadEntity);
        void showProgressDialog();
        void exitProgressDialog();
    }
}
