/*
 * Connects QuestionDetailFragment's view fields to the views in a given layout and routes clicks
 * on the packup and note-edit icons to its onViewClicked. The constructor looks up each view by
 * id; a view that is missing or has the wrong type fails with the quoted field name. The two
 * clickable views are kept in fields so their listeners can be removed later. unbind reverses all
 * of this: it nulls every field, detaches both listeners and can run only once.
 */
package mireto.chiyu.test.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.chiyu.R;
import mireto.chiyu.view.PullView;

public class QuestionDetailFragment_ViewBinding<T extends QuestionDetailFragment> implements Unbinder {
  /**
   * Fragment being bound; it is null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept so that unbind can remove the packup icon's listener.
   */
  private View view2131297158;

  /**
   * Kept so that unbind can remove the note-edit icon's listener.
   */
  private View view2131297151;

  @UiThread
  public QuestionDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.wvQuestion = Utils.findRequiredViewAsType(source, R.id.wv_question, "field 'wvQuestion'", WebView.class);
    target.llOptions = Utils.findRequiredViewAsType(source, R.id.ll_options, "field 'llOptions'", LinearLayout.class);
    target.tvCorrectAnswer = Utils.findRequiredViewAsType(source, R.id.tv_correct_answer, "field 'tvCorrectAnswer'", TextView.class);
    target.tvYourAnswer = Utils.findRequiredViewAsType(source, R.id.tv_your_answer, "field 'tvYourAnswer'", TextView.class);
    target.textYourAnswer = Utils.findRequiredViewAsType(source, R.id.text_your_answer, "field 'textYourAnswer'", TextView.class);
    // A single lookup serves both the typed field and the click listener; the message names both
    // uses if the view is missing.
    View view = Utils.findRequiredView(source, R.id.iv_packup, "field 'ivPackup' and method 'onViewClicked'");
    target.ivPackup = Utils.castView(view, R.id.iv_packup, "field 'ivPackup'", ImageView.class);
    view2131297158 = view;
    // DebouncingOnClickListener debounces repeated clicks before forwarding them to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvParsing = Utils.findRequiredViewAsType(source, R.id.tv_parsing, "field 'tvParsing'", TextView.class);
    target.tvTestPoint = Utils.findRequiredViewAsType(source, R.id.tv_test_point, "field 'tvTestPoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_note_edit_parsing, "field 'ivNoteEdit' and method 'onViewClicked'");
    target.ivNoteEdit = Utils.castView(view, R.id.iv_note_edit_parsing, "field 'ivNoteEdit'", ImageView.class);
    view2131297151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // etNote is bound as a TextView, so the note is changed through the dialog rather than edited
    // in place.
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", TextView.class);
    target.pullView = Utils.findRequiredViewAsType(source, R.id.pullView, "field 'pullView'", PullView.class);
    // The field ll_parsing is bound to the id layout_parsing1.
    target.ll_parsing = Utils.findRequiredViewAsType(source, R.id.layout_parsing1, "field 'll_parsing'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wvQuestion = null;
    target.llOptions = null;
    target.tvCorrectAnswer = null;
    target.tvYourAnswer = null;
    target.textYourAnswer = null;
    target.ivPackup = null;
    target.tvParsing = null;
    target.tvTestPoint = null;
    target.ivNoteEdit = null;
    target.etNote = null;
    target.pullView = null;
    target.ll_parsing = null;

    // Listeners are detached so these views no longer call back into the fragment.
    view2131297158.setOnClickListener(null);
    view2131297158 = null;
    view2131297151.setOnClickListener(null);
    view2131297151 = null;

    this.target = null;
  }
}
