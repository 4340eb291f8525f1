/*
 * Shows one exam question as a pager page and passes the user's answer back to the host activity.
 * initData reads the question bean and numbering from the fragment arguments and renders the
 * question HTML. initOption then builds the answer area by question type: one text field per blank
 * for type 7, one free-text box for type 6, and tappable option rows for every other type. Types 5
 * and 2 let options be toggled on and off; the rest keep a single choice. Pulling the PullView
 * asks the presenter for the analysis, which comes back through getAnalysisData; note edits go
 * through the presenter and return in addNote.
 */
package mireto.chiyu.test.fragment.paper.singlechoose;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import butterknife.BindView;
import butterknife.OnClick;
import mireto.chiyu.R;
import mireto.chiyu.course96k.ToastUtil;
import mireto.chiyu.mvp.MVPBaseFragment;
import mireto.chiyu.test.Interface.AnswerInterface;
import mireto.chiyu.test.Interface.Callback;
import mireto.chiyu.test.MyWebViewClient;
import mireto.chiyu.test.activity.passthrough.PassThroughActivity;
import mireto.chiyu.test.adapter.GapFillingAdapter;
import mireto.chiyu.test.adapter.SingleOptionAdapter;
import mireto.chiyu.test.entity.bean.QuestionBean;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.DialogUtil;
import mireto.chiyu.utils.EventBus.MessageEvent;
import mireto.chiyu.utils.LogUtil;
import mireto.chiyu.utils.Utils;
import mireto.chiyu.view.PullView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单选题，多选题，判断题
 */
public class SingleChooseFragment extends MVPBaseFragment<SingleChooseContract.View, SingleChoosePresenter> implements SingleChooseContract.View {

    @BindView(R.id.ll_options)
    LinearLayout ll_options;
    @BindView(R.id.layout_parsing)
    LinearLayout layout_parsing;
    @BindView(R.id.tv_your_answer)
    TextView tvYourAnswer;
    @BindView(R.id.tv_correct_answer)
    TextView tvCorrectAnswer;
    @BindView(R.id.tv_parsing)
    TextView tvParsing;
    @BindView(R.id.tv_test_point)
    TextView tvTestPoint;
    @BindView(R.id.wv_question)
    WebView wvQuestion;
    @BindView(R.id.pull_view)
    PullView pullView;
    @BindView(R.id.iv_packup)
    ImageView ivPackup;
    @BindView(R.id.et_note)
    TextView etNote;
    @BindView(R.id.iv_note_edit)
    ImageView ivNoteEdit;

    /**
     * Holder of the option row last chosen in single-choice mode, paired with lastPosition, so the
     * next click can put that row back to its unselected look.
     */
    private SingleOptionAdapter.ViewHolder lastViewHolder;

    private boolean isParsingShow;
    private QuestionBean qstMiddleListBean;

    /**
     * HTML style block put in front of an option's content only while it is selected, so paragraph
     * text gets the highlight color. Unselected rows are loaded without it.
     */
    public String CSS_STYLE = "<style>p {" +
            "color:#70c605;" +
            "}" +
            "</style>";
    /**
     * Holder of the option row from the most recent click, set at the start of each click handler
     * before either single or multi-choice handling.
     */
    private SingleOptionAdapter.ViewHolder viewHolder;
    // 已选的选项
    private Set<String> optList;
    /**
     * -1 means no option is currently chosen; otherwise it is the child index in ll_options of the
     * chosen row.
     */
    private int lastPosition = -1;
    // 问题的类型 填空7 简答6
    private int questionType;
    // 测试的类型
    private String testtype;
    // 综合题题目
    private int zhquestionnumber;
    // 当前选项的题目用户答案
    private String userAnswer;
    private InputMethodManager inputMethodManager;


    /**
     * Must run after the views are bound, because it reads the bound views and relies on the
     * "QstMiddleListBean" argument being present; a missing bean fails at getQstType().
     */
    @Override
    public void initData() {

        mPresenter.frist();


        Bundle arguments = getArguments();

        this.position = arguments.getInt("position", 0);
        // Stored one higher than the argument. Every answer callback passes questionnumber - 1,
        // which is the original index, while the pass-through mode scrolls to questionnumber, the
        // next page.
        this.questionnumber = arguments.getInt("questionnumber") + 1;
        this.questionsort = arguments.getInt("questionsort");
        boolean isAllowShowParse = arguments.getBoolean("isAllowShowParse", false);
        this.testtype = arguments.getString("testtype");
        this.zhquestionnumber = arguments.getInt("zhquestionnumber");
        qstMiddleListBean = (QuestionBean) arguments.getSerializable("QstMiddleListBean");
        inputMethodManager = (InputMethodManager) getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);
        // Read before initOption, which branches on it.
        questionType = qstMiddleListBean.getQstType();

