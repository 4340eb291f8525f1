/*
 * The class-list contract: the view shows and hides a progress dialog and receives a loaded page,
 * and the presenter prepares its service in Frist and requests a page with paging, filter and
 * order values.
 */
package mireto.chiyu.clazz.activity.classlist;

import mireto.chiyu.clazz.entity.ClassListEntity;
import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

public class ClassListContract {
  interface Presenter extends BasePresenter<View> {
    void getNetClassList(int mSubjectId, int  currentPage, int pageSize, int memberTypeId, String order, int teacherIds, String isBargainIng);
    void Frist();
  }

  interface View extends BaseView {
    void onResponse(ClassListEntity entity);
    /**
     * 显示加载进度框
     */
    void showProgressDialog();
    /**
     * 关闭加载进度框
     */
    void exitProgressDialog();


  }
}
