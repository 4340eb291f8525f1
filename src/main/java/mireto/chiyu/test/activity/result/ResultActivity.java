/*
 * Shows the graded report for one submitted paper. initData reads the paperId extra, opens a
 * progress dialog and asks the presenter for the report. showData either polls again after a
 * second while the record is not yet read, or flattens the report into question lists and builds
 * the list with a header. Two lists are kept, every question and those with status 1, and
 * initNewData pages through whichever one showError selects, ten at a time, for the refresh
 * callbacks and the filter buttons.
 */
package mireto.chiyu.test.activity.result;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.mvp.MVPBaseActivity;
import mireto.chiyu.test.adapter.ResultAdapter;
import mireto.chiyu.test.entity.AnswerEntity;
import mireto.chiyu.test.entity.bean.QuestionBean;
import mireto.chiyu.utils.Utils;
import mireto.chiyu.view.ResultsStepView;

/**
 * Acts as the MVP view, the pull-to-refresh listener, the adapter's child-click listener and the
 * receiver of the adapter's data-changed callback.
 */
public class ResultActivity extends MVPBaseActivity<ResultContract.View, ResultPresenter> implements ResultContract.View, EasyRefreshLayout.EasyEvent, BaseQuickAdapter.OnItemChildClickListener, ResultAdapter.OnNotifyDataSetChanged {

    /**
     * Number of questions added per page by initNewData.
     */
    private final int PAGER_SIZE = 10;
    /**
     * statues picks the paging mode: STATUES_LOADING appends the next page, STATUES_REFRESH
     * rebuilds from index 0.
     */
    private final int STATUES_LOADING = 0;
    private final int STATUES_REFRESH = 1;
    EasyRefreshLayout refreshLayout;
    RecyclerView rvContent;

    /**
     * Every question and sub-question in report order, numbered by initAllDate and rebuilt on each
     * showData.
     */
    private List<QuestionBean> questionAllList;
    /**
     * The items of questionAllList whose status is 1; showError makes this the paging source.
     */
    private List<QuestionBean> questionErrorList;
    private ResultAdapter resultAdapter;
    private int statues = STATUES_REFRESH;

