/*
 * Assigns TestIntroduceFragment's intro text view and recommended list from a layout by id,
 * failing with the field name if either view is missing. unbind nulls both fields and throws on a
 * repeated call.
 */
package mireto.chiyu.test.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mireto.chiyu.R;
import mireto.chiyu.view.NoScrollListView;

public class TestIntroduceFragment_ViewBinding<T extends TestIntroduceFragment> implements Unbinder {
  /**
   * Null after unbind; checked so that a repeated unbind throws.
   */
  protected T target;

  @UiThread
  public TestIntroduceFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvIntroduceTest = Utils.findRequiredViewAsType(source, R.id.tv_introduce_test, "field 'tvIntroduceTest'", TextView.class);
    target.lvRecommendTest = Utils.findRequiredViewAsType(source, R.id.lv_recommend_test, "field 'lvRecommendTest'", NoScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvIntroduceTest = null;
    target.lvRecommendTest = null;

    this.target = null;
  }
}
