/*
 * Runs a timed quiz with several levels. initData asks the presenter for the paper, and parseData
 * stores it and shows a start dialog with a short ready countdown. It then builds one page of
 * SingleChooseFragment per question in the current level, and the user cannot swipe between these
 * pages. One Handler drives both the ready countdown and the level clock, and every result dialog
 * empties its queue to pause the clock. Answers come back through setUserAnswer into the shared
 * question beans, and mapSub flattens every level into subMap. submitExitPager then acts on the
 * server reply according to the method tag the dialog sent.
 */
package mireto.chiyu.test.activity.passthrough;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mireto.chiyu.R;
import mireto.chiyu.mvp.MVPBaseActivity;
import mireto.chiyu.mvp.MVPBaseFragment;
import mireto.chiyu.test.Interface.AnswerInterface;
import mireto.chiyu.test.adapter.AnswerPagerAdapter;
import mireto.chiyu.test.entity.PassThroughEntity;
import mireto.chiyu.test.entity.bean.QuestionBean;
import mireto.chiyu.test.fragment.paper.singlechoose.SingleChooseFragment;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.EventBus.MessageEvent;
import mireto.chiyu.utils.LogUtil;
import mireto.chiyu.utils.Utils;
import mireto.chiyu.view.CustomViewPager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own page-change listener and AnswerInterface, so the answers fragments report land
 * in setUserAnswer and are read back by mapSub here.
 */
public class PassThroughActivity extends MVPBaseActivity<PassThroughContract.View, PassThroughPresenter> implements PassThroughContract.View, ViewPager.OnPageChangeListener, AnswerInterface {
    /**
     * 准备倒计时
     */
    private static final int READY_COUNTDOWN = 0;
    /**
     * 倒计时
     */
    private static final int COUNTDOWN = 1;

    ImageView ivBack;
    TextView tvTiming;
    TextView tvQuestionCount;
    TextView tvCurrentNum;
    TextView tvPtNumber;
    CustomViewPager vpContent;
    TextView tvCollection;
    ImageView ivExit;
    TextView tvHolderName;
    TextView tvUserCount;
    TextView tvCostTime;
    private List<MVPBaseFragment> pagerList;
    /**
     * Decremented before each use, so the dialog shows countdown_2 and then countdown_1 before the
     * clock starts. Nothing in this class resets it, so this countdown only makes sense once per
     * activity.
     */
    private int readyCount = 3; //准备开始时的倒计时
    private Dialog dialog;
    private ImageView iv_ready_countdown;
    /**
     * Index into passThroughMiddleList of the level on screen, read by initViewPager,
     * scrollToPager and the dialogs. It only moves up on a nextGuan reply and back to 0 on
     * chongLai.
     */
    private int level = 0; //关数
    private boolean isShowStart = false;

    /**
     * Milliseconds left on the current level's clock, reduced by 1000 on each COUNTDOWN tick;
     * initViewPager sets it again for each level.
     */
    private int totalTime = 0; //倒计时
    /**
     * Milliseconds used so far. A nextGuan reply does not reset it, so the complete dialog and
     * paperRecord.testTime report the total across levels; only chongLai zeroes it.
     */
    private int spendTime = 0; //答题过程中的时间
    private PassThroughEntity.EntityBean.ChampionUserBean championUser; //保存冠军对象
    private boolean isCollect; //是否收藏
    private List<PassThroughEntity.EntityBean.PassThroughMiddleListBean> passThroughMiddleList; //获取闯关数据
    private PassThroughEntity.EntityBean.ExamPaperBean examPaper; //闯关试卷对象
    private boolean isDialogShow;
    /**
     * Form fields handed to submitExam. The same map is reused for every submission, so later
     * calls overwrite keys instead of starting empty.
     */
    private volatile Map<String, String> subMap = new HashMap<>();
    private String subType = "2";   //提交类型
    private int subjectId = 0;
    private int epId = 0;
    private int recordId = 0;
    private PassThroughEntity.EntityBean entity;
    /**
     * Next record index that mapSub writes. mapSub advances it, and submitExitPager puts it back
     * to 0 when a reply arrives.
     */
    private int position = 0;
    private ProgressDialog progressDialog;

