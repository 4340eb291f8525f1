/*
 * Binds ShopDetialActivity's view fields to its layout using ButterKnife helpers, and wires the
 * back, watch-all and change buttons to onViewClicked. The constructor looks up each view by id
 * and casts it to the field's type, throwing if a view is missing or of another type. unbind
 * clears every field and listener, and may run only once.
 */
package mireto.chiyu.activity.yingxiao.shop_detail;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.chiyu.R;
import mireto.chiyu.view.MyRecyclerView;

public class ShopDetialActivity_ViewBinding<T extends ShopDetialActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null and then refuses a second call.
   */
  protected T target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131297070;

  private View view2131298520;

  private View view2131296559;

  public ShopDetialActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131297070 = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been handled, then passes the view to onViewClicked, which dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling use the typed lookup, which finds and casts in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.jifenNumber = Utils.findRequiredViewAsType(source, R.id.jifen_number, "field 'jifenNumber'", TextView.class);
    target.moneyNumber = Utils.findRequiredViewAsType(source, R.id.money_number, "field 'moneyNumber'", TextView.class);
    target.remainNumber = Utils.findRequiredViewAsType(source, R.id.remain_number, "field 'remainNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.watch_all, "field 'watchAll' and method 'onViewClicked'");
    target.watchAll = Utils.castView(view, R.id.watch_all, "field 'watchAll'", TextView.class);
    view2131298520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commentRecycler = Utils.findRequiredViewAsType(source, R.id.comment_recycler, "field 'commentRecycler'", MyRecyclerView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.change_button, "field 'changeButton' and method 'onViewClicked'");
    target.changeButton = Utils.castView(view, R.id.change_button, "field 'changeButton'", Button.class);
    view2131296559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of acting on views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.banner = null;
    target.shopName = null;
    target.jifenNumber = null;
    target.moneyNumber = null;
    target.remainNumber = null;
    target.watchAll = null;
    target.commentRecycler = null;
    target.webview = null;
    target.changeButton = null;

    // Removing the listeners stops the views from holding the activity through these anonymous
    // listeners.
    view2131297070.setOnClickListener(null);
    view2131297070 = null;
    view2131298520.setOnClickListener(null);
    view2131298520 = null;
    view2131296559.setOnClickListener(null);
    view2131296559 = null;

    this.target = null;
  }
}
