/*
 * Looks up the catalog layout's expandable list, two list views and two headers by id and assigns
 * them to the fragment's fields; unbind nulls them. Every view is required with its stated type.
 * After one unbind the binding holds no target, so calling it again throws.
 */
package mireto.chiyu.fragment.course.coursecatalog;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mireto.chiyu.R;
import mireto.chiyu.view.NoScrollListView;

public class CourseCatalogFragment_ViewBinding<T extends CourseCatalogFragment> implements Unbinder {
  protected T target;

  public CourseCatalogFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or wrong view type throws, naming the quoted field in the error.
    target.elvCatalog = Utils.findRequiredViewAsType(source, R.id.elv_catalog, "field 'elvCatalog'", ExpandableListView.class);
    target.lvTeachers = Utils.findRequiredViewAsType(source, R.id.lv_teachers, "field 'lvTeachers'", NoScrollListView.class);
    target.lvRecommend = Utils.findRequiredViewAsType(source, R.id.lv_recommend, "field 'lvRecommend'", NoScrollListView.class);
    target.tvTeachers = Utils.findRequiredViewAsType(source, R.id.tv_teachers, "field 'tvTeachers'", TextView.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.elvCatalog = null;
    target.lvTeachers = null;
    target.lvRecommend = null;
    target.tvTeachers = null;
    target.tvRecommend = null;

    this.target = null;
  }
}
