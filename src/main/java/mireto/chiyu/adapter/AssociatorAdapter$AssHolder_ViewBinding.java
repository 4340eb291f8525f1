/*
 * Connects the ten view fields of an AssociatorAdapter.AssHolder to the views of one row layout,
 * and later disconnects them. The constructor looks up each id under the source view and casts it
 * to the field's type. It fails at once if a view is missing or has the wrong type. unbind nulls
 * every field and the stored target, so a second call throws.
 */
package mireto.chiyu.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mireto.chiyu.R;

public class AssociatorAdapter$AssHolder_ViewBinding<T extends AssociatorAdapter.AssHolder> implements Unbinder {
  /**
   * Kept until unbind so the same holder's fields can be cleared; null afterwards marks the
   * binding as spent.
   */
  protected T target;

  public AssociatorAdapter$AssHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The description string names the holder field, so a failed lookup reports which field's view
    // was missing or mistyped.
    target.ivViewAss = Utils.findRequiredViewAsType(source, R.id.iv_view_ass, "field 'ivViewAss'", ImageView.class);
    target.tvTitleAss = Utils.findRequiredViewAsType(source, R.id.tv_title_ass, "field 'tvTitleAss'", TextView.class);
    target.tvPerssionAss = Utils.findRequiredViewAsType(source, R.id.tv_perssion_ass, "field 'tvPerssionAss'", TextView.class);
    target.tvEndtimeAss = Utils.findRequiredViewAsType(source, R.id.tv_endtime_ass, "field 'tvEndtimeAss'", TextView.class);
    target.llAss = Utils.findRequiredViewAsType(source, R.id.ll_ass, "field 'llAss'", LinearLayout.class);
    target.btImmediately = Utils.findRequiredViewAsType(source, R.id.bt_immediately, "field 'btImmediately'", Button.class);
    target.tvYearAss = Utils.findRequiredViewAsType(source, R.id.tv_year_ass, "field 'tvYearAss'", TextView.class);
    target.tvMoneyAss = Utils.findRequiredViewAsType(source, R.id.tv_money_ass, "field 'tvMoneyAss'", TextView.class);
    target.rlSpinner = Utils.findRequiredViewAsType(source, R.id.rl_spinner, "field 'rlSpinner'", RelativeLayout.class);
    target.llAssSpinner = Utils.findRequiredViewAsType(source, R.id.ll_ass_spinner, "field 'llAssSpinner'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivViewAss = null;
    target.tvTitleAss = null;
    target.tvPerssionAss = null;
    target.tvEndtimeAss = null;
    target.llAss = null;
    target.btImmediately = null;
    target.tvYearAss = null;
    target.tvMoneyAss = null;
    target.rlSpinner = null;
    target.llAssSpinner = null;

    // Dropping the reference lets the holder be collected and arms the already-cleared check
    // above.
    this.target = null;
  }
}
