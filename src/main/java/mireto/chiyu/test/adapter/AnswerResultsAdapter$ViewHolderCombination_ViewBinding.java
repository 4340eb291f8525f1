/*
 * Copies each view of a results row into the matching field of a ViewHolderCombination, and clears
 * those fields again on unbind. ButterKnife.bind in the holder's constructor finds this class by
 * name and builds one instance per inflated row. The constructor looks up every view by its
 * resource id under the given root and casts it to the field's type. unbind sets the same fields
 * to null and then drops the target, so it can run once per instance.
 */
package mireto.chiyu.test.adapter;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mireto.chiyu.R;
import mireto.chiyu.view.NoScrollListView;

/**
 * The type parameter lets a subclass of ViewHolderCombination reuse these lookups. unbind is the
 * only Unbinder method this class implements.
 */
public class AnswerResultsAdapter$ViewHolderCombination_ViewBinding<T extends AnswerResultsAdapter.ViewHolderCombination> implements Unbinder {
  /**
   * The holder being filled. It is set from construction until the first unbind, and its null
   * value is what makes a second unbind fail.
   */
  protected T target;

  /**
   * source is the row's root view, and every lookup below searches its subtree. Each listed id
   * must therefore exist in the inflated layout, or the whole bind fails.
   */
  public AnswerResultsAdapter$ViewHolderCombination_ViewBinding(T target, View source) {
    this.target = target;

    // Each call finds the view by id and casts it to the given class. If the id is absent or the
    // view has another type, it throws IllegalStateException, and the message names the field
    // through the description string.
    target.tvNumberResults = Utils.findRequiredViewAsType(source, R.id.tv_number_results, "field 'tvNumberResults'", TextView.class);
    target.wvQuestionResults = Utils.findRequiredViewAsType(source, R.id.wv_question_results, "field 'wvQuestionResults'", WebView.class);
    target.lvOptionsResults = Utils.findRequiredViewAsType(source, R.id.lv_options_results, "field 'lvOptionsResults'", NoScrollListView.class);
    target.llOptionsResults = Utils.findRequiredViewAsType(source, R.id.ll_options_results, "field 'llOptionsResults'", LinearLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvTitleNum = Utils.findRequiredViewAsType(source, R.id.tv_title_num, "field 'tvTitleNum'", TextView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.layoutParsingXuanze = Utils.findRequiredViewAsType(source, R.id.layout_parsing_xuanze, "field 'layoutParsingXuanze'", LinearLayout.class);
    target.tvCorrectAnswer = Utils.findRequiredViewAsType(source, R.id.tv_correct_answer, "field 'tvCorrectAnswer'", TextView.class);
    target.tvYourAnswer = Utils.findRequiredViewAsType(source, R.id.tv_your_answer, "field 'tvYourAnswer'", TextView.class);
    // wvParsing is looked up as a TextView, the type the holder declares for it, so the view at
    // tv_parsing must be a TextView or a subclass of one.
    target.wvParsing = Utils.findRequiredViewAsType(source, R.id.tv_parsing, "field 'wvParsing'", TextView.class);
    target.tvTestPoint = Utils.findRequiredViewAsType(source, R.id.tv_test_point, "field 'tvTestPoint'", TextView.class);
    target.ivPackupParsing = Utils.findRequiredViewAsType(source, R.id.iv_packup_parsing, "field 'ivPackupParsing'", ImageView.class);
    target.ivPackup = Utils.findRequiredViewAsType(source, R.id.iv_packup, "field 'ivPackup'", ImageView.class);
    target.llParsingShouqi = Utils.findRequiredViewAsType(source, R.id.ll_parsing_shouqi, "field 'llParsingShouqi'", LinearLayout.class);
    target.ivNoteEditParsing = Utils.findRequiredViewAsType(source, R.id.iv_note_edit_parsing, "field 'ivNoteEditParsing'", ImageView.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
    target.tvYourAnswerBlanks = Utils.findRequiredViewAsType(source, R.id.tv_your_answer_blanks, "field 'tvYourAnswerBlanks'", TextView.class);
    target.etYourAnswerBlanks = Utils.findRequiredViewAsType(source, R.id.et_your_answer_blanks, "field 'etYourAnswerBlanks'", EditText.class);
    target.ivCorrectBlanks = Utils.findRequiredViewAsType(source, R.id.iv_correct_blanks, "field 'ivCorrectBlanks'", ImageView.class);
    target.tvCorrectAnswerBlanks = Utils.findRequiredViewAsType(source, R.id.tv_correct_answer_blanks, "field 'tvCorrectAnswerBlanks'", TextView.class);
    target.llScoreAnswerBlanks = Utils.findRequiredViewAsType(source, R.id.ll_score_answer_blanks, "field 'llScoreAnswerBlanks'", LinearLayout.class);
    target.tvScoreAnswerBlanks = Utils.findRequiredViewAsType(source, R.id.tv_score_answer_blanks, "field 'tvScoreAnswerBlanks'", TextView.class);
    // As with wvParsing, this field is bound as a TextView, and the view at its id must be one.
    target.wvParsingAnswerBlanks = Utils.findRequiredViewAsType(source, R.id.wv_parsing_answer_blanks, "field 'wvParsingAnswerBlanks'", TextView.class);
    target.tvTestAnswerBlanks = Utils.findRequiredViewAsType(source, R.id.tv_test_answer_blanks, "field 'tvTestAnswerBlanks'", TextView.class);
    target.layoutParsingBlanks = Utils.findRequiredViewAsType(source, R.id.layout_parsing_blanks, "field 'layoutParsingBlanks'", LinearLayout.class);
    target.ivNoteEditBlanks = Utils.findRequiredViewAsType(source, R.id.iv_note_edit_blanks, "field 'ivNoteEditBlanks'", ImageView.class);
    target.llParsingBlanksShouqi = Utils.findRequiredViewAsType(source, R.id.ll_parsing_blanks_shouqi, "field 'llParsingBlanksShouqi'", LinearLayout.class);
    target.etNoteBlanks_ = Utils.findRequiredViewAsType(source, R.id.et_note_blanks_, "field 'etNoteBlanks_'", EditText.class);
    target.ivPackupBlanks = Utils.findRequiredViewAsType(source, R.id.iv_packup_blanks, "field 'ivPackupBlanks'", ImageView.class);
    target.layoutParsingProgress_ = Utils.findRequiredViewAsType(source, R.id.layout_parsing_progress_, "field 'layoutParsingProgress_'", LinearLayout.class);
    target.tvYourAnswerProgress = Utils.findRequiredViewAsType(source, R.id.tv_your_answer_progress, "field 'tvYourAnswerProgress'", TextView.class);
    target.llProgressCount = Utils.findRequiredViewAsType(source, R.id.ll_progress_count, "field 'llProgressCount'", LinearLayout.class);
    target.ivNoteEditProgress = Utils.findRequiredViewAsType(source, R.id.iv_note_edit_progress, "field 'ivNoteEditProgress'", ImageView.class);
    target.etNoteProgress = Utils.findRequiredViewAsType(source, R.id.et_note_progress, "field 'etNoteProgress'", EditText.class);
    target.ivPackupProgress = Utils.findRequiredViewAsType(source, R.id.iv_packup_progress, "field 'ivPackupProgress'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the null check and all the clears below read the field once.
    T target = this.target;
    // A second call finds target already cleared and throws, so each binding must be unbound at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each of the fields set in the constructor is cleared here, so a holder that outlives its row
    // no longer keeps that row's views reachable.
    target.tvNumberResults = null;
    target.wvQuestionResults = null;
    target.lvOptionsResults = null;
    target.llOptionsResults = null;
    target.llTitle = null;
    target.tvTitleNum = null;
    target.tvTitleName = null;
    target.layoutParsingXuanze = null;
    target.tvCorrectAnswer = null;
    target.tvYourAnswer = null;
    target.wvParsing = null;
    target.tvTestPoint = null;
    target.ivPackupParsing = null;
    target.ivPackup = null;
    target.llParsingShouqi = null;
    target.ivNoteEditParsing = null;
    target.etNote = null;
    target.tvYourAnswerBlanks = null;
    target.etYourAnswerBlanks = null;
    target.ivCorrectBlanks = null;
    target.tvCorrectAnswerBlanks = null;
    target.llScoreAnswerBlanks = null;
    target.tvScoreAnswerBlanks = null;
    target.wvParsingAnswerBlanks = null;
    target.tvTestAnswerBlanks = null;
    target.layoutParsingBlanks = null;
    target.ivNoteEditBlanks = null;
    target.llParsingBlanksShouqi = null;
    target.etNoteBlanks_ = null;
    target.ivPackupBlanks = null;
    target.layoutParsingProgress_ = null;
    target.tvYourAnswerProgress = null;
    target.llProgressCount = null;
    target.ivNoteEditProgress = null;
    target.etNoteProgress = null;
    target.ivPackupProgress = null;

    // Cleared last, after every holder field, so the check above fires on any later call.
    this.target = null;
  }
}
