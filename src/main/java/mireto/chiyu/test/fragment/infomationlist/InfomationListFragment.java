/*
 * Shows a paged list of information articles inside a drop-down menu whose two popups filter by
 * subject and by sort order. initData fetches page one through the presenter, and showData appends
 * each returned page, records the page count, switches load-more on or off and builds the popups
 * once, from the first successful response. The fields subjectId, order and currentPage make up
 * the current query, and articleList is the list the adapter draws from. Refresh, a subject choice
 * and a sort choice each reset the page to 1, empty the list and fetch again. exitProgressDialog
 * ends whichever refresh or load-more animation is running.
 */
package mireto.chiyu.test.fragment.infomationlist;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import mireto.chiyu.Interface.TestFragmentDialog;
import mireto.chiyu.R;
import mireto.chiyu.activity.MainActivity;
import mireto.chiyu.activity.infodetail.InfoDetailActivity;
import mireto.chiyu.activity.mepage.loginpage.LoginPageActivity;
import mireto.chiyu.activity.mepage.memessage.MeMessageActivity;
import mireto.chiyu.activity.search.SearchActivity;
import mireto.chiyu.adapter.SortAdapter;
import mireto.chiyu.adapter.SubjectListAdapter;
import mireto.chiyu.entity.TestInformationEntity;
import mireto.chiyu.mvp.MVPBaseFragment;
import mireto.chiyu.test.entity.TestFragmnetEntity;
import mireto.chiyu.test.extract.TestExtractClass;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.EventBus.MessageEvent;
import mireto.chiyu.utils.SPCacheUtils;
import mireto.chiyu.utils.Utils;
import mireto.chiyu.view.DropDownMenu;

import org.greenrobot.eventbus.EventBus;

/**
 * 项目:自考
 */
public class InfomationListFragment extends MVPBaseFragment<InfomationListContract.View, InfomationListPresenter> implements InfomationListContract.View, TestFragmentDialog.TestDailogCallBack {
    /**
     * Header and menu views; initData sets which header icons are visible, and onViewClicked
     * dispatches on their ids.
     */
    DropDownMenu dropDownMenu;
    ImageView ivBack;
    ImageView ivNews;
    TextView tvPrompt;
    ImageView ivMainSrarch;
    TextView tvCenter;

    /**
     * One-based page number; it goes back to 1 on refresh or on a filter change and only grows
     * while it is below totalPager.
     */
    private int currentPage = 1;
    private View contentView;
    private List<TestInformationEntity.EntityBean.ArticleListBean> articleList;
    /**
     * Taken from the page data in showData; it stays 0 until the first successful response, so
     * load-more does nothing before then (1 < 0 is false).
     */
    private int totalPager;
    // 进度条
    private ProgressDialog progressDialog;
    //弹框请求需要的参数
    private TestExtractClass testExtractClass;
    // 条目点击跳转到他
    private InfomationListAdapter infomationAdapter;

    /**
     * 后台需要的参数
     */
    private String subjectId = "0";  //获取专业Id
    /**
     * Sort code sent with every fetch; the sort popup sets it to "0", "4" or "5".
     */
    private String order = "0";
    private EasyRefreshLayout easylayout;
    /**
     * Set at the end of initPopupView and cleared in onDestroyView, so a recreated view builds its
     * menu again.
     */
    private boolean isInitPopup;// 弹框只初始化一次

    @Override
    public int getLayoutId() {
        return R.layout.test_list_fragment;
    }

