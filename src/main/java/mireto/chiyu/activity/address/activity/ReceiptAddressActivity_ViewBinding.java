/*
 * Connects ReceiptAddressActivity's list and toolbar fields to its layout and routes debounced
 * clicks on the new-address button to onNewaddress. unbind clears the fields and the listener, and
 * a second call throws IllegalStateException.
 */
package mireto.chiyu.activity.address.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.chiyu.R;
import mireto.chiyu.activity.address.view.RecyclerViewWithContextMenu;

public class ReceiptAddressActivity_ViewBinding<T extends ReceiptAddressActivity> implements Unbinder {
  protected T target;

  private View tvNewaddressView;

  public ReceiptAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerViewWithContextMenu.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // This view is only a click source, so it is kept in a private field just to remove its
    // listener in unbind.
    view = Utils.findRequiredView(source, R.id.tv_newaddress, "method 'onNewaddress'");
    tvNewaddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNewaddress(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.toolbar = null;

    tvNewaddressView.setOnClickListener(null);
    tvNewaddressView = null;

    this.target = null;
  }
}
