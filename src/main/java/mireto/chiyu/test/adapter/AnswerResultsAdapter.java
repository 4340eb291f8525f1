/*
 * Fills the rows of a results list, one row per QuestionBean, reusing one combined layout whose
 * panels are shown or hidden per question. getView reuses or inflates the row and stores its
 * holder in the viewHolderCombination field. It then sets the section title and the question HTML,
 * and hands off by mode and question type to uncertainItem, bigQuestion or ProgressDisplay. Those
 * helpers read that field, so they must run right after it is set. They attach click listeners
 * that flip flags on the row's bean, report a flip through the onErrorCorrection callback, or post
 * the note text through SubmitNotes. A successful post writes the note back to the bean and
 * rebinds every row.
 */
package mireto.chiyu.test.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.test.MyWebViewClient;
import mireto.chiyu.test.entity.bean.QuestionBean;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.Utils;
import mireto.chiyu.view.NoScrollListView;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 用于答题结果显示的Adapter
 **/
public class AnswerResultsAdapter extends BaseAdapter {

    /**
     * Backing data. Every position passed to the helpers, and captured by their listeners, indexes
     * into this list. A listener from an older row still reads the list that is current when it
     * fires.
     */
    private List<QuestionBean> questionEntities;
    /**
     * Holder of the row bound most recently. The note listeners keep the holder of their own row,
     * because by the time they run this field may point at a different row.
     */
    public ViewHolderCombination viewHolderCombination;

    /**
     * Section counter shown next to each title. It is counted from the top for the titled row, so
     * scrolling back shows the same number again.
     */
    private volatile int itemPosition = 0;

    /**
     * Rebuilt for each choice row in uncertainItem and used only to produce that row's option
     * views.
     */
    private SingleOptionAdapter adapter;
    /**
     * Prepended to every question's HTML, so text inside the wrapping <p> renders at 15px.
     */
    public String CSS_STYLE = "<style>p {font-size:15px;}</style>";

    private Context context;
    /**
     * Display mode. The exact value "optionRate" selects the proportion panel, and any other value
     * selects the answer-review panels. It must be non-null, because getViewAll calls equals on
     * it.
     */
    private String showResult = "showResult";
    private final String TAG = "TAG";

    /**
     * Keeps the list by reference, so later edits to it show only after notifyDataSetChanged.
     */
    public AnswerResultsAdapter(Context context, List<QuestionBean> questionEntities
            , String showResult) {
        this.context = context;
        this.showResult = showResult;
        this.questionEntities = questionEntities;
    }