    @Override
    public void initData() {
        mPresenter.frist();
        // 进度条
        progressDialog = new ProgressDialog(getActivity());
        //顶部图标
        ivMainSrarch.setVisibility(View.GONE);
        ivNews.setVisibility(View.VISIBLE);
        //中间的名
        tvCenter.setVisibility(View.VISIBLE);
        tvCenter.setText("资讯列表");
        //返回
        ivBack.setVisibility(View.VISIBLE);
        // 取出专业值 如果没有 就给个默认值是0
        String tempSubjectId = SPCacheUtils.getString(getContext(), "subjectid");
        // A missing or empty cached subject id means every subject, sent as "0".
        if (TextUtils.isEmpty(tempSubjectId)) {//如果专业为空 希望是所有
            subjectId = "0";
        } else {
            subjectId = tempSubjectId;
        }
        // 调用 initContentView 方法
        initContentView();
        // 调用获取数据的方法
        mPresenter.getNetData(subjectId,currentPage, order);
    }

    /**
     * content内容 是固定的 只要加载个布局进去就可以了
     */
    private void initContentView() {
        //内容
        contentView = View.inflate(getContext(), R.layout.content_course_list, null);
        // contentView is not attached here; initPopupView later hands it to dropDownMenu as the
        // menu's content.
        RecyclerView rv_content = contentView.findViewById(R.id.rv_content);
        easylayout = contentView.findViewById(R.id.easylayout);

        // 1.给recycleView设置一个数组集合
         articleList = new ArrayList<>();
        // 2.给recycleview 设置layoutmanager
        rv_content.setLayoutManager(new LinearLayoutManager(getContext()));
        // 给他加一个分割线
        rv_content.addItemDecoration(new DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL));
        // 3.设置适配器
        infomationAdapter = new InfomationListAdapter(R.layout.item_info_list, articleList);
        rv_content.setAdapter(infomationAdapter);

        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {// 上拉加载 是条目加多了 头部不会变
                // With totalPager 3 and currentPage 3 no request goes out; with currentPage 2 the
                // page becomes 3 and is fetched.
                if (currentPage < totalPager) {
                    currentPage++;
                    mPresenter.getNetData(subjectId, currentPage, order);

                }
            }

