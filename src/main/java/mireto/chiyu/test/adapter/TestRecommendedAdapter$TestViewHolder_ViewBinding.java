/*
 * Looks up the six views of a TestRecommendedAdapter row, covering title, attempt count, question
 * count, participant count, price and the clickable container, assigns them to a TestViewHolder,
 * and unbind sets them back to null.
 */
package mireto.chiyu.test.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mireto.chiyu.R;

public class TestRecommendedAdapter$TestViewHolder_ViewBinding<T extends TestRecommendedAdapter.TestViewHolder>
  implements Unbinder
{
  protected T target;

  public TestRecommendedAdapter$TestViewHolder_ViewBinding(T target, View view)
  {
    this.target = target;
    // Each lookup throws when the id is absent from the row or the view has another class, and the
    // message names the field.
    target.tvTitleTest = Utils.findRequiredViewAsType(view, R.id.tv_title_test, "field 'tvTitleTest'", TextView.class);
    target.tvNumberTest = Utils.findRequiredViewAsType(view, R.id.tv_number_test, "field 'tvNumberTest'", TextView.class);
    target.tvAllTopic = Utils.findRequiredViewAsType(view, R.id.tv_all_topic, "field 'tvAllTopic'", TextView.class);
    target.tvAllPeople = Utils.findRequiredViewAsType(view, R.id.tv_all_people, "field 'tvAllPeople'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(view, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rlRelativelayout = Utils.findRequiredViewAsType(view, R.id.rl_relativelayout, "field 'rlRelativelayout'", RelativeLayout.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    // A second unbind throws, because target becomes null only after the fields are cleared.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.tvTitleTest = null;
    target.tvNumberTest = null;
    target.tvAllTopic = null;
    target.tvAllPeople = null;
    target.tvMoney = null;
    target.rlRelativelayout = null;
    this.target = null;
  }
}
