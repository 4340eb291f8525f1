/*
 * Runs a question practice session, either a practice paper or a set of wrong questions, chosen by
 * the "type" launch extra. Presenter callbacks fill queryQuestionList and build a ViewPager with
 * one fragment per question plus an answer card as the last page. Answer callbacks from the
 * fragments write into that shared list and ask the presenter to record each answer.
 * onPageSelected keeps qstPosition current, and the bottom bar's collection and submit buttons act
 * on that page. A Handler ticks once a second after an EventBus "start_to_answer" event, and
 * pausing removes the pending tick while resuming posts it again.
 */
package mireto.chiyu.test.activity.practise;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import mireto.chiyu.Interface.TestFragmentDialog;
import mireto.chiyu.R;
import mireto.chiyu.mvp.MVPBaseActivity;
import mireto.chiyu.mvp.MVPBaseFragment;
import mireto.chiyu.test.Interface.AnswerInterface;
import mireto.chiyu.test.Interface.Callback;
import mireto.chiyu.test.adapter.AnswerPagerAdapter;
import mireto.chiyu.test.entity.PractiseEntity;
import mireto.chiyu.test.entity.QuestionInfoEntity;
import mireto.chiyu.test.entity.bean.QuestionBean;
import mireto.chiyu.test.extract.TestExtractClass;
import mireto.chiyu.test.fragment.answercard.AnswerCardFragment;
import mireto.chiyu.test.fragment.paper.comprehensive_order.ComprehensiveOrderFragment;
import mireto.chiyu.test.fragment.paper.singlechoose.SingleChooseFragment;
import mireto.chiyu.utils.DialogUtil;
import mireto.chiyu.utils.EventBus.MessageEvent;
import mireto.chiyu.utils.Utils;
import mireto.chiyu.view.AnswerGuideDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 练习页面
 */
public class PractiseActivity extends MVPBaseActivity<PractiseContract.View, PractisePresenter> implements TestFragmentDialog.CountdownDilalog, AnswerInterface, PractiseContract.View, ViewPager.OnPageChangeListener, TestFragmentDialog.TestCollection {

    /**
     * Value of Message.what that the timer handler reacts to.
     */
    public static final int COUNTDOWN = 1;
    @BindView(R.id.iv_back)

