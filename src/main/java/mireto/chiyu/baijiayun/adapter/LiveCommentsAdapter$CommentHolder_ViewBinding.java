/*
 * Butter Knife binding for LiveCommentsAdapter.CommentHolder: the constructor looks up six views
 * by id inside an inflated chat row and writes them into the holder's fields.
 * Utils.findRequiredViewAsType throws when an id is absent or the view has another type, and the
 * quoted field name goes into the error message. unbind() reverses the constructor by nulling
 * every field, and it drops the target.
 */
package mireto.chiyu.baijiayun.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mireto.chiyu.R;

public class LiveCommentsAdapter$CommentHolder_ViewBinding<T extends LiveCommentsAdapter.CommentHolder> implements Unbinder {
  protected T target;

  /**
   * Runs when ButterKnife.bind(this, view) is called in the CommentHolder constructor, once per
   * inflated row.
   */
  public LiveCommentsAdapter$CommentHolder_ViewBinding(T target, View view) {
    this.target = target;

    target.tvImageBjyName = Utils.findRequiredViewAsType(view, R.id.tv_image_bjy_name, "field 'tvImageBjyName'", TextView.class);
    target.imageBuy = Utils.findRequiredViewAsType(view, R.id.image_buy, "field 'imageBuy'", ImageView.class);
    target.llImage = Utils.findRequiredViewAsType(view, R.id.ll_image, "field 'llImage'", LinearLayout.class);
    target.tvNameBjyName = Utils.findRequiredViewAsType(view, R.id.tv_name_bjy_name, "field 'tvNameBjyName'", TextView.class);
    target.tvContestBjy = Utils.findRequiredViewAsType(view, R.id.tv_contest_bjy, "field 'tvContestBjy'", TextView.class);
    target.llText = Utils.findRequiredViewAsType(view, R.id.ll_text, "field 'llText'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind(), so a second call fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvImageBjyName = null;
    target.imageBuy = null;
    target.llImage = null;
    target.tvNameBjyName = null;
    target.tvContestBjy = null;
    target.llText = null;

    this.target = null;
  }
}
