/*
 * Binds ClassDetailFragment's WebView field to its view in the inflated layout, and unbind clears
 * it, so the fragment stops holding the view.
 */
package mireto.chiyu.clazz.fragment.class_detail;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mireto.chiyu.R;

/**
 * Assigns ClassDetailFragment's web view.
 */
public class ClassDetailFragment_ViewBinding<T extends ClassDetailFragment> implements Unbinder {
  protected T target;

  public ClassDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;
    // Throws, naming the field, if wv_content is absent from source or is not a WebView.
    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the fragment no longer holds the WebView; a second unbind throws.
    target.wvContent = null;

    this.target = null;
  }
}
