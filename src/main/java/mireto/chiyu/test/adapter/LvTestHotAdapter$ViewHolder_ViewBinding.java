/*
 * Fills LvTestHotAdapter.ViewHolder's fields from a row view and clears them again. The
 * constructor finds the three views by id and assigns them. unbind nulls those fields and the
 * stored target, so a second unbind throws.
 */
package mireto.chiyu.test.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mireto.chiyu.R;

public class LvTestHotAdapter$ViewHolder_ViewBinding<T extends LvTestHotAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public LvTestHotAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has a different
    // class.
    target.tvTestText = Utils.findRequiredViewAsType(source, R.id.tv_test_text, "field 'tvTestText'", TextView.class);
    target.ivTestImage = Utils.findRequiredViewAsType(source, R.id.iv_test_image, "field 'ivTestImage'", ImageView.class);
    target.tvTestName = Utils.findRequiredViewAsType(source, R.id.tv_test_name, "field 'tvTestName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTestText = null;
    target.ivTestImage = null;
    target.tvTestName = null;

    this.target = null;
  }
}
