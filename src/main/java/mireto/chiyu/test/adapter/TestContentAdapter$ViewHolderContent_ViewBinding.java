/*
 * Looks up the five views of a TestContentAdapter row, covering title, sell type, attempt count,
 * question count and the clickable container, assigns them to a ViewHolderContent, and unbind
 * clears them again.
 */
package mireto.chiyu.test.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mireto.chiyu.R;

public class TestContentAdapter$ViewHolderContent_ViewBinding<T extends TestContentAdapter.ViewHolderContent>
  implements Unbinder
{
  protected T target;

  public TestContentAdapter$ViewHolderContent_ViewBinding(T target, View view)
  {
    this.target = target;
    // Each lookup throws, naming the field, when the id is absent from the row or the view has
    // another class, so the layout must hold all five views.
    target.tvTitleTestContent = Utils.findRequiredViewAsType(view, R.id.tv_title_test_content, "field 'tvTitleTestContent'", TextView.class);
    target.tvContentTestType = Utils.findRequiredViewAsType(view, R.id.tv_content_test_type, "field 'tvContentTestType'", TextView.class);
    target.tvContentTestNumber = Utils.findRequiredViewAsType(view, R.id.tv_content_test_number, "field 'tvContentTestNumber'", TextView.class);
    target.llTestContentApdater = Utils.findRequiredViewAsType(view, R.id.ll_test_content_apdater, "field 'llTestContentApdater'", LinearLayout.class);
    target.tvContentTestTopic = Utils.findRequiredViewAsType(view, R.id.tv_content_test_topic, "field 'tvContentTestTopic'", TextView.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    // target is set to null only after the fields are cleared, so any second unbind trips this
    // check.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.tvTitleTestContent = null;
    target.tvContentTestType = null;
    target.tvContentTestNumber = null;
    target.llTestContentApdater = null;
    target.tvContentTestTopic = null;
    this.target = null;
  }
}
