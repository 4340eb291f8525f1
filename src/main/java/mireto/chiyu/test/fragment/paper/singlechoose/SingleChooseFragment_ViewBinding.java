/*
 * Wires a SingleChooseFragment to its layout. The constructor finds each required view in the
 * source tree and stores it in the fragment's fields. It also attaches debounced click listeners
 * to the pack-up and note-edit icons, and both call the fragment's onViewClicked. unbind undoes
 * this: it nulls every field, detaches both listeners and drops the target, so it may run only
 * once per binding.
 */
package mireto.chiyu.test.fragment.paper.singlechoose;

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

public class SingleChooseFragment_ViewBinding<T extends SingleChooseFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the pack-up icon so that unbind can still clear its listener after the fragment's own
   * field has been nulled.
   */
  private View view2131297158;

  private View view2131297151;

  public SingleChooseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field if the view is missing or of
    // another type, so the layout must contain every id bound here.
    target.wvQuestion = Utils.findRequiredViewAsType(source, R.id.wv_question, "field 'wvQuestion'", WebView.class);
    target.ll_options = Utils.findRequiredViewAsType(source, R.id.ll_options, "field 'll_options'", LinearLayout.class);
    target.tvCorrectAnswer = Utils.findRequiredViewAsType(source, R.id.tv_correct_answer, "field 'tvCorrectAnswer'", TextView.class);
    target.tvYourAnswer = Utils.findRequiredViewAsType(source, R.id.tv_your_answer, "field 'tvYourAnswer'", TextView.class);
    // This view backs both a field and a click method, so it is looked up once, cast into the
    // field and kept for later listener removal.
    view = Utils.findRequiredView(source, R.id.iv_packup, "field 'ivPackup' and method 'onViewClicked'");
    target.ivPackup = Utils.castView(view, R.id.iv_packup, "field 'ivPackup'", ImageView.class);
    view2131297158 = view;
    // Repeat taps in quick succession are dropped before doClick runs. Both icons share
    // onViewClicked, which has to tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvParsing = Utils.findRequiredViewAsType(source, R.id.tv_parsing, "field 'tvParsing'", TextView.class);
    target.tvTestPoint = Utils.findRequiredViewAsType(source, R.id.tv_test_point, "field 'tvTestPoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_note_edit_parsing, "field 'ivNoteEdit' and method 'onViewClicked'");
    target.ivNoteEdit = Utils.castView(view, R.id.iv_note_edit_parsing, "field 'ivNoteEdit'", ImageView.class);
    view2131297151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", TextView.class);
    target.layout_parsing = Utils.findRequiredViewAsType(source, R.id.layout_parsing1, "field 'layout_parsing'", LinearLayout.class);
    target.pullView = Utils.findRequiredViewAsType(source, R.id.pullView, "field 'pullView'", PullView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wvQuestion = null;
    target.ll_options = null;
    target.tvCorrectAnswer = null;
    target.tvYourAnswer = null;
    target.ivPackup = null;
    target.tvParsing = null;
    target.tvTestPoint = null;
    target.ivNoteEdit = null;
    target.etNote = null;
    target.layout_parsing = null;
    target.pullView = null;

    // The anonymous listeners capture target, so they are removed to stop the held views from
    // keeping the fragment reachable.
    view2131297158.setOnClickListener(null);
    view2131297158 = null;
    view2131297151.setOnClickListener(null);
    view2131297151 = null;

    this.target = null;
  }
}
