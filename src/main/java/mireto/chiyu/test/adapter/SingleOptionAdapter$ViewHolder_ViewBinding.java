/*
 * Looks up the option icon and option web view in an inflated row and assigns them to a
 * SingleOptionAdapter.ViewHolder, then sets those fields back to null when unbind is called.
 */
package mireto.chiyu.test.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mireto.chiyu.R;
import mireto.chiyu.view.MyWebView;

public class SingleOptionAdapter$ViewHolder_ViewBinding<T extends SingleOptionAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;

  public SingleOptionAdapter$ViewHolder_ViewBinding(T target, View view)
  {
    this.target = target;
    target.ivOptionImage = Utils.findRequiredViewAsType(view, R.id.iv_option_image, "field 'ivOptionImage'", ImageView.class);
    target.wvOptionContent = Utils.findRequiredViewAsType(view, R.id.wv_option_content, "field 'wvOptionContent'", MyWebView.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.ivOptionImage = null;
    target.wvOptionContent = null;
    this.target = null;
  }
}
