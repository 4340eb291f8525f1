/*
 * Shows the exam home tab. initData restores the cached subject ID (falling back to "0"), sets up
 * the title bar, shows or hides the pass-through entry from a cached switch object, and asks the
 * presenter for the home data and the article list. The presenter answers through
 * testInfoResoponse, which fills the hot and new paper lists and may open the subject dialog, and
 * through testListInfoResponse, which shows or hides the horizontal article strip. A pick in that
 * dialog arrives in testDialogCallBack, which stores the subject and repeats both requests. The
 * preference flags test_qiehuan and test_qiehuan_no_one decide whether the dialog opens, and
 * EventBus messages reset the subject or jump to the past-papers list.
 */
package mireto.chiyu.fragment.main.test;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.activity.MainActivity;
import mireto.chiyu.activity.mepage.loginpage.LoginPageActivity;
import mireto.chiyu.activity.mepage.memessage.MeMessageActivity;
import mireto.chiyu.activity.search.SearchActivity;
import mireto.chiyu.adapter.TestRecyclerViewAdapter;
import mireto.chiyu.entity.SwitchEntity;
import mireto.chiyu.mvp.MVPBaseFragment;
import mireto.chiyu.test.activity.testdetails.TestDetailsActivity;
import mireto.chiyu.test.adapter.LvTestHotAdapter;
import mireto.chiyu.test.entity.TestFragmnetEntity;
import mireto.chiyu.test.fragment.infomationlist.InfomationListFragment;
import mireto.chiyu.test.fragment.testlist.TestListFragment;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.EventBus.MessageEvent;
import mireto.chiyu.utils.SPCacheUtils;
import mireto.chiyu.utils.Utils;
import mireto.chiyu.view.NoScrollListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TestFragment extends MVPBaseFragment<TestContract.View, TestPresenter> implements TestContract.View {
    RecyclerView recyclerviewTest;
    LinearLayout llTextQihuan;
    ImageView ivNews;
    TextView tvPrompt;
    TextView tvCenter;
    ImageView ivTopicLibray;
    ImageView ivMainSrarch;
    ImageView ivExamination;
    ImageView ivTestPass;
    ImageView ivExaminationPackage;
    NoScrollListView lvTestHot;
    NoScrollListView lvTestNew;
    /**
     * Last home-data entity; the list click handlers read it at click time, so a newer response
     * changes which paper a position maps to.
     */
    private TestFragmnetEntity.EntityBean entity;
    /**
     * Subject sent with both requests; "0" when no subject is cached or after a tvOneTest event.
     */
    private String subJectID = "0";
    private String InformationCurrentPage = "1";
    private String InformationPageSize = "10";
    private String InformationOrderby = "4";
    private ProgressDialog progressDialog;
    TextView tvTestAll;
    LinearLayout llAllTest;
    TextView tvTextQihuan;
    RelativeLayout rlInformation;


    @Override
    public int getLayoutId() {
        return R.layout.test_fragment;
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void initData() {
        mPresenter.Frist();
        // The check stops a second registration when initData runs again on the same instance,
        // since EventBus rejects duplicate registration; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A missing or empty cached subjectid maps to "0".
        String  subject_id = SPCacheUtils.getString(getContext(),"subjectid");
        if (TextUtils.isEmpty(subject_id)){
            subJectID = "0";
        }else {
            subJectID = subject_id;
        }
        progressDialog = new ProgressDialog(getActivity());
        // Alpha 0 on the dialog window's attributes makes the dialog fully transparent whenever it
        // is shown.
        WindowManager.LayoutParams lp = progressDialog.getWindow().getAttributes();
        lp.alpha = 0f;
        progressDialog.getWindow().setAttributes(lp);
        // The switch settings are cached as JSON under swich_bean. Only passThrough is read, and
        // the entry is shown only when it equals "ON" exactly, because TextUtils.equals is
        // case-sensitive.
        SwitchEntity.EntityBean bean= new Gson().fromJson(SPCacheUtils.getString(getActivity(),"swich_bean"),SwitchEntity.EntityBean.class);
        String pass=bean.getPassThrough();
        if(TextUtils.equals(pass,"ON")){
            //开关前端检测
            ivTestPass.setVisibility(View.VISIBLE);
        }else {
            ivTestPass.setVisibility(View.GONE);
        }
        displayTitle();
        // Setting test_qiehuan_no_one before the first request lets testInfoResoponse skip the
        // dialog when a subject is already chosen. The switch button sets it back to false.
        SPCacheUtils.putBoolean(getContext(),"test_qiehuan_no_one",true);
        getNetTestInfo();
        getNetTestListInfo();
    }

    /**
     * 文章列表
     */
    private void getNetTestListInfo() {
        mPresenter.getNetTestListInfo(subJectID,getContext());
    }

    /**
     * Builds a new list fragment on each call; its sellType argument selects the list kind:
     * examTimed, examPaper, practiceQuestion, passThrough or examPackage.
     */
    private TestListFragment getTestListFragment(String examPaper) {
        //考试列表页
        TestListFragment testListFragment = new TestListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sellType", examPaper);
        testListFragment.setArguments(bundle);
        return testListFragment;
    }

    /**
     * 考试首页信息
     */
    private void getNetTestInfo() {
        mPresenter.getNetTestInfo(subJectID,getContext());
    }

    /**
     * 初始化TitleBar
     */
    private void displayTitle() {
        //切换
        llTextQihuan.setVisibility(View.VISIBLE);
        // Utils.dp2px(10) supplies the left padding in pixels, so the gap follows screen density.
        tvTextQihuan.setText("切换分类");
        tvTextQihuan.setPadding(Utils.dp2px(10), 0, 0, 0);
        //标题
        tvCenter.setVisibility(View.VISIBLE);
        tvCenter.setText("考试");
        //消息
        ivNews.setVisibility(View.VISIBLE);
        //搜索
        ivMainSrarch.setVisibility(View.VISIBLE);
    }




    @Override
    public void testInfoResoponse(TestFragmnetEntity testFragmnetEntity) {
        // Keeps the entity so the click listeners below can look up paper ids from it.
        entity = testFragmnetEntity.getEntity();
        final List<TestFragmnetEntity.EntityBean.ExamSubjectListBean> list = entity.getExamSubjectList();
        boolean Subject=SPCacheUtils.getBoolean(getContext(),"test_qiehuan");
        boolean TestNoOne=SPCacheUtils.getBoolean(getContext(),"test_qiehuan_no_one");
        String  getSubject=SPCacheUtils.getString(getContext(),"subjectid");
        Log.i("TAG","loadingData====的速度。。。。。。"+Subject+":"+TestNoOne);
        //分类
        if(Subject&&TestNoOne&&!TextUtils.isEmpty(getSubject)){

        }else {
            // Reached unless test_qiehuan and test_qiehuan_no_one are both true and a subject ID
            // is cached. For example, on first launch with no cached subjectid the dialog opens,
            // and after the switch button clears test_qiehuan_no_one it opens again.
            mPresenter.TestDialog(getContext(),list);
        }
        // The third argument tells the shared adapter which list it is drawing, so one adapter
        // class serves both the hot and the new lists.
        LvTestHotAdapter adapter = new LvTestHotAdapter(getContext(), entity.getHotPaperList(), "lvTestHot");
        lvTestHot.setAdapter(adapter);
        lvTestHot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // If Constants.ID is 0, the login page opens instead. Otherwise, only a positive
                // paper ID opens the detail page; IDs of 0 or below do nothing.
                int memberPaperId = entity.getHotPaperList().get(position).getId();
                if(Constants.ID==0){
                    Intent intent = new Intent();
                    intent.setClass(getContext(), LoginPageActivity.class);
                    startActivity(intent);

                }else if (memberPaperId > 0){
                    Intent intent = new Intent();
                    intent.setClass(getContext(), TestDetailsActivity.class);
                    intent.putExtra("memberPaperId", memberPaperId);
                    startActivity(intent);
                }
            }
        });
        LvTestHotAdapter adapter1 = new LvTestHotAdapter(getContext(), entity.getNewPaperList(),"lvTestNew");
        lvTestNew.setAdapter(adapter1);
        lvTestNew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same rule as the hot list, applied to newPaperList.
                int memberPaperId = entity.getNewPaperList().get(position).getId();
                if(Constants.ID==0){
                    Intent intent = new Intent();
                    intent.setClass(getContext(), LoginPageActivity.class);
                    startActivity(intent);
                }else if (memberPaperId > 0){
                    Intent intent = new Intent();
                    intent.setClass(getContext(), TestDetailsActivity.class);
                    intent.putExtra("memberPaperId", memberPaperId);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void testListInfoResponse(TestFragmnetEntity testFragmnetEntity) {
        List<TestFragmnetEntity.EntityBean.ArticleListBean> articleList = testFragmnetEntity.getEntity().getArticleList();
        // A null article list hides both the information header and the strip; an empty non-null
        // list still shows them with no items.
        if (articleList!=null){
            rlInformation.setVisibility(View.VISIBLE);
            recyclerviewTest.setVisibility(View.VISIBLE);
            TestRecyclerViewAdapter adapter = new TestRecyclerViewAdapter(getContext(), articleList);
            LinearLayoutManager mManager = new LinearLayoutManager(getContext());
            // Horizontal orientation makes the articles scroll sideways in a single row.
            mManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerviewTest.setLayoutManager(mManager);
            recyclerviewTest.setAdapter(adapter);
        }else{
            rlInformation.setVisibility(View.GONE);
            recyclerviewTest.setVisibility(View.GONE);
        }
    }

    @Override
    public void testDialogCallBack(int Subject) {
        Log.i("TAG","。。。。。。。。。。。。。。Subject="+Subject);
        // The int subject becomes the string ID, and both requests are repeated so the home data
        // and the articles follow the new subject.
        subJectID = String.valueOf(Subject);
        getNetTestInfo();
        getNetTestListInfo();
    }



    /**
     * Called by the view binding for each clickable view. The one Intent built here is used only
     * by the message and search cases; the other cases swap fragments through MainActivity.
     */
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_text_qihuan:
                //分类
                SPCacheUtils.putBoolean(getContext(),"test_qiehuan_no_one",false);
                getNetTestInfo();
                break;
            case R.id.iv_news:
                Log.i("TAG","TestFragment点击消息");
                //消息
                if(Constants.ID==0){
                    intent.setClass(getContext(), LoginPageActivity.class);
                    getContext().startActivity(intent);
                }else {
                    intent.setClass(getContext(), MeMessageActivity.class);
                    getContext().startActivity(intent);
                    EventBus.getDefault().post(new MessageEvent("去除显示消息的个数", "HomeTitleNum"));
                    tvPrompt.setVisibility(View.GONE);
                }

                break;
            case R.id.iv_main_srarch:
                Log.i("TAG","TestFragment点击搜索");
                //搜索
                intent.setClass(getContext(), SearchActivity.class);
                // Passes search=test so the search page receives this tab's marker.
                intent.putExtra("search", "test");
                startActivity(intent);
                break;
            case R.id.iv_examination_timeed:
                //限时专项
                ((MainActivity) getActivity()).jumpToFragment(getTestListFragment("examTimed"));
                break;
            case R.id.iv_examination:
                //历年真题
                ((MainActivity) getActivity()).jumpToFragmentWithId(getTestListFragment("examPaper"));
                break;
            case R.id.iv_topic_libray:
                //题库练习
                ((MainActivity) getActivity()).jumpToFragment(getTestListFragment("practiceQuestion"));
                break;
            case R.id.iv_test_pass:
                //一次通过
                ((MainActivity) getActivity()).jumpToFragment(getTestListFragment("passThrough"));
                break;
            case R.id.iv_examination_package:
                //考试套餐
                ((MainActivity) getActivity()).jumpToFragment(getTestListFragment("examPackage"));
                break;
            case R.id.ll_all_test:
                //全部资讯
                ((MainActivity) getActivity()).jumpToFragment(new InfomationListFragment());
                break;
        }
    }

    /**
     * Delivered on a background thread with priority 100. A tvOneTest event clears test_qiehuan
     * and resets the subject to "0", then reloads only the home data.
     */
    @Subscribe(priority=100,sticky=false,threadMode = ThreadMode.ASYNC)
    public void EvenBusTest(MessageEvent event){
        if (event.type.equals("tvOneTest")){
            SPCacheUtils.putBoolean(getContext(),"test_qiehuan",false);
            subJectID = "0";
            getNetTestInfo();
        }
    }

    @Subscribe( threadMode = ThreadMode.MAIN )
    public void EvenBusR(MessageEvent event){
        // An r event opens the past-papers list the same way as the iv_examination button.
        if(event.type.equals("r")){
            ((MainActivity)getActivity()).jumpToFragmentWithId(getTestListFragment("examPaper"));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initData, so events stop once the view is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
