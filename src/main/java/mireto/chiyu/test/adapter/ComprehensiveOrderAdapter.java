/*
 * Renders the sub-questions of one composite question as a scrolling list. Each row shows the HTML
 * stem in a WebView, an answer area chosen by question type, and an analysis block with the
 * correct answer, test point and note. Each answer change is reported to the hosting context
 * through AnswerInterface, together with questionsort, questionnumber and the row's adapter
 * position. Every path except fill-in blanks also writes the answer back to the QuestionBean, so
 * rebinding shows it. The analysis block of each bound row is kept in mAnalysisViewCache, so
 * showAnalysis, hideAnalysis and setQuestionNote can update existing rows directly. The context
 * must implement AnswerInterface.
 */
package mireto.chiyu.test.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import mireto.chiyu.R;
import mireto.chiyu.test.Interface.AnswerInterface;
import mireto.chiyu.test.entity.bean.OptionBean;
import mireto.chiyu.test.entity.bean.QuestionBean;
import mireto.chiyu.utils.LogUtil;
import mireto.chiyu.utils.MyWebViewClient;
import mireto.chiyu.utils.Utils;

/**
 * des	综合排序适配器
 */
public class ComprehensiveOrderAdapter  extends BaseQuickAdapter<QuestionBean, BaseViewHolder> {

    private int lastPosition = -1;
    private SingleOptionAdapter.ViewHolder lastViewHolder;
    public String CSS_STYLE = "<style>p {color:#70c605;}</style>";

    private OnComprehensiveOrderListener onComprehensiveOrderListener;
    private boolean isAllowShowParse; //是否允许设置解析和查看解析

    /**
     * Current show or hide state of the analysis, set only by toggleAnalusis and applied to each
     * row as it binds.
     */
    private boolean isParsingShow;

    /**
     * Keyed by the adapter position at bind time; a later bind at the same position replaces the
     * entry.
     */
    private SparseArray<View> mAnalysisViewCache;//需要控制解析在上下滑动或者其他复用时的显示隐藏

    public void setOnComprehensiveOrderListener(OnComprehensiveOrderListener onComprehensiveOrderListener) {
        this.onComprehensiveOrderListener = onComprehensiveOrderListener;
    }

    public interface OnComprehensiveOrderListener {

        void onAddNote(int position, String note);
    }

    private FragmentManager manager;
    private int questionsort; //综合题所在的试卷类型标签
    private int questionnumber; //综合题在该标签中的题号

    public ComprehensiveOrderAdapter(int layoutResId, List<QuestionBean> questionList, FragmentManager manager, boolean isAllowShowParse, int questionsort, int questionnumber) {
        super(layoutResId, questionList);

        this.isAllowShowParse = isAllowShowParse;
        this.manager = manager;
        this.questionsort = questionsort;
        this.questionnumber = questionnumber;

        // The initial capacity matches the row count; the array still grows if more positions are
        // stored.
        mAnalysisViewCache = new SparseArray<>(questionList.size());
    }


