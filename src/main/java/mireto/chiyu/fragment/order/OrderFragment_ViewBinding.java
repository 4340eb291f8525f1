/*
 * Binds OrderFragment's three view fields to the views with the matching ids in Butter Knife
 * style, failing with a message naming the field if a view is missing or of the wrong type. unbind
 * clears those fields and drops the target, so a second call throws.
 */
package mireto.chiyu.fragment.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import mireto.chiyu.R;

public class OrderFragment_ViewBinding<T extends OrderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OrderFragment_ViewBinding(T target, View source) {
    this.target = target;
    target.iv_no_order = Utils.findRequiredViewAsType(source, R.id.iv_no_order, "field 'iv_no_order'", ImageView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
  
    target.iv_no_order = null;
    target.easylayout = null;
    target.rv_content = null;
  
    this.target = null;
  }
}
