/*
 * Runs one exam-paper session on screen. It loads a paper through the presenter, turns its
 * sections into ViewPager pages, keeps the user's answers in the loaded section and question
 * beans, counts elapsed seconds, and submits papers or toggles favourites through the presenter.
 * initData starts the load, and parseData receives the result, reads the paper-type switches and
 * calls initViewPager. That method builds one header page per section, one page per question and a
 * final end page. onPageSelected copies the current fragment's indices into questionsort and
 * questionnumber, which the collection callbacks then use to update the matching bean. The timer
 * is a chain of delayed handler messages that pausing, destroy and a failed load cancel.
 */
package mireto.chiyu.test.activity.answer;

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
import mireto.chiyu.test.entity.AnswerEntity;
import mireto.chiyu.test.entity.bean.QuestionBean;
import mireto.chiyu.test.fragment.paper.comprehensive_order.ComprehensiveOrderFragment;
import mireto.chiyu.test.fragment.paper.endpager.EndPagerFragment;
import mireto.chiyu.test.fragment.paper.papertype.PaperTypeFragment;
import mireto.chiyu.test.fragment.paper.singlechoose.SingleChooseFragment;
import mireto.chiyu.utils.DialogUtil;
import mireto.chiyu.utils.EventBus.MessageEvent;
import mireto.chiyu.utils.LogUtil;
import mireto.chiyu.utils.SPCacheUtils;
import mireto.chiyu.utils.Utils;
import mireto.chiyu.view.AnswerGuideDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the presenter's view, the pager's page listener and the countdown callback target. It
 * is also the AnswerInterface whose setUserAnswer and setUserFillList overloads store answers into
 * paperMiddleList.
 */
