/*
 * Connects InputReceiveAddressActivity's fields and click handler to its layout. The constructor
 * looks up each required view by id and stores it on the target, and both the area field and the
 * save button route debounced clicks to onAddress. unbind reverses this and may be called once.
 */
package mireto.chiyu.activity.address.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.chiyu.R;

public class InputReceiveAddressActivity_ViewBinding<T extends InputReceiveAddressActivity> implements Unbinder {
  protected T target;

  private View tvAreaView;

  private View tvNewaddressView;

  public InputReceiveAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mNameView'", EditText.class);
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneView'", EditText.class);
    // tv_area serves twice, as the mAreaView field and as a click source, so it is found once and
    // then cast. The description names both uses in the error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'mAreaView' and method 'onAddress'");
    target.mAreaView = Utils.castView(view, R.id.tv_area, "field 'mAreaView'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAddress(clicked);
      }
    });
    target.mDetailView = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'mDetailView'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_newaddress, "method 'onAddress'");
    tvNewaddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAddress(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNameView = null;
    target.mPhoneView = null;
    target.mAreaView = null;
    target.mDetailView = null;
    target.toolbar = null;

    // The listeners hold the target, so clearing them lets the activity be released.
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvNewaddressView.setOnClickListener(null);
    tvNewaddressView = null;

    this.target = null;
  }
}
