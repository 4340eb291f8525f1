/*
 * Looks up R.id.rv_ansewer_card_number in the inflated view and assigns it to the fragment's
 * rvAnsewerCardNumber RecyclerView, throwing if it is absent or of another type. unbind nulls the
 * field and the target, so a second unbind throws.
 */
package mireto.chiyu.test.fragment.practiseansewercard;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mireto.chiyu.R;

/**
 * Assigns PractiseAnsewerCardFragment's question-number grid.
 */
public class PractiseAnsewerCardFragment_ViewBinding<T extends PractiseAnsewerCardFragment> implements Unbinder {
  protected T target;

  public PractiseAnsewerCardFragment_ViewBinding(final T target, View source) {
    this.target = target;
    target.rvAnsewerCardNumber = Utils.findRequiredViewAsType(source, R.id.rv_ansewer_card_number, "field 'rvAnsewerCardNumber'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvAnsewerCardNumber = null;

    this.target = null;
  }
}