    private ProgressDialog progressDialog;
    private String paperId;
    private boolean showError = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_result;
    }

    @Override
    protected void initData() {
        // Must run before getNetData, because it creates the presenter's request interface.
        mPresenter.frist();
        paperId = getIntent().getStringExtra("paperId");
        progressDialog = new ProgressDialog(this);
        showProgressDialog();
        mPresenter.getNetData(paperId);
        refreshLayout.addEasyEvent(this);
    }

    /**
     * A message with what 1 is the retry signal posted by showData; handling it requests the same
     * paperId again.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                mPresenter.getNetData(paperId);
            }
        }
    };

    @Override
    public void showData(AnswerEntity answerEntity) {
        // While the record's read flag is the string "false", nothing is shown and the dialog
        // stays open; the report is requested again after 1000 ms, so polling repeats until the
        // flag changes or the activity is destroyed.
        if (TextUtils.equals(answerEntity.getEntity().getPaperRecord().getRead(), "false")) {
            Message message = new Message();
            message.what = 1;
            handler.sendMessageDelayed(message, 1000);
            return;
        }
        String showResult = "";
        // If the paper type is absent, the chained call throws, the exception is logged and
        // showResult stays empty.
        try {
            showResult = answerEntity.getEntity().getPaperType().getShowResult();
        } catch (Exception e) {
            Log.e("TAG", "parseData: 无此参数");
        }
        // The lists must be filled before initNewData pages through them.
        initAllDate(answerEntity.getEntity().getPaperMiddleList());
        // initNewData reads resultAdapter only in loading mode, so this first call, made with
        // statues at its initial refresh value, works before the adapter exists.
        resultAdapter = new ResultAdapter(initNewData(), showResult);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(resultAdapter);
        resultAdapter.setOnItemChildClickListener(this);
        resultAdapter.setNotifyDataSetChanged(this);
        resultAdapter.bindToRecyclerView(rvContent);
        // The header comes last because initHeaderView adds it to the adapter just created.
        initHeaderView(answerEntity);
    }

    /**
     * Returns the next slice of the selected list, ends the running refresh or load-more
     * animation, and turns load-more off once the slice reaches the end. Example with 23
     * questions: refresh gives indices 0 to 9 and leaves load-more on; load more with an item
     * count of 11 gives start 10 and max 21; the next with count 22 gives start 21 and max 32,
     * clamped to 23, so indices 21 and 22 are added and load-more becomes NONE. An empty list
     * gives an empty slice and NONE.
     */
    private List<QuestionBean> initNewData() {
        List<QuestionBean> list = new ArrayList<>();
        if (statues == STATUES_LOADING) {
            refreshLayout.loadMoreComplete();
        } else {
            refreshLayout.refreshComplete();
        }
        int start = statues == STATUES_REFRESH ? 0 : resultAdapter.getItemCount() - 1;
        int max = statues == STATUES_REFRESH ? PAGER_SIZE : resultAdapter.getItemCount() + PAGER_SIZE;
        // Clamping max to the list size keeps the loop from reading past the end.
        if (max > (showError ? questionErrorList.size() : questionAllList.size()))
            max = showError ? questionErrorList.size() : questionAllList.size();
        // Load-more is switched back on when the end is not reached, which matters after a filter
        // switch to a longer list.
        if (max == (showError ? questionErrorList.size() : questionAllList.size())) {
            refreshLayout.setLoadMoreModel(LoadModel.NONE);
        } else {
            refreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        }
        for (int i = start; i < max; i++) {
            list.add(showError ? questionErrorList.get(i) : questionAllList.get(i));
        }
        return list;
    }

    /**
     * 处理数据源
     */
    private void initAllDate(List<AnswerEntity.EntityBean.PaperMiddleListBean> list) {
        // Every item gets a running number across all sections and its section name as flag. A
        // type 4 question with a sub-question list is followed by its sub-questions, each numbered
        // in turn and given the parent's qstId and favoritesId. Example: a section with A and B,
        // where B is type 4 with three sub-questions, numbers A 1, B 2 and the sub-questions 3 to
        // 5.
        questionAllList = new ArrayList<>();
        questionErrorList = new ArrayList<>();
        int number = 0;
        for (AnswerEntity.EntityBean.PaperMiddleListBean middle : list) {
            List<QuestionBean> qstMiddleList = middle.getQstMiddleList();
            for (int j = 0; j < qstMiddleList.size(); j++) {
                number++;
                QuestionBean questionBean = qstMiddleList.get(j);
                questionBean.setNu(number + "");
                questionBean.setFlag(middle.getName());
                questionAllList.add(questionBean);
                // Status 1 puts an item in the error list; a type 4 parent and each of its
                // sub-questions are judged separately.
                if (questionBean.getStatus() == 1) {
                    questionErrorList.add(questionBean);
                }
                if (questionBean.getQstType() == 4 && questionBean.getQueryQuestionList() != null) {
                    List<QuestionBean> data = questionBean.getQueryQuestionList();
                    for (int k = 0; k < data.size(); k++) {
                        number++;
                        QuestionBean queryQuestionBean = data.get(k);
                        queryQuestionBean.setQstId(questionBean.getQstId());
                        queryQuestionBean.setFavoritesId(questionBean.getFavoritesId());
                        queryQuestionBean.setFlag(middle.getName());
                        queryQuestionBean.setNu(number + "");
                        questionAllList.add(queryQuestionBean);
                        if (queryQuestionBean.getStatus() == 1) {
                            questionErrorList.add(queryQuestionBean);
                        }
                    }
                }
            }
        }
    }

    /**
     * 初始化HeaderView
     */
    private void initHeaderView(AnswerEntity answerEntity) {
        // Inflated without a parent; it is attached only when added as the adapter's header at the
        // end.
        View headerView = View.inflate(this, R.layout.test_result_header, null);
        AnswerEntity.EntityBean.ExamPaperBean examPaper = answerEntity.getEntity().getExamPaper();
        AnswerEntity.EntityBean.PaperRecordBean paperRecord = answerEntity.getEntity().getPaperRecord();

        TextView tvPaperName = headerView.findViewById(R.id.tv_paper_name);
        TextView tvScore = headerView.findViewById(R.id.tv_score);
        TextView tvDescription = headerView.findViewById(R.id.tv_description);
        ResultsStepView progressRound = headerView.findViewById(R.id.progress_round);
        TextView tvSubmitTime = headerView.findViewById(R.id.tv_submit_time);
        TextView tvAnswerTime = headerView.findViewById(R.id.tv_answer_time);
        TextView tvSubjectiveScore = headerView.findViewById(R.id.tv_subjective_score);
        TextView tvObjectiveScore = headerView.findViewById(R.id.tv_objective_score);

        if (answerEntity.getEntity().getPaperType() != null) {
            AnswerEntity.EntityBean.PaperTypeBean paperType = answerEntity.getEntity().getPaperType();
            if (paperType != null) {
                tvScore.setText("得分数：" + paperRecord.getUserScore());
                progressRound.setStepMax(100);
                // Accuracy is scaled onto the 100-step view and truncated by the cast, so 0.756
                // shows as step 75.
                progressRound.setCurrentStep((int) (paperRecord.getAccuracy() * 100.0));
                tvSubmitTime.setText(paperRecord.getAddTime());
                // The test time is multiplied by 1000 before Utils.formatDuring formats it.
                tvAnswerTime.setText(Utils.formatDuring(paperRecord.getTestTime() * 1000));
                tvSubjectiveScore.setText(Double.valueOf(paperRecord.getSubjectiveScore()) + "");
                tvObjectiveScore.setText(Double.valueOf(paperRecord.getObjectiveScore()) + "");
                if (paperType.getDescribtion() == null) {
                    tvDescription.setText("");
                } else {
                    tvDescription.setText(paperType.getDescribtion());
                }
                // A null showResult or "blank" hides score and description, "comment" hides only
                // the score, and "score", "optionRate" or any other value leaves both visible.
                if (paperType.getShowResult() == null) {
                    tvScore.setVisibility(View.GONE);
                    tvDescription.setVisibility(View.GONE);
                } else {
                    switch (paperType.getShowResult()) {
                        case "blank":
                            tvScore.setVisibility(View.GONE);
                            tvDescription.setVisibility(View.GONE);
                            break;
                        case "score":
                            break;
                        case "comment":
                            tvScore.setVisibility(View.GONE);
                            break;
                        case "optionRate":
                            break;
                    }
                }
            }
        }
        tvPaperName.setText(examPaper.getName());

        // The dialog closes when the list next draws, so it stays up until the content is
        // rendered; the listener stays registered and calls exitProgressDialog on later draws too.
        rvContent.getViewTreeObserver().addOnDrawListener(new ViewTreeObserver.OnDrawListener() {
            @Override
            public void onDraw() {
                exitProgressDialog();
            }
        });
        resultAdapter.addHeaderView(headerView);
    }

    /**
     * Bound to the back, show-all and show-errors views by the view binding; the two filter views
     * change the source list and rebuild from the first page.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_check_all:
                showError = false;
                statues = STATUES_REFRESH;
                resultAdapter.setNewData(initNewData());
                break;
            case R.id.tv_check_error:
                showError = true;
                statues = STATUES_REFRESH;
                resultAdapter.setNewData(initNewData());
                break;
        }
    }

    @Override
    public void showProgressDialog() {
        Utils.showProgressDialog(progressDialog);
    }

    @Override
    public void exitProgressDialog() {
        Utils.exitProgressDialog(progressDialog);
    }

    @Override
    public void onError(String error) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending retry message, so no request is sent after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onLoadMore() {
        // Set before initNewData, which reads statues to choose append mode and the start index.
        statues = STATUES_LOADING;
        resultAdapter.addData(initNewData());
    }

    @Override
    public void onRefreshing() {
        statues = STATUES_REFRESH;
        resultAdapter.setNewData(initNewData());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes child-view clicks to the adapter together with the adapter itself and the
        // RecyclerView.
        resultAdapter.selectItem(view.getId(), resultAdapter, position, rvContent);
    }

    @Override
    public void onSuccess(final int position) {
        // Posts to the UI thread, where RecyclerView updates must run, and refreshes the single
        // row one past the reported position.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                resultAdapter.notifyItemRangeChanged(position + 1, 1);
            }
        });
    }
}