    /**
     * 全部的答案与选项
     **/
    public void setDataType(List<QuestionBean> list, String showResult) {
        // Both the list and the mode are replaced before the notify, so the rebinding that follows
        // sees the new pair together.
        this.questionEntities = list;
        this.showResult = showResult;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list must be non-null from construction on. An empty list gives zero rows.
        return questionEntities.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed as a Long, not the bean at that position.
        return getItemId(i);
    }


    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Every position takes the same layout and the same binding path.
        return itemTypeSingle(i, view, viewGroup);
    }

    private View itemTypeSingle(int position, View view, ViewGroup parent) {
        return getViewAll(position, view);
    }


    /**
     * Counts how many times the question type changes from row 0 up to and including position,
     * starting from a type of 0. For example, with types 3,3,6,7, position 3 sees changes at rows
     * 0, 2 and 3 and returns 3. The loop restarts at row 0 for each call, so its cost grows with
     * position.
     */
    private int sectionNumber(int position) {
        int count = 0;
        int prev = 0;
        for (int i = 0; i <= position; i++) {
            int type = questionEntities.get(i).getQstType();
            if (type != prev) {
                count++;
                prev = type;
            }
        }
        return count;
    }

    /**
     * 公共的
     **/
    private View getViewAll(int position, View view) {
        // A recycled view already carries its holder as the tag, so ButterKnife binding happens
        // once per inflated view. Either branch leaves viewHolderCombination pointing at this
        // row's holder, which the helper methods called below depend on.
        if (view == null) {
            view = View.inflate(context, R.layout.combination_view, null);
            viewHolderCombination = new ViewHolderCombination(view);
            view.setTag(viewHolderCombination);
        } else {
            viewHolderCombination = (ViewHolderCombination) view.getTag();
        }
        int qstType = questionEntities.get(position).getQstType();
        // Example: types 1,1,2,2 bound in order give a title on rows 0 and 2, numbered 1 and 2. A
        // type of 0 never shows a title on the first row, because the type before it is taken as 0.
        int prevType = position == 0 ? 0 : questionEntities.get(position - 1).getQstType();
        if (prevType != qstType) {
            itemPosition = sectionNumber(position);

            // The titled row shows the section number from sectionNumber, not position + 1.
            viewHolderCombination.llTitle.setVisibility(View.VISIBLE);
            String title = questionEntities.get(position).getTitle();
            viewHolderCombination.tvTitleName.setText(title);
            viewHolderCombination.tvTitleNum.setText(String.valueOf(itemPosition));
        } else {
            // Hidden explicitly, because a recycled view may still show the title of the row it
            // held before.
            viewHolderCombination.llTitle.setVisibility(View.GONE);
        }

        // Applied on every bind. A new MyWebViewClient tied to this row's WebView replaces the
        // previous one each time.
        viewHolderCombination.wvQuestionResults.getSettings().setSavePassword(false);
        viewHolderCombination.wvQuestionResults.setWebViewClient(new MyWebViewClient(viewHolderCombination.wvQuestionResults));

        viewHolderCombination.wvQuestionResults.setBackgroundColor(0); // 设置背景色
        viewHolderCombination.wvQuestionResults.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255

        Log.e(TAG, "getViewAll: " + questionEntities.get(position).getQstContent());
        // The question text is wrapped in <p> so the CSS_STYLE rule applies to it. The base URL
        // sets the origin against which relative links and images in the content resolve.
        viewHolderCombination.wvQuestionResults
                .loadDataWithBaseURL(
                        "https://www.quiz.example",
                        CSS_STYLE + "<p>" + questionEntities.get(position).getQstContent() + "</p>",
                        "text/html",
                        "utf-8", null);

        // Java adds position + 1 first and then appends the string, so position 4 shows "5.)".
        viewHolderCombination.tvNumberResults.setText(String.valueOf(position + 1 + ".)"));

        QuestionBean bean = questionEntities.get(position);

        Log.i(TAG, "showResult=adapter1111=" + showResult + "==itemViewType=" + qstType);
        // Any mode other than "optionRate" shows the review panels. Types 1, 2, 3 and 5 take the
        // option path, and types 6 and 7 take the blank or subjective path. Any other type only
        // gets the proportion panel hidden here.
        if (!showResult.equals("optionRate")) {
            viewHolderCombination.layoutParsingProgress_.setVisibility(View.GONE);
            if (qstType == 1 || qstType == 2 || qstType == 3 || qstType == 5) {
                Log.i(TAG, "走没有啊。。。。。。。。。。。。。。。。。。。。" + qstType);
                uncertainItem(position, bean, view);

            } else if (qstType == 7 || qstType == 6) {
                Log.i(TAG, "走了。。。。。。。。。。。。。。。。。。。。" + qstType);
                bigQuestion(position, qstType);
            }
        } else {
            // In proportion mode, the option list and the choice analysis are hidden for every
            // question type, and ProgressDisplay fills the proportion panel.
            viewHolderCombination.llOptionsResults.setVisibility(View.GONE);
            viewHolderCombination.layoutParsingXuanze.setVisibility(View.GONE);
            viewHolderCombination.layoutParsingProgress_.setVisibility(View.VISIBLE);
            ProgressDisplay(position, bean);
        }

        return view;
    }

    /**
     * 显示占比
     **/
    private void ProgressDisplay(final int banlkPosition, QuestionBean bean) {

        // The correct answer and the user's answer go into the blank-panel text views, and the
        // marks are set on tvYourAnswerBlanks.
        String isAsr = questionEntities.get(banlkPosition)
                .getIsAsr();
        String userAnswer = questionEntities.get(banlkPosition).getUserAnswer();
        Log.i(TAG, ".uncertainIteml;" + userAnswer);
        viewHolderCombination.tvCorrectAnswerBlanks.setText(isAsr);

        // An empty or null answer clears the text and sets no mark. The literal text "null" is
        // replaced by a message before the comparison below.
        if (!TextUtils
                .isEmpty(userAnswer)) {
            if ("null".equals(userAnswer)) {
                userAnswer = "您没填答案";
            }
            // TextUtils.equals treats two nulls as equal and otherwise needs an exact string
            // match. So "A" against "A" gets the check icon, while "a" against "A" gets the wrong
            // icon.
            if (TextUtils.equals(isAsr, userAnswer)) {
                viewHolderCombination.tvYourAnswerBlanks.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.ic_check_black_53, 0);
            } else {
                viewHolderCombination.tvYourAnswerBlanks.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.ic_wrong_53, 0);
            }

            Log.i(TAG, "ProgressDisplay: " + userAnswer);
            viewHolderCombination.tvYourAnswerBlanks.setText(userAnswer);
        } else {
            viewHolderCombination.tvYourAnswerBlanks.setText("");
        }
        // A null note leaves the field's current text unchanged.
        if (questionEntities.get(banlkPosition)
                .getNoteContent() != null) {
            viewHolderCombination.etNoteProgress
                    .setText
                            (questionEntities.get(banlkPosition)
                                    .getNoteContent());
        }

        // Cleared first, so a recycled row does not keep option views from its previous question.
        // Then one fresh view per option is built from a new OptionsProportionAdapter, with no
        // convert view or parent.
        viewHolderCombination.llProgressCount.removeAllViews();
        OptionsProportionAdapter adapter = new OptionsProportionAdapter(
                context, bean);
        for (int i = 0; i < bean.getOptions().size(); i++) {
            View view = adapter.getView(i, null, null);
            viewHolderCombination.llProgressCount.addView(view);
        }
        // While the bean is in note-editing state, the icon shows the submit image and the field
        // is focused and emptied. This replaces the note set just above.
        if (questionEntities.get(banlkPosition)
                .isNoteBoolean()) {
            viewHolderCombination.ivNoteEditProgress.setImageResource(R.drawable.tijiao);
            viewHolderCombination.etNoteProgress.requestFocus();
            viewHolderCombination.etNoteProgress.setText("");
        } else {
            viewHolderCombination.ivNoteEditProgress.setImageResource(R.drawable.notes_edit);
        }
        final ViewHolderCombination holder = viewHolderCombination;
        viewHolderCombination.ivNoteEditProgress.setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The first tap enters editing: it sets the bean flag, makes the field
                        // editable and empty, and shows the submit icon. The second tap clears the
                        // flag, locks the field and posts the trimmed text. The flag is cleared
                        // before the post, so a failed post still leaves the row out of editing.
                        if (!questionEntities.get(banlkPosition)
                                .isNoteBoolean()) {
                            questionEntities.get(banlkPosition)
                                    .setNoteBoolean(true);
                            holder.etNoteProgress.setFocusable(true);
                            holder.etNoteProgress.setFocusableInTouchMode(true);
                            holder.etNoteProgress.requestFocus();
                            holder.etNoteProgress.setText("");
                            holder.ivNoteEditProgress.setImageResource(R.drawable.tijiao);
                        } else {
                            questionEntities.get(banlkPosition)
                                    .setNoteBoolean(false);
                            String trim = holder.etNoteProgress.getText()
                                    .toString().trim();
                            holder.etNoteProgress.setFocusable(false);
                            holder.etNoteProgress.setFocusableInTouchMode(false);
                            holder.ivNoteEditProgress.setImageResource(R.drawable.notes_edit);
                            int qstId = questionEntities.get(banlkPosition)
                                    .getQstId();
                            Log.i(TAG, "trim==" + trim + "=qstId=" + qstId);
                            SubmitNotes(trim, qstId, banlkPosition);
                        }
                    }
                });
        // Each tap flips the bean's isBoolean flag and reports the new value with the question id.
        // errorCorrection must be set through setOnErrorCorrection before any tap, or this throws
        // NullPointerException.
        viewHolderCombination.ivPackupProgress.setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!questionEntities.get(banlkPosition)
                                .isBoolean()) {
                            questionEntities.get(banlkPosition)
                                    .setBoolean(true);
                            errorCorrection.OnErrorCorrection(true, questionEntities
                                    .get
                                            (banlkPosition)
                                    .getQstId());
                        } else {
                            questionEntities.get(banlkPosition)
                                    .setBoolean(false);
                            errorCorrection.OnErrorCorrection(false, questionEntities
                                    .get
                                            (banlkPosition)
                                    .getQstId());
                        }
                    }
                });

    }

    /**
     * 填空  or  主观题
     **/
    private void bigQuestion(int banlkPosition, int mItemViewType) {

        // Hides the option list and the choice analysis that a recycled choice row may have left
        // visible, then shows the blank panel with its toggle.
        viewHolderCombination.llOptionsResults.setVisibility(View.GONE);

        viewHolderCombination.layoutParsingXuanze
                .setVisibility(View.GONE);
        viewHolderCombination.layoutParsingBlanks.setVisibility(View.VISIBLE);
        viewHolderCombination.ivPackupBlanks.setVisibility(View.VISIBLE);
        viewHolderCombination.ivCorrectBlanks.setVisibility(View.GONE);
        // Only type 6 shows the score line. Type 7 hides it.
        if (mItemViewType == 6) {
            viewHolderCombination.llScoreAnswerBlanks.setVisibility(View.VISIBLE);
            viewHolderCombination.tvScoreAnswerBlanks
                    .setText(String
                            .valueOf(questionEntities.get(banlkPosition)
                                    .getScore()));
        } else {
            viewHolderCombination.llScoreAnswerBlanks.setVisibility(View.GONE);
        }

        String isAsr = questionEntities.get(banlkPosition)
                .getIsAsr();
        String userAnswer = questionEntities.get(banlkPosition)
                .getUserAnswer();
        Log.i(TAG, "bigQuestion: .l;" + userAnswer);
        viewHolderCombination.tvCorrectAnswerBlanks.setText(isAsr);

        // Same empty and "null" handling as in ProgressDisplay, but this method sets no right or
        // wrong icon.
        if (!TextUtils
                .isEmpty(userAnswer)) {

            if ("null".equals(userAnswer)) {
                userAnswer = "您没填答案";
            }

            Log.i(TAG, "ProgressDisplay: " + userAnswer);
            viewHolderCombination.tvYourAnswerBlanks.setText(userAnswer + "");
        } else {
            viewHolderCombination.tvYourAnswerBlanks.setText("");
        }

        // The analysis and the point name are set on every bind, so a recycled row never keeps
        // another question's text in these views.
        viewHolderCombination.wvParsingAnswerBlanks
                .setText(Html.fromHtml(questionEntities.get
                        (banlkPosition)
                        .getQstAnalyze()));
        String tv_test_point = questionEntities
                .get
                        (banlkPosition).getPointName();
        viewHolderCombination.tvTestAnswerBlanks.setText(tv_test_point);

        // As in ProgressDisplay, a null note leaves the field as it was.
        if (questionEntities.get(banlkPosition)
                .getNoteContent() != null) {
            viewHolderCombination.etNoteBlanks_
                    .setText
                            (questionEntities.get(banlkPosition)
                                    .getNoteContent());
        }
        if (questionEntities.get(banlkPosition)
                .isNoteBoolean()) {
            viewHolderCombination.ivNoteEditBlanks.setImageResource(R.drawable.tijiao);
            viewHolderCombination.etNoteBlanks_.requestFocus();
            viewHolderCombination.etNoteBlanks_.setText("");

        } else {
            viewHolderCombination.ivNoteEditBlanks.setImageResource(R.drawable.notes_edit);
        }
        final ViewHolderCombination holder = viewHolderCombination;
        // The same two-tap note cycle as on the proportion panel, acting on this panel's field and
        // icon.
        viewHolderCombination.ivNoteEditBlanks.setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!questionEntities.get(banlkPosition)
                                .isNoteBoolean()) {
                            questionEntities.get(banlkPosition)
                                    .setNoteBoolean(true);
                            holder.etNoteBlanks_.setFocusable(true);
                            holder.etNoteBlanks_.setFocusableInTouchMode(true);
                            holder.etNoteBlanks_.requestFocus();
                            holder.etNoteBlanks_.setText("");
                            holder.ivNoteEditBlanks.setImageResource(R.drawable.tijiao);
                        } else {
                            questionEntities.get(banlkPosition)
                                    .setNoteBoolean(false);
                            String trim = holder.etNoteBlanks_
                                    .getText()
                                    .toString().trim();
                            holder.etNoteBlanks_.setFocusable(false);
                            holder.etNoteBlanks_.setFocusableInTouchMode(false);
                            holder.ivNoteEditBlanks.setImageResource(R.drawable.notes_edit);
                            int qstId = questionEntities.get(banlkPosition)
                                    .getQstId();
                            Log.i(TAG, "trim==" + trim + "=qstId=" + qstId);

                            SubmitNotes(trim, qstId, banlkPosition);
                        }
                    }
                });

        // Toggles the bean's flag and reports it, as on the proportion panel. errorCorrection must
        // already be set.
        viewHolderCombination.ivPackupBlanks.setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!questionEntities.get(banlkPosition)
                                .isBoolean()) {
                            questionEntities.get(banlkPosition)
                                    .setBoolean(true);
                            errorCorrection.OnErrorCorrection(true, questionEntities
                                    .get
                                            (banlkPosition)
                                    .getQstId());
                        } else {
                            questionEntities.get(banlkPosition)
                                    .setBoolean(false);
                            errorCorrection.OnErrorCorrection(false, questionEntities
                                    .get
                                            (banlkPosition)
                                    .getQstId());
                        }
                    }
                });
    }

    /**
     * 不确定性的内容
     **/
    private void uncertainItem(final int finalPosition, QuestionBean bean, View view) {

        // Read from the view's tag, which getViewAll has just stored in the field too. So tag and
        // viewHolderCombination are the same holder during this call, and the note listener keeps
        // tag.
        ViewHolderCombination tag = (ViewHolderCombination) view.getTag();
        adapter = new SingleOptionAdapter(
                context, bean);
        viewHolderCombination.llOptionsResults.setVisibility(View.VISIBLE);
        // Emptied before refilling, so a recycled row's option views are replaced rather than
        // appended to.
        viewHolderCombination.llOptionsResults.removeAllViews();

        Log.e(TAG, "qstMiddleListBean.getOptionList().size()=" + questionEntities.get(finalPosition)
                .getOptions().size());

        for (int i = 0; i < questionEntities.get(finalPosition)
                .getOptions().size(); i++) {
            View view1 = adapter.getView(i, null, null);
            viewHolderCombination.llOptionsResults.addView(view1);
        }

        // The choice panel uses ivPackupParsing as its toggle, and ivPackup stays hidden.
        viewHolderCombination.ivPackup.setVisibility(View.GONE);
        viewHolderCombination.ivPackupParsing.setVisibility(View.VISIBLE);
        viewHolderCombination.layoutParsingXuanze
                .setVisibility(View.VISIBLE);
        viewHolderCombination.layoutParsingBlanks.setVisibility(View.GONE);

        String isAsr = questionEntities.get(finalPosition)
                .getIsAsr();
        String userAnswer = questionEntities.get(finalPosition)
                .getUserAnswer();
        Log.i(TAG, "bigQuestion: .uncertainIteml;" + userAnswer);
        viewHolderCombination.tvCorrectAnswer.setText(isAsr);

        if (!TextUtils
                .isEmpty(userAnswer)) {
            if ("null".equals(userAnswer)) {
                userAnswer = "您没填答案";
            }
            // Same exact-match rule as in ProgressDisplay: an answer equal to the correct answer
            // gets the check icon, and anything else gets the wrong icon.
            if (TextUtils.equals(isAsr, userAnswer)) {
                viewHolderCombination.tvYourAnswer
                        .setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                R.drawable.ic_check_black_53, 0);
            } else {
                viewHolderCombination.tvYourAnswer.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.ic_wrong_53, 0);
            }

            Log.i(TAG, "ProgressDisplay: " + userAnswer);
            viewHolderCombination.tvYourAnswer.setText(userAnswer);
        } else {
            viewHolderCombination.tvYourAnswer.setText("");
        }
        viewHolderCombination.wvParsing
                .setText(Html.fromHtml(questionEntities
                        .get
                                (finalPosition)
                        .getQstAnalyze()));
        viewHolderCombination.tvTestPoint
                .setText(questionEntities
                        .get
                                (finalPosition)
                        .getPointName());
        if (questionEntities.get(finalPosition)
                .getNoteContent() != null) {
            viewHolderCombination.etNote.setText(questionEntities.get(finalPosition)
                    .getNoteContent());
        }

        // An editing row shows the submit icon and an empty, focused field, as on the other
        // panels.
        if (questionEntities.get(finalPosition)
                .isNoteBoolean()) {
            viewHolderCombination.ivNoteEditParsing.setImageResource(R.drawable.tijiao);
            tag.etNote.setText("");
            tag.etNote.requestFocus();
        } else {
            viewHolderCombination.ivNoteEditParsing.setImageResource(R.drawable.notes_edit);
        }
        // Unlike the other panels, the note tap here is handled in QuestionEntities, which also
        // asks the host to show or hide the keyboard.
        tag.ivNoteEditParsing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuestionEntities(v, finalPosition, tag);
            }
        });
        // The same flag toggle and errorCorrection report as on the other panels.
        viewHolderCombination.ivPackupParsing.setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!questionEntities.get(finalPosition)
                                .isBoolean()) {
                            questionEntities.get(finalPosition)
                                    .setBoolean(true);
                            errorCorrection.OnErrorCorrection(true, questionEntities
                                    .get
                                            (finalPosition)
                                    .getQstId());
                        } else {
                            questionEntities.get(finalPosition)
                                    .setBoolean(false);
                            errorCorrection.OnErrorCorrection(false, questionEntities
                                    .get
                                            (finalPosition)
                                    .getQstId());
                        }
                    }
                });
    }

    /**
     * 笔记点击编辑笔记
     **/

    private void QuestionEntities(View v, int position, ViewHolderCombination combination) {
        // Runs the two-tap cycle for the choice panel's note. The first tap opens editing and asks
        // methodManager to show the keyboard for combination.etNote. The second tap locks the
        // field, asks for the keyboard to be hidden and posts the trimmed text. methodManager must
        // be set through setInputMethodManager before a tap, or this throws NullPointerException.
        Log.e(TAG, "获取焦点====" + position);
        if (!questionEntities.get(position)
                .isNoteBoolean()) {
            Log.i(TAG, "点击编辑");
            questionEntities.get(position)
                    .setNoteBoolean(true);
            combination.etNote.setFocusable(true);
            combination.etNote.setFocusableInTouchMode(true);
            combination.etNote.requestFocus();
            combination.etNote.setText("");
            combination.ivNoteEditParsing.setImageResource(R.drawable.tijiao);
            methodManager.InputMethodManager(true, combination.etNote);
        } else {
            Log.e(TAG, "获取焦点==qqqqqqq==" + position);
            questionEntities.get(position)
                    .setNoteBoolean(false);
            String trim = combination.etNote.getText().toString()
                    .trim();
            combination.etNote.setFocusable(false);
            combination.etNote.setFocusableInTouchMode(false);
            combination.ivNoteEditParsing.setImageResource(R.drawable.notes_edit);
            int qstId = questionEntities.get(position)
                    .getQstId();
            Log.i(TAG, "trim==" + trim + "=qstId=" + qstId);

            methodManager.InputMethodManager(false, viewHolderCombination.etNote);
            SubmitNotes(
                    trim,

                    qstId, position);
        }
    }

    /**
     * 提交笔记
     **/
    private void SubmitNotes(String trim, int qstId, int itemPosition) {
        // Posts the note as query parameters: userId from Constants.ID, noteContent as typed (it
        // may be empty), and qstId as text. A new service proxy is made from RetrofitManager on
        // each call. The itemPosition parameter is the row index and shadows the section-counter
        // field of the same name.
        AnswerInterface examInterface = RetrofitManager.getInstace()
                .create(AnswerInterface.class);
        // The request runs on an IO thread and its results arrive on the main thread, so the
        // callbacks below may touch the adapter and show toasts.
        examInterface.SubmitNotes
                (
                        String.valueOf(Constants.ID),
                        trim, String.valueOf
                                (qstId)
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers
                        .mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only logs and shows a toast. The bean keeps its old
                        // note text, and its editing flag stays cleared.
                        Log.e(TAG, "答题结果提交笔记失败=" + e.getMessage());
                        Utils.setToast(context, "提交笔记失败");
                    }

                    @Override
                    public void onNext(Object loginBean) {
                        // The body is typed as Object, so Gson turns it back into JSON text and
                        // org.json parses it to read the message and success keys. If either key
                        // is missing or of the wrong type, a JSONException is logged, no toast is
                        // shown and nothing is stored.
                        String json = new Gson().toJson(loginBean);
                        JSONObject finishedJSON = null;
                        try {
                            finishedJSON = new JSONObject(json);
                            String message = finishedJSON
                                    .getString("message");
                            Boolean success = finishedJSON
                                    .getBoolean("success");
                            // The server's message is shown whether or not success is true.
                            Utils.setToast(context, message);
                            if (success) {
                                // The note is stored on its own bean and the rows are rebound,
                                // so each layout shows the text of its own question.
                                questionEntities.get(itemPosition)
                                        .setNoteContent(trim);
                                notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            Log.i(TAG, "提交笔记bug：" + e.getMessage());
                            e.printStackTrace();
                        }

                    }
                });
    }


    /**
     * Receives every isBoolean toggle from the three panels. It stays unset until
     * setOnErrorCorrection is called.
     */
    onErrorCorrection errorCorrection;

    public void setOnErrorCorrection(onErrorCorrection errorCorrection) {
        this.errorCorrection = errorCorrection;
    }

    public interface onErrorCorrection {
        /**
         * Called with the flag's new value and the question id of the tapped row.
         */
        void OnErrorCorrection(boolean isBoolean, int id);
    }

    /**
     * Asked by QuestionEntities to show (true) or hide (false) the keyboard for a given view. It
     * stays unset until setInputMethodManager is called.
     */
    onInputMethodManager methodManager;

    public void setInputMethodManager(onInputMethodManager methodManager) {
        this.methodManager = methodManager;
    }

    public interface onInputMethodManager {
        void InputMethodManager(boolean isBoolean, View viewGroup);
    }

    /**
     * webservice接口
     */
    public interface AnswerInterface {
        /**
         * 提交笔记
         */
        @POST("/webapp/exam/addOrUpdNote")
        Observable<Object> SubmitNotes
        (@Query("userId") String token,
         @Query("noteContent") String noteContent,
         @Query("qstId") String qstId);

    }


    /**
     * 公共类
     */
    public class ViewHolderCombination {
        /**
         * 公共
         **/
        TextView tvNumberResults;
        /**
         * Shows the question HTML. Its client, background and settings are set again on every
         * bind.
         */
        WebView wvQuestionResults;
        NoScrollListView lvOptionsResults;
        LinearLayout llOptionsResults;
        LinearLayout llTitle;
        TextView tvTitleNum;
        TextView tvTitleName;

        /**
         * 展开的布局
         **/
        LinearLayout layoutParsingXuanze;
        TextView tvCorrectAnswer;
        TextView tvYourAnswer;
        /**
         * A TextView that receives the analysis HTML through Html.fromHtml.
         */
        TextView wvParsing;
        TextView tvTestPoint;
        public ImageView ivPackupParsing;
        ImageView ivPackup;
        public LinearLayout llParsingShouqi;
        public ImageView ivNoteEditParsing;
        public EditText etNote;

        /**
         * The blank and subjective panel. ProgressDisplay also writes the correct answer and the
         * user's answer into its text views.
         */
        TextView tvYourAnswerBlanks;
        EditText etYourAnswerBlanks;
        public ImageView ivCorrectBlanks;
        TextView tvCorrectAnswerBlanks;
        LinearLayout llScoreAnswerBlanks;
        TextView tvScoreAnswerBlanks;
        TextView wvParsingAnswerBlanks;
        TextView tvTestAnswerBlanks;
        LinearLayout layoutParsingBlanks;
        public ImageView ivNoteEditBlanks;
        public LinearLayout llParsingBlanksShouqi;
        public EditText etNoteBlanks_;
        public ImageView ivPackupBlanks;

        /**
         * The proportion panel. llProgressCount is emptied and refilled with one view per option
         * on every bind.
         */
        LinearLayout layoutParsingProgress_;
        TextView tvYourAnswerProgress;
        LinearLayout llProgressCount;
        public ImageView ivNoteEditProgress;
        public EditText etNoteProgress;
        public ImageView ivPackupProgress;

        /**
         * ButterKnife.bind fills every field above from the row view, and it throws if the layout
         * lacks any of their ids.
         */
        ViewHolderCombination(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
