/*
 * Shows a paged article list with pull-to-refresh, load-more, a subject filter and a sort order,
 * and opens an article or the search screen on tap. initData calls the presenter's Frist, builds
 * the list, then requests page 1; the presenter answers through onResponse or onError. The state
 * field records which action started the current request, so each callback finishes the matching
 * indicator and undoes a page increment on failure. The two drop-down menus are built once, from
 * the subject list of the first successful response. Changing a filter or refreshing clears the
 * shared article list and requests page 1 again.
 */
package mireto.chiyu.fragment.main.infomation;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import mireto.chiyu.R;
import mireto.chiyu.activity.infodetail.InfoDetailActivity;
import mireto.chiyu.activity.search.SearchActivity;
import mireto.chiyu.adapter.SortAdapter;
import mireto.chiyu.entity.InfomationEntity;
import mireto.chiyu.mvp.MVPBaseFragment;
import mireto.chiyu.utils.Utils;
import mireto.chiyu.view.DropDownMenu;

/**
 * 资讯页面
 */

public class InfomationFragment extends MVPBaseFragment<InfomationContract.View, InfomationPresenter> implements InfomationContract.View {

    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;

    /**
     * One-based page index sent with each request; it is raised before a load-more request and
     * lowered again if that request fails.
     */
    private int currentPage = 1;
    /**
     * Page count from the latest successful response; it starts at 0, so load-more does nothing
     * before the first page arrives.
     */
    private int totalPager;
    /**
     * Guards initPopupView so the menus are built from the first successful response only;
     * onDestroyView clears it so a recreated view rebuilds them.
     */
    private boolean isInitPopup;
    private ProgressDialog progressDialog;
    /**
     * 0 means no sort, so the presenter omits orderby; a sort pick sets it to 1 through 4.
     */
    private int sort = 0;
    /**
     * 0 means all subjects, so the presenter omits subjectId.
     */
    private int subjectId;
    /**
     * Same list instance the adapter holds, so clearing it empties the screen, and item clicks
     * index it by adapter position.
     */
    private List<InfomationEntity. EntityBean.ArticleListBean> articleList;
    private View contentView;
    private InfomationAdapter infomationAdapter;
    private EasyRefreshLayout easylayout;
    private final int STATE_NORMAL = 1;
    private final int STATE_REFRESH = 2;
    private final int STATE_LOADMORE = 3;
    /**
     * Tells onResponse and onError whether to end a refresh, end a load-more, or neither
     * (STATE_NORMAL after a menu pick).
     */
    private int state = STATE_NORMAL;
    @BindView(R.id.iv_srarch)
    ImageView ivSrarch;
    @BindView(R.id.tv_center)
    TextView tvCenter;

    @Override
    public void initData() {
        // Must run before getNetData, because it creates the service interface that the
        // presenter's request uses.
        mPresenter.Frist();
        ivSrarch.setVisibility(View.VISIBLE);
        tvCenter.setVisibility(View.VISIBLE);
        tvCenter.setText("资讯列表");
        progressDialog = new ProgressDialog(getActivity());
        // Builds the adapter and refresh layout before the first request, since onResponse uses
        // both.
        initContentView();

        getNetData();
    }

    private void getNetData() {
        Utils.showProgressDialog(progressDialog);
        mPresenter.getNetData(String.valueOf(currentPage),subjectId, sort);
    }

