/*
 * Connects TestLatestFragment's two list fields to views in the inflated layout and disconnects
 * them again. The constructor looks up each view by id, failing at once when one is missing or of
 * the wrong type. unbind nulls both fields and the target, so a second unbind throws
 * IllegalStateException.
 */
package mireto.chiyu.test.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mireto.chiyu.R;
import mireto.chiyu.view.NoScrollListView;
import mireto.chiyu.view.TestRecyclerView;

public class TestLatestFragment_ViewBinding<T extends TestLatestFragment> implements Unbinder {
  protected T target;

  public TestLatestFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerviewTest = Utils.findRequiredViewAsType(source, R.id.recyclerview_test, "field 'recyclerviewTest'", TestRecyclerView.class);
    target.lvRecommendTest = Utils.findRequiredViewAsType(source, R.id.lv_recommend_test, "field 'lvRecommendTest'", NoScrollListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerviewTest = null;
    target.lvRecommendTest = null;

    this.target = null;
  }
}
