/*
 * Binds the sign-in screen's views from the source view into the activity's fields and routes
 * clicks on the title, the collapse arrow and the sign-in button to onViewClicked, which tells
 * them apart by view id. Each clickable view is also kept in a field so that unbind can remove its
 * listener. unbind clears every reference it set and throws if it is called a second time.
 */
package mireto.chiyu.clazz.activity.classsign;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.chiyu.R;

public class ClassSignActivity_ViewBinding<T extends ClassSignActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields hold the clickable views only so that unbind can reach them. The other
   * views are reached through the target's fields.
   */
  private View view2131298405;

  private View view2131297201;

  private View view2131296478;

  public ClassSignActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description text is put into the exception that findRequiredView throws when the layout
    // lacks this id.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view2131298405 = view;
    // Debounced, so a quick double tap sends only one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.calendar_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.calendar_month_head = Utils.findRequiredViewAsType(source, R.id.calendar_month_head, "field 'calendar_month_head'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_shrink, "field 'ivShrink' and method 'onViewClicked'");
    target.ivShrink = Utils.castView(view, R.id.iv_shrink, "field 'ivShrink'", ImageView.class);
    view2131297201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvTimeData = Utils.findRequiredViewAsType(source, R.id.tv_time_data, "field 'tvTimeData'", TextView.class);
    target.singList = Utils.findRequiredViewAsType(source, R.id.sing_list, "field 'singList'", RecyclerView.class);
    // The activity has no field for the sign-in button and only its click is bound, so this
    // reference is the only one kept.
    view = Utils.findRequiredView(source, R.id.bt_sign, "method 'onViewClicked'");
    view2131296478 = view;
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
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitle = null;
    target.recyclerView = null;
    target.calendar_month_head = null;
    target.ivShrink = null;
    target.tvDay = null;
    target.tvTimeData = null;
    target.singList = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds a
    // listener that refers to the activity.
    view2131298405.setOnClickListener(null);
    view2131298405 = null;
    view2131297201.setOnClickListener(null);
    view2131297201 = null;
    view2131296478.setOnClickListener(null);
    view2131296478 = null;

    this.target = null;
  }
}
