/*
 * Binds DistributionActivity's view fields from a root view and sends clicks on the back, share
 * and show-more views to target.onViewClicked. unbind nulls every bound field, detaches the three
 * click listeners and may be called only once.
 */
package mireto.chiyu.activity.mepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.chiyu.R;

public class DistributionActivity_ViewBinding<T extends DistributionActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields hold the views that received listeners, so unbind can detach them.
   */
  private View view2131297070;

  private View view2131297199;

  private View view2131298043;

  public DistributionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, with a message naming the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131297070 = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, then forwards
    // the clicked view to the shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view2131297199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one call and are not kept for unbind.
    target.iv_background = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'iv_background'", ImageView.class);
    target.llShow = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'llShow'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tt_showMore, "field 'ttShowMore' and method 'onViewClicked'");
    target.ttShowMore = Utils.castView(view, R.id.tt_showMore, "field 'ttShowMore'", TextView.class);
    view2131298043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_guide = Utils.findRequiredViewAsType(source, R.id.tv_guide, "field 'tv_guide'", TextView.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.sv_guide = Utils.findRequiredViewAsType(source, R.id.sv_guide, "field 'sv_guide'", ScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvCenter = null;
    target.ivShare = null;
    target.iv_background = null;
    target.llShow = null;
    target.ttShowMore = null;
    target.tv_guide = null;
    target.rl_content = null;
    target.sv_guide = null;

    // Detaching the listeners drops their references to the target activity.
    view2131297070.setOnClickListener(null);
    view2131297070 = null;
    view2131297199.setOnClickListener(null);
    view2131297199 = null;
    view2131298043.setOnClickListener(null);
    view2131298043 = null;
  }
}
