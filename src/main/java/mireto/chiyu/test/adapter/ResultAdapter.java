/*
 * Binds a list of QuestionBean rows for an exam result screen and picks one of three layouts from
 * each item's getItemType(): a plain text line (-1), a full question with its answers, analysis,
 * note and knowledge point (0), or a composite question (1) whose children are bound by a nested
 * ResultQstAdapter. The constructor stores the showResult string and passes it down to every
 * nested adapter; only the value "optionRate" turns on the per-option statistics list. Binding
 * registers clicks on the collect, correct and note icons, and selectItem turns such a click into
 * a dialog or one of four Retrofit POST requests. Each request shows a ProgressDialog, runs on the
 * io scheduler, returns to the main thread, and closes the dialog before it reads the response. It
 * then updates the QuestionBean and, if the row is laid out, patches the row's view in place.
 */
package mireto.chiyu.test.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.support.v4.text.HtmlCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.course96k.ToastUtil;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.test.Interface.Callback;
import mireto.chiyu.test.MyWebViewClient;
import mireto.chiyu.test.entity.bean.QuestionBean;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.DialogUtil;
import mireto.chiyu.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResultAdapter extends BaseMultiItemQuickAdapter<QuestionBean, BaseViewHolder> {
    /**
     * Mode string from the caller; convert compares it with "optionRate", and each nested
     * ResultQstAdapter gets it unchanged.
     */
    private String showResult;
    /**
     * Retrofit proxy for the four POST endpoints declared in ResultAdapterInterface, built once in
     * the constructor.
     */
    ResultAdapterInterface resultAdapterInterface;
    private OnNotifyDataSetChanged notifyDataSetChanged;

    public ResultAdapter(List<QuestionBean> data, String showResult) {
        super(data);
        this.showResult = showResult;
        // The relative @POST paths declared below are resolved by whichever Retrofit instance
        // RetrofitManager supplies.
        resultAdapterInterface = RetrofitManager.getInstace().create(ResultAdapterInterface.class);


        // Maps item type to layout: -1 is a single text line, 0 is one question with its result
        // details, and 1 is a composite question with a child list.
        addItemType(-1, R.layout.item_result);
        addItemType(0, R.layout.item_result_qst);
        addItemType(1, R.layout.item_result_comprehensive);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionBean item) {
        String html2 = "";
        switch (item.getItemType()) {
            case -1:
                // Plain text, not HTML: flag "A", nu 3 and content "Title" give "[A] 3.Title".
                helper.setText(R.id.tv_type, "[" + item.getFlag() + "] " + item.getNu() + "." + item.getQstContent());
                break;
            case 0:
                int qstType = item.getQstType();
                WebView wb_qst_title = helper.getView(R.id.wv_qst_title);
                WebSettings settings = wb_qst_title.getSettings();
                // Blocks scripts in file URLs from reading other file URLs, while JavaScript stays
                // enabled for the question HTML.
                settings.setAllowFileAccessFromFileURLs(false);
                settings.setJavaScriptEnabled(true);

                // MyWebViewClient receives the WebView itself, and the transparent background
                // (color 0) lets the row's own background show behind the title.
                wb_qst_title.setWebViewClient(new MyWebViewClient(wb_qst_title));
                wb_qst_title.setBackgroundColor(0);

                StringBuilder qstTitle = new StringBuilder();
                // Title markup: a 15px paragraph style, then "[flag] " and the content after
                // Utils.clearLabelP, all wrapped in one paragraph.
                html2 = "<style>p {font-size:15px;}</style> <p>[" + item.getFlag() + "] " + Utils.clearLabelP(item.getQstContent()) + "</p>";
                qstTitle.append(html2);

                // Types 6 and 7 get no option list, because setGone with false hides it. Every
                // other type shows an OptionAdapter built from the options and the user's answer.
                if (qstType == 6 || qstType == 7) {
                    helper.setGone(R.id.rv_qst_options, false);
                } else {
                    helper.setGone(R.id.rv_qst_options, true);
                    RecyclerView rv_qst_options = helper.getView(R.id.rv_qst_options);
                    // A new layout manager and adapter are created on every bind and replace
                    // whatever the recycled view held.
                    rv_qst_options.setLayoutManager(new LinearLayoutManager(mContext));
                    OptionAdapter optionAdapter = new OptionAdapter(R.layout.item_single_options, item.getOptions(), item.getUserAnswer());
                    rv_qst_options.setAdapter(optionAdapter);
                }

                // Loads with a fixed base URL so that relative references in the content resolve
                // against that host; mime type and encoding are given explicitly.
                wb_qst_title.loadDataWithBaseURL("https://www.exam-portal.example", qstTitle.toString(), "text/html", "utf-8", null);
                String userAnswer = "";
                // For type 7 the answer used in the comparison below is the fill list with a
                // newline after each entry, e.g. ["x","y"] becomes "x\ny\n", and a match needs
                // getIsAsr() in exactly that form. A null or empty list leaves "". Other types use
                // getUserAnswer() directly.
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

                // A favoritesId above zero means collected; addCollection sets it to 1 and
                // cancelCollection sets it to 0.
                if (item.getFavoritesId() > 0) {
                    helper.setImageResource(R.id.iv_collection, R.drawable.result_qst_collected);
                } else {
                    helper.setImageResource(R.id.iv_collection, R.drawable.result_qst_collect);
                }

                String analyze = item.getQstAnalyze();
                // Null, empty and the literal text "null" all clear the analysis; anything else is
                // rendered as HTML in legacy mode.
                if (analyze != null && !"".equals(analyze) && !"null".equals(analyze)) {
                    helper.setText(R.id.tv_analyze, HtmlCompat.fromHtml(analyze, HtmlCompat.FROM_HTML_MODE_LEGACY));
                }else {
                    helper.setText(R.id.tv_analyze, "");
                }

                // Registers the three icon ids for child-click dispatch; selectItem handles these
                // same ids.
                helper.addOnClickListener(R.id.iv_collection)
                        .addOnClickListener(R.id.iv_correction)
                        .addOnClickListener(R.id.iv_note_edit)
                        .setText(R.id.tv_point, item.getPointName())//知识点
                        .setText(R.id.tv_note, item.getNoteContent())//笔记
                        .setText(R.id.tv_opt_answer, item.getIsAsr());//正确答案

                // TextUtils.equals treats two nulls as equal. The shown text always comes from
                // getUserAnswer(): on a match it gets "  √" in color_70c605, otherwise "  ×" in
                // color_53. For example, isAsr "B" and answer "C" give "C  ×", and a null or
                // "null" answer shows nothing.
                if (TextUtils.equals(item.getIsAsr(), userAnswer)) {
                    helper.setText(R.id.tv_answer_fill, (item.getUserAnswer() != null ? (!item.getUserAnswer().equals("null") ? item.getUserAnswer() + "  √" : "") : ""));
                    helper.setTextColor(R.id.tv_answer_fill, mContext.getResources().getColor(R.color.color_70c605));
                } else {
                    helper.setText(R.id.tv_answer_fill, (item.getUserAnswer() != null ? !(item.getUserAnswer().equals("null")) ? item.getUserAnswer() + "  ×" : "" : ""));
                    helper.setTextColor(R.id.tv_answer_fill, mContext.getResources().getColor(R.color.color_53));
                }

                //多选、单选、判断 的选项统计(eg：A(0.89)  B(0)  C(0)  D(0))
                RecyclerView rv_option_rate = helper.getView(R.id.rv_option_rate);
                // The rate list appears only when qstType is 1, 2, 3 or 5 and showResult equals
                // "optionRate"; otherwise it is set GONE.
                if ((qstType == 1
                        || qstType == 2
                        || qstType == 3
                        || qstType == 5) && TextUtils.equals(showResult, "optionRate")) {
                    rv_option_rate.setVisibility(View.VISIBLE);
                    rv_option_rate.setLayoutManager(new LinearLayoutManager(mContext));
                    OptionRateAdapter optionRateAdapter = new OptionRateAdapter(R.layout.item_option_rate, item.getOptions(), item.getQstType());
                    rv_option_rate.setAdapter(optionRateAdapter);
                } else {
                    rv_option_rate.setVisibility(View.GONE);
                }
                break;
            case 1:
                // Composite rows set up their title WebView the same way as type 0 rows.
                WebView wb_qst_title_comp = helper.getView(R.id.wv_qst_title);
                WebSettings settingsComp = wb_qst_title_comp.getSettings();
                settingsComp.setAllowFileAccessFromFileURLs(false);
                settingsComp.setJavaScriptEnabled(true);

                wb_qst_title_comp.setWebViewClient(new MyWebViewClient(wb_qst_title_comp));
                wb_qst_title_comp.setBackgroundColor(0);

                StringBuilder qstTitleComp = new StringBuilder();
                html2 = "<style>p {font-size:15px;}</style> <p>[" + item.getFlag() + "] " + Utils.clearLabelP(item.getQstContent()) + "</p>";
                qstTitleComp.append(html2);
                wb_qst_title_comp.loadDataWithBaseURL("https://www.exam-portal.example", qstTitleComp.toString(), "text/html", "utf-8", null);

                // Fixed label plus the score, e.g. score 5 gives "综合题  每题5分". Only the collect
                // icon is registered for clicks on composite rows.
                helper.setText(R.id.tv_qst_type, "综合题" + "  " + "每题" + item.getScore() + "分")
                        .addOnClickListener(R.id.iv_collection);

                RecyclerView rv_qst_child = helper.getView(R.id.rv_qst_child);
                List<QuestionBean> preloadResChildList = item.getQueryQuestionList();

                // Child questions go to a fresh ResultQstAdapter that shares this showResult, so
                // option rates in nested rows follow the same mode. The click registrations made
                // inside it belong to that child adapter.
                ResultQstAdapter resultQstAdapter = new ResultQstAdapter(preloadResChildList, showResult);
                rv_qst_child.setLayoutManager(new LinearLayoutManager(mContext));
                rv_qst_child.setAdapter(resultQstAdapter);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Dispatches a child click by view id. The item is read through the adapter argument, and
     * position and rv_content are passed on so that the request callbacks can patch the row's
     * views directly.
     */
    public void selectItem(int viewId, final ResultAdapter adapter, int position, RecyclerView rv_content) {
        final QuestionBean item = adapter.getItem(position);
        Log.e("TAG", "selectItem: " + position);
        switch (viewId) {
            case R.id.iv_note_edit:
                // Empty note text gets a toast and the dialog stays open. Otherwise the dialog
                // closes, notifyDataSetChanged() rebinds every row of this adapter, and the note
                // is sent.
                DialogUtil.correctDialog(mContext, "笔记", new Callback() {
                    @Override
                    public void back(Dialog dialog, String editView) {
                        if (TextUtils.isEmpty(editView)) {
                            ToastUtil.showShort("笔记不能为空");
                        } else {
                            dialog.dismiss();
                            notifyDataSetChanged();
                            editNote(dialog, adapter, item, position, rv_content, editView);
                        }
                    }
                });
                break;
            case R.id.iv_collection:
                // Toggles on the current favoritesId: above zero cancels the collection, otherwise
                // it adds one.
                if (item.getFavoritesId() > 0) {
                    cancelCollection(adapter, item, position, rv_content);
                } else {
                    addCollection(adapter, item, position, rv_content);
                }
                break;
            case R.id.iv_correction:
                // Empty correction text just closes the dialog without a request. Non-empty text
                // is sent with item.getId() as paperId and item.getQstId() as questionId, and the
                // dialog stays open until the server reports success.
                DialogUtil.correctDialog(mContext, "试题纠错", new Callback() {
                    @Override
                    public void back(Dialog dialog, String editView) {
                        if (TextUtils.isEmpty(editView)) {
                            dialog.dismiss();
                        } else {
                            correction(dialog, item.getId(), item.getQstId(), editView);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Sends token, tokenTime, qstId and userId as query parameters to the favorite endpoint.
     */
    private void addCollection(final BaseQuickAdapter adapter, QuestionBean item, final int position, final RecyclerView rv_content) {
        // The progress dialog is shown before the call and closed first in onNext and in onError;
        // onCompleted does nothing.
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        Utils.showProgressDialog(progressDialog);
        final HashMap<String, String> params = new HashMap<>();
        params.put("token", Constants.getToken());
        params.put("tokenTime", Constants.getTime());
        params.put("qstId", String.valueOf(item.getQstId()));
        params.put("userId", String.valueOf(Constants.ID));
        resultAdapterInterface.addCollection(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Utils.exitProgressDialog(progressDialog);
                        Toast.makeText(mContext, e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Object response) {
                        Utils.exitProgressDialog(progressDialog);
                        JSONObject result = null;
                        // The response arrives as an untyped Object, so Gson serializes it back to
                        // JSON and org.json parses that. A missing "message" or "success" key
                        // throws JSONException, which is only printed and leaves the item
                        // unchanged.
                        String str = new Gson().toJson(response);
                        try {
                            result = new JSONObject(str);
                            String errorMessage = result.getString("message");
                            if (result.getBoolean("success")) {
                                // On success the model is marked collected, and then the icon is
                                // looked up at position + 1 in rv_content. The lookup is null when
                                // that row is not laid out; only the model changes then, and the
                                // next bind shows the new icon. When success is false nothing is
                                // shown.
                                getItem(position).setFavoritesId(1);
                                ImageView iv_collection = (ImageView) adapter.getViewByPosition(rv_content, position + 1, R.id.iv_collection);
                                if (iv_collection != null) {
                                    iv_collection.setImageResource(R.drawable.result_qst_collected);
                                }
                                Toast.makeText(mContext, "收藏" + errorMessage, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same flow as addCollection against the notFavorite endpoint with the same parameters; on
     * success favoritesId becomes 0 and the icon reverts to the uncollected drawable.
     */
    private void cancelCollection(final BaseQuickAdapter adapter, QuestionBean item, final int position, final RecyclerView rv_content) {
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        Utils.showProgressDialog(progressDialog);
        final HashMap<String, String> params = new HashMap<>();
        params.put("token", Constants.getToken());
        params.put("tokenTime", Constants.getTime());
        params.put("qstId", String.valueOf(item.getQstId()));
        params.put("userId", String.valueOf(Constants.ID));
        resultAdapterInterface.cancelCollection(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Utils.exitProgressDialog(progressDialog);
                        Toast.makeText(mContext, e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Object response) {
                        Utils.exitProgressDialog(progressDialog);
                        JSONObject result = null;
                        String str = new Gson().toJson(response);
                        try {
                            result = new JSONObject(str);
                            String errorMessage = result.getString("message");
                            if (result.getBoolean("success")) {
                                getItem(position).setFavoritesId(0);
                                ImageView iv_collection = (ImageView) adapter.getViewByPosition(rv_content, position + 1, R.id.iv_collection);
                                if (iv_collection != null) {
                                    iv_collection.setImageResource(R.drawable.result_qst_collect);
                                }
                                Toast.makeText(mContext, "取消收藏" + errorMessage, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Saves the note text by adding noteContent to the usual token, tokenTime, qstId and userId
     * parameters.
     */
    private void editNote(final Dialog dialog, final BaseQuickAdapter adapter, final QuestionBean item, final int position, final RecyclerView rv_content, final String editView) {
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        Utils.showProgressDialog(progressDialog);
        final HashMap<String, String> params = new HashMap<>();
        params.put("token", Constants.getToken());
        params.put("tokenTime", Constants.getTime());
        params.put("qstId", String.valueOf(item.getQstId()));
        params.put("userId", String.valueOf(Constants.ID));
        params.put("noteContent", editView);
        resultAdapterInterface.editNote(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is only logged; no toast is shown.
                        Utils.exitProgressDialog(progressDialog);
                        Log.e("TAG", "onError: " + e.toString());
                    }

                    @Override
                    public void onNext(Object response) {
                        Utils.exitProgressDialog(progressDialog);
                        JSONObject result = null;
                        String str = new Gson().toJson(response);
                        try {
                            result = new JSONObject(str);
                            String errorMessage = result.getString("message");
                            if (result.getBoolean("success")) {
                                // On success the model's noteContent is updated, and so is the
                                // row's tv_note if it is laid out, so the note shows without a
                                // rebind.
                                dialog.dismiss();
                                item.setNoteContent(editView);
                                TextView tv_note = (TextView) adapter.getViewByPosition(rv_content, position + 1, R.id.tv_note);
                                if (tv_note != null) {
                                    tv_note.setText(editView);
                                }

                            }
                            // Shown whether or not success is true, with the server's message
                            // appended.
                            Toast.makeText(mContext, "添加笔记" + errorMessage, Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends paperId, questionId and content along with token and tokenTime; unlike the other three
     * requests it carries no userId.
     */
    private void correction(final Dialog dialog, int paperId, int questionId, String content) {
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        Utils.showProgressDialog(progressDialog);
        final HashMap<String, String> params = new HashMap<>();
        params.put("token", Constants.getToken());
        params.put("tokenTime", Constants.getTime());
        params.put("paperId", String.valueOf(paperId));
        params.put("questionId", String.valueOf(questionId));
        params.put("content", content);
        resultAdapterInterface.correction(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Utils.exitProgressDialog(progressDialog);
                        Toast.makeText(mContext, e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Object response) {
                        Utils.exitProgressDialog(progressDialog);
                        JSONObject result = null;
                        String str = new Gson().toJson(response);
                        try {
                            result = new JSONObject(str);
                            // Both keys are read before the branch, so a missing message throws
                            // even when success is true. The user sees only the fixed success or
                            // busy text, not the server's message.
                            boolean success = result.getBoolean("success");
                            String message = result.getString("message");
                            if (success) {
                                dialog.dismiss();
                                Toast.makeText(mContext, "提交纠错成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Stores the listener in the field of the same name; the call notifyDataSetChanged() in
     * selectItem is the adapter's own rebind method, a different member.
     */
    public void setNotifyDataSetChanged(OnNotifyDataSetChanged notifyDataSetChanged) {
        this.notifyDataSetChanged = notifyDataSetChanged;
    }

    public interface OnNotifyDataSetChanged {
        void onSuccess(int pos);
        void onError(String msg);
    }

    private interface ResultAdapterInterface {
        @POST("/webapp/exam/addOrUpdNote")
        Observable<Object> editNote(@QueryMap HashMap<String, String> params);

        @POST("/webapp/exam/addQuestErrorCheck")
        Observable<Object> correction(@QueryMap HashMap<String, String> params);

        @POST("/webapp/exam/toFavorite")
        Observable<Object> addCollection(@QueryMap HashMap<String, String> params);

        @POST("/webapp/exam/notFavorite")
        Observable<Object> cancelCollection(@QueryMap HashMap<String, String> params);
    }

}
