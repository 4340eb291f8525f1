/*
 * Connects QuestionInfoActivity's annotated fields to the views in a source view, and routes
 * clicks on the back and favourite icons to onViewClicked. The constructor looks up each required
 * id, casts it and assigns it to the target. unbind undoes this by clearing the fields and click
 * listeners, and it may run only once.
 */
package mireto.chiyu.test.activity.questioninfo;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.chiyu.R;
import mireto.chiyu.view.TitleBar;

public class QuestionInfoActivity_ViewBinding<T extends QuestionInfoActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept here so that unbind can remove their listeners.
   */
  private View view2131297070;

  private View view2131297085;

  @UiThread
  public QuestionInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string becomes the exception message if the id is missing or the view has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131297070 = view;
    // The debouncing listener drops rapid repeated clicks before they reach target.onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collection, "field 'ivCollection' and method 'onViewClicked'");
    target.ivCollection = Utils.castView(view, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    view2131297085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.vpQuestion = Utils.findRequiredViewAsType(source, R.id.vp_question, "field 'vpQuestion'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.ivCollection = null;
    target.tvCenter = null;
    target.title = null;
    target.vpQuestion = null;

    view2131297070.setOnClickListener(null);
    view2131297070 = null;
    view2131297085.setOnClickListener(null);
    view2131297085 = null;

    this.target = null;
  }
}
