/*
 * Binds the image, title and time views of an InformationListAdapter row holder by id and nulls
 * them on unbind; unbinding a second time throws because the target is already gone.
 */
package mireto.chiyu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mireto.chiyu.R;

public class InformationListAdapter$ViewHolder_ViewBinding<T extends InformationListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public InformationListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // All three ids are required views; a missing or differently typed view fails the bind at
    // once.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivImage = null;
    target.tvTitle = null;
    target.tvTime = null;

    this.target = null;
  }
}