    /**
     * Runs on the main thread, so it can touch the views directly. Both countdowns reschedule
     * themselves one second apart until they stop.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case READY_COUNTDOWN://准备开始时的倒计时
                    // Starting from 3, the first tick gives 2 and shows countdown_2, the next
                    // gives 1 and shows countdown_1, and the third gives 0, which starts the level
                    // clock.
                    readyCount--;
                    if (readyCount > 0) {
                        //根据倒计时更改image图片
                        iv_ready_countdown.setImageResource(getResources().getIdentifier("countdown_" + readyCount, "drawable", getPackageName()));
                        handler.sendEmptyMessageDelayed(READY_COUNTDOWN, 1000);
                    } else {
                        // Schedules the first clock tick for one second after the last ready
                        // frame, and only then closes the start dialog.
                        sendEmptyMessageDelayed(COUNTDOWN, 1000);
                        dialog.dismiss();
                    }
                    break;
                case COUNTDOWN:
                    // With a reply time of 2 minutes, totalTime starts at 120000, so 120 ticks
                    // bring it to 0 and the next tick shows the defeat dialog.
                    if (totalTime > 0) {
                        totalTime -= 1000;
                        spendTime += 1000;
                        tvTiming.setText(Utils.getTimeShort(totalTime));
                        sendEmptyMessageDelayed(COUNTDOWN, 1000);
                    } else {
                        // Closes whatever dialog is open, such as an exit dialog, before
                        // popDefeatDialog replaces the dialog field.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        popDefeatDialog();
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pass_through;
    }

    @Override
    protected void initData() {
        mPresenter.first();
        pagerList = new ArrayList<>();
        progressDialog = new ProgressDialog(this);
        // Binding here, before the data request, sets the view fields that parseData and
        // popStartDialog later write to.
        ButterKnife.bind(this);
        //获取传过来的id
        id = getIntent().getIntExtra("id", 0);

        mPresenter.getNetData(id);
    }


    @Override
    public void parseData(PassThroughEntity data) {
        entity = data.getEntity();   //保存闯关所有数据
        passThroughMiddleList = data.getEntity().getPassThroughMiddleList(); //保存闯关试卷的中间数据
        subjectId = data.getEntity().getExamPaper().getSubjectId(); //保存科目id
        epId = data.getEntity().getExamPaper().getId();  //保存试卷id
        championUser = entity.getChampionUser();   //保存冠军model对象
        // A chongLai reply calls getNetData again and lands back here, so this flag keeps the
        // start dialog and its ready countdown from showing a second time.
        if (!isShowStart) {
            popStartDialog();    //弹出开始答题的Dialog
            isShowStart = true;
        }

        // When the level list is missing, no pages are built and the screen keeps its previous
        // state.
        if (passThroughMiddleList != null) {
            initViewPager();   //将每关的Fragment加入
        }
    }

    @Override
    public void submitExitPager(String result, String method) {
        // Resets mapSub's running record index, so the next submission numbers its records from
        // record[0] again.
        position = 0;
        LogUtil.e("提交试卷网络 response" + result);
        try {
            JSONObject jsonObj = new JSONObject(result);
            boolean success = jsonObj.getBoolean("success");
            String message = jsonObj.getString("message");
            if (success) {
                Utils.exitProgressDialog(progressDialog);
                // Failing, finishing with all levels passed, and quitting from the exit dialog all
                // close the activity once the server accepts the submission.
                if (method.equals("shiBai") || method.equals("tongGuan") || method.equals("finish")) {
                    finish();
                } else if (method.equals("nextGuan")) {
                    dialog.dismiss();
                    level++;
                    Log.i("TAG", "这个是闯关成功到下一关：" + level);
                    // Queued before initViewPager, but the tick runs a second later, by which time
                    // initViewPager has set totalTime for the new level.
                    handler.sendEmptyMessageDelayed(COUNTDOWN, 1000);
                    initViewPager();
                } else if (method.equals("chongLai")) {
                    dialog.dismiss();
                    // The clock is restarted right away, so totalTime is set from the first level
                    // now and set again once the reloaded data reaches initViewPager.
                    level = 0;
                    spendTime = 0;
                    totalTime = passThroughMiddleList.get(0).getReplyTime() * 60 * 1000;
                    mPresenter.getNetData(id);
                    handler.sendEmptyMessageDelayed(COUNTDOWN, 1000);
                } else if (method.equals("fangQi")) {
                    dialog.dismiss();
                    handler.sendEmptyMessageDelayed(COUNTDOWN, 1000);
                }
            } else {
                // On a rejected submission only the message is shown; the dialog stays open, so
                // the user can press its button again.
                Utils.setToast(this, message);
            }
        } catch (JSONException e) {
            Log.e("TAG", "提交试卷返回参数解析：" + e.getMessage());
            e.printStackTrace();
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

    /**
     * 弹出开始答题Dialog
     */
    private void popStartDialog() {
        View startView = View.inflate(this, R.layout.dialog_pt_start, null);
        iv_ready_countdown = (ImageView) startView.findViewById(R.id.iv_countdown);
        TextView tv_title = (TextView) startView.findViewById(R.id.tv_title);
        TextView tv_champion_name = (TextView) startView.findViewById(R.id.tv_champion_name);
        TextView tv_cost_time = (TextView) startView.findViewById(R.id.tv_cost_time);
        TextView tv_user_count = (TextView) startView.findViewById(R.id.tv_user_count);

        // When there is no champion, both the dialog and the page show a placeholder instead of
        // the record holder's name and time.
        tv_title.setText(entity.getExamPaper().getName());
        if (championUser != null) {
            tv_champion_name.setText(championUser.getDisplayName());
            tvHolderName.setText(championUser.getDisplayName());
            tv_cost_time.setText(Utils.getTimeShort(entity.getQueryPaperRecord().getTestTime()));
            tvCostTime.setText(Utils.getTimeShort(entity.getQueryPaperRecord().getTestTime()));
        } else {
            tv_champion_name.setText("无");
            tvHolderName.setText("无");
            tv_cost_time.setText("无");
            tvCostTime.setText("无");
        }
        if (entity.getUserList() != null && entity.getUserList().size() > 0) {
            tv_user_count.setText(entity.getUserList().size() + "");
            tvUserCount.setText(entity.getUserList().size() + "");
        } else {
            tv_user_count.setText("0");
            tvUserCount.setText("0");
        }
        popDialog(startView);  //显示Dialog
        // The first READY_COUNTDOWN message arrives one second after the dialog appears and starts
        // the frame sequence in the handler.
        handler.sendEmptyMessageDelayed(READY_COUNTDOWN, 1000);
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        // Drops the previous level's fragments so the new adapter holds only the questions of the
        // current level.
        pagerList.clear();
        PassThroughEntity.EntityBean.PassThroughMiddleListBean viewPagerTest = passThroughMiddleList.get(level);   //拿对象进行逻辑操作
        List pagerData = viewPagerTest.getQueryQuestionList();  //当前关卡的试题集合
        // Reply time is in minutes; for example 3 becomes 3 * 60 * 1000 = 180000 ms.
        totalTime = viewPagerTest.getReplyTime() * 60 * 1000;
        tvTiming.setText(Utils.getTimeShort(totalTime));
        Log.e("TAG", "。。。我会走几遍。。=" + level);
        tvPtNumber.setText("第" + (level + 1) + "关");
        tvQuestionCount.setText("/" + pagerData.size());
        tvCurrentNum.setText("1");
        // Reads the first question, so every level must have at least one question or this call
        // fails.
        if (((QuestionBean) pagerData.get(0)).getFavoritesId() > 0) {
            isCollect = true;
            tvCollection.setText("已收藏");
        } else {
            isCollect = false;
            tvCollection.setText("收藏试题");
        }
        for (int i = 0; i < pagerData.size(); i++) {
            MVPBaseFragment fragment = new SingleChooseFragment();
            Bundle data = new Bundle();
            data.putInt("position", i);
            data.putInt("questionnumber", i);
            data.putInt("questionsort", level);
            data.putBoolean("isAllowShowParse", false);
            data.putString("testtype", "闯关");
            data.putInt("zhquestionnumber", -1);

            //试卷的数据QuestionBean
            QuestionBean questionBean = (QuestionBean) pagerData.get(i);
            // Numbers the questions from 1 and copies the id into qstId, which onViewClicked and
            // mapSub later read from the fragment and the bean.
            questionBean.setSort(i + 1);
            questionBean.setQstId(questionBean.getId());
            data.putSerializable("QstMiddleListBean", (QuestionBean) pagerData.get(i));
            fragment.setArguments(data);
            pagerList.add(fragment);
        }
        AnswerPagerAdapter mAdapter = new AnswerPagerAdapter(getSupportFragmentManager(), pagerList);
        // With swiping turned off, pages only change through scrollToPager.
        vpContent.setCanScroll(false);  //不许滑动
        vpContent.setAdapter(mAdapter);
        vpContent.addOnPageChangeListener(this);
    }