        // The PullView, and so the analysis panel, is only reachable when the caller allowed
        // parsing to be shown.
        if (isAllowShowParse) {
            pullView.setVisibility(View.VISIBLE);
        } else {
            pullView.setVisibility(View.GONE);
        }

        // position, questionnumber, questionsort, qstId and favoritesId are not declared in this
        // class, so they come from the base fragment.
        qstId = qstMiddleListBean.getQstId();
        favoritesId = qstMiddleListBean.getFavoritesId();

        WebSettings webSettings = wvQuestion.getSettings();
        webSettings.setAllowFileAccessFromFileURLs(false); // 禁止file协议获取其他协议的资源
        webSettings.setSavePassword(false); // 不保存WebView密码
        MyWebViewClient webViewClient = new MyWebViewClient(wvQuestion);
        wvQuestion.setWebViewClient(webViewClient);
        // A fully transparent color plus a zero background alpha lets the fragment background show
        // through the question WebView.
        wvQuestion.setBackgroundColor(0x00000000);
        wvQuestion.getBackground().setAlpha(0);

        // The question content is wrapped in a body tag and loaded with a fixed base URL, so
        // relative image or link paths inside it resolve against that site.
        wvQuestion.loadDataWithBaseURL("https://www.exam-site.example", "<body>" + qstMiddleListBean.getQstContent() + "</body>", "text/html", "utf-8",null);

        // Saved before initOption, which turns it into the preselected options for choice
        // questions.
        userAnswer = qstMiddleListBean.getUserAnswer();

        initOption();

        // The getIsAsr value is shown as the correct answer and is also what setYourAnswer
        // compares against.
        String isAsr = qstMiddleListBean.getIsAsr();
        String qstAnalyze = qstMiddleListBean.getQstAnalyze();
        if (isAsr != null) {
            tvCorrectAnswer.setText(isAsr);
        }
        if (qstAnalyze != null) {
            tvParsing.setText(Html.fromHtml(qstAnalyze));
        }

        // Only an answer saved earlier is shown at start, so an untouched question leaves the
        // your-answer line blank.
        if (!TextUtils.isEmpty(userAnswer)) {
            setYourAnswer(userAnswer);
        }