    ImageView ivBack;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.tv_timing)
    TextView tvTiming;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_current_num)
    TextView tvCurrentNum;
    @BindView(R.id.tv_question_count)
    TextView tvQuestionCount;
    @BindView(R.id.tv_sheet_submit)
    TextView tvSheetSubmit;
    @BindView(R.id.tv_pause_start)
    TextView tvPauseStart;
    @BindView(R.id.tv_another_do)
    TextView tvAnotherDo;
    /**
     * Shared by all answer callbacks and indexed by questionsort; single-choice pages get their
     * own list index as questionsort, so the page index and the list index match for them.
     */
    private List<QuestionBean> queryQuestionList;
    private TestExtractClass testExtractClass;
    private int qstPosition = 0;//当前页面位置
    private int lastPageNumber = -1;//查看答题卡之前的页面位置，以便退回到该页，-1表示无
    private int questionsort = 0;
    private int questionnumber = 0;
    private String paperName;
    private volatile Map<String, String> subMap = new HashMap<>();
    private int position = 0;//综合题的顺序
    private String subType = "1";
    private int subjectId = 0;//科目id
    /**
     * Counts elapsed ticks, one per second, and is sent with submitExamPaper as the time spent on
     * the paper.
     */
    private int testTime = 0;//答题时长
    private String type;
    private String qstId;
    private int epId = 0;//练习试卷id
    private int questionsNum;
    private int id;

    private boolean isCollect;//是否是收藏
    private boolean isPause;//试卷是否在暂停状态

    private int recordId = 0;
    private ProgressDialog progressDialog;

    private List<MVPBaseFragment> pagerList;

    /**
     * Milliseconds shown in tvTiming; it starts at the paper's reply time and each tick adds 1000,
     * so 30 minutes gives 1,800,000 and then 1,801,000 after one tick.
     */
    private int totalTime = 0;//总时长

    @OnClick({R.id.iv_back, R.id.tv_another_do, R.id.tv_collection, R.id.tv_sheet_submit, R.id.tv_pause_start})
    public void onViewClicked(View view) {
        // The back icon and onBackPressed share one rule: if the answer card was opened from the
        // submit button, go back to the saved page, otherwise close the activity.
        switch (view.getId()) {
            case R.id.iv_back:
                if (lastPageNumber >= 0) {
                    this.vpContent.setCurrentItem(lastPageNumber);
                    lastPageNumber = -1;
                } else {
                    this.finish();
                }
                break;
            case R.id.tv_another_do:

                // A positive questionsNum marks random practice (the answer card gets isRandom
                // true), and then the paper is submitted with flag 1 and the elapsed testTime
                // instead of being reloaded.
                if (questionsNum > 0) {
                    mPresenter.submitExamPaper(queryQuestionList, 1, subjectId, testTime, epId, paperName);
                } else {
                    // The list is kept until the reload replaces it in showPractiseData, so pages
                    // that are still visible keep valid indices if the reload fails or is slow.
                    mPresenter.afreshPractise(epId, type, id + "", questionsNum);//重新做题

                }
                break;
            case R.id.tv_collection://收藏试题
                Log.i("TAG", "qstPosition=" + qstPosition + "=pagerList=" + pagerList.size());
                // The id comes from the current page's fragment; the answer card page hides this
                // button, so the lookup normally hits a question page.
                int qstId = pagerList.get(qstPosition).qstId;
                Log.e("TAG", "qstId==" + qstId);
                // isCollect is the displayed state of the current page, and the server reply comes
                // back through AddCollection or CancelCollection, which flip it.
                if (isCollect) {
                    testExtractClass.cancelCollection(String.valueOf(qstId), PractiseActivity.this, "PractiseActivity");
                } else {
                    testExtractClass.addCollection(String.valueOf(qstId), PractiseActivity.this, "PractiseActivity");
                }
                break;
            case R.id.tv_sheet_submit://交卷或者答题卡
                // With 10 questions pagerList has 11 pages and the card is at index 10; on page 10
                // the button closes the activity, while on page 3 it saves 3 in lastPageNumber and
                // jumps to 10.
                if (pagerList.size() - 1 == qstPosition) {
                    Log.i("TAG", "。。。。=交卷。。。。。");
                    if (questionsNum > 0) {
                        finish();
                    } else {
                        finish();
                    }

                } else {
                    lastPageNumber = qstPosition;
                    vpContent.setCurrentItem(pagerList.size() - 1);//去往答题卡页面

                }

                break;
            case R.id.tv_pause_start:
                if (isPause) {//暂停状态，点击恢复答题
                    start();
                } else {//开始状态，点击暂停
                    // Removing all pending messages stops the self-reposting tick, so testTime and
                    // totalTime freeze until start() posts it again.
                    handler.removeCallbacksAndMessages(null);
                    tvPauseStart.setText("开始");
                    isPause = true;
                    // Confirming the dialog resumes the timer, so a pause from this button lasts
                    // only while the dialog is open.
                    DialogUtil.showDoubleButtonKaoShiDialog(this, "提示", "需要继续做题么？", new Callback() {
                        @Override
                        public void back(Dialog dialog, String msg) {
                            dialog.dismiss();
                            start();
                        }
                    });
                }

                break;
        }
    }

    /**
     * 继续答题
     */
    private void start() {
        // The first tick comes after half a second, and from then on the handler reposts itself
        // every second.
        handler.sendEmptyMessageDelayed(COUNTDOWN, 500);
        tvPauseStart.setText("暂停");
        isPause = false;

    }


    @Override
    protected void initData() {
        // The presenter is told first before any request is sent; EventBus registration here pairs
        // with the unregister in onDestroy.
        mPresenter.frist();
        EventBus.getDefault().register(this);
        progressDialog = new ProgressDialog(this);
        testExtractClass = new TestExtractClass();
        // The timer and pause controls stay hidden on this screen, although the handler still
        // counts once started.
        tvTiming.setVisibility(View.GONE);
        tvPauseStart.setVisibility(View.GONE);
        new AnswerGuideDialog(this).show();
        tvCollection.setVisibility(View.VISIBLE);
        tvQuestionCount.setVisibility(View.VISIBLE);
        tvCurrentNum.setVisibility(View.VISIBLE);
        tvSheetSubmit.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        qstId = intent.getStringExtra("qstId");
        questionsNum = intent.getIntExtra("questionsNum", 0);
        id = intent.getIntExtra("id", 0);
        paperName = intent.getStringExtra("name");
        epId = intent.getIntExtra("epId", 0);
        type = intent.getStringExtra("type");
        // Button labels depend on whether this is random practice (positive questionsNum) or a
        // fixed paper.
        if (questionsNum > 0) {
            tvSheetSubmit.setText("答题卡/交卷");
            tvAnotherDo.setText("下次再做");
        } else {
            tvSheetSubmit.setText("答题卡/退出");
            tvAnotherDo.setText("重新做题");
        }
        // "Error" loads wrong questions by qstId, and any other type loads a paper by id;
        // "Practise" hides the redo button with INVISIBLE so the layout keeps its space, while
        // other paper types show it.
        if (TextUtils.equals(type, "Practise")) {

            mPresenter.getPractiseData(id + "", questionsNum);
            tvAnotherDo.setVisibility(View.INVISIBLE);
        } else if (TextUtils.equals(type, "Error")) {
            tvAnotherDo.setVisibility(View.GONE);
            mPresenter.getErrorData(qstId, questionsNum);
        } else {

            mPresenter.getPractiseData(id + "", questionsNum);
            tvAnotherDo.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(MessageEvent messageEvent) {
        // Only this event starts the countdown; the first tick is posted one second later.
        if (TextUtils.equals(messageEvent.message, "start_to_answer")) {
            handler.sendEmptyMessageDelayed(COUNTDOWN, 1000);
        }


    }


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each tick adds one second to both counters and schedules the next one, so the loop
            // runs until pause or onDestroy removes the pending messages.
            if (msg.what == COUNTDOWN) {
                totalTime = totalTime + 1000;
                testTime++;
                // The view may already be unbound when a late tick arrives, so the label is
                // updated only if it is still there.
                if (tvTiming != null) {
                    tvTiming.setText(Utils.getTimeShort(totalTime));
                }

                handler.sendEmptyMessageDelayed(COUNTDOWN, 1000);
            }
        }
    };

    @Override
    public void showPractiseData(PractiseEntity data) {
        if (data.isSuccess()) {
            // These paper fields are kept for submitExamPaper and afreshPractise, replacing the
            // values from the launch intent.
            subjectId = data.getEntity().getExamPaper().getSubjectId();
            epId = data.getEntity().getExamPaper().getId();
            paperName = data.getEntity().getExamPaper().getName();
            // Reply time is in minutes; 45 becomes 45 × 60 × 1000 = 2,700,000 ms.
            totalTime=data.getEntity().getExamPaper().getReplyTime()*60*1000;
            Log.e("TAG", "==============" + data.getEntity().getExamPaper().getReplyTime());
            queryQuestionList = data.getEntity().getQueryQuestionList();
            // A null or empty question list leaves any pager already shown as it is.
            if (queryQuestionList != null && queryQuestionList.size() > 0) {
                AnswerCardFragment answerCardFragment = new AnswerCardFragment();
                Bundle bundle = new Bundle();
                // Position -1 is how onPageSelected recognises the answer card page.
                bundle.putInt("position", -1);
                if (questionsNum > 0) {
                    bundle.putBoolean("isRandom", true);//是随机练习
                } else {
                    bundle.putBoolean("isRandom", false);//不是随机练习

                }
                // The whole entity is passed so the card can list every question of the paper.
                bundle.putSerializable("PractiseEntity", data);
                answerCardFragment.setArguments(bundle);
                initViewPager(queryQuestionList, answerCardFragment);
            }

        } else {
            Toast.makeText(this, data.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showErrorData(QuestionInfoEntity data) {
        if (data.isSuccess()) {
            // Wrong-question data carries no paper fields, so subjectId and epId keep their
            // earlier values.
            queryQuestionList = data.getEntity();
            if (queryQuestionList != null && queryQuestionList.size() > 0) {
                AnswerCardFragment answerCardFragment = new AnswerCardFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("position", -1);
                bundle.putSerializable("QuestionInfoEntity", data);
                answerCardFragment.setArguments(bundle);
                initViewPager(queryQuestionList, answerCardFragment);
            }


        } else {
            Toast.makeText(this, data.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void submitExamResult(String result) {
        try {
            // A true success closes the activity, and otherwise the server message is shown; parse
            // errors are only logged.
            JSONObject resultObj = new JSONObject(result);
            boolean success = resultObj.getBoolean("success");
            String message = resultObj.getString("message");
            Utils.exitProgressDialog(progressDialog);
            Log.e("TAG", "onResponse: success===" + success);

            if (success) {
                finish();
            } else {
                Utils.setToast(this, message);
            }
        } catch (JSONException e) {
            Log.e("TAG", "联系题库提交试卷返回参数解析：" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Lets other pages move the pager to a given page index.
     */
    public void scrollToViewPager(int number) {
        this.vpContent.setCurrentItem(number);
    }


    /**
     * 填充ViewPager页面
     *
     * @param queryQuestionList ViewPager页面数据
     * @param answerCardFragment 最后一页的答题卡
     */
    private void initViewPager(List<QuestionBean> queryQuestionList, AnswerCardFragment answerCardFragment) {
        // pagerList is rebuilt on every load, and the comprehensive counter restarts with it.
        pagerList = new ArrayList<>();
        position = 0;
        // onPageSelected does not fire for the first page, so its collection label is set here
        // from the list.
        if (queryQuestionList.get(0).getFavoritesId() > 0) {//收藏
            isCollect = true;
            tvCollection.setText("已收藏");
        } else {
            isCollect = false;
            tvCollection.setText("收藏试题");
        }
        for (int i = 0; i < queryQuestionList.size(); i++) {
            QuestionBean questionBean = queryQuestionList.get(i);
            // Question type 4 is comprehensive and gets a ComprehensiveOrderFragment numbered by
            // its own running count; every other type gets a SingleChooseFragment showing page
            // number i+1, with i as questionnumber and questionsort.
            if (questionBean.getQstType() == 4) {//综合题
                // This counter is a field and is reset at the start of each build, so a reload
                // through afreshPractise numbers from the beginning again.
                position = position + 1;
                pagerList.add(ComprehensiveOrderFragment.newInstance(position, i, position - 1, true, questionBean));
            } else {
                SingleChooseFragment singleChooseFragment = new SingleChooseFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("position", i + 1);
                bundle.putInt("questionnumber", i);
                bundle.putInt("questionsort", i);
                bundle.putBoolean("isAllowShowParse", true);
                bundle.putInt("zhquestionnumber", -1);
                bundle.putString("testtype", "练习题");
                // The bean's id is copied into qstId because setUserAnswer and submitRecord read
                // getQstId.
                questionBean.setQstId(questionBean.getId());
                // Sort holds the number of comprehensive questions seen so far; for [single,
                // comprehensive, single] the sorts are 0 and 1 and the comprehensive position is
                // 1.
                questionBean.setSort(position);
                bundle.putSerializable("QstMiddleListBean", questionBean);
                singleChooseFragment.setArguments(bundle);
                pagerList.add(singleChooseFragment);
            }
        }

        // The card is appended last, so pagerList.size() is the question count plus one, and that
        // is what the submit button checks.
        pagerList.add(answerCardFragment);
        vpContent.setOffscreenPageLimit(0);//setOffscreenPageLimit方法意图为设置缓存数目，相邻位置的加载状态不销毁

        AnswerPagerAdapter answerPagerAdapter = new AnswerPagerAdapter(getSupportFragmentManager(), pagerList);
        vpContent.setAdapter(answerPagerAdapter);
        Utils.exitProgressDialog(progressDialog);
        // The count covers questions only, not the answer card page.
        tvQuestionCount.setText("/" + queryQuestionList.size());
        tvCurrentNum.setText("1");
        qstPosition = 0;
        // If the card was the last selected page, the label still reads "退出", so labels and
        // counters are restored for the new first page.
        if (TextUtils.equals(tvSheetSubmit.getText().toString(), "退出")) {
            tvCollection.setVisibility(View.VISIBLE);
            tvQuestionCount.setVisibility(View.VISIBLE);
            tvCurrentNum.setVisibility(View.VISIBLE);
            tvSheetSubmit.setText("答题卡/退出");
        }

        vpContent.addOnPageChangeListener(this);
    }

    @Override
    public void setUserAnswer(int questionsort, int position, String mAnswer) {
        Log.e("TAG", "练习题各个题答案setUserAnswer: questionsort===" + queryQuestionList + "=questionsort=" + questionsort + "=position=" + position + "=answer=" + mAnswer);
        // The top-level question at questionsort gets the answer, and the presenter records it by
        // question id and paper epId.
        queryQuestionList.get(questionsort).setUserAnswer(mAnswer);
        mPresenter.submitRecord(queryQuestionList.get(questionsort).getQstId(), epId);
    }

    @Override
    public void setUserAnswer(int questionsort, int position, int zhposition, String mAnswer) {
        // A sub-question of a comprehensive question lives in its parent's nested list at
        // zhposition and is cast to QuestionBean.
        Log.i("TAG", "练习题中综合题答案setUserAnswer" + queryQuestionList + "=questionsort=" + questionsort + "=position=" + position + "=zhposition=" + zhposition + "=answer=" + mAnswer);
        ((QuestionBean) queryQuestionList.get(questionsort).getQueryQuestionList().get(zhposition)).setUserAnswer(mAnswer);
        mPresenter.submitRecord(((QuestionBean) queryQuestionList.get(questionsort).getQueryQuestionList().get(zhposition)).getQstId(), epId);
    }

    @Override
    public void setUserFillList(int questionsort, int position, int ansPosition, String mAnswer) {
        Log.e("TAG", "练习题中综合题答案setUserFillList;" + queryQuestionList + "=questionsort=" + questionsort + "=position=" + position + "=ansPosition=" + ansPosition + "=answer=" + mAnswer);
        List<String> userFillList = queryQuestionList.get(questionsort).getUserFillList();
        // The list is padded with empty strings up to ansPosition before setting it; with size 1
        // and ansPosition 2, indices 1 and 2 are added (size 3) and index 2 then gets the answer.
        if (userFillList.size() <= ansPosition + 1) {
            for (int i = userFillList.size(); i < ansPosition + 1; i++) {
                userFillList.add(i, "");
            }
            userFillList.set((ansPosition), mAnswer);
        } else {
            userFillList.set((ansPosition), mAnswer);
        }
        queryQuestionList.get(questionsort).setUserFillList(userFillList);
        mPresenter.submitRecord(queryQuestionList.get(questionsort).getQstId(), epId);
    }

    @Override
    public void setUserFillList(int questionsort, int position, int zhposition, int ansPosition, String mAnswer) {
        Log.e("TAG", "练习题中综合题答案setUserFillList;" + queryQuestionList + "=zhposition=" + zhposition + "=ansPosition=" + ansPosition + "=questionsort=" + questionsort + "=position=" + position + "=ansPosition=" + ansPosition + "=answer=" + mAnswer);
        // Same padding as the top-level version, but on a sub-question's list of fill-in answers.
        List<String> userFillList = ((QuestionBean) queryQuestionList.get(questionsort).getQueryQuestionList().get(zhposition)).getUserFillList();
        if (userFillList.size() <= ansPosition + 1) {//填空题
            for (int i = userFillList.size(); i < ansPosition + 1; i++) {
                userFillList.add(i, "");
            }
            userFillList.set((ansPosition), mAnswer);
        } else {
            userFillList.set((ansPosition), mAnswer);
        }
        ((QuestionBean) queryQuestionList.get(questionsort).getQueryQuestionList().get(zhposition)).setUserFillList(userFillList);
        mPresenter.submitRecord(((QuestionBean) queryQuestionList.get(questionsort).getQueryQuestionList().get(zhposition)).getQstId(), epId);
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
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // qstPosition is what the collection and submit buttons act on.
        qstPosition = position;
        // The fragment's questionnumber is stored minus one.
        questionnumber = pagerList.get(position).questionnumber - 1;
        questionsort = pagerList.get(position).questionsort;
        // Only the answer card has position -1, so collection and counters are hidden there.
        if (pagerList.get(position).position == -1) {
            tvCollection.setVisibility(View.GONE);
            tvQuestionCount.setVisibility(View.GONE);
            tvCurrentNum.setVisibility(View.GONE);
        } else {
            tvCollection.setVisibility(View.VISIBLE);
            tvQuestionCount.setVisibility(View.VISIBLE);
            tvCurrentNum.setVisibility(View.VISIBLE);
            tvSheetSubmit.setVisibility(View.VISIBLE);
            tvCurrentNum.setText(String.valueOf(position + 1));
            // favoritesId is updated on the fragment by AddCollection and CancelCollection, so
            // coming back to a page shows the right label.
            if (pagerList.get(position).favoritesId > 0) {
                isCollect = true;
                tvCollection.setText("已收藏");
            } else {
                isCollect = false;
                tvCollection.setText("收藏试题");
            }
        }

        // The "退出" label marks the card page, and initViewPager checks for this exact text.
        if (position == pagerList.size() - 1) {
            tvSheetSubmit.setText("退出");
        } else {
            tvSheetSubmit.setText("答题卡/退出");
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onBackPressed() {
        // Same rule as the back icon: return to the page left for the answer card before closing.
        if (lastPageNumber >= 0) {
            this.vpContent.setCurrentItem(lastPageNumber);
            lastPageNumber = -1;
        } else {
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending ticks are removed so the handler stops reposting itself after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        // 解除绑定
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void CountodownEnd() {
        // Countdown end submits with flag 0, unlike the flag 1 used by the redo button in random
        // practice.
        mPresenter.submitExamPaper(queryQuestionList, 0, subjectId, testTime, epId, paperName);

    }

    @Override
    public void AddCollection(String result) {
        try {
            JSONObject resultObj = new JSONObject(result); //收藏成功与否
            Boolean success = resultObj.getBoolean("success");
            String msg = resultObj.getString("message");
            if (success) {
                tvCollection.setText("已收藏");
                isCollect = true;
                Log.e("TAG", "我是添加收藏第几次：");
                EventBus.getDefault().post(new MessageEvent("addCollection", ""));
                // Marking the current fragment as collected keeps the label right when the page is
                // selected again; the toast below is shown whether or not the request succeeded.
                pagerList.get(qstPosition).setFavoritesId(1);
            }
            Utils.setToast(this, "收藏" + msg);
        } catch (JSONException e) {
            Log.e("TAG", "AnswerActivity取消试题收藏失败=AddCollection=" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void CancelCollection(String result) {
        try {
            JSONObject resultObj = new JSONObject(result); //收藏成功与否
            Boolean success = resultObj.getBoolean("success");
            String msg = resultObj.getString("message");
            if (success) {
                tvCollection.setText("收藏试题");
                isCollect = false;
                Log.e("TAG", "我是取消收擦：");
                EventBus.getDefault().post(new MessageEvent("cancelCollection", ""));
                // -1 on the fragment makes onPageSelected show the page as not collected next time
                // it is selected.
                pagerList.get(qstPosition).setFavoritesId(-1);
            }
            Utils.setToast(this, "取消收藏" + msg);
        } catch (JSONException e) {
            Log.e("TAG", "AnswerActivity取消试题收藏失败=CancelCollection=" + e.getMessage());
            e.printStackTrace();
        }
    }
}
