/*
 * Binds the child questions of a composite question on the result screen, reusing ResultAdapter's
 * question layouts but only for item types 0 and 1. Type 0 rows show the titled question, an
 * option list, the user's answer with a right or wrong mark, the analysis, note and knowledge
 * point and, when showResult is "optionRate", per-option rates. Type 1 rows nest another
 * ResultQstAdapter over their own child list, so composites can contain composites to any depth.
 * This adapter starts no requests; the icon clicks it registers belong to its own child-click
 * dispatch.
 */
package mireto.chiyu.test.adapter;

import android.support.v4.text.HtmlCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.test.MyWebViewClient;
import mireto.chiyu.test.entity.bean.QuestionBean;
import mireto.chiyu.utils.Utils;

public class ResultQstAdapter extends BaseMultiItemQuickAdapter<QuestionBean, BaseViewHolder> {

    /**
     * Mode string from the parent adapter, reused for nested instances.
     */
    private String showResult;

    public ResultQstAdapter(List<QuestionBean> data, String showResult) {
        super(data);
        this.showResult = showResult;
        // Only types 0 and 1 have layouts here; there is no -1 text row.
        addItemType(0,R.layout.item_result_qst);
        addItemType(1,R.layout.item_result_comprehensive);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionBean item) {
        String html2 = "";
        // Switches on the holder's view type, which the base class took from the item's
        // getItemType().
        switch (helper.getItemViewType()) {
            case 0:
                int qstType = item.getQstType();
                WebView wb_qst_title = helper.getView(R.id.wv_qst_title);
                WebSettings settings = wb_qst_title.getSettings();
                // Type 0 rows here turn off saved passwords and leave JavaScript at its default,
                // whereas type 1 rows enable it.
                settings.setAllowFileAccessFromFileURLs(false);
                settings.setSavePassword(false);
                wb_qst_title.setWebViewClient(new MyWebViewClient(wb_qst_title));
                wb_qst_title.setBackgroundColor(0);

                StringBuilder qstTitle = new StringBuilder();
                // Child titles carry no flag: nu 2 and content "Title" give "2.Title" inside the
                // styled paragraph.
                html2 = "<style>p {font-size:15px;}</style> <p>" + item.getNu() + "." + Utils.clearLabelP(item.getQstContent()) + "</p>";
                qstTitle.append(html2);

                // Types 6 and 7 hide the option list; every other type rebuilds an OptionAdapter
                // on each bind.
                if (qstType == 6 || qstType == 7) {
                    helper.setGone(R.id.rv_qst_options,false);
                } else {
                    helper.setGone(R.id.rv_qst_options,true);
                    RecyclerView rv_qst_options = helper.getView(R.id.rv_qst_options);
                    rv_qst_options.setLayoutManager(new LinearLayoutManager(mContext));
                    OptionAdapter optionAdapter = new OptionAdapter(R.layout.item_single_options,item.getOptions(),item.getUserAnswer());
                    rv_qst_options.setAdapter(optionAdapter);
                }

                wb_qst_title.loadDataWithBaseURL("https://www.exam-portal.example", qstTitle.toString(), "text/html", "utf-8", null);

                // For type 7 the fill list is joined with a newline after each entry for the
                // comparison below, so ["x","y"] becomes "x\ny\n"; other types use
                // getUserAnswer().
                String userAnswer = "";
                if (qstType == 7) {
                    List<String> userAnswerFill = item.getUserFillList();

                    if (userAnswerFill != null && userAnswerFill.size() > 0) {
                        StringBuilder sb = new StringBuilder();
                        for (String answer : userAnswerFill) {
                            sb.append(answer + "\n");
                        }
                        userAnswer = sb.toString();
                    }
                } else {
                    userAnswer = item.getUserAnswer();
                }

                if (item.getFavoritesId() > 0) {
                    helper.setImageResource(R.id.iv_collection,R.drawable.result_qst_collected);
                } else {
                    helper.setImageResource(R.id.iv_collection,R.drawable.result_qst_collect);
                }

                String analyze = item.getQstAnalyze();
                // Only a null analysis is blanked here; empty text and the literal "null" still go
                // through fromHtml.
                helper.addOnClickListener(R.id.iv_collection)
                        .addOnClickListener(R.id.iv_correction)
                        .addOnClickListener(R.id.iv_note_edit)
                        .setText(R.id.tv_analyze, analyze != null ? HtmlCompat.fromHtml(analyze,HtmlCompat.FROM_HTML_MODE_LEGACY) : "")
                        .setText(R.id.tv_point,item.getPointName())
                        .setText(R.id.tv_note,item.getNoteContent())
                        .setText(R.id.tv_opt_answer,item.getIsAsr());

                // A match shows getUserAnswer() plus "  √" in color_70c605, a mismatch adds "  ×"
                // in color_53, and a null or "null" answer shows no text.
                if (TextUtils.equals(item.getIsAsr(), userAnswer)) {
                    helper.setText(R.id.tv_answer_fill,(item.getUserAnswer() != null ? (!item.getUserAnswer().equals("null") ? item.getUserAnswer() + "  √" : "") : ""));
                    helper.setTextColor(R.id.tv_answer_fill,mContext.getResources().getColor(R.color.color_70c605));
                } else {
                    helper.setText(R.id.tv_answer_fill,(item.getUserAnswer() != null ? !(item.getUserAnswer().equals("null")) ? item.getUserAnswer() + "  ×" : "" : ""));
                    helper.setTextColor(R.id.tv_answer_fill,mContext.getResources().getColor(R.color.color_53));
                }

                //多选、单选、判断 的选项统计(eg：A(0.89)  B(0)  C(0)  D(0))
                RecyclerView rv_option_rate = helper.getView(R.id.rv_option_rate);
                // Rates appear only for qstType 1, 2, 3 or 5 when showResult is "optionRate";
                // otherwise the list is set GONE so that a recycled row keeps no earlier list.
                if ((qstType == 1
                        || qstType == 2
                        || qstType == 3
                        || qstType == 5) && TextUtils.equals(showResult,"optionRate")) {
                    rv_option_rate.setVisibility(View.VISIBLE);
                    rv_option_rate.setLayoutManager(new LinearLayoutManager(mContext));
                    OptionRateAdapter optionRateAdapter = new OptionRateAdapter(R.layout.item_option_rate,item.getOptions(),item.getQstType());
                    rv_option_rate.setAdapter(optionRateAdapter);
                } else {
                    rv_option_rate.setVisibility(View.GONE);
                }
                break;
            case 1:
                WebView wb_qst_title_comp = helper.getView(R.id.wv_qst_title);
                WebSettings settingsComp = wb_qst_title_comp.getSettings();
                settingsComp.setAllowFileAccessFromFileURLs(false);
                settingsComp.setJavaScriptEnabled(true);

                wb_qst_title_comp.setWebViewClient(new MyWebViewClient(wb_qst_title_comp));
                wb_qst_title_comp.setBackgroundColor(0);

                StringBuilder qstTitleComp = new StringBuilder();
                // Composite titles put a space after nu instead of a dot, e.g. nu 3 gives "3
                // Title".
                html2 = "<style>p {font-size:15px;}</style> <p>" + item.getNu() + " " + Utils.clearLabelP(item.getQstContent()) + "</p>";
                qstTitleComp.append(html2);
                wb_qst_title_comp.loadDataWithBaseURL("https://www.exam-portal.example", qstTitleComp.toString(), "text/html", "utf-8", null);

                helper.setText(R.id.tv_qst_type, "综合题" + "  " + "每题" + item.getScore() + "分")
                        .addOnClickListener(R.id.iv_collection);

                RecyclerView rv_qst_child = helper.getView(R.id.rv_qst_child);
                List<QuestionBean> preloadResChildList = item.getQueryQuestionList();

                // Recursion point: each composite child gets its own adapter with the same
                // showResult.
                ResultQstAdapter resultQstAdapter = new ResultQstAdapter(preloadResChildList,showResult);
                rv_qst_child.setLayoutManager(new LinearLayoutManager(mContext));
                rv_qst_child.setAdapter(resultQstAdapter);
                break;
        }
    }
}
