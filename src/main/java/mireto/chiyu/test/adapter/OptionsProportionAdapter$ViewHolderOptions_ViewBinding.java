/*
 * Fills the three views of an OptionsProportionAdapter option row into a ViewHolderOptions and
 * releases them again. The constructor finds each view by id in the row and assigns it to the
 * holder's matching field. A missing id or a view of the wrong class throws an error that names
 * the field. unbind nulls the fields and the stored target, so calling it a second time throws.
 */
package mireto.chiyu.test.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mireto.chiyu.R;
import mireto.chiyu.test.view.OptionsProPortionProgressView;

public class OptionsProportionAdapter$ViewHolderOptions_ViewBinding<T extends OptionsProportionAdapter.ViewHolderOptions> implements Unbinder {
  protected T target;

  public OptionsProportionAdapter$ViewHolderOptions_ViewBinding(T target, View source) {
    this.target = target;

    target.ivOptionProportion = Utils.findRequiredViewAsType(source, R.id.iv_option_proportion, "field 'ivOptionProportion'", ImageView.class);
    target.progressProportion = Utils.findRequiredViewAsType(source, R.id.progress_proportion, "field 'progressProportion'", OptionsProPortionProgressView.class);
    target.tvOptionProportion = Utils.findRequiredViewAsType(source, R.id.tv_option_proportion, "field 'tvOptionProportion'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivOptionProportion = null;
    target.progressProportion = null;
    target.tvOptionProportion = null;

    this.target = null;
  }
}
