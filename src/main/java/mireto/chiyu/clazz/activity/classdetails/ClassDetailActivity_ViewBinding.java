/*
 * Connects ClassDetailActivity's view fields to the inflated layout and wires its clicks. The
 * constructor looks up each view id in source, fails if a view is missing or has the wrong type,
 * and writes it straight into the activity's package-private fields; six of those views also get a
 * DebouncingOnClickListener that forwards to onViewClicked. The six clickable views are kept here
 * as well, so unbind can remove their listeners. unbind may run only once: it clears the target,
 * nulls every field and detaches the listeners.
 */
package mireto.chiyu.clazz.activity.classdetails;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.chiyu.R;

public class ClassDetailActivity_ViewBinding<T extends ClassDetailActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null target means the bindings are already
   * gone, and a second unbind then throws.
   */
  protected T target;

  /**
   * Copies of the clickable views, held so unbind can still clear their listeners after the
   * activity's fields are nulled.
   */
  private View tvBackView;
  private View tvConsultingView;
  private View btnBuyView;
  private View ivClassSignView;
  private View tvStudyView;
  private View tvClassBreakView;

  public ClassDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error raised when the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before calling doClick;
    // every clickable view routes to the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers use findRequiredViewAsType, which finds and casts the view in a
    // single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSignNum = Utils.findRequiredViewAsType(source, R.id.tv_sign_num, "field 'tvSignNum'", TextView.class);
    target.tvEvaluateNum = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_num, "field 'tvEvaluateNum'", TextView.class);
    target.tvStudentNum = Utils.findRequiredViewAsType(source, R.id.tv_student_num, "field 'tvStudentNum'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_consulting, "field 'tvConsulting' and method 'onViewClicked'");
    target.tvConsulting = Utils.castView(view, R.id.tv_consulting, "field 'tvConsulting'", TextView.class);
    tvConsultingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlBottomOut = Utils.findRequiredViewAsType(source, R.id.rl_bottom_out, "field 'rlBottomOut'", RelativeLayout.class);
    target.llBottomIn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_in, "field 'llBottomIn'", LinearLayout.class);
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_class_sign, "field 'ivClassSign' and method 'onViewClicked'");
    target.ivClassSign = Utils.castView(view, R.id.iv_class_sign, "field 'ivClassSign'", ImageView.class);
    ivClassSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_study, "field 'tvStudy' and method 'onViewClicked'");
    target.tvStudy = Utils.castView(view, R.id.tv_study, "field 'tvStudy'", TextView.class);
    tvStudyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_class_break, "field 'tvClassBreak' and method 'onViewClicked'");
    target.tvClassBreak = Utils.castView(view, R.id.tv_class_break, "field 'tvClassBreak'", TextView.class);
    tvClassBreakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; target is cleared before the fields, so the guard holds even
    // if a later step throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvSignNum = null;
    target.tvEvaluateNum = null;
    target.tvStudentNum = null;
    target.llInfo = null;
    target.llHeader = null;
    target.tvPrice = null;
    target.tvOriginalPrice = null;
    target.tvConsulting = null;
    target.btnBuy = null;
    target.rlBottomOut = null;
    target.llBottomIn = null;
    target.vpContainer = null;
    target.ivClassSign = null;
    target.tvStudy = null;
    target.tvClassBreak = null;

    // Listeners are removed through the saved views, because the activity's fields were just set
    // to null.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvConsultingView.setOnClickListener(null);
    tvConsultingView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    ivClassSignView.setOnClickListener(null);
    ivClassSignView = null;
    tvStudyView.setOnClickListener(null);
    tvStudyView = null;
    tvClassBreakView.setOnClickListener(null);
    tvClassBreakView = null;
  }
}