    private void initContentView() {
        // This view is later handed to dropDownMenu as its content in initPopupView, which runs
        // only after a successful response.
        contentView = View.inflate(getContext(), R.layout.content_course_list, null);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_content);
        easylayout = (EasyRefreshLayout) contentView.findViewById(R.id.easylayout);
        articleList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        infomationAdapter = new InfomationAdapter(R.layout.item_info_list, articleList);
        recyclerView.setAdapter(infomationAdapter);
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Example: on page 2 of 3 this requests page 3; once on page 3 no further request
                // is made.
                if (currentPage < totalPager) {
                    state = STATE_LOADMORE;
                    currentPage++;
                    getNetData();
                }
            }

            @Override
            public void onRefreshing() {
                state = STATE_REFRESH;
                // The list is reset to page 1 and cleared before the request, so the fresh first
                // page is not appended to the old items.
                currentPage = 1;
                articleList.clear();
                infomationAdapter.notifyDataSetChanged();
                getNetData();
            }
        });


        infomationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(),InfoDetailActivity.class);
                // The clicked article's id goes to the detail screen under the key "id".
                intent.putExtra("id",articleList.get(position).getArticleId());
                getContext().startActivity(intent);

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course;
    }

    @Override
    public void onError(String msg) {
        Utils.exitProgressDialog(progressDialog);
        // Only a load-more had already raised currentPage; rolling it back lets the next load-more
        // retry the same page, e.g. a failed page 3 returns to 2.
        if (state == STATE_REFRESH) {
            easylayout.refreshComplete();
        } else if (state == STATE_LOADMORE) {
            easylayout.loadMoreComplete();
            currentPage--;
        }
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(InfomationEntity response) {
        Utils.exitProgressDialog(progressDialog);
        if (state == STATE_REFRESH) {
            easylayout.refreshComplete();
        } else if (state == STATE_LOADMORE) {
            easylayout.loadMoreComplete();
        }
        // On success the page count and load-more mode are refreshed from this response; when the
        // server marks the last page, load-more is switched off.
        if (response.isSuccess()) {
            InfomationEntity.EntityBean.PageBean page = response.getEntity().getPage();
            totalPager = page.getTotalPageSize();
            if (page.isLast()) {
                easylayout.setLoadMoreModel(LoadModel.NONE);
            } else {
                easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
            }

            List<InfomationEntity.EntityBean.ArticleListBean> coursesList = response.getEntity().getArticleList();
            if (coursesList != null) {
                // addData appends, so a refresh or filter change, which cleared the list first,
                // ends up showing just the new first page.
                infomationAdapter.addData(coursesList);
            }

            if (!isInitPopup) {
                initPopupView(response.getEntity().getSubjectList());
            }
        } else {
            // A failed response on a load-more undoes the page increment, just as onError does.
            if (state == STATE_LOADMORE) {
                currentPage--;
            }
            Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void initPopupView(final List<InfomationEntity.EntityBean.SubjectListBean> subjects) {
        //init top menu
        List<String> titleList = new ArrayList<>();
        // Title order must match the popup views added at indices 0 and 1 below.
        titleList.add("全部");
        titleList.add("排序");

        //init popup view
        List<View> popupList = new ArrayList<View>();
        //科目
        View popupView2 = View.inflate(getContext(), R.layout.item_course_sort, null);
        final ListView mLvSort = (ListView) popupView2.findViewById(R.id.mLvSort);
        List<String> sortList = new ArrayList<>();
        // The extra "all" entry at position 0 shifts every subject down by one, which is why the
        // click handler reads position - 1.
        sortList.add("全部");
        if (subjects != null) {
            for (int i = 0; i < subjects.size(); i++) {
                sortList.add(subjects.get(i).getSubjectName());
            }
        }
        final SortAdapter subjectAdapter = new SortAdapter(getContext(), sortList);
        mLvSort.setAdapter(subjectAdapter);
        popupList.add(0, popupView2);
        mLvSort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                subjectAdapter.setCheck(position);
                // Example: position 0 clears the filter; position 2 takes subjects.get(1).
                if (position == 0) {
                    subjectId = 0;
                } else {
                    subjectId = subjects.get(position - 1).getSubjectId();
                }
                // A menu pick is neither a refresh nor a load-more, so the callbacks only close
                // the progress dialog and leave the indicators alone.
                state = STATE_NORMAL;
                currentPage = 1;
                articleList.clear();
                infomationAdapter.notifyDataSetChanged();
                dropDownMenu.closeMenu();
                getNetData();
            }
        });
        //排序
        View popupView1 = View.inflate(getContext(), R.layout.item_course_sort, null);
        final ListView mLvSort1 = (ListView) popupView1.findViewById(R.id.mLvSort);
        List<String> sortList1 = new ArrayList<>();
        sortList1.add("时间正序");
        sortList1.add("点击量倒序");
        sortList1.add("时间倒序");
        sortList1.add("点击量正序");
        final SortAdapter sortAdapter = new SortAdapter(getContext(), sortList1);
        mLvSort1.setAdapter(sortAdapter);
        // -1 matches no list position.
        sortAdapter.setCheck(-1);
        popupList.add(1, popupView1);
        mLvSort1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sortAdapter.setCheck(position);
                // Shifts positions 0 to 3 to values 1 to 4, so any pick is above 0 and is sent as
                // orderby; e.g. the third entry sends 3. The subject filter is kept, so both apply
                // together.
                sort = position + 1;
                state = STATE_NORMAL;
                currentPage = 1;
                articleList.clear();
                infomationAdapter.notifyDataSetChanged();
                dropDownMenu.closeMenu();
                getNetData();
            }
        });
        dropDownMenu.setDropDownMenu(titleList, popupList, contentView);
        isInitPopup = true;

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets paging and the menu flag so a recreated view starts again at page 1 and rebuilds
        // the menus; subjectId and sort are not reset and carry over.
        currentPage = 1;
        state = STATE_NORMAL;
        isInitPopup = false;
    }

    private void parseData(String response) {

    }

    /**
     * Binds each article row: its title, creation time, click count and image.
     */
    public static class InfomationAdapter extends BaseQuickAdapter<InfomationEntity. EntityBean.ArticleListBean, BaseViewHolder> {

        public InfomationAdapter(int layoutResId, List<InfomationEntity. EntityBean.ArticleListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, InfomationEntity.EntityBean.ArticleListBean item) {
            // Concatenating with "" turns the click count into text, so the CharSequence overload
            // of setText is used instead of the resource-id one.
            helper.setText(R.id.tv_title, item.getTitle())
                    .setText(R.id.tv_time, item.getCreateTime())
                    .setText(R.id.tv_audience, item.getClickNum() + "");
            ImageView iv_image = helper.getView(R.id.iv_image);
            // The item's image path is appended to a fixed host prefix and loaded into the row
            // with Glide.
            Glide.with(mContext).load("https://www.edu-portal.example"+item.getImageUrl()).into(iv_image);
        }
    }

    @OnClick(R.id.iv_srarch)
    public void onClick(View v) {
        // Only the search icon is bound to this handler; it opens the search screen with the extra
        // "search" set to "infomation".
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_srarch:
                intent.setClass(getContext(), SearchActivity.class);
                intent.putExtra("search", "infomation");
                getContext().startActivity(intent);
                break;
        }
    }
}
