/*
 * Runs an in-order practice session in a pager with one page per question plus a final answer-card
 * page. Question data comes from the presenter in pages of ten and is loaded lazily into a
 * placeholder list. parsePractiseData sizes queryQuestionList to the total with nulls, fills the
 * first page and builds the pager. Later pages arrive through addQuestionBean, which fills only
 * slots that are still null. Page changes prefetch neighbouring pages, and jumps from the answer
 * card wait for their data through the presenter's fromCard flag and numberFromCard. Answers
 * arrive through the AnswerInterface setters, which update the bean and ask the presenter to
 * submit a record.
 */
package mireto.chiyu.test.activity.practise_order;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import mireto.chiyu.Interface.TestFragmentDialog;
import mireto.chiyu.R;
import mireto.chiyu.entity.LikeEntity;
import mireto.chiyu.mvp.MVPBaseActivity;
import mireto.chiyu.test.Interface.AnswerInterface;
import mireto.chiyu.test.entity.PractiseEntity;
import mireto.chiyu.test.entity.bean.QuestionBean;
import mireto.chiyu.test.extract.TestExtractClass;
import mireto.chiyu.test.fragment.PractiseOrderFragment;
import mireto.chiyu.test.fragment.paper.PracOrderEndFragment;
import mireto.chiyu.utils.EventBus.MessageEvent;
import mireto.chiyu.utils.Utils;
import mireto.chiyu.view.AnswerGuideDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Slot i of queryQuestionList is pager page i, and after initViewPager the page after the last
 * slot is the answer card, so pagerList holds one more entry than the list.
 */
public class PractiseOrderActivity extends MVPBaseActivity<PractiseOrderContract.View, PractiseOrderPresenter> implements PractiseOrderContract.View, ViewPager.OnPageChangeListener, AnswerInterface, TestFragmentDialog.TestCollection {