public class AnswerActivity extends MVPBaseActivity<AnswerContract.View, AnswerPresenter> implements AnswerContract.View, ViewPager.OnPageChangeListener, TestFragmentDialog.CountdownDilalog, AnswerInterface {
    @BindView(R.id.tv_sheet_submit)
    TextView tvSheetSubmit;
    @BindView(R.id.tv_another_do)
    TextView tvAnotherDo;
    @BindView(R.id.tv_pause_start)
    TextView tvPauseStart;
    @BindView(R.id.tv_timing)
    TextView tvTiming;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.tv_current_num)
    TextView tvCurrentNum;
    @BindView(R.id.tv_question_count)
    TextView tvQuestionCount;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    /**
     * Sections of the loaded paper, each holding its question beans; every answer setter indexes
     * it as [questionsort][position]. It stays null until parseData succeeds, so the setters
     * assume a load has finished.
     */
    private List<AnswerEntity.EntityBean.PaperMiddleListBean> paperMiddleList;
    private AnswerEntity.EntityBean entity;
    /**
     * subjectId, epId and id come from the loaded paper and its record and are passed unchanged to
     * every submitExamPaper call; they stay 0 when absent.
     */
    private int subjectId = 0;
    private int epId = 0;
    private int id = 0;
    /**
     * Elapsed answering time in seconds, raised by one per handler tick and sent with each
     * submission.
     */
    private int testTime = 0;
    private volatile Map<String, String> subMap = new HashMap<>();
    long lastTestTime;
    /**
     * Only used to show a zero time when a paper loads; the running display comes from testTime.
     */
    private long totalTime = 0;
    /**
     * Read from SPCacheUtils under the key currentTime, default 0, and sent only with the
     * another-set submission.
     */
    private long currentTime = 0;
    private int paperId;
    private boolean isCollect;
    /**
     * Index of the page now shown, -1 before the first onPageSelected; comparing it with the last
     * index tells the submit button whether to submit or jump.
     */
    private int qstPosition = -1;
    /**
     * Pages in pager order: for each section a PaperTypeFragment and then its question fragments,
     * with one EndPagerFragment last. The public position, questionsort, questionnumber, qstId and
     * favoritesId fields of these fragments drive the toolbar.
     */
    private List<MVPBaseFragment> pagerList;
    private boolean isAllowShowParse;//是否允许显示查看答案
    /**
     * Page to return to when leaving the end page via back; -1 means back closes the activity.
     */
    private int lastPageNumber = -1;
    private EndPagerFragment endPagerFragment;
    private boolean isPause;
    private boolean isGuide;
    /**
     * Question and section index of the current page, set in onPageSelected and used to find the
     * bean whose favourite state changes.
     */
    private int questionnumber = -1;
    private int questionsort = -1;
    /**
     * Count of extra pages contributed by sub-questions: a question with n > 1 sub-questions adds
     * n - 1, so sub-question lists of 3 and 1 add 2.
     */
    private int size = 0;
    /**
     * Page to resume on; initViewPager leaves it at the last answered question's page, or -1 when
     * nothing is answered.
     */
    private int currentIndex = -1;
    private Dialog dialog;
    private ProgressDialog progressDialog;
    /**
     * Message code of the once-per-second timer tick.
     */
    public final static int COUNTDOWN = 1;//倒计时

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer;
    }

    @Override
    protected void initData() {
        mPresenter.first();
        // Registration lets eventBus receive start_to_answer, the event that starts the timer;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        progressDialog = new ProgressDialog(this);
        new AnswerGuideDialog(this).show();
        // Reset so that initViewPager only records answered questions from this load.
        currentIndex = -1;
        Intent intent = getIntent();
        // A non-null type extra of any value selects the timed-exam request instead of the normal
        // paper request.
        String type = intent.getStringExtra("type");
        paperId = intent.getIntExtra("paperId", 0);
        if (null != type) {
            //限时考试
            mPresenter.getexamPaperTimedData(this, String.valueOf(paperId));
        } else {
            mPresenter.getNetData(this, String.valueOf(paperId));
        }
        currentTime = SPCacheUtils.getLong(this, "currentTime", 0);
    }

    /**
     * Stores a plain question's answer at section questionsort, question position; a null or empty
     * answer is stored as an empty string, so the bean never gets null from here.
     */
    @Override
    public void setUserAnswer(int questionsort, int position, String answer) {
        if (answer != null && !answer.isEmpty()) {
            paperMiddleList.get(questionsort).getQstMiddleList().get(position).setUserAnswer(answer);
        } else {
            paperMiddleList.get(questionsort).getQstMiddleList().get(position).setUserAnswer("");
        }
    }

    @Override
    public void setUserAnswer(int questionsort, int position, int zposition, String answer) {
        // Routes the answer to the sub-question at zposition when the question has sub-questions,
        // otherwise to the question itself; null or empty answers become an empty string.
        Log.e("TAG", "测试数据  -> sort:" + questionsort + ", posi:" + position + ", zpoi" + zposition);
        // Nothing is stored when the section has no question list or it is empty.
        if (paperMiddleList.get(questionsort).getQstMiddleList() == null || paperMiddleList.get(questionsort).getQstMiddleList().size() < 1) {
            return;
        }
        //判断是否为子题
        if (paperMiddleList.get(questionsort).getQstMiddleList().get(position).getQueryQuestionList() == null || paperMiddleList.get(questionsort).getQstMiddleList().get(position).getQueryQuestionList().size() < 1) {
            paperMiddleList.get(questionsort).getQstMiddleList().get(position).setUserAnswer(TextUtils.isEmpty(answer) ? "" : answer);
        } else {
            //如果为子题
            if (paperMiddleList.get(questionsort).getQstMiddleList().get(position).getQueryQuestionList().get(zposition) == null) {
                return;
            }
            paperMiddleList.get(questionsort).getQstMiddleList().get(position).getQueryQuestionList().get(zposition).setUserAnswer(TextUtils.isEmpty(answer) ? "" : answer);
        }
    }

    /**
     * Writes one blank of a fill-in question. The list is padded with empty strings up to
     * ansPosition and then that slot is set, so blanks may be filled in any order. Example: a list
     * of size 1 with ansPosition 2 gets "" at indexes 1 and 2, then index 2 takes the answer.
     */
    @Override
    public void setUserFillList(int questionsort, int position, int ansPosition, String answer) {
        LogUtil.e("questionsort==" + questionsort + "  position==" + position + "  ansPosition=" + ansPosition + "  answer==" + answer);
        final List<String> list = paperMiddleList.get(questionsort).getQstMiddleList().get(position).getUserFillList();
        // Both branches end by setting ansPosition, and only the first pads before that; when size
        // equals ansPosition + 1 the loop adds nothing.
        if (list.size() <= ansPosition + 1) {
            for (int i = list.size(); i < ansPosition + 1; i++) {
                list.add(i, "");
            }
            if (answer != null && !answer.isEmpty()) {
                list.set(ansPosition, answer);
            } else {
                list.set(ansPosition, "");
            }
        } else {
            if (answer != null && !answer.isEmpty()) {
                list.set(ansPosition, answer);
            } else {
                list.set(ansPosition, "");
            }
        }

        // Writes the same list object back to the bean it came from.
        paperMiddleList.get(questionsort).getQstMiddleList().get(position).setUserFillList(list);

    }

    /**
     * Follows the same padding rule as the four-argument version, but the target list belongs to
     * the sub-question at zposition when the question has sub-questions.
     */
    @Override
    public void setUserFillList(int questionsort, int position, int zposition, int ansPosition, String answer) {
        LogUtil.e("questionsort==" + questionsort + "  position==" + position + "  ansPosition=" + ansPosition + "  answer==" + answer);
        if (paperMiddleList.get(questionsort).getQstMiddleList() == null || paperMiddleList.get(questionsort).getQstMiddleList().size() < 1) {
            return;
        }
        List<String> list = null;
        //判断是否为子题
        if (paperMiddleList.get(questionsort).getQstMiddleList().get(position) == null || paperMiddleList.get(questionsort).getQstMiddleList().get(position).getQueryQuestionList().size() < 1) {
            list = paperMiddleList.get(questionsort).getQstMiddleList().get(position).getUserFillList();
        } else {
            //如果为子题
            if (paperMiddleList.get(questionsort).getQstMiddleList().get(position).getQueryQuestionList() == null || paperMiddleList.get(questionsort).getQstMiddleList().get(position).getQueryQuestionList().size() < 0) {
                return;
            }
            list = paperMiddleList.get(questionsort).getQstMiddleList().get(position).getQueryQuestionList().get(zposition).getUserFillList();
        }
        // A bean without a fill list leaves the answer unrecorded.
        if (list == null) {
            return;
        }
        LogUtil.e(list.toString());
        if (list.size() <= ansPosition + 1) {
            for (int i = list.size(); i < ansPosition + 1; i++) {
                list.add(i, "");
            }
            if (answer != null && !answer.isEmpty()) {
                list.set(ansPosition, answer);
            } else {
                list.set(ansPosition, "");
            }
        } else {
            if (answer != null && !answer.isEmpty()) {
                list.set(ansPosition, answer);
            } else {
                list.set(ansPosition, "");
            }
        }
        // Repeats the choice made above, so the list goes back to the same bean it was read from.
        if (paperMiddleList.get(questionsort).getQstMiddleList().get(position) == null || paperMiddleList.get(questionsort).getQstMiddleList().get(position).getQueryQuestionList().size() < 1) {
            paperMiddleList.get(questionsort).getQstMiddleList().get(position).setUserFillList(list);
        } else {
            //如果为子题
            paperMiddleList.get(questionsort).getQstMiddleList().get(position).getQueryQuestionList().get(zposition).setUserFillList(list);
        }

    }

    /**
     * Handles the loaded paper. A failed response shows its message, stops the timer and closes,
     * and a successful one with no sections also closes with a toast. Otherwise it records ids,
     * counts extra sub-question pages, sets toolbar switches from the paper type and builds the
     * pager. A successful response with a null entity does nothing.
     */
    @Override
    public void parseData(AnswerEntity aswBean) {
        if (aswBean.isSuccess()) {
            entity = aswBean.getEntity();
            if (entity != null) {
                paperMiddleList = entity.getPaperMiddleList();
                if (paperMiddleList != null && paperMiddleList.size() > 0) {
                    mPresenter.dataPaperMiddleList(paperMiddleList);
                    subjectId = entity.getExamPaper().getSubjectId();
                    epId = entity.getExamPaper().getId();
                    // Without a paper record id stays 0 for submissions; with one, its id and test
                    // time are taken.
                    if (entity.getPaperRecord() != null) {
                        id = entity.getPaperRecord().getId();
                        lastTestTime = entity.getPaperRecord().getTestTime();
                        Log.e("TAG", "parseData: " + entity.getPaperRecord().toString());
                        Log.e("TAG", "parseData: " + id + " , lastTestTime: " + lastTestTime);
                    }

                    // Adds n - 1 to size for each question with n > 1 sub-questions; one with 3
                    // sub-questions adds 2.
                    for (int i = 0; i < paperMiddleList.size(); i++) {
                        List<QuestionBean> qstMiddleList = paperMiddleList.get(i).getQstMiddleList();

                        for (int j = 0; j < qstMiddleList.size(); j++) {
                            List<QuestionBean> queryQuestionList = qstMiddleList.get(j).getQueryQuestionList();
                            if (queryQuestionList.size() > 1) {
                                size = (queryQuestionList.size() - 1) + size;
                            }
                        }

                    }
                    int qstCount = entity.getExamPaper().getQstCount();
                    tvQuestionCount.setText("/" + qstCount);
                    // The display starts at zero; handler ticks later overwrite it from testTime.
                    totalTime = 0;
                    tvTiming.setText(Utils.getTimeShort(totalTime));

                    // Without a paper type, pause, another-set and answer viewing are all off.
                    // With one, the pause and another-set buttons show only when their fields
                    // equal allow. Answer viewing is on only for answerPublish ingEnd; end and
                    // notAllow turn it off, and any other value leaves it as it was, false unless
                    // set.
                    if (entity.getPaperType() == null) {
                        isAllowShowParse = false;
                        tvPauseStart.setVisibility(View.INVISIBLE);
                        tvAnotherDo.setVisibility(View.INVISIBLE);
                    } else {
                        //暂停开始
                        if (entity.getPaperType().getPause() == null) {
                            //是否允许暂停
                            tvPauseStart.setVisibility(View.INVISIBLE);
                        } else if (entity.getPaperType().getPause() != null && entity.getPaperType().getPause().equals("allow")) {
                            //允许暂停
                            tvPauseStart.setVisibility(View.VISIBLE);
                        } else {
                            //不允许暂停
                            tvPauseStart.setVisibility(View.INVISIBLE);
                        }
                        //另做一套
                        if (entity.getPaperType().getNextTime() == null) {
                            //是否另做一套
                            tvAnotherDo.setVisibility(View.INVISIBLE);
                        } else if (entity.getPaperType().getNextTime() != null && entity.getPaperType().getNextTime().equals("allow")) {
                            //允许另做一套
                            tvAnotherDo.setVisibility(View.VISIBLE);
                        } else {
                            //不允许另做一套
                            tvAnotherDo.setVisibility(View.INVISIBLE);
                        }
                        //查看解析
                        if (entity.getPaperType().getAnswerPublish() != null && entity.getPaperType().getAnswerPublish().equals("end")) {
                            isAllowShowParse = false;
                        } else if (entity.getPaperType().getAnswerPublish() != null && entity.getPaperType().getAnswerPublish().equals("ingEnd")) {
                            //允许查看解析
                            isAllowShowParse = true;
                        } else if (entity.getPaperType().getAnswerPublish() != null && entity.getPaperType().getAnswerPublish().equals("notAllow")) {
                            //不允许查看解析
                            isAllowShowParse = false;
                        }
                    }

                    // isAllowShowParse must be settled before this call, since it is copied into
                    // each choice page's arguments.
                    initViewPager();
                } else {
                    Toast.makeText(this, "当前试卷没有试题", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        } else {
            Utils.setToast(aswBean.getMessage());
            // Cancels any tick already queued so the timer stops with the closing screen.
            handler.removeCallbacksAndMessages(null);
            finish();
        }
    }

    /**
     * Returns the live list, not a copy, so changes made through it reach the same beans the
     * setters write.
     */
    public List<AnswerEntity.EntityBean.PaperMiddleListBean> getPaperMiddleList() {
        return paperMiddleList;
    }

    @Override
    public void onError(String message) {
        // A failed request only closes the progress dialog; the screen stays open.
        Utils.exitProgressDialog(progressDialog);
    }

    @Override
    public void exitProgressDialog() {
        Utils.exitProgressDialog(progressDialog);
    }

    @Override
    public void cancelCollection(String success) {

        // Parses the server reply as JSON; only success true flips the favourite state, and a
        // reply lacking success or message is logged and ignored.
        try {
            JSONObject jsonObject = new JSONObject(success);
            Boolean success1 = jsonObject.getBoolean("success");
            String message = jsonObject.getString("message");
            if (success1) {
                tvCollection.setText("收藏试题");
                EventBus.getDefault().post(new MessageEvent("cancelCollection", ""));
                // Relies on questionsort and questionnumber from the last onPageSelected to find
                // the bean; -1 marks it as not collected.
                paperMiddleList.get(questionsort).getQstMiddleList().get(questionnumber).setFavoritesId(-1);
                Utils.setToast("取消收藏成功");
                isCollect = false;
            }
            Log.e("TAG", "cancelCollection: 取消收藏" + message);
        } catch (JSONException e) {
            Log.e("TAG", "AnswerActivity取消试题收藏失败=CancelCollection=" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void addCollection(String success) {

        try {
            JSONObject jsonObject = new JSONObject(success);
            Boolean success1 = jsonObject.getBoolean("success");
            String message = jsonObject.getString("message");
            if (success1) {
                tvCollection.setText("已收藏");
                EventBus.getDefault().post(new MessageEvent("addCollection", ""));
                // 1 marks the bean collected; onPageSelected treats any favoritesId above 0 as
                // collected.
                paperMiddleList.get(questionsort).getQstMiddleList().get(questionnumber).setFavoritesId(1);
                isCollect = true;
                Utils.setToast("收藏成功");
            }
            Log.e("TAG", "addCollection: 收藏" + message);
        } catch (JSONException e) {
            Log.e("TAG", "AnswerActivity取消试题收藏失败=CancelCollection=" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Delivered on the main thread; the start_to_answer event begins the first tick one second
     * later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(MessageEvent event) {
        if (TextUtils.equals(event.message, "start_to_answer")) {
            handler.sendEmptyMessageDelayed(COUNTDOWN, 1000);
        }
    }

    /**
     * Builds the page list in the order scrollToViewPager assumes: one header page per section,
     * then that section's questions, then the end page. It also finds the last answered question
     * in iteration order and opens the pager there.
     */
    private void initViewPager() {
        pagerList = new ArrayList<>();
        if (paperMiddleList != null && paperMiddleList.size() > 0) {
            //按试卷类型标签数量条码
            int ncount = -1;
            // Shadows the field of the same name: a running 1-based number over the whole paper,
            // passed as position to choice pages and shown as the current number.
            int questionnumber = 0;
            for (int i = 0; i < paperMiddleList.size(); i++) {
                String qstMiddleList = paperMiddleList.get(i).getName();
                List<QuestionBean> qstMids = paperMiddleList.get(i).getQstMiddleList();
                //  小标题：eg：单选题 共计10道题
                Log.i("TAG", "qstMiddleList=" + qstMiddleList);
                PaperTypeFragment paperTypeFragment = new PaperTypeFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("position", -1);
                bundle.putSerializable("PaperMiddleListBean", paperMiddleList.get(i));
                bundle.putString("papername", entity.getExamPaper().getName());

                paperTypeFragment.setArguments(bundle);
                pagerList.add(paperTypeFragment);
                // ncount trails the page index by one. After this line it equals the header's
                // index, and each question is added at ncount + 1 before ncount is recorded and
                // then raised. Example: the first section's header is page 0, and its first
                // question, page 1, records ncount 0.
                ncount++;
                int singleNum = 0;
                int complienx = 0;
                for (int j = 0; j < qstMids.size(); j++) {
                    QuestionBean qbean = qstMids.get(j);
                    Log.e("TAG", "测试数据  -> 题库类型 " + qbean.getQstType());
                    switch (qbean.getQstType()) {
                        // Type 4 gets its own fragment, numbered by complienx, its count within
                        // the section; every other type shares SingleChooseFragment.
                        case 4:    //综合题
                            complienx++;
                            questionnumber = questionnumber + 1;
                            //判断是否已答
                            String useranswer = qbean.getUserAnswer();
                            // An answer counts as present only when it is non-empty and not the
                            // text null.
                            if (useranswer != null && !useranswer.isEmpty() && !"null".equals(useranswer)) {
                                Log.e("TAG", ncount + " 的答案 : " + useranswer);
                                currentIndex = ncount;
                            }
                            pagerList.add(ComprehensiveOrderFragment.newInstance(complienx, i, j, false, qbean));
                            break;
                        default:    //其他题
                            questionnumber = questionnumber + 1;
                            singleNum = singleNum + 1;
                            SingleChooseFragment singleChooseFragment = new SingleChooseFragment();
                            Bundle bundle1 = new Bundle();
                            // position is the running number shown as the current question;
                            // questionnumber and questionsort are the bean's indexes within
                            // paperMiddleList.
                            bundle1.putInt("position", questionnumber);
                            bundle1.putInt("questionnumber", j);
                            bundle1.putInt("questionsort", i);
                            bundle1.putBoolean("isAllowShowParse", isAllowShowParse);
                            bundle1.putInt("zhquestionnumber", -1);
                            bundle1.putString("testtype", "其他");
                            // Sets the bean's order among the section's non-type-4 questions,
                            // starting at 1.
                            qbean.setSort(singleNum);
                            bundle1.putSerializable("QstMiddleListBean", qbean);
                            singleChooseFragment.setArguments(bundle1);
                            String answer = qbean.getUserAnswer();
                            pagerList.add(singleChooseFragment);
                            if (answer != null && !answer.isEmpty() && !"null".equals(answer)) {
                                Log.e("TAG", ncount + " 的答案 : " + answer);
                                currentIndex = ncount;
                            }
                            break;
                    }
                    ncount++;
                }
            }
            endPagerFragment = new EndPagerFragment();
            Bundle bundle = new Bundle();
            // -2 marks the end page and -1 a section header; onPageSelected uses these values to
            // decide which toolbar items to hide.
            bundle.putInt("position", -2);
            bundle.putSerializable("answerentity", entity);
            endPagerFragment.setArguments(bundle);
            pagerList.add(endPagerFragment);
            LogUtil.i("pagerList.size()" + pagerList.size());
            AnswerPagerAdapter AnswerPagerAdapter = new AnswerPagerAdapter(getSupportFragmentManager(), pagerList);
            vpContent.setAdapter(AnswerPagerAdapter);
        }
        // Registered after the adapter is set; the resume jump below goes through this listener.
        vpContent.addOnPageChangeListener(this);
        // Converts the recorded index to the answered page: adding one gives its real index, and
        // this.currentIndex is raised only while that is before the end page. Example: a last
        // answer on page 4 was recorded as 3, so the pager opens at 4.
        int currentIndex = this.currentIndex;
        if (currentIndex != -1) {//每页数量为1，所以++
            currentIndex++;
            if (currentIndex < pagerList.size() - 1) {
                this.currentIndex++;
            }
            vpContent.setCurrentItem(this.currentIndex);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_sheet_submit, R.id.tv_another_do, R.id.tv_pause_start, R.id.tv_collection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (lastPageNumber >= 0) {
                    vpContent.setCurrentItem(lastPageNumber);
                    lastPageNumber = -1;
                } else {
                    finish();
                }
                break;
            case R.id.tv_sheet_submit:
                // On the end page this submits with flag 0 and the elapsed testTime; elsewhere it
                // stores the current page so back can return to it.
                if (pagerList.size() - 1 == qstPosition) {
                    //交卷
                    Log.i("TAG", "。。。。=交卷。。。。。");
                    mPresenter.submitExamPaper(this, 0, subjectId, testTime, epId, id, 0);
                } else {
                    lastPageNumber = qstPosition;
                    vpContent.setCurrentItem(pagerList.size() - 1);
                }
                break;
            case R.id.tv_another_do://另做一套
                Log.e("TAG", "onViewClicked: subjectId -> " + subjectId + ", testTime -> " + testTime + ", epId -> " + epId + ", id -> " + id + ", currentTime -> " + currentTime);
                // Submits with flag 1 and currentTime, where a normal hand-in passes 0 for both.
                mPresenter.submitExamPaper(this, 1, subjectId, testTime, epId, id, currentTime);
                break;
            case R.id.tv_pause_start://暂停/开始
                if (isPause) {
                    start();
                } else {
                    // Removing every queued message is what stops the timer; testTime keeps its
                    // value for when it resumes.
                    handler.removeCallbacksAndMessages(null);
                    tvPauseStart.setText("开始");
                    isPause = true;
                    DialogUtil.showDoubleButtonKaoShiDialog(this, "提示", "需要继续做题么？", new Callback() {
                        @Override
                        public void back(Dialog dialog, String text) {
                            dialog.dismiss();
                            start();
                        }
                    });
                }
                break;
            case R.id.tv_collection://收藏
                // Uses the current fragment's qstId, so a page must have been selected; isCollect
                // from onPageSelected or the last reply picks add or cancel.
                int qstId = pagerList.get(qstPosition).qstId;
                Log.e("qstIdddd", "id" + qstId);
                //收藏
                if (isCollect) {
                    mPresenter.cancelCollection(String.valueOf(qstId));
                } else {
                    mPresenter.addCollection(String.valueOf(qstId));
                }
                break;
        }
    }

    /**
     * Resumes the timer after half a second and restores the pause label; the pause dialog's
     * callback uses it too.
     */
    private void start() {
        handler.sendEmptyMessageDelayed(COUNTDOWN, 500);
        tvPauseStart.setText("暂停");
        isPause = false;
    }

    @Override
    public void onBackPressed() {
        // Mirrors the back icon: it first leaves the end page for the remembered question, and
        // only otherwise closes.
        if (lastPageNumber >= 0) {
            vpContent.setCurrentItem(lastPageNumber);
            lastPageNumber = -1;
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Queued ticks are removed so the handler stops updating views once the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Converts a section index and an in-section page count into a pager index by adding, for each
     * earlier section, its questions plus one header page. Example: earlier sections of 5 and 3
     * questions and ncount 1 give 1 + 4 + 6 = 11, the first question of section 2; ncount 0 is
     * that section's header.
     */
    public void scrollToViewPager(int questionsort, int ncount) {
        //按试卷类型标签数量条码
        for (int i = questionsort - 1; i >= 0; i--) {
            ncount = ncount + paperMiddleList.get(i).getQstMiddleList().size() + 1;
        }
        vpContent.setCurrentItem(ncount);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Any page movement while paused resumes the timer, the same as start() plus a toast.
        if (isPause) {
            Toast.makeText(this, "开始做题，倒计时开启", Toast.LENGTH_SHORT).show();
            handler.sendEmptyMessageDelayed(COUNTDOWN, 500);
            tvPauseStart.setText("暂停");
            isPause = false;
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Updates the toolbar for the shown page from the fragment's public fields. Headers hide
        // counters, submit and collection, and the end page hides counters and collection.
        // Question pages show them and take their favourite state from favoritesId.
        Log.e("TAG", "onPageSelected: " + position);
        qstPosition = position;
        // The field is the fragment's value minus one and is used as-is as a list index by the
        // collection callbacks.
        questionnumber=pagerList.get(position).questionnumber-1;
        questionsort=pagerList.get(position).questionsort;
        if (pagerList.get(position).position == -1) {//标题布局
            tvCollection.setVisibility(View.GONE);
            tvQuestionCount.setVisibility(View.GONE);
            tvCurrentNum.setVisibility(View.GONE);
            tvSheetSubmit.setVisibility(View.GONE);
        } else if (pagerList.get(position).position == -2) {
            tvCollection.setVisibility(View.GONE);
            tvQuestionCount.setVisibility(View.GONE);
            tvCurrentNum.setVisibility(View.GONE);
        } else {
            // Collection shows unless there is no paper type or its collect value is notAllow.
            if (entity.getPaperType() == null) {
                //收藏布局
                tvCollection.setVisibility(View.GONE);
            } else if (entity.getPaperType().getCollect().equals("notAllow")) {
                tvCollection.setVisibility(View.GONE);
            } else {
                tvCollection.setVisibility(View.VISIBLE);
            }
            //数据布局
            tvQuestionCount.setVisibility(View.VISIBLE);
            tvCurrentNum.setVisibility(View.VISIBLE);
            tvSheetSubmit.setVisibility(View.VISIBLE);
            // Shows the running question number assigned in initViewPager.
            tvCurrentNum.setText("" + pagerList.get(position).position);
            if (pagerList.get(position).favoritesId > 0) {
                isCollect = true;
                tvCollection.setText("已收藏");
            } else {
                isCollect = false;
                tvCollection.setText("收藏试题");
            }
        }

        // Refreshes the end page each time it is reached and relabels submit as hand in.
        if (position == pagerList.size() - 1) {
            //最后一页
            endPagerFragment.notifyDataSetChanged();
            tvSheetSubmit.setText("交卷");
        } else {
            tvSheetSubmit.setText(R.string.sheet_submit);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void CountodownEnd() {
        // Called when a countdown ends; it closes the dialog when one is held and submits with
        // flag 0 and the elapsed time.
        if (dialog != null) dialog.dismiss();
        mPresenter.submitExamPaper(this, 0, subjectId, testTime, epId, id, 0);
    }

    /**
     * 计时器
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == COUNTDOWN) {
                testTime++;
                Log.e("TAG", "测试数据  -> " + testTime);
                tvTiming.setText(Utils.getTimeShort(testTime * 1000));
                sendEmptyMessageDelayed(COUNTDOWN, 1000);
            }
        }
    };
}
