/*
 * Binds the activity's views by id, routes the back and editor icons to onViewClicked, and undoes
 * all of it in unbind. The two clickable views are kept in fields only so that unbind can remove
 * their listeners.
 */
package mireto.chiyu.activity.mepage.testerrortopic;

import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.chiyu.R;

public class TestErrorTopicActivity_ViewBinding<T extends TestErrorTopicActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View ivMeErrorEditorView;

  public TestErrorTopicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Both clickable views use DebouncingOnClickListener, which drops a click that arrives right
    // after another, so a fast double tap on back or edit runs onViewClicked once.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_me_error_editor, "field 'ivMeErrorEditor' and method 'onViewClicked'");
    target.ivMeErrorEditor = Utils.castView(view, R.id.iv_me_error_editor, "field 'ivMeErrorEditor'", ImageView.class);
    ivMeErrorEditorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every lookup throws if the layout lacks the id, naming the field in the message.
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.lvMeErrorTopic = Utils.findRequiredViewAsType(source, R.id.lv_me_error_topic, "field 'lvMeErrorTopic'", ListView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", AppCompatSpinner.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llCourseNone = Utils.findRequiredViewAsType(source, R.id.ll_course_none, "field 'llCourseNone'", LinearLayout.class);
    target.ttCourseNone = Utils.findRequiredViewAsType(source, R.id.tt_course_none, "field 'ttCourseNone'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.ivMeErrorEditor = null;
    target.tvCenter = null;
    target.lvMeErrorTopic = null;
    target.spinner = null;
    target.llContent = null;
    target.llCourseNone = null;
    target.ttCourseNone = null;

    // Removing the listeners drops their references to the activity, along with the cleared view
    // fields.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMeErrorEditorView.setOnClickListener(null);
    ivMeErrorEditorView = null;

    this.target = null;
  }
}
