/*
 * The constructor fills the target's web view from the given source view at once, and unbind
 * undoes that; one binding object serves a single bind and a single unbind.
 */
package mireto.chiyu.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mireto.chiyu.R;

/**
 * Assigns LoadPDFActivity's web view.
 */
public class LoadPDFActivity_ViewBinding<T extends LoadPDFActivity> implements Unbinder {
  protected T target;

  public LoadPDFActivity_ViewBinding(final T target, View source) {
    this.target = target;
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webview = null;

    this.target = null;
  }
}
