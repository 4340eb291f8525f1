/*
 * Binds the six views of one error-list row to the row holder's fields by id, and clears them
 * again on unbind. The holder's constructor runs this binding once per inflated row, and the
 * adapter then fills these fields in getView.
 */
package mireto.chiyu.activity.mepage.testerrortopic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mireto.chiyu.R;

public class TestErrorTopicActivity$TestErrorAdapter$ViewHolder_ViewBinding<T extends TestErrorTopicActivity.TestErrorAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws an exception that names the field if the row layout lacks that id, so the
   * layout and this field list must stay in step.
   */
  public TestErrorTopicActivity$TestErrorAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.testName = Utils.findRequiredViewAsType(source, R.id.test_name, "field 'testName'", TextView.class);
    target.testNumber = Utils.findRequiredViewAsType(source, R.id.test_number, "field 'testNumber'", TextView.class);
    target.testAllErrorTopic = Utils.findRequiredViewAsType(source, R.id.test_all_error_topic, "field 'testAllErrorTopic'", TextView.class);
    target.testRandomErrorTopic = Utils.findRequiredViewAsType(source, R.id.test_random_error_topic, "field 'testRandomErrorTopic'", TextView.class);
    target.testAllErrorOrder = Utils.findRequiredViewAsType(source, R.id.test_all_error_order, "field 'testAllErrorOrder'", TextView.class);
    target.ivGuanbi = Utils.findRequiredViewAsType(source, R.id.iv_guanbi, "field 'ivGuanbi'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.testName = null;
    target.testNumber = null;
    target.testAllErrorTopic = null;
    target.testRandomErrorTopic = null;
    target.testAllErrorOrder = null;
    target.ivGuanbi = null;

    this.target = null;
  }
}