        pullView.setOnPullListener(new PullView.OnPullListener() {
            @Override
            public void pullEnd() {
                // The first pull fetches the analysis from the presenter with the currently
                // displayed answer. The panel only becomes visible when getAnalysisData gets a
                // successful reply. After collapsing with iv_packup the flag is false again, so
                // the next pull fetches again.
                if (!isParsingShow) {
                    /**拉出更多信息*/
                    LogUtil.e("下拉");
                    // Logs the analysis request query with the question id, the displayed answer
                    // and Constants.ID.
                    Log.e("TAG", "考试解析url：https://www.exam-site.example/webapp/exam/queryQuestionAnalysis?qstId=" + qstMiddleListBean.getQstId() + "&qstUserAnswer=" + tvYourAnswer.getText().toString() + "&userId=" + Constants.ID);
                    mPresenter.getAnalysis(String.valueOf(qstMiddleListBean.getQstId()), String.valueOf(tvYourAnswer.getText().toString()));
                } else {
                    layout_parsing.setVisibility(View.VISIBLE);
                    isParsingShow = true;
                }
            }
        });
    }

    /**
     * 初始化不同题型的选项
     */
    private void initOption() {
        // Type 7 builds one row per entry in getFillList, taking the views from
        // GapFillingAdapter.getView with no convert view or parent.
        if (questionType == 7) {
            // 填空
            GapFillingAdapter gapFillingAdapter = new GapFillingAdapter(getContext(), qstMiddleListBean);
            for (int i = 0; i < qstMiddleListBean.getFillList().size(); i++) {
                // The blank index is copied to a final local so each watcher reports the blank it
                // belongs to, not the loop's last value.
                final int finalI = i;
                View view = gapFillingAdapter.getView(i, null, null);
                ll_options.addView(view);
                GapFillingAdapter.ViewHolder tag = (GapFillingAdapter.ViewHolder) view.getTag();
                tag.et_opt_content.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        String s = editable.toString();
                        LogUtil.e(s);
                        // For "综合题" tests the extra zhquestionnumber also goes to the host, so it
                        // can place the blank inside the sub-question.
                        if(testtype.equals("综合题")){
                            ((AnswerInterface)getContext()).setUserFillList(questionsort,questionnumber-1,zhquestionnumber,finalI,s);
                        }else{
                            Log.e("TAG","测试数据  -> 点击了这里(0)");
                            ((AnswerInterface)getContext()).setUserFillList(questionsort,questionnumber-1,finalI,s);
                        }
                    }
                });

            }
        } else if (questionType == 6) {
            // 简答
            EditText editText = new EditText(getContext());
            // Type 6 has no adapter. It builds one multi-line EditText in code with 20dp side
            // margins and 10dp padding, prefilled with any saved answer.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(Utils.dp2px(20), Utils.dp2px(10), Utils.dp2px(20), Utils.dp2px(10));

            editText.setLayoutParams(layoutParams);
            editText.setTextColor(getContext().getResources().getColor(R.color.color_66));
            editText.setTextSize(13);
            editText.setMinLines(4);
            editText.setGravity(Gravity.START);
            editText.setPadding(Utils.dp2px(10), Utils.dp2px(10), Utils.dp2px(10), Utils.dp2px(10));
            editText.setBackgroundResource(R.drawable.shape_edit_gray);
            if (!TextUtils.isEmpty(qstMiddleListBean.getUserAnswer())) {
                editText.setText(qstMiddleListBean.getUserAnswer());
            }

            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Every keystroke sends the whole text to the host and also writes it into the
                    // bean, so the bean stays in step with the field.
                    LogUtil.e("点击了这里(3)");
                    if(testtype.equals("综合题")){
                        ((AnswerInterface)getContext()).setUserAnswer(questionsort,questionnumber-1,zhquestionnumber,editable.toString());
                    }else{
                        ((AnswerInterface)getContext()).setUserAnswer(questionsort,questionnumber-1,editable.toString());
                    }
                    qstMiddleListBean.setUserAnswer(editable.toString());
                }
            });
            ll_options.addView(editText);
        } else {
            // Every other type builds one row per option and attaches the click logic to the row
            // view.
            SingleOptionAdapter singleOptionAdapter = new SingleOptionAdapter(getContext(), qstMiddleListBean, testtype);
            /**添加答案*/

            optList = new TreeSet<String>();

            // The saved answer is split into single characters. For example "BA" gives {"A","B"},
            // so option orders are assumed to be one character long. An empty answer or the
            // literal text "null" leaves the set empty.
            if (userAnswer != null && userAnswer.length() > 0 && !"null".equals(userAnswer)) {
                char[] chars = userAnswer.toCharArray();
                for (int j = 0; j < userAnswer.length(); j++) {
                    optList.add(String.valueOf(chars[j]));
                }
            }

            for (int i = 0; i < qstMiddleListBean.getOptions().size(); i++) {
                final View view = singleOptionAdapter.getView(i, null, null);
                // Only a saved answer equal to one whole option order marks that row as the last
                // chosen. A multi-choice answer like "AB" matches no row, so lastViewHolder stays
                // null.
                if (!"null".equals(qstMiddleListBean.getUserAnswer())) {
                    /**判断 恢复最后一次点击对象*/
                    if (!TextUtils.isEmpty(qstMiddleListBean.getUserAnswer()) && qstMiddleListBean.getUserAnswer().equals(qstMiddleListBean.getOptions().get(i).getOptOrder())) {
                        lastPosition = i;
                        lastViewHolder = (SingleOptionAdapter.ViewHolder) view.getTag();
                    }
                }
                ll_options.addView(view);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index is read from the container at click time. Since only option
                        // rows are added to ll_options, it matches the option's index in
                        // getOptions().
                        final int indexOfChild = ll_options.indexOfChild(view);
                        SingleOptionAdapter.ViewHolder viewHolderone = (SingleOptionAdapter.ViewHolder) v.getTag();
                        viewHolder = viewHolderone;
                        /**题型5和2以外只提交一个答案*/
                        if (questionType != 5 && questionType != 2) {
                            // The previous row is reset only when a different row is clicked.
                            // Clicking the same row again just applies the selected style once
                            // more.
                            if (lastViewHolder != null && lastPosition != indexOfChild) {
                                /**恢复上一次点击的样式*/
                                lastViewHolder.wvOptionContent.loadDataWithBaseURL("https://www.exam-site.example", "<p>" + qstMiddleListBean.getOptions().get(lastPosition).getOptContent() + "</p>", "text/html", "utf-8",null);
                                // Drawable names are built from the option order. For example
                                // order "B" gives "option_b" here and "option_selected_b" when
                                // selected, looked up by name in this package.
                                lastViewHolder.ivOptionImage.setImageResource(getContext().getResources().getIdentifier("option_" + qstMiddleListBean.getOptions().get(lastPosition).getOptOrder().toLowerCase(), "drawable", getContext().getPackageName()));
                            }
                            // An option with no order cannot be styled or recorded, so the user
                            // only gets a toast and nothing changes.
                            if (qstMiddleListBean.getOptions().get(indexOfChild).getOptOrder() == null) {
                                Utils.setToast(getContext(), "此选项没有答案，请联系管理员");
                            } else {
                                /**设置点击样式*/
                                viewHolder.ivOptionImage.setImageResource(getContext().getResources().getIdentifier("option_selected_" + qstMiddleListBean.getOptions().get(indexOfChild).getOptOrder().toLowerCase(), "drawable", getContext().getPackageName()));
                                viewHolder.wvOptionContent.loadDataWithBaseURL("https://www.exam-site.example", CSS_STYLE + "<p>" + qstMiddleListBean.getOptions().get(indexOfChild).getOptContent() + "</p>", "text/html", "utf-8",null);
                                /**记录最后一次点击*/
                                lastViewHolder = viewHolder;
                                lastPosition = indexOfChild;
                                setYourAnswer(qstMiddleListBean.getOptions().get(indexOfChild).getOptOrder());
                                LogUtil.e("点击了这里(5)");
                                // "综合题" reports through AnswerInterface with the sub-question
                                // number. "闯关" compares the chosen order with the option's
                                // getOptAnswer: a match scrolls the PassThroughActivity to the
                                // next page, and anything else records through that activity and
                                // pops its defeat dialog. Any other type reports through
                                // AnswerInterface.
                                if ("综合题".equals(testtype)) {
                                    ((AnswerInterface) getContext()).setUserAnswer(questionsort, questionnumber - 1, zhquestionnumber, qstMiddleListBean.getOptions().get(indexOfChild).getOptOrder());
                                } else {
                                    if ("闯关".equals(testtype)) {
                                        if (qstMiddleListBean.getOptions().get(indexOfChild).getOptOrder().equals(qstMiddleListBean.getOptions().get(indexOfChild).getOptAnswer())) {
                                            /**如果用户选择正确跳转到下一页*/
                                            ((PassThroughActivity) getContext()).scrollToPager(questionnumber);
                                        } else {
                                            /**用户选择错误弹出对话框 */
                                            String optAnswer = qstMiddleListBean.getOptions().get(indexOfChild).getOptAnswer();
                                            ((PassThroughActivity) getContext()).setUserAnswer(questionsort, questionnumber - 1, optAnswer);
                                            ((PassThroughActivity) getContext()).popDefeatDialog();
                                        }
                                    } else {
                                        ((AnswerInterface) getContext()).setUserAnswer(questionsort, questionnumber - 1, qstMiddleListBean.getOptions().get(indexOfChild).getOptOrder());
                                    }
                                }
                                // The bean keeps the chosen order in every mode, so the fragment
                                // sees the latest choice if it rebuilds from the same bean.
                                qstMiddleListBean.setUserAnswer(qstMiddleListBean.getOptions().get(indexOfChild).getOptOrder());
                            }
                        } else if (viewHolder != null) {
                            /**解决多选问题*/
                            if (viewHolder.isSelected) {
                                viewHolder.isSelected = false;
                                viewHolder.wvOptionContent.loadDataWithBaseURL("https://www.exam-site.example", "<p>" + qstMiddleListBean.getOptions().get(indexOfChild).getOptContent() + "</p>", "text/html", "utf-8",null);
                                viewHolder.ivOptionImage.setImageResource(getContext().getResources().getIdentifier("multi_option_" + qstMiddleListBean.getOptions().get(indexOfChild).getOptOrder().toLowerCase(), "drawable", getContext().getPackageName()));
                                optList.remove(qstMiddleListBean.getOptions().get(indexOfChild).getOptOrder());
                            } else {
                                viewHolder.isSelected = true;
                                viewHolder.ivOptionImage.setImageResource(getContext().getResources().getIdentifier("multi_option_selected_" + qstMiddleListBean.getOptions().get(indexOfChild).getOptOrder().toLowerCase(), "drawable", getContext().getPackageName()));
                                viewHolder.wvOptionContent.loadDataWithBaseURL("https://www.exam-site.example", CSS_STYLE + "<p>" + qstMiddleListBean.getOptions().get(indexOfChild).getOptContent() + "</p>", "text/html", "utf-8",null);
                                optList.add(qstMiddleListBean.getOptions().get(indexOfChild).getOptOrder());
                            }
                            // The answer is rebuilt from the sorted set on every toggle. For
                            // example, choosing C and then A gives "AC"; unselecting both gives
                            // "", which is still sent to the host.
                            Iterator<String> iterator = optList.iterator();
                            StringBuilder sb = new StringBuilder();
                            while (iterator.hasNext()) {
                                String next = iterator.next();
                               sb.append(next);
                            }
                            LogUtil.e("点击了这里(4)");
                            if(testtype.equals("综合题")){
                                ((AnswerInterface) getContext()).setUserAnswer(questionsort, questionnumber - 1, zhquestionnumber, sb.toString());
                            }else{
                                ((AnswerInterface) getContext()).setUserAnswer(questionsort, questionnumber - 1, sb.toString());
                            }
                            qstMiddleListBean.setUserAnswer(sb.toString());
                            // Called with the combined string, so the check icon appears only when
                            // it equals getIsAsr exactly, for example "AC" against "AC".
                            setYourAnswer(sb.toString());
                        }

                    }
                });
            }
        }
    }

    /**
     * 添加一个笔记
     */
    @Override
    public void addNote(String msg, String noteContent) {
        // Callback from the presenter after a note is saved. It shows the saved content and the
        // server message.
        etNote.setText(noteContent);
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取解析数据
     */
    @Override
    public void getAnalysisData(String data) {
        // Expects success at the top, then entity.pointName and entity.examNote.noteContent. The
        // panel is made visible before those fields are read, so if examNote is missing the
        // JSONException leaves the panel open with the test point already set and the note
        // unchanged.
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.getBoolean("success")) {
                /**拉出更多信息*/
                layout_parsing.setVisibility(View.VISIBLE);
                isParsingShow = true;
                JSONObject entity = jsonObject.getJSONObject("entity");
                /**测试考点*/
                String pointName = entity.getString("pointName");
                tvTestPoint.setText(pointName);
                /**笔记内容*/
                JSONObject examNote = entity.getJSONObject("examNote");
                String noteContent = examNote.getString("noteContent");
                etNote.setText(noteContent);
            }
        } catch (JSONException e) {
            Log.e("TAG", "获取解析数据解析数据失败：" + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * Starts true so a page that never gets a visibility hint still reacts to collection events;
     * setUserVisibleHint turns it off for pages that are not shown.
     */
    private boolean isVisibleToUser = true;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    /**
     * Collection events are broadcast on the main thread to every subscribed page. The visibility
     * flag limits the update to the page the user is looking at.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(MessageEvent event) {
        String message = event.message;

        if (message.equals("addCollection")) {
            if(isVisibleToUser) {
                Log.i("TAG", "添加成功：updateData：" + qstMiddleListBean.getFavoritesId());
                // 1 marks the question as collected and -1 as not collected, kept both in the bean
                // and in the fragment field.
                qstMiddleListBean.setFavoritesId(1);
                favoritesId = 1;
            }
        } else if (message.equals("cancelCollection")) {
            if(isVisibleToUser) {
                qstMiddleListBean.setFavoritesId(-1);
                favoritesId = -1;
                Log.e("TAG", "取消成功：updateData：" + qstMiddleListBean.getFavoritesId());
            }

        }
    }


    @OnClick({
            R.id.iv_note_edit_parsing, R.id.iv_packup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_packup:
                // Hides the panel and clears the flag, so the next pull asks the presenter for the
                // analysis again.
                layout_parsing.setVisibility(View.GONE);
                isParsingShow = false;
                break;
            case R.id.iv_note_edit_parsing:
                /**编辑笔记*/
                String s = etNote.getText().toString();
                // The dialog opens with the current note text. Empty input keeps the dialog open
                // with a toast. Otherwise it closes and the presenter saves the note for this
                // question id, and the result comes back through addNote.
                DialogUtil.correctDialog(getActivity(), "笔记", s, new Callback() {
                    @Override
                    public void back(Dialog dialog, String text) {
                        if (TextUtils.isEmpty(text)) {
                            ToastUtil.showShort("输入的内容不能为空");
                            return;
                        }
                        dialog.dismiss();
                        mPresenter.addNote(text, String.valueOf(qstMiddleListBean.getQstId()));
                    }
                });

                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // Layout that holds the views the @BindView and @OnClick ids refer to.
        return R.layout.fragment_single_choose;
    }

    /**
     * 设置你的回答 变化样式
     */
    private void setYourAnswer(String yourAnswer) {
        tvYourAnswer.setText(yourAnswer);
        if (yourAnswer.equals(qstMiddleListBean.getIsAsr())) {
            tvYourAnswer.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_black_53, 0);
        } else {
            tvYourAnswer.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_wrong_53, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the held option row holder when the fragment is destroyed.
        lastViewHolder = null;
    }

    private void getAnalysis() {
    }

}
