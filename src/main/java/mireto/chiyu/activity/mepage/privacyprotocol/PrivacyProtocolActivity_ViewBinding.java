/*
 * Connects PrivacyProtocolActivity to its layout. The constructor looks up the required WebView
 * and back view in source, stores them in the activity's fields, and sends back-view clicks to the
 * activity's onClick through a debouncing listener. unbind undoes all of this once.
 */
package mireto.chiyu.activity.mepage.privacyprotocol;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.chiyu.R;

public class PrivacyProtocolActivity_ViewBinding<T extends PrivacyProtocolActivity> implements Unbinder {
  protected T target;

  private View tvBackView;

  public PrivacyProtocolActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A required lookup, so the layout must contain wv_content.
    target.wv_content = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wv_content'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.tv_back, "field 'ivBack'", TextView.class);
    tvBackView = view;
    // Debounced, so quick repeated taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wv_content = null;
    target.ivBack = null;

    // Removing the listener releases the reference the anonymous listener holds to the activity.
    tvBackView.setOnClickListener(null);
    tvBackView = null;

    this.target = null;
  }
}