            @Override
            public void onRefreshing() { //下拉刷新
                //先将当前所有条目清空
                currentPage = 1;
                // Old rows are removed before the request, so page 1 from the response is not
                // appended after them.
                articleList.clear();
                infomationAdapter.notifyDataSetChanged();
                // 请求网络  重新加载网络数据
                mPresenter.getNetData(subjectId, currentPage, order);

            }
        });


        infomationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), InfoDetailActivity.class);
                // position indexes articleList directly, because the adapter's rows come from that
                // list.
                intent.putExtra("id", articleList.get(position).getArticleId());
                getContext().startActivity(intent);//跳转到资讯资料详情页面
            }
        });
    }


    /**
     * 显示资讯列表数据
     * @param information
     */
    @Override
    public void showData(TestInformationEntity information) {
        // 我得先判断他 获取的是什么数据
        if (!information.isSuccess()) {
            Toast.makeText(getContext(), information.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        // 1.拿到总页数
        TestInformationEntity.EntityBean.PageBean pageBean = information.getEntity().getPage();
        //设置总页数
        totalPager = pageBean.getTotalPageSize();
        //设置上啦加载是否开启
        if (pageBean.isLast()) {
            easylayout.setLoadMoreModel(LoadModel.NONE);
        } else {
            easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        }
        //设置适配
        List<TestInformationEntity.EntityBean.ArticleListBean> articleList = information.getEntity().getArticleList();
        if (articleList != null) {
            infomationAdapter.addData(articleList);
        }

        // 加载完成之后 将弹框的数据匹配一次
        if (!isInitPopup){
            initPopupView(information.getEntity().getSonSubjectList());
        }

    }

    /**
     * Builds the two popups and installs them with contentView into the drop-down menu. Each
     * header's index matches its popup's index: 0 is the subject list, 1 is the sort list.
     */
    private void initPopupView(final List<TestInformationEntity.EntityBean.SonSubjectListBean> sonSubjectLists) {
        //下拉菜单
        List<String> headers = new ArrayList<>();
        headers.add("全部");
        headers.add("排序");
        //popupViews
        List<View> pop = new ArrayList<>();

        // 加载专业列表的布局
        final View professionView = View.inflate(getContext(), R.layout.test_profession, null);
        //加载专业列表数据
        ListView mLvPro = professionView.findViewById(R.id.lv_profession);
        // 专业列表的数据
        final List<String> lvData = new ArrayList<>();
        //给专业一个全部 传一个ArrayList<String> 数组
        lvData.add("全部");
        // lvData is laid out as "全部", then each sub-subject name, then "重选专业". With three
        // sub-subjects its size is 5: positions 1 to 3 map to sub-subjects 0 to 2, and position 4
        // is the last entry.
        if (sonSubjectLists != null) {
            for (int i = 0; i < sonSubjectLists.size(); i++) {
                lvData.add(sonSubjectLists.get(i).getSubjectName());

            }
        }
        lvData.add("重选专业");
        final SubjectListAdapter adapter = new SubjectListAdapter(getContext(), lvData);
        mLvPro.setAdapter(adapter);
        mLvPro.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 1.改变专业id的值
                adapter.setCheck(position);//改变选中状态
                // "全部" goes back to the cached subject id, or to "0" when none is cached.
                if (position == 0){
                    // position == 0 表示全部
                    String cachedSubjectId = SPCacheUtils.getString(getContext(), "subjectid");
                    subjectId = TextUtils.isEmpty(cachedSubjectId) ? "0" : cachedSubjectId;
                }else if (position == lvData.size()-1){
                    // 打开切换专业
                    testExtractClass = new TestExtractClass();
                    testExtractClass.getNetTestInfo("0", getContext(), InfomationListFragment.this);
                    SPCacheUtils.putBoolean(getContext(), "test_qiehuan", false);
                }
                else {
                    // The minus one skips the leading "全部" entry.
                    subjectId = String.valueOf(sonSubjectLists.get(position - 1).getSubjectId());
                }
                // 在请求之前 在次自行做个清空
                currentPage = 1;
                articleList.clear();
                infomationAdapter.notifyDataSetChanged();

                dropDownMenu.closeMenu();
                //在重新请求数据
                mPresenter.getNetData(subjectId, currentPage, order);
            }
        });

        pop.add(0, professionView);
        //排序
        final View rankingView = View.inflate(getContext(), R.layout.item_course_sort, null);
        ListView listView = rankingView.findViewById(R.id.mLvSort);
        final List<String> mLvSortData = new ArrayList<>();
        mLvSortData.add("时间倒序");
        mLvSortData.add("已推荐");
        mLvSortData.add("未推荐");
        final SortAdapter clearAdapter = new SortAdapter(getContext(), mLvSortData);
        listView.setAdapter(clearAdapter);
        // -1 leaves no sort row checked until the user picks one.
        clearAdapter.setCheck(-1);
        pop.add(1, rankingView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // 将点击的position 传递给 适配器
                clearAdapter.setCheck(position);
                // The popup has exactly three rows, so every position sets an order value.
                switch (position) {
                    case 0://时间倒序
                        /**将 order 值提前定义 在点击 listview 时就可以回传相应的 值
                         每一个条目 点击时是个后台给我们规定好值*/
                        order = "0";
                        break;
                    case 1://已推荐
                        order = "4";
                        break;
                    case 2://未推荐
                        order = "5";

                        break;
                }
                // 在请求之前 在次自行做个清空
                currentPage = 1;
                articleList.clear();
                infomationAdapter.notifyDataSetChanged();

                //按照当前排序 筛选数据 并加载数据
                dropDownMenu.closeMenu();
                mPresenter.getNetData(subjectId, currentPage, order);

            }
        });

        // contentView becomes the menu's content area here, so it is attached only once the first
        // successful showData reaches this point.
        dropDownMenu.setDropDownMenu(headers, pop, contentView);
        isInitPopup = true;
    }

    /**
     * Header click handler. Back casts the activity to MainActivity and pops its fragment back
     * stack; search opens SearchActivity with the "infomation" extra.
     */
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                final FragmentActivity activity = getActivity();
                ((MainActivity) activity).getSupportFragmentManager().popBackStack();
                break;
            case R.id.iv_main_srarch:
                Utils.setToast(getContext(), "点击搜索");
                intent.setClass(getContext(), SearchActivity.class);
                intent.putExtra("search", "infomation");
                startActivity(intent);
                break;
            case R.id.iv_news:
                /**
                 * 点击消息
                 */
                Log.i("TAG", "InfomationListFragment点击消息");

                // Constants.ID of 0 sends the user to the login page. Any other value opens the
                // message page, posts an event that clears the home page's message count, and
                // hides the badge here.
                if (Constants.ID == 0) {
                    intent.setClass(getContext(), LoginPageActivity.class);
                    getContext().startActivity(intent);
                } else {
                    intent.setClass(getContext(), MeMessageActivity.class);
                    getContext().startActivity(intent);
                    //发送消息 清除首页的消息的个数
                    EventBus.getDefault().post(new MessageEvent("去除显示消息的个数", "HomeTitleNum"));
                    //点击消息 消除角标
                    tvPrompt.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_prompt:
                Utils.setToast(getContext(), "显示消息数字");
                break;
        }
    }

    /**
     * 显示进度条
     */
    @Override
    public void showProgressDialog() {
        Utils.showProgressDialog(progressDialog);
    }

    /**
     * 关闭进度条
     */
    @Override
    public void exitProgressDialog() {
        Utils.exitProgressDialog(progressDialog);
        // Only one of the two animations is completed, and refreshing is checked first.
        if (easylayout.isRefreshing()){
            easylayout.refreshComplete();
        }else if (easylayout.isLoading()){
            easylayout.loadMoreComplete();
        }

    }

    @Override
    public void NetTestInfo(String value) {
        // 获取他的专业列表
        Gson gson = new Gson();
        // Gson parses the JSON string into the subject entity; examSubjectList is then passed to
        // the dialog.
        TestFragmnetEntity testFragmnetEntity = gson.fromJson(value, TestFragmnetEntity.class);
        List<TestFragmnetEntity.EntityBean.ExamSubjectListBean> examSubjectList = testFragmnetEntity.getEntity().getExamSubjectList();
        Log.i("TAG", "loadingData====的速度。。。。。。");

        //去调用弹框 防止多次弹出
        if (!SPCacheUtils.getBoolean(getContext(), "test_qiehuan")) {
            SPCacheUtils.putBoolean(getContext(), "test_qiehuan", true);
            testExtractClass.TestDialog(getContext(), examSubjectList, this);
        }
    }

    @Override
    public void onDestroyView() {
        // 重置弹框初始化标记
        isInitPopup = false;
        super.onDestroyView();
    }

    @Override
    public void TestDialogCallBack(int position) {
        // The chosen position becomes subjectId, and then MainActivity is told to switch to a new
        // InfomationListFragment instance.
        subjectId = String.valueOf(position);
        MainActivity activity = (MainActivity) getContext();
        activity.jumpToFragment1(new InfomationListFragment());
    }


    /**
     * 资讯列表的Adapter
     */
    public static class InfomationListAdapter extends BaseQuickAdapter<TestInformationEntity.EntityBean.ArticleListBean, BaseViewHolder> {
        public InfomationListAdapter(int item_index, List<TestInformationEntity.EntityBean.ArticleListBean> data) {
            super(item_index, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TestInformationEntity.EntityBean.ArticleListBean item) {
                // The click count is turned into text by joining it to an empty string.
                helper.setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_time,item.getCreateTime())
                .setText(R.id.tv_audience,item.getClickNum()+"");
                ImageView ivImage = (ImageView) helper.getView(R.id.iv_image);
                // getImageUrl holds a relative path that is joined to a fixed host prefix before
                // Glide loads it.
                Glide.with(mContext).load("https://www.edu-portal.example"+item.getImageUrl()).into(ivImage);
        }
    }


}
