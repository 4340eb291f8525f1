/*
 * Finds the fragment's four views in the inflated layout and assigns them to its package-private
 * fields. unbind clears those fields again, so the fragment no longer holds the views.
 */
package mireto.chiyu.test.fragment.questioninfo;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mireto.chiyu.R;
import mireto.chiyu.view.SplitLayout;

public class QuestionInfoFragment_ViewBinding<T extends QuestionInfoFragment> implements Unbinder {
  protected T target;

  public QuestionInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // name goes into the message.
    target.wvQstContent = Utils.findRequiredViewAsType(source, R.id.wv_qst_content, "field 'wvQstContent'", WebView.class);
    target.llQstContainer = Utils.findRequiredViewAsType(source, R.id.ll_qst_container, "field 'llQstContainer'", LinearLayout.class);
    target.slQuestion = Utils.findRequiredViewAsType(source, R.id.sl_question, "field 'slQuestion'", SplitLayout.class);
    target.flQuestion = Utils.findRequiredViewAsType(source, R.id.fl_question, "field 'flQuestion'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Bindings can be cleared only once: a second call throws because target is set to null at the
    // end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wvQstContent = null;
    target.llQstContainer = null;
    target.slQuestion = null;
    target.flQuestion = null;

    this.target = null;
  }
}
