/*
 * Looks up the class-list screen's views in the given source view, stores them in the activity's
 * fields, and routes clicks on the title text and the search icon to the activity's click method.
 * The two clickable views are also kept in fields so that unbind can remove their listeners.
 * unbind clears every reference it set and may run only once; a second call throws.
 */
package mireto.chiyu.clazz.activity.classlist;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import mireto.chiyu.R;

public class ClassListActivity_ViewBinding<T extends ClassListActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the title view so that unbind can remove the click listener set in the constructor.
   */
  private View view2131298405;

  private View view2131297195;

  public ClassListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'click'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view2131298405 = view;
    // DebouncingOnClickListener passes on only the first click in a short window, so a quick
    // double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tlClass = Utils.findRequiredViewAsType(source, R.id.tl_class, "field 'tlClass'", TabLayout.class);
    target.rlClass = Utils.findRequiredViewAsType(source, R.id.rl_class, "field 'rlClass'", RecyclerView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    target.llCourseNone = Utils.findRequiredViewAsType(source, R.id.ll_course_none, "field 'llCourseNone'", LinearLayout.class);
    target.ttCourseNone = Utils.findRequiredViewAsType(source, R.id.tt_course_none, "field 'ttCourseNone'", TextView.class);
    target.layerImage = Utils.findRequiredViewAsType(source, R.id.layerImage, "field 'layerImage'", ImageView.class);
    // The activity has no field for the search icon and only its click is bound, so this is the
    // only reference kept to it.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'click'");
    view2131297195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, and throwing here stops a second call from
    // touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitle = null;
    target.tlClass = null;
    target.rlClass = null;
    target.easylayout = null;
    target.llCourseNone = null;
    target.ttCourseNone = null;
    target.layerImage = null;

    view2131298405.setOnClickListener(null);
    view2131298405 = null;
    view2131297195.setOnClickListener(null);
    view2131297195 = null;

    this.target = null;
  }
}
