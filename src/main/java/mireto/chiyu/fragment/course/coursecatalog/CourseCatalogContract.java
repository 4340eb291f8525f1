/*
 * Pairs the catalog screen's view and presenter interfaces. The presenter fetches a course's
 * catalog by id and reports back through paresData or onError, and it resizes an expandable list
 * from per-group expand flags. Frist must run before getNetData.
 */
package mireto.chiyu.fragment.course.coursecatalog;

import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import mireto.chiyu.entity.CatalogEntity;
import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

public class CourseCatalogContract {

    interface View extends BaseView {
        void paresData(CatalogEntity entity);

        void onError(String s);
    }

    interface Presenter extends BasePresenter<CourseCatalogContract.View> {
        void Frist();

        void getNetData(String courseId);

        void setListHeight(ExpandableListView expandableListView, BaseExpandableListAdapter listAdapter, int[] isExpand);
    }
}