    /**
     * Null entries are placeholders for questions whose page has not been fetched; index i belongs
     * to server page i/10+1.
     */
    private List<QuestionBean> queryQuestionList;//试题
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_timing)
    TextView tvTiming;
    @BindView(R.id.tv_another_do)
    TextView tvAnotherDo;
    @BindView(R.id.tv_pause_start)
    TextView tvPauseStart;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_sheet_submit)
    TextView tvSheetSubmit;
    /**
     * Set by onPageSelected and reset to 0 in initViewPager; it equals pagerList.size()-1 while
     * the answer card is shown.
     */
    private int qstPosition = 0;//当前第几道题，用于收藏试题使用
    /**
     * Question to return to from the answer card; -1 means none, so back closes the activity.
     */
    private int lastPageNumber = -1;
    private int again;
    private int questionsort = 0;
    /**
     * Mirrors tvCollection's label and decides whether a click adds or cancels the collection.
     */
    private boolean isCollect;
    /**
     * Target of a jump requested from the answer card, applied in addQuestionBean once the needed
     * page arrives.
     */
    private int numberFromCard = 0;

    /**
     * Question fragments in slot order, followed by the answer-card fragment.
     */
    private List<Fragment> pagerList;//试题
    private ProgressDialog progressDialog;
    /**
     * Id sent with collect and uncollect requests, taken from the current question just before
     * each request.
     */
    private int qstId = 0;
    /**
     * 练习题id
     */
    private int epId = 0;
    private TestExtractClass testExtractClass;
    @BindView(R.id.tv_question_count)
    TextView tvQuestionCount;
    @BindView(R.id.tv_current_num)
    TextView tvCurrentNum;
    private String id;

    /**
     * Starts the presenter, hides the timer controls, shows the guide dialog, reads the paper id
     * from the intent and requests page 1, whose reply comes back through parsePractiseData.
     */
    @Override
    protected void initData() {
        mPresenter.frist();
        progressDialog = new ProgressDialog(this);
        testExtractClass = new TestExtractClass();
        tvTiming.setVisibility(View.GONE);
        tvPauseStart.setVisibility(View.GONE);
        AnswerGuideDialog answerGuideDialog = new AnswerGuideDialog(this);
        answerGuideDialog.show();
        tvCollection.setVisibility(View.VISIBLE);
        tvQuestionCount.setVisibility(View.VISIBLE);
        tvCurrentNum.setVisibility(View.VISIBLE);
        tvSheetSubmit.setVisibility(View.VISIBLE);
        queryQuestionList = new ArrayList<>();
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        again = intent.getIntExtra("again", 0);
        tvSheetSubmit.setText("答题卡/退出");
        tvAnotherDo.setText("重新做题");
        mPresenter.getPractiseData(id, 1);
    }

    /**
     * Returns null both for an index past the end and for a slot whose page is not loaded yet, so
     * callers cannot tell the two apart.
     */
    public QuestionBean getQuestionBean(int i) {
        if (queryQuestionList != null && i < queryQuestionList.size()) {
            return queryQuestionList.get(i);
        } else {
            return null;
        }
    }

    /**
     * Back and tv_sheet_submit share the lastPageNumber bookmark with onBackPressed.
     */
    @OnClick({R.id.iv_back, R.id.tv_another_do, R.id.tv_collection, R.id.tv_sheet_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // When the answer card was opened from a question, back returns to that question
                // instead of closing.
                if (lastPageNumber >= 0) {
                    vpContent.setCurrentItem(lastPageNumber);
                    lastPageNumber = -1;
                } else {
                    finish();
                }
                break;
            case R.id.tv_another_do:
                // Clears local answers, asks the server to reset the paper by epId, and posts a
                // LikeEntity with again set before closing.
                queryQuestionList.clear();
                mPresenter.refreshPractise(epId);
                LikeEntity entity = new LikeEntity();
                entity.setAgain(true);
                EventBus.getDefault().post(entity);
                finish();
                break;
            case R.id.tv_collection:
                Log.i("TAG", "qstPosition=" + qstPosition + "=pagerList=" + pagerList.size());
                if (queryQuestionList.get(qstPosition) == null) {
                    break;
                }
                // Type 4 questions are collected by their own id, every other type by qstId.
                if (queryQuestionList.get(qstPosition).getQstType() == 4) {
                    qstId= queryQuestionList.get(qstPosition).getId();
                } else {
                    qstId= queryQuestionList.get(qstPosition).getQstId();
                }
                Log.e("TAG", "qstId==" + qstId);
                // isCollect picks the request; AddCollection and CancelCollection apply the server
                // reply to the label and flag.
                if (isCollect) {
                    testExtractClass.cancelCollection(String.valueOf(qstId), this, "PractiseOrderActivity");
                } else {
                    testExtractClass.addCollection(String.valueOf(qstId), this, "PractiseOrderActivity");
                }
                break;
            case R.id.tv_sheet_submit:
                //供交卷使用
                if (pagerList.size() - 1 == qstPosition) {
                    // Already on the answer card, so the button acts as exit.
                    Log.i("TAG", "。。。。=交卷。。。。。");
                    this.finish();
                } else {// 缓存当前的页面，退出答案卡返回当前做题界面
                    lastPageNumber = qstPosition;
                    // If the final slot is still empty, fetch the last page so the answer card
                    // covers every question; with 35 questions size/10+1 = 4, the page holding
                    // indices 30 to 34.
                    if (queryQuestionList.get(queryQuestionList.size() - 1) == null) {
                        mPresenter.getPractiseData(id, queryQuestionList.size() / 10 + 1);
                    }
                    vpContent.setCurrentItem(pagerList.size() - 1);
                }
                break;
        }
    }

    /**
     * Merges one fetched page into the placeholder list: item j of page p goes to index
     * (p-1)*10+j, so page 3 item 4 lands at 24, and slots already filled are left unchanged.
     */
    @Override
    public void addQuestionBean(String json) {
        PractiseEntity practiseE = new Gson().fromJson(json, PractiseEntity.class);
        int currentPage = practiseE.getEntity().getPage().getCurrentPage();
        List queryQuestionList2 = practiseE.getEntity().getQueryQuestionList();
        if (queryQuestionList2 != null && queryQuestionList2.size() > 0) {
            int size = queryQuestionList2.size();
            for (int j = 0; j < size; j++) {
                int i = (currentPage - 1) * 10 + j;
                if (queryQuestionList.get(i) == null) {
                    ((List) queryQuestionList).set(i, queryQuestionList2.get(j));
                }

            }
        }
        // The flag is set by scrollToViewPager when it had to fetch before jumping, so the
        // deferred jump happens here and the flag is cleared.
        if (mPresenter.isFromCard()) {
            vpContent.setCurrentItem(numberFromCard);
            mPresenter.setFromCard(false);
        }
        exitProgressDialog();
    }

    /**
     * Handles the first reply: appends totalResultSize nulls, places the page's items at the same
     * (page-1)*10+j offsets, and builds the pager with an answer-card fragment given paperId and
     * state "no". With a total of 0 and an empty list, no pager is built.
     */
    @Override
    public void parsePractiseData(String json) {
        PractiseEntity practiseEntity = new Gson().fromJson(json, PractiseEntity.class);
        epId = practiseEntity.getEntity().getExamPaper().getId();
        PractiseEntity.EntityBean.PageBean page = practiseEntity.getEntity().getPage();
        int currentPage = page.getCurrentPage();
        int totalResultSize = page.getTotalResultSize();
        // Placeholders let the pager show every question before its data is fetched.
        for (int i = 0; i < totalResultSize; i++) {
            queryQuestionList.add(null);
        }
        List queryQuestionList2 = practiseEntity.getEntity().getQueryQuestionList();
        if (queryQuestionList2 != null && queryQuestionList2.size() > 0) {
            int size = queryQuestionList2.size();
            for (int j = 0; j < size; j++) {
                int i = (currentPage - 1) * 10 + j;
                if (queryQuestionList.get(i) == null) {
                    ((List) queryQuestionList).set(i, queryQuestionList2.get(j));
                }
            }
        }
        if (queryQuestionList.size() > 0) {
            PracOrderEndFragment orderEndFragment = new PracOrderEndFragment();
            Bundle bundle = new Bundle();
            bundle.putString("paperId", id);
            bundle.putString("state", "no");
            orderEndFragment.setArguments(bundle);
            initViewPager(queryQuestionList, orderEndFragment);
        }
    }

    /**
     * Reply to the reset request: on success it discards the list and reloads page 1 through
     * parsePractiseData; the server message is toasted either way, and parse errors are only
     * printed.
     */
    @Override
    public void refreshPractise(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            boolean success = jsonObject.getBoolean("success");
            String message = jsonObject.getString("message");
            if (success) {
                queryQuestionList = new ArrayList<>();
                mPresenter.getPractiseData(id, 1);
            }
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Creates one PractiseOrderFragment per slot, each given only its index under "position", then
     * appends the answer card and installs an adapter over pagerList. It reads list.get(0), so it
     * relies on the parsed page being page 1, which is what initData and refreshPractise request.
     */
    private void initViewPager(List<QuestionBean> list, PracOrderEndFragment orderEndFragment) {
        pagerList = new ArrayList<>();
        // The listener is registered only at the end, so onPageSelected does not run for the first
        // page and its collection state is applied here.
        if (list.get(0).getFavoritesId() > 0) {
            isCollect = true;
            tvCollection.setText("已收藏");
        } else {
            isCollect = false;
            tvCollection.setText("收藏试题");
        }
        for (int i = 0; i < list.size(); i++) {
            PractiseOrderFragment testQuestionFragment = new PractiseOrderFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            testQuestionFragment.setArguments(bundle);
            pagerList.add(testQuestionFragment);
        }
        pagerList.add(orderEndFragment);
        vpContent.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pagerList.get(position);

            }

            @Override
            public int getCount() {
                return pagerList.size();
            }

        });
        Utils.exitProgressDialog(progressDialog);
        tvQuestionCount.setText("/" + list.size());
        tvCurrentNum.setText("1");
        qstPosition = 0;
        // If the pager is rebuilt while the answer card was showing, this restores the question
        // controls that onPageSelected hid.
        if (TextUtils.equals(tvSheetSubmit.getText().toString(), "退出")) {
            tvCollection.setVisibility(View.VISIBLE);
            tvQuestionCount.setVisibility(View.VISIBLE);
            tvCurrentNum.setVisibility(View.VISIBLE);
            tvSheetSubmit.setText("答题卡/退出");

        }
        // Registered last so page events start only after pagerList and the labels are set.
        vpContent.addOnPageChangeListener(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer;
    }


    /**
     * Jumps to a question chosen on the answer card; if its slot is empty it sets the fromCard
     * flag and fetches the page holding it, so number 25 asks for page 25/10+1 = 3, covering
     * indices 20 to 29, and addQuestionBean performs the jump later.
     */
    public void scrollToViewPager(int number) {
        numberFromCard = number;
        //不能直接就切换过去，因为这个时候没有数据源
        if (queryQuestionList == null || queryQuestionList.get(number) == null) {
            mPresenter.setFromCard(true);
            // For index 0 or below nothing is fetched, though the flag stays set.
            if (number <= 0) {
                return;
            }
            if (number % 10 == 0) {
                mPresenter.getPractiseData(id, number / 10 + 1);
            } else {
                mPresenter.getPractiseData(id, number / 10 + 1);
            }
        } else {
            vpContent.setCurrentItem(number);

        }
    }

    /**
     * Stores a plain question's answer on the bean at index questionsort and records it against
     * the paper with that question's qstId.
     */
    @Override
    public void setUserAnswer(int questionsort, int position, String userAnswer) {
        Log.e("TAG", "练习题各个题答案setUserAnswer: questionsort===" + queryQuestionList + "=questionsort=" + questionsort + "=position=" + position + "=answer=" + userAnswer);
        queryQuestionList.get(questionsort).setUserAnswer(userAnswer);
        mPresenter.submitRecord(epId, queryQuestionList.get(questionsort).getQstId());
    }

    /**
     * Composite variant: position selects the parent question and zhposition the child within its
     * queryQuestionList; the record is submitted under the parent's qstId.
     */
    @Override
    public void setUserAnswer(int questionsort, int position, int zhposition, String answer1) {
        Log.i("TAG", "练习题中综合题答案setUserAnswer" + queryQuestionList + "=questionsort=" + questionsort + "=position=" + position + "=zhposition=" + zhposition + "=answer=" + answer1);
        ((QuestionBean) queryQuestionList.get(position).getQueryQuestionList().get(zhposition)).setUserAnswer(answer1);
        mPresenter.submitRecord(epId, queryQuestionList.get(position).getQstId());
    }

    /**
     * Stores one blank of a fill-in answer, first padding the list with empty strings up to
     * ansPosition; with size 1 and ansPosition 3 it adds "" at 1, 2 and 3, then sets index 3. The
     * list is written back and a record submitted.
     */
    @Override
    public void setUserFillList(int questionsort, int position, int ansPosition, String userAnswer) {
        Log.e("TAG", "练习题中综合题答案setUserFillList;" + queryQuestionList + "=questionsort=" + questionsort + "=position=" + position + "=ansPosition=" + ansPosition + "=answer=" + userAnswer);
        List<String> userFillList = queryQuestionList.get(questionsort).getUserFillList();
        if (userFillList.size() <= ansPosition + 1) {
            int size = userFillList.size();
            for (int i = size; i < ansPosition + 1; i++) {
                userFillList.add(i, "");
            }
            userFillList.set(ansPosition, userAnswer);
        } else {
            userFillList.set(ansPosition, userAnswer);
        }
        queryQuestionList.get(questionsort).setUserFillList(userFillList);
        mPresenter.submitRecord(epId, queryQuestionList.get(questionsort).getQstId());
    }


    /**
     * Same padding for a blank inside a child of a composite question, addressed by position and
     * zhposition; the parent's qstId is submitted.
     */
    @Override
    public void setUserFillList(int questionsort, int position, int zhposition, int ansPosition, String userAnswer) {
        Log.e("TAG", "练习题中综合题答案setUserFillList;" + queryQuestionList + "=zhposition=" + zhposition + "=ansPosition=" + ansPosition + "=questionsort=" + questionsort + "=position=" + position + "=ansPosition=" + ansPosition + "=answer=" + userAnswer);
        List<String> userFillList = ((QuestionBean) queryQuestionList.get(position).getQueryQuestionList().get(zhposition)).getUserFillList();
        if (userFillList.size() <= ansPosition + 1) {
            int size = userFillList.size();
            for (int i = size; i < ansPosition + 1; i++) {
                userFillList.add(i, "");
            }
            userFillList.set(ansPosition, userAnswer);
        } else {
            userFillList.set(ansPosition, userAnswer);
        }
        ((QuestionBean) queryQuestionList.get(position).getQueryQuestionList().get(zhposition)).setUserFillList(userFillList);
        mPresenter.submitRecord(epId, queryQuestionList.get(position).getQstId());
    }

    /**
     * Matches the iv_back button: returns to the bookmarked question or closes.
     */
    @Override
    public void onBackPressed() {
        if (lastPageNumber >= 0) {// 如果前一页做了缓存，返回到原来的页面上
            vpContent.setCurrentItem(lastPageNumber);
            lastPageNumber = -1;
        } else {
            finish();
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
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Updates the counter and collection label, prefetches neighbouring pages of ten, and switches
     * the bottom controls between question mode and answer-card mode.
     */
    @Override
    public void onPageSelected(final int position) {
        qstPosition = position;
        tvCurrentNum.setText((position + 1) + "");
        if (position < queryQuestionList.size()) {
            if (position > 0) {
                // On the last item of a page, fetch the next page if it is empty: position 19 asks
                // for page 19/10+2 = 3, covering 20 to 29. This is skipped on the final question.
                if (position % 10 == 9 && position != queryQuestionList.size() - 1) {
                    if (queryQuestionList.get(position + 1) == null) {
                        mPresenter.getPractiseData(id, position / 10 + 2);
                    }
                }
                // On the first item of a page, fetch the previous page if it is empty: position 20
                // asks for page 2, covering 10 to 19.
                if (position % 10 == 0) {
                    if (queryQuestionList.get(position - 1) == null) {
                        mPresenter.getPractiseData(id, position / 10);
                    }
                }
            }
            // Empty slots keep the previous label until their page arrives.
            if (queryQuestionList.get(position) != null) {
                questionsort = queryQuestionList.get(position).getSort();
                if (queryQuestionList.get(position).getFavoritesId() > 0) {
                    isCollect = true;
                    tvCollection.setText("已收藏");
                } else {
                    isCollect = false;
                    tvCollection.setText("收藏试题");
                }
            }
        }

        // The last pager page is the answer card, which hides the question controls and relabels
        // the button as exit.
        if (position == pagerList.size() - 1) {
            tvCollection.setVisibility(View.GONE);
            tvCurrentNum.setVisibility(View.GONE);
            tvQuestionCount.setVisibility(View.GONE);
            tvSheetSubmit.setText("退出");
        } else {
            tvCollection.setVisibility(View.VISIBLE);
            tvCurrentNum.setVisibility(View.VISIBLE);
            tvQuestionCount.setVisibility(View.VISIBLE);
            tvSheetSubmit.setText("答题卡/退出");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Applies the add-collection reply: on success it marks the current question collected and
     * posts an addCollection MessageEvent. The message is toasted either way, and a missing key
     * lands in the catch.
     */
    @Override
    public void AddCollection(String AddCollectionjson) {
        try {
            JSONObject jsonObject = new JSONObject(AddCollectionjson);
            Boolean success = jsonObject.getBoolean("success");
            String message = jsonObject.getString("message");
            if (success) {
                tvCollection.setText("已收藏");
                isCollect = true;
                Log.e("TAG", "我是添加收藏第几次：");
                EventBus.getDefault().post(new MessageEvent("addCollection", ""));
            }
            Utils.setToast(this, "收藏" + message);
        } catch (JSONException e) {
            Log.e("TAG", "AnswerActivity取消试题收藏失败=AddCollection=" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Mirror of AddCollection for cancelling: on success it resets the label and flag and posts a
     * cancelCollection MessageEvent.
     */
    @Override
    public void CancelCollection(String CancelCollectionjson) {
        try {
            JSONObject jsonObject = new JSONObject(CancelCollectionjson);
            Boolean success = jsonObject.getBoolean("success");
            String message = jsonObject.getString("message");
            if (success) {
                tvCollection.setText("收藏试题");
                isCollect = false;
                Log.e("TAG", "我是取消收擦：");
                EventBus.getDefault().post(new MessageEvent("cancelCollection", ""));
            }
            Utils.setToast(this, "取消收藏" + message);
        } catch (JSONException e) {
            Log.e("TAG", "AnswerActivity取消试题收藏失败=CancelCollection=" + e.getMessage());
            e.printStackTrace();
        }
    }

}