    /**
     * 弹出退出Dialog
     */
    public void popExitDialog() {
        View exitView = View.inflate(this, R.layout.dialog_pt_exit, null);
        Button btn_pt_continue = (Button) exitView.findViewById(R.id.btn_pt_continue);
        TextView tv_pt_exit = (TextView) exitView.findViewById(R.id.tv_pt_exit);
        popDialog(exitView);
        // Opening this dialog stops the clock. "Continue" dismisses the dialog and queues a
        // COUNTDOWN again.
        handler.removeCallbacksAndMessages(null);

        //继续答题
        btn_pt_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the form from every level's answers before asking the presenter to save
                // them with the fangQi tag.
                mapSub(0);
                mPresenter.submitExam(subMap, 0, "fangQi");
            }
        });

        //结束答题
        tv_pt_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapSub(0);
                mPresenter.submitExam(subMap, 0, "finish");
            }
        });
    }

    /**
     * 弹出答题胜利Dialog
     */
    public void popSuccessDialog() {
        View successView = View.inflate(this, R.layout.dialog_pt_success, null);
        TextView tv_comments = (TextView) successView.findViewById(R.id.tv_comments);
        Button btn_next_pt = (Button) successView.findViewById(R.id.btn_next_pt);
        popDialog(successView);
        handler.removeCallbacksAndMessages(null);

        //下一关
        btn_next_pt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapSub(0);
                mPresenter.submitExam(subMap, 0, "nextGuan");
            }
        });
    }

    /**
     * 弹出闯关完成Dialog
     */
    public void popCompleteDialog() {
        View completeView = View.inflate(this, R.layout.dialog_pt_complete, null);
        Button btn_pt_complete = (Button) completeView.findViewById(R.id.btn_pt_complete);
        TextView tv_spend_time = (TextView) completeView.findViewById(R.id.tv_spend_time);
        TextView tv_content = (TextView) completeView.findViewById(R.id.tv_content);
        tv_spend_time.setText("用时：" + Utils.getTimeShort(spendTime));
        // Builds its dialog inline with centered gravity, unlike the pop-up at the top of the
        // screen that popDialog builds for the other dialogs.
        dialog = new Dialog(this, R.style.LocatonDialogStyle);  //自定义dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);   //去掉标题栏
        dialog.setCanceledOnTouchOutside(false);  //点击外部不关闭dialog
        dialog.setCancelable(false); //back键不关闭dialog
        WindowManager.LayoutParams localLayoutParams = dialog.getWindow().getAttributes();   //dialog的参数
        localLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;   //dialog的高度自适应
        localLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;    //dialog的宽度自适应
        localLayoutParams.gravity = Gravity.CENTER;   //设置显示在中心位置
        localLayoutParams.alpha = 1f; // 透明度
        dialog.getWindow().setAttributes(localLayoutParams);
        dialog.setContentView(completeView);  //设置内容
        dialog.show();   //显示dialog
        // Stops the clock, so spendTime keeps the value shown above and sent by mapSub.
        handler.removeCallbacksAndMessages(null);

        //通关
        btn_pt_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapSub(0);
                mPresenter.submitExam(subMap, 0, "tongGuan");
            }
        });
    }

    /**
     * 弹出答题失败Dialog
     */
    public void popDefeatDialog() {
        View defeatView = View.inflate(this, R.layout.dialog_pt_defeat, null);
        Button btn_do_again = (Button) defeatView.findViewById(R.id.btn_do_again);
        TextView tv_exit = (TextView) defeatView.findViewById(R.id.tv_exit);
        popDialog(defeatView);
        // Also clears any pending ticks when the time-out path calls this method from the handler.
        handler.removeCallbacksAndMessages(null);

        //重新闯关
        btn_do_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapSub(0);
                mPresenter.submitExam(subMap, 0, "chongLai");
            }
        });

        tv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //放弃
                mapSub(0);
                mPresenter.submitExam(subMap, 0, "shiBai");

            }
        });
    }

    /**
     * 弹出Dialog
     */
    private void popDialog(View view) {
        // Replaces the shared dialog field, so later dismiss calls act on the newest dialog.
        dialog = new Dialog(this, R.style.LocatonDialogStyle);  //自定义dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);   //去掉标题栏
        dialog.setCanceledOnTouchOutside(false);  //点击外部不关闭dialog
        dialog.setCancelable(false);       //back键不关闭dialog
        WindowManager.LayoutParams localLayoutParams = dialog.getWindow().getAttributes();   //dialog的参数
        localLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;   //dialog的高度自适应
        localLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;    //dialog的宽度自适应
        localLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;   //设置显示在顶部居中
        localLayoutParams.alpha = 1.0f; // 透明度
        dialog.getWindow().setAttributes(localLayoutParams);
        dialog.setContentView(view);  //设置内容
        // Skips showing the dialog once the activity is finishing, for example when a reply
        // arrives during close.
        if (!isFinishing()) {
            dialog.show();   //显示dialog
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Remembers the page on screen so the collection toggle in onViewClicked acts on the right
        // question.
        this.qstPosition = position;
        tvCurrentNum.setText(position + 1 + "");
        if (pagerList.get(position).favoritesId > 0) {
            isCollect = true;
            tvCollection.setText("已收藏");
        } else {
            isCollect = false;
            tvCollection.setText("收藏试题");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 滚动到下一题
     */
    public void scrollToPager(int position) {
        // For example, with 3 levels of 5 questions, position 5 on level 0 shows the success
        // dialog, and position 5 on level 2 shows the complete dialog.
        if (position < passThroughMiddleList.get(level).getQueryQuestionList().size()) {
            vpContent.setCurrentItem(position);
        } else {
            if (level < passThroughMiddleList.size() - 1) {
                popSuccessDialog();
            } else {
                popCompleteDialog();
            }
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                popExitDialog();    //弹出退出Dialog
                break;
            case R.id.iv_exit:
                popExitDialog();
                break;
            case R.id.tv_collection:
                // Flips the flag before the request; showCollectionText sets it again from the
                // presenter's result.
                if (isCollect) {
                    isCollect = false;
                    mPresenter.sendNoCollection(pagerList.get(qstPosition).qstId);
                } else {
                    isCollect = true;
                    mPresenter.sendCollention(pagerList.get(qstPosition).qstId);
                }
                break;
        }
    }

    private int qstPosition = 0;
    private int id = 0;

    @Override
    public void onBackPressed() {
        // The back key opens the exit dialog instead of closing the screen, so leaving always goes
        // through a submission.
        popExitDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any open dialog so it does not outlive the activity's window.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void setUserAnswer(int questionsort, int position, String useranswer) {
        Log.e("TAG", "闯关===获取提交答案questionsort=" + questionsort +
                "=position=" + position + "=answer=" + useranswer);

        //每一道题的对象
        QuestionBean questionBean = passThroughMiddleList.get(questionsort).getQueryQuestionList().get(position);
        questionBean.setUserAnswer(useranswer);
    }

    @Override
    public void setUserAnswer(int questionsort, int position, int clickposition, String useranswer) {

    }

    @Override
    public void setUserFillList(int questionsort, int position, int clickposition, int type, String answerContent) {

    }

    @Override
    public void setUserFillList(int questionsort, int position, int clickposition, String answerContent) {

    }

    /**
     * The subType parameter hides the field of the same name, so optype comes from the argument;
     * every caller here passes 0.
     */
    @Override
    public void mapSub(int subType) {

        // Returns before touching subMap when the paper has not loaded, so a submission then goes
        // out with the previous contents of the map.
        if (passThroughMiddleList == null) {
            Log.e("TAG", "PassThroughActivity==passThroughMiddleList是空==mapSub()方法");
            return;
        }

        subMap.put("optype", String.valueOf(subType));

        subMap.put("userId", String.valueOf(Constants.ID));
        subMap.put("paperRecord.type", String.valueOf(1));
        subMap.put("paperRecord.subjectId", String.valueOf(subjectId));
        subMap.put("paperRecord.testTime", String.valueOf(spendTime));  //考试时间
        subMap.put("paperRecord.epId", String.valueOf(epId));   //试卷id
        subMap.put("id", String.valueOf(recordId));   //考试记录的id

        Log.e("TAG", "subMap==" + subMap);
        // Walks every level, not just the current one. With position at 0 and two levels of 3
        // questions each, it writes record[0] through record[5].
        for (int i = 0; i < passThroughMiddleList.size(); i++) {
            List<QuestionBean> queryQuestionList = passThroughMiddleList.get(i).getQueryQuestionList();  //每关的题目集合
            for (int j = 0; j < queryQuestionList.size(); j++) {
                QuestionBean questionBean = queryQuestionList.get(j); //每一道题的对象
                //设置数据
                subMap.put("record[" + position + "].paperMiddle", String.valueOf(questionBean.getPaperMiddleId()));
                subMap.put("record[" + position + "].pointId", String.valueOf(questionBean.getPointId()));
                subMap.put("record[" + position + "].answerLite", String.valueOf(questionBean.getOptAnswer()));
                subMap.put("record[" + position + "].qstIdsLite", String.valueOf(questionBean.getQstId()));
                subMap.put("record[" + position + "].userAnswer", String.valueOf(questionBean.getUserAnswer()));
                subMap.put("record[" + position + "].qstType", String.valueOf(questionBean.getQstType()));
                subMap.put("record[" + position + "].score", String.valueOf(questionBean.getScore()));
                position++;
            }
        }
    }

    @Override
    public void showCollectionText(boolean isSuccess) {
        if (isSuccess) {
            tvCollection.setText("已收藏");
            isCollect = true;
            // Posts an event so other EventBus subscribers can update their collection state, then
            // shows a toast confirming the change.
            EventBus.getDefault().post(new MessageEvent("addCollection", ""));
            Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
        } else {
            tvCollection.setText("收藏试题");
            isCollect = false;
            EventBus.getDefault().post(new MessageEvent("cancelCollection", ""));
            Toast.makeText(this, "取消收藏成功", Toast.LENGTH_SHORT).show();
        }
    }
}
