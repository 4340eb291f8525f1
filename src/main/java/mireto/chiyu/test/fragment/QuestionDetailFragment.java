/*
 * Displays one question with its options, correct answer, analysis and saved note, and lets the
 * user pick options, reveal the analysis and submit a note. initView inflates and binds the
 * layout. initData then reads the QuestionBean argument, renders the question HTML in a WebView
 * and builds the option rows through initOption. It also hooks the PullView so that a pull fetches
 * analysis through getAnalysis and shows the parsing panel. onViewClicked, wired by the view
 * binding, hides that panel or opens a note dialog whose text goes to addNote. Both requests share
 * a lazily built Retrofit interface and are unsubscribed in onDestroyView.
 */
package mireto.chiyu.test.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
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

import butterknife.ButterKnife;
import butterknife.Unbinder;

import mireto.chiyu.R;
import mireto.chiyu.base.BaseFragment;
import mireto.chiyu.course96k.ToastUtil;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.test.Interface.Callback;
import mireto.chiyu.test.MyWebViewClient;
import mireto.chiyu.test.adapter.GapFillingAdapter;
import mireto.chiyu.test.adapter.SingleOptionAdapter;
import mireto.chiyu.test.entity.bean.OptionBean;
import mireto.chiyu.test.entity.bean.QuestionBean;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.DialogUtil;
import mireto.chiyu.utils.LogUtil;
import mireto.chiyu.utils.Utils;
import mireto.chiyu.view.PullView;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuestionDetailFragment extends BaseFragment {

    /**
     * View fields are assigned by QuestionDetailFragment_ViewBinding during ButterKnife.bind and
     * set back to null by unbind.
     */
    WebView wvQuestion;
    LinearLayout llOptions;
    TextView tvCorrectAnswer;
    TextView tvYourAnswer;
    TextView textYourAnswer;
    ImageView ivPackup;
    TextView tvParsing;
    TextView tvTestPoint;
    ImageView ivNoteEdit;
    TextView etNote;
    PullView pullView;
    LinearLayout ll_parsing;

    /**
     * Binding returned in initView; unbinding it in onDestroyView clears the view fields and both
     * click listeners.
     */
    Unbinder unbinder;

    /**
     * Retrofit service built on first use by either addNote or getAnalysis, then shared by both.
     */
    private QuestionDetailInterface questionDetailInterface;
    /**
     * Copied from the bean in initData. 7 builds gap-filling rows and 6 a free-text box. In the
     * option branch, 5 and 2 toggle rows independently and any other value keeps a single
     * highlighted row.
     */
    private int questionType;
    private InputMethodManager inputMethodManager;
    /**
     * Holder of the currently highlighted single-choice row, with lastPosition as its index; a
     * null holder and -1 mean none. Both are seeded in initOption from the saved user answer and
     * replaced on each click.
     */
    private SingleOptionAdapter.ViewHolder lastViewHolder;
    private int lastPosition = -1;
    private QuestionBean questionEntity;
    private Subscription addNoteSubscription;
    private Subscription getAnalysisSubscription;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_qst_detail, null);
        unbinder = ButterKnife.bind(this, view);
        // Both "your answer" views start hidden in this fragment.
        tvYourAnswer.setVisibility(View.GONE);
        textYourAnswer.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        // The arguments must hold a QuestionBean under this key; a missing bundle or bean makes
        // the following calls throw.
        questionEntity = (QuestionBean) arguments.getSerializable("QuestionBean");
        questionType = questionEntity.getQstType();
        inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        WebSettings settings = wvQuestion.getSettings();
        // Stops file-URL pages from reading other file URLs and turns off password saving for this
        // WebView.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setSavePassword(false);
        wvQuestion.setWebViewClient(new MyWebViewClient(wvQuestion));
        // A zero color plus zero background alpha makes the page transparent over the fragment's
        // background.
        wvQuestion.setBackgroundColor(0);
        wvQuestion.getBackground().setAlpha(0);
        // The question HTML is prefixed with its sort number, e.g. sort 3 renders "3." before the
        // content. The base URL resolves relative links and images inside the content.
        wvQuestion.loadDataWithBaseURL("https://www.edu-portal.example", "<body>" + questionEntity.getSort() + "."
                +
                questionEntity.getQstContent() + "</body>", "text/html", "utf-8", null);

        initOption();
        tvCorrectAnswer.setText(questionEntity.getOptAnswer());
        LogUtil.e("questionEntity.getQstAnalyze()==" + questionEntity.getQstAnalyze());
        // The analysis arrives as HTML and is shown as styled text.
        tvParsing.setText(Html.fromHtml(questionEntity.getQstAnalyze()));
        etNote.setText(questionEntity.getNoteContent());

        // Analysis is requested on every pull end, not only the first, and the panel is made
        // visible at once rather than after the response.
        pullView.setOnPullListener(new PullView.OnPullListener() {
            @Override
            public void pullEnd() {
                getAnalysis();
                ll_parsing.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Prepended to an option's HTML to color its paragraph text, which marks the option as
     * selected.
     */
    public String CSS_STYLE = "<style>p {"
            +
            "color:#70c605;" +
            "}</style>";

    private void initOption() {
        if (questionType == 7) {
            //填空题
            GapFillingAdapter gapFillingAdapter = new GapFillingAdapter(mContext, questionEntity);
            // One row per fill entry; the adapter builds each row with no recycled view and no
            // parent.
            for (int i = 0; i < questionEntity.getFillList().size(); i++) {
                View view = gapFillingAdapter.getView(i, null, null);
                llOptions.addView(view);
            }
        } else if (questionType == 6) {
            //简答题(问答题)
            EditText editText = new EditText(mContext);
            // Full-width box with 20dp side margins and 10dp top and bottom margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(Utils.dp2px(20), Utils.dp2px(10), Utils.dp2px(20), Utils.dp2px(10));
            editText.setLayoutParams(params);
            editText.setTextColor(mContext.getResources().getColor(R.color.color_66));
            // The pixel value from dp2px is passed to setTextSize in pixel units.
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.dp2px(13));
            editText.setMinLines(4);
            editText.setGravity(Gravity.START);
            editText.setPadding(Utils.dp2px(10), Utils.dp2px(10), Utils.dp2px(10), Utils.dp2px(10));
            editText.setBackgroundResource(R.drawable.shape_edit_gray);
            llOptions.addView(editText);
        } else {
            //除了填空题和简答题
            SingleOptionAdapter singleOptionAdapter = new SingleOptionAdapter(mContext, questionEntity);
            // Each row's tag holds its SingleOptionAdapter.ViewHolder, which the click handler
            // reads back.
            for (int i = 0; i < questionEntity.getOptions().size(); i++) {
                View view = singleOptionAdapter.getView(i, null, null);
                // When the saved user answer equals this option's order, the row becomes the
                // preselected one, so a later single-choice click can reset it.
                if (!TextUtils.isEmpty(questionEntity.getUserAnswer())) {
                    if (questionEntity.getUserAnswer().equals(((OptionBean) questionEntity.getOptions().get(i)).getOptOrder())) {
                        lastPosition = i;
                        lastViewHolder = (SingleOptionAdapter.ViewHolder) view.getTag();
                    }
                }
                llOptions.addView(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The child index matches the option index as long as llOptions holds only
                        // these rows, added in option order.
                        int curPosition = llOptions.indexOfChild(v);
                        SingleOptionAdapter.ViewHolder holder = (SingleOptionAdapter.ViewHolder) v.getTag();
                        //多选题
                        if (questionType == 5 || questionType == 2) {
                            if (holder != null) {
                                // Toggles only the clicked row. A selected row goes back to plain
                                // HTML and the multi_option_<order> drawable. An unselected row
                                // gets CSS_STYLE and multi_option_selected_<order>, e.g. order "B"
                                // resolves the drawable multi_option_selected_b.
                                if (holder.isSelected) {
                                    holder.isSelected = false;
                                    holder.wvOptionContent.loadDataWithBaseURL("https://www.edu-portal.example", "<p>" +
                                            ((OptionBean) questionEntity.getOptions().get(curPosition)).getOptContent() + "</p>", "text/html", "utf-8", null);
                                    // 设置图片图片改为未选中图片
                                    int identifier = mContext.getResources().getIdentifier("multi_option_"
                                            + ((OptionBean) questionEntity.getOptions().get(curPosition)).getOptOrder().toLowerCase(), "drawable", mContext.getPackageName());
                                    holder.ivOptionImage.setImageResource(identifier);
                                } else {
                                    holder.isSelected = true;
                                    // 设置图片为多选已选中图片
                                    int identifier = mContext.getResources().getIdentifier("multi_option_selected_"
                                            + ((OptionBean) questionEntity.getOptions().get(curPosition)).getOptOrder().toLowerCase(), "drawable", mContext.getPackageName());
                                    holder.ivOptionImage.setImageResource(identifier);
                                    holder.wvOptionContent.loadDataWithBaseURL("https://www.edu-portal.example", CSS_STYLE + "<p>" +
                                            ((OptionBean) questionEntity.getOptions().get(curPosition)).getOptContent() + "</p>", "text/html", "utf-8", null);
                                }
                            } else {
                                return;
                            }
                        } else {
                            // Single choice: the previously highlighted row is reset to plain HTML
                            // and its option_<order> drawable, unless it is the row just clicked.
                            if (lastViewHolder != null && lastPosition != curPosition) {
                                lastViewHolder.wvOptionContent.loadDataWithBaseURL("https://www.edu-portal.example", "<p>" +
                                        ((OptionBean) questionEntity.getOptions().get(lastPosition)).getOptContent() + "</p>", "text/html", "utf-8", null);
                                int identifier = mContext.getResources().getIdentifier("option_"
                                        + ((OptionBean) questionEntity.getOptions().get(lastPosition)).getOptOrder().toLowerCase(), "drawable", mContext.getPackageName());
                                lastViewHolder.ivOptionImage.setImageResource(identifier);
                            }
                            // 设置图片为选中图片
                            int identifier = mContext.getResources().getIdentifier("option_selected_"
                                    + ((OptionBean) questionEntity.getOptions().get(curPosition)).getOptOrder().toLowerCase(), "drawable", mContext.getPackageName());
                            // The clicked row gets its option_selected_<order> drawable and styled
                            // HTML, even if it was already highlighted.
                            holder.ivOptionImage.setImageResource(identifier);
                            holder.wvOptionContent.loadDataWithBaseURL("https://www.edu-portal.example", CSS_STYLE + "<p>" +
                                    ((OptionBean) questionEntity.getOptions().get(curPosition)).getOptContent() + "</p>", "text/html", "utf-8", null);
                            // Remembered so that the next click on another row can reset this one.
                            lastViewHolder = holder;
                            lastPosition = curPosition;
                        }
                    }
                });
            }
        }
    }

    @Override
    public void registerListener() {

    }

    /**
     * Posts the note for this question's id with the shared user id, token and token time. The
     * response's message field is shown as a toast, and a parsing failure is only logged. A
     * request error shows a fixed failure toast instead.
     */
    private void addNote(String noteContent) {
        if (questionDetailInterface == null) {
            questionDetailInterface = RetrofitManager.getInstace().create(QuestionDetailInterface.class);
        }

        // The request runs on the io scheduler and callbacks run on the main thread, so they can
        // touch views and show toasts.
        addNoteSubscription = questionDetailInterface.addNote(
                questionEntity.getId(),
                Constants.ID,
                noteContent,
                Constants.getToken(),
                Constants.getTime())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("onError == " + e.toString());
                        ToastUtil.showShort("提交笔记失败");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String responseData = new String(responseBody.bytes());
                            JSONObject jsonObject = new JSONObject(responseData);
                            boolean success = jsonObject.getBoolean("success");
                            String message = jsonObject.getString("message");
                            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            Log.e("TAG", "提交笔记错误==" + "onResponse: " + e.getLocalizedMessage());
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取解析数据
     */
    private void getAnalysis() {

        LogUtil.e("qstId==" + questionEntity.getQstId() + "  qstUserAnswer==  userId==" + Constants.ID);
        if (questionDetailInterface == null) {
            questionDetailInterface = RetrofitManager.getInstace().create(QuestionDetailInterface.class);
        }

        // Queries by qstId, not id, and sends an empty user answer. On success it fills the test
        // point and replaces the note with entity.examNote.noteContent. A missing key throws a
        // JSONException, which is only printed, so updates stop at that step.
        getAnalysisSubscription = questionDetailInterface.getAnalysis(
                questionEntity.getQstId(),
                Constants.ID,
                "",
                Constants.getToken(),
                Constants.getTime())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("获取解析数据onError");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String responseData = new String(responseBody.bytes());
                            JSONObject jsonObject = new JSONObject(responseData);
                            boolean success = jsonObject.getBoolean("success");

                            if (success) {
                                JSONObject entityObject = jsonObject.getJSONObject("entity");
                                String pointName = entityObject.getString("pointName");
                                tvTestPoint.setText(pointName);
                                String noteContent = entityObject.getJSONObject("examNote").getString("noteContent");
                                etNote.setText(noteContent);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Pending requests are unsubscribed here, so their callbacks stop running once unbind has
     * nulled the view fields they write to.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (addNoteSubscription != null && !addNoteSubscription.isUnsubscribed()) {
            addNoteSubscription.unsubscribe();
        }
        if (getAnalysisSubscription != null && !getAnalysisSubscription.isUnsubscribed()) {
            getAnalysisSubscription.unsubscribe();
        }
    }

    /**
     * Click target for iv_packup and iv_note_edit_parsing, wired by the view binding. Packup hides
     * the parsing panel. The edit icon opens a dialog seeded with the current note; empty input
     * shows a toast and keeps the dialog open, otherwise the dialog closes and the text is
     * submitted.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_packup:
                ll_parsing.setVisibility(View.GONE);
                break;
            case R.id.iv_note_edit_parsing:
                String contentText = etNote.getText().toString();
                DialogUtil.correctDialog(getActivity(), "笔记", contentText, new Callback() {
                    @Override
                    public void back(Dialog dialog, String str) {
                        if (TextUtils.isEmpty(str)) {
                            ToastUtil.showShort("输入的内容不能为空");
                            return;
                        }
                        dialog.dismiss();
                        addNote(str);
                    }
                });
                break;
        }
    }

    /**
     * Both endpoints are POST requests that send every value as a query parameter and return the
     * raw ResponseBody, parsed by hand in the callers.
     */
    private interface QuestionDetailInterface {
        /**
         * 提交笔记内容
         */
        @POST("/webapp/exam/addOrUpdNote")
        Observable<ResponseBody> addNote(@Query("qstId") int qstId,
                                         @Query("userId") int userId,
                                         @Query("noteContent") String noteContent,
                                         @Query("token") String token,
                                         @Query("tokenTime") String tokenTime
        );

        /**
         * 获取解析数据
         */
        @POST("/webapp/exam/queryQuestionAnalysis")
        Observable<ResponseBody> getAnalysis(@Query("qstId") int qstId,
                                             @Query("userId") int userId,
                                             @Query("qstUserAnswer") String qstUserAnswer,
                                             @Query("token") String token,
                                             @Query("tokenTime") String tokenTime
        );
    }
}