    @Override
    protected void convert(BaseViewHolder helper, final QuestionBean item) {

        item.getQstId();
        item.getFavoritesId();

        WebView wv_question = helper.getView(R.id.wv_question);
        // WebView 初始化设置
        WebSettings webSettings = wv_question.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setAllowFileAccessFromFileURLs(false);

        // 用本地的WebView来接管WebView的URL请求
        wv_question.setWebViewClient(new MyWebViewClient(wv_question));
        wv_question.setBackgroundColor(0); // 设置背景色
        wv_question.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255
        // 加载HTML数据
        wv_question.loadDataWithBaseURL("https://www.edu-platform.example", "<body>" + item.getQstContent() + "</body>", "text/html", "utf-8", null);

        initOption(helper, item);

        // Binds the analysis text, correct answer, test point and stored note. Passing true to
        // setGone keeps the collapse icon visible, and the analysis block follows isParsingShow,
        // so a row bound after showAnalysis already matches the others.
        helper.setText(R.id.tv_parsing, item.getQstAnalyze())
                .setText(R.id.tv_correct_answer, item.getIsAsr())
                .setText(R.id.tv_test_point, item.getPointName())
                .setText(R.id.et_note, item.getNoteContent())
                .addOnClickListener(R.id.iv_packup)
                .addOnClickListener(R.id.iv_note_edit_parsing)
                .setGone(R.id.iv_packup, true).setGone(R.id.layout_parsing_xuanze, isParsingShow);

        // Cached after binding so toggleAnalusis and setQuestionNote can reach this row's analysis
        // block; a recycled holder bound at a new position adds another entry under that position.
        mAnalysisViewCache.put(helper.getAdapterPosition(), helper.getView(R.id.layout_parsing_xuanze));

        // Without a stored answer, the your-answer view is cleared so a recycled holder shows
        // nothing.
        if (!TextUtils.isEmpty(item.getUserAnswer())) {

            //需要显示你的答案 和对错提示
            setYourAnswer(helper, item, item.getUserAnswer());
        } else {
            TextView tv_your_answer = helper.getView(R.id.tv_your_answer);
            tv_your_answer.setText("");
            tv_your_answer.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * Builds the answer area in ll_options according to the question type. Type 7 gives one text
     * field per fill blank, type 6 a free-text box, types 2 and 5 a toggling multi-choice list,
     * and any other type a single-choice list. The area is rebuilt from nothing on each bind.
     */
    private void initOption(BaseViewHolder helper, QuestionBean questionBean) {

        final QuestionBean item = questionBean;
        final BaseViewHolder mHelper = helper;

        final int questionType = item.getQstType();

        LinearLayout ll_options = helper.getView(R.id.ll_options);
        // Clearing first drops the previous bind's views and their listeners, so a recycled row
        // never keeps another question's inputs.
        ll_options.removeAllViews();

        if (questionType == 7) {

            // Each blank gets a freshly inflated row because getView receives a null convertView.
            final GapFillingAdapter gapFillingAdapter = new GapFillingAdapter(mContext, questionBean);
            for (int i = 0; i < questionBean.getFillList().size(); i++) {

                View mView = gapFillingAdapter.getView(i, null, null);
                ll_options.addView(mView);

                final int finalI1 = i;
                GapFillingAdapter.ViewHolder viewHolder = (GapFillingAdapter.ViewHolder) mView.getTag();
                // The watcher is attached after getView has filled in any stored answer, so
                // restoring the text is not reported as a new answer. Each edit reports the blank
                // index finalI1 along with the full text; the QuestionBean itself is not updated
                // on this path.
                viewHolder.et_opt_content.addTextChangedListener(new TextWatcher() {  //添加官方自带的文本监听 在主线程中执行
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        String answer = editable.toString();
                        LogUtil.e(answer);
                        ((AnswerInterface) mContext).setUserFillList(questionsort, questionnumber, mHelper.getAdapterPosition(), finalI1, answer);
                    }
                });
            }

        } else if (questionType == 6) {
            //构建问答题
            final EditText editText = new EditText(mContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(Utils.dp2px(20), Utils.dp2px(10), Utils.dp2px(20), Utils.dp2px(10));
            editText.setLayoutParams(lp);
            editText.setTextColor(mContext.getResources().getColor(R.color.color_66));
            editText.setTextSize(13);
            editText.setMinLines(4);
            editText.setGravity(Gravity.START);
            editText.setPadding(Utils.dp2px(10), Utils.dp2px(10), Utils.dp2px(10), Utils.dp2px(10));
            editText.setBackgroundResource(R.drawable.shape_edit_gray);
            // The saved answer is filled in before the watcher is attached, so restoring it does
            // not fire a report.
            if (!TextUtils.isEmpty(item.getUserAnswer())) {
                editText.setText(item.getUserAnswer());
            }

            editText.addTextChangedListener(new TextWatcher() {  //添加官方自带的文本监听 在主线程中执行
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    LogUtil.e("点击了这里(0)");
                    ((AnswerInterface) mContext).setUserAnswer(questionsort, questionnumber, mHelper.getAdapterPosition(), editable.toString());
                    // Writing back to the bean lets the text reappear when the row is bound again.
                    item.setUserAnswer(editable.toString());
                }
            });
            ll_options.addView(editText);

        } else {

            final RecyclerView rv_option = new RecyclerView(mContext);

            rv_option.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

            rv_option.setLayoutManager(new LinearLayoutManager(mContext));
            // The option list receives the current answer so it can mark the selected options.
            final OptionAdapter optionAdapter = new OptionAdapter(R.layout.item_single_options, item.getOptions(),item.getUserAnswer());
            rv_option.setAdapter(optionAdapter);
            ll_options.addView(rv_option);

            optionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // 判断是多选 还是单选
                    if (questionType != 5 && questionType != 2) {
                        // Single choice: the clicked option's order replaces the whole answer. It
                        // then updates, in turn, the option list, the your-answer line, the host
                        // and the bean.
                        optionAdapter.setUserAnswer(((OptionBean) item.getOptions().get(position)).getOptOrder());

                        setYourAnswer(mHelper, item, ((OptionBean) item.getOptions().get(position)).getOptOrder()); // 1 设置你的答案
                        LogUtil.e("点击了这里(2)" );
                        ((AnswerInterface) mContext).setUserAnswer(questionsort, questionnumber, mHelper.getAdapterPosition(), ((OptionBean) item.getOptions().get(position)).getOptOrder());
                        item.setUserAnswer(((OptionBean) item.getOptions().get(position)).getOptOrder());

                    } else {

                        // 处理多选的 点击时  添加或删除
                        String userAnswer = item.getUserAnswer();

                        // Multi choice treats the stored answer as one character per entry. The
                        // characters go into a TreeSet, the clicked order is added if absent or
                        // removed if present, and the set is joined back in sorted order. For
                        // example, stored "AC" plus a click on B gives "ABC", and a click on A
                        // then gives "BC". A null, empty or literal "null" answer starts from an
                        // empty set.
                        Set<String> optList = new TreeSet<>();
                        if (userAnswer != null && userAnswer.length() > 0 && !"null".equals(userAnswer)) {

                            char[] optionList = userAnswer.toCharArray();
                            for (int i = 0; i < userAnswer.length(); i++) {
                                optList.add(String.valueOf(optionList[i]));
                            }
                        }

                        // 判断是否已经存在
                        if (!optList.contains(((OptionBean) item.getOptions().get(position)).getOptOrder())) {
                            optList.add(((OptionBean) item.getOptions().get(position)).getOptOrder());
                        } else {
                            optList.remove(((OptionBean) item.getOptions().get(position)).getOptOrder());
                        }

                        // 重新赋值
                        StringBuilder stringBuilder = new StringBuilder();
                        Iterator<String> iterator = optList.iterator();
                        while (iterator.hasNext()) {
                            stringBuilder.append(iterator.next());
                        }

                        LogUtil.e("optList==" + stringBuilder.toString());
                        optionAdapter.setUserAnswer(stringBuilder.toString());
                        LogUtil.e("点击了这里(1)" );
                        ((AnswerInterface) mContext).setUserAnswer(questionsort, questionnumber, mHelper.getAdapterPosition(), stringBuilder.toString());
                        item.setUserAnswer(stringBuilder.toString());

                        // 设置你的答案时
                        setYourAnswer(mHelper, item, stringBuilder.toString()); // 1 设置你的答案

                    }
                }
            });
        }
    }

    /**
     * des	设置 你的答案
     *
     * @param answer 你的答案
     */
    private void setYourAnswer(BaseViewHolder helper, QuestionBean item, String answer) {

        // Shows the answer, with a check icon at the right end when it exactly equals the
        // correct-answer text and a wrong icon otherwise. The comparison is case- and
        // order-sensitive, so "BA" checked against "AB" counts as wrong.
        TextView tv_your_answer = helper.getView(R.id.tv_your_answer);
        tv_your_answer.setText(answer);

        if (answer.equals(item.getIsAsr())) {
            tv_your_answer.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_black_53, 0);
        } else {
            tv_your_answer.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_wrong_53, 0);
        }
    }

    /**
     * 设置指定题目的笔记内容
     */
    public void setQuestionNote(int questionId, String questionNote) {
        // Finds the first bean whose id equals questionId and stores the note on it. It then
        // writes the text into the et_note view of the analysis block cached under that bean's
        // list index. Any later matching beans are ignored.
        int size = mData.size();
        for (int i = 0; i < size; i++) {
            QuestionBean bean = mData.get(i);
            if (bean.getId() == questionId) {
                bean.setNoteContent(questionNote);
                View view = mAnalysisViewCache.get(i);
                TextView editText = (TextView) view.findViewById(R.id.et_note);
                editText.setText(questionNote);
                break;
            }
        }
    }

    /**
     * 显示解析
     */
    public void showAnalysis() {
        toggleAnalusis(true);
    }

    /**
     * 隐藏解析
     */
    public void hideAnalysis() {
        toggleAnalusis(false);
    }

    public boolean isParsingShow() {
        return isParsingShow;
    }

    /**
     * 改变解析的显示
     *
     * @param show
     */
    private void toggleAnalusis(boolean show) {
        // Records the state first so rows bound afterwards match. It then updates the cached
        // blocks by looking up keys 0 through size - 1, skipping any key with no stored view.
        isParsingShow = show;
        int size = mAnalysisViewCache.size();
        for (int i = 0; i < size; i++) {
            View view = mAnalysisViewCache.get(i);
            if (view != null) {
                view.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }
    }
}
