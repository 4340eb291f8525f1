/*
 * Shows a class's circle posts in a paged list, lets the user like posts and open their details,
 * and opens a floating menu for publishing, viewing their own posts and related items. initView
 * sets up the list and loads page 1. Pull-to-refresh, load-more and an EventBus refresh event all
 * reload through the presenter, and the results arrive in showCircleList. Likes are sent to the
 * presenter with a list position and return through addLikeResult; a refresh_addLike event toggles
 * the same local like state. circleList, currentPage and totalPage are shared across these paths.
 */
package mireto.chiyu.clazz.fragment.class_group;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.clazz.activity.RelatedToMeActivity;
import mireto.chiyu.clazz.activity.mypublish.MyPublishActivity;
import mireto.chiyu.clazz.activity.publish.PublishActivity;
import mireto.chiyu.clazz.activity.publishdetail.PublishDetailActivity;
import mireto.chiyu.clazz.adapter.ClassGroupAdapter;
import mireto.chiyu.clazz.entity.ClassGroupEntity;
import mireto.chiyu.test.base.BaseLazyFragment;
import mireto.chiyu.utils.EventBus.MessageEvent;
import mireto.chiyu.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassGroupFragment extends BaseLazyFragment<ClassGroupContract.View, ClassGroupPresenter> implements ClassGroupContract.View, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.tt_course_none)
    TextView ttCourseNone;
    @BindView(R.id.fab_more)
    ImageView fabMore;
    @BindView(R.id.ll_coursenone)
    LinearLayout llcoursenone;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    @BindView(R.id.ll_popup)
    LinearLayout llPopup;
    private ProgressDialog progressDialog;
    private int classId;
    private ClassGroupAdapter adapter;
    private List<ClassGroupEntity.EntityBean.CircleListBean> circleList;
    private int currentPage = 1;
    private int pageSize = 10;
    private int totalPage = 0;
    /**
     * True while the floating menu is open; only switchPopup flips it.
     */
    private boolean isShow;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_class_group;
    }

    @Override
    protected void initView() {
        // Registered before the adapter guard, so this runs on every initView call; onDestroyView
        // unregisters it.
        EventBus.getDefault().register(this);
        progressDialog = new ProgressDialog(mContext);
        // Later calls keep the existing adapter and list; only the dialog and the EventBus
        // registration above are redone.
        if (adapter != null) return;
        // Must run before any presenter request below.
        mPresenter.first();
        classId = getArguments().getInt("classId", 0);
        //初始化数据源
        circleList = new ArrayList<>();
        //初始化RecyclerView
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ClassGroupAdapter(R.layout.item_class_group, circleList, false);
        rvContent.setAdapter(adapter);
        // Initial load of page 1, sent before the refresh callbacks are attached.
        mPresenter.getCircleList(classId, currentPage, pageSize);
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                //上拉加载
                if (currentPage < totalPage) {
                    currentPage++;
                    mPresenter.getCircleList(classId, currentPage, pageSize);

                }
            }

            @Override
            public void onRefreshing() {
                //下拉刷新
                currentPage = 1;
                // Cleared before the request, so the appended page 1 does not follow stale posts.
                circleList.clear();
                adapter.notifyDataSetChanged();
                mPresenter.getCircleList(classId, currentPage, pageSize);

            }
        });
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // The two checks are independent, so a single event can both reload the list and toggle a
        // like.
        if (TextUtils.equals(event.message, "refresh_class_group")) {
            currentPage = 1;
            circleList.clear();
            adapter.notifyDataSetChanged();
            mPresenter.getCircleList(classId, currentPage, pageSize);
        }
        if (TextUtils.equals(event.type, "refresh_addLike")) {
            // The message must hold a decimal list position; anything else makes parseInt throw
            // NumberFormatException.
            showAddLike(Integer.parseInt(event.message));
        }
    }

    @Override
    public void showCircleList(ClassGroupEntity entity) {
        if (entity.isSuccess()) {
            ClassGroupEntity.EntityBean.PageBean page = entity.getEntity().getPage();
            // Page info is read without a null check, so a successful response must carry it;
            // isLast decides whether load-more stays enabled.
            totalPage = page.getTotalPageSize();
            if (page.isLast()) {
                easylayout.setLoadMoreModel(LoadModel.NONE);
            } else {
                easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
            }
            List<ClassGroupEntity.EntityBean.CircleListBean> circleList1 = entity.getEntity().getCircleList();
            // Visibility follows the size of the page just received, not the size of the
            // accumulated circleList.
            if (circleList1.size() == 0) {
                rvContent.setVisibility(View.GONE);
                llcoursenone.setVisibility(View.VISIBLE);
            } else {
                rvContent.setVisibility(View.VISIBLE);
                llcoursenone.setVisibility(View.GONE);
            }
            // Appends; the reload paths clear circleList beforehand.
            adapter.addData(circleList1);
        } else {
            Toast.makeText(mContext, entity.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void addLikeResult(String json, int position) {
        // Expects a JSON object with a boolean success and a string message; a malformed reply or
        // missing key is only printed, with no toast and no change to the like.
        try {
            JSONObject object = new JSONObject(json);
            boolean success = object.getBoolean("success");
            String message = object.getString("message");
            // The local like is toggled only on success, while the server's message is shown
            // either way.
            if (success) {
                showAddLike(position);
            }
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles one post's like state and count and updates its visible label: isAddLike 1 with
     * likeNum 5 becomes 0 and 4, shown as (4). Any value of 1 or more counts as liked; 0 or less
     * counts as not liked.
     */
    private void showAddLike(int position) {
        if (circleList.get(position).getIsAddLike() >= 1) {
            //状态
            circleList.get(position).setIsAddLike(0);
            //数字
            circleList.get(position).setLikeNum(circleList.get(position).getLikeNum() - 1);
            // getViewByPosition returns null when no bound view exists for that row, and then only
            // the data changes.
            TextView textView = (TextView) adapter.getViewByPosition(rvContent, position, R.id.tv_support_num);
            if (textView != null) textView.setText("(" + circleList.get(position).getLikeNum() + ")");
        } else if (circleList.get(position).getIsAddLike() <= 0) {
            //状态
            circleList.get(position).setIsAddLike(1);
            //数字
            circleList.get(position).setLikeNum(circleList.get(position).getLikeNum() + 1);
            TextView textView = (TextView) adapter.getViewByPosition(rvContent, position, R.id.tv_support_num);
            if (textView != null) textView.setText("(" + circleList.get(position).getLikeNum() + ")");
        }
    }

    @OnClick({R.id.fab_more, R.id.tv_publish, R.id.tv_myPublish, R.id.tv_relation})
    public void onViewClicked(View view) {
        // The floating button has no case here. Every click, whether on it or on a menu entry,
        // ends in switchPopup, so choosing an entry also closes the open menu.
        switch (view.getId()) {
            //我的发表
            case R.id.tv_myPublish:
                Intent intent1 = new Intent(mContext, MyPublishActivity.class);
                intent1.putExtra("classId", classId);
                mContext.startActivity(intent1);
                break;
            //发表
            case R.id.tv_publish:
                Intent intent = new Intent(mContext, PublishActivity.class);
                intent.putExtra("classId", classId);
                intent.putExtra("type", 2);
                mContext.startActivity(intent);
                break;
            //与我相关
            case R.id.tv_relation:
                Intent intent2 = new Intent(mContext, RelatedToMeActivity.class);
                mContext.startActivity(intent2);
                break;
        }
        switchPopup();
    }

    /**
     * Opening rotates the button to 45 degrees and scales the menu in from zero width, pivoting on
     * its right edge and vertical centre; closing reverses both over 300 ms.
     */
    private void switchPopup() {
        if (!isShow) {
            isShow = true;
            ObjectAnimator animator = ObjectAnimator.ofFloat(fabMore, "rotation", 45);
            animator.setDuration(300);
            animator.start();
            llPopup.setVisibility(View.VISIBLE);
            ScaleAnimation animation = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(300);
            llPopup.startAnimation(animation);
            if (llcoursenone.getVisibility() == View.VISIBLE) {
                // When the empty-state view is showing and the button's y is less than 250 px
                // below the text's y, the two count as overlapping and the text is blanked. With
                // the button at 900 and the text at 700 the gap is 200, so the text is blanked.
                boolean intersect = 250 > fabMore.getY() - ttCourseNone.getY();
                if (intersect) {
                    ttCourseNone.setText("");
                }
            }
        } else {
            isShow = false;
            ObjectAnimator animator = ObjectAnimator.ofFloat(fabMore, "rotation", 0);
            animator.setDuration(300);
            animator.start();
            ScaleAnimation animation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(300);
            llPopup.startAnimation(animation);
            llPopup.setVisibility(View.GONE);
            if (llcoursenone.getVisibility() == View.VISIBLE) {
                boolean intersect = 250 > fabMore.getY() - ttCourseNone.getY();
                if (intersect) {
                    // Restores the empty-state text blanked on opening, using the same 250 px
                    // test.
                    ttCourseNone.setText("暂时没有内容哦");
                }
            }
        }
    }

    @Override
    public void showProgressDialog() {
        Utils.showProgressDialog(progressDialog);
    }

    @Override
    public void exitProgressDialog() {
        Utils.exitProgressDialog(progressDialog);
        // Also ends whichever list indicator is running, checking load-more first, so dismissing
        // the dialog finishes a pull.
        if (easylayout.isLoading()) {
            easylayout.loadMoreComplete();
        } else if (easylayout.isRefreshing()) {
            easylayout.refreshComplete();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        switch (view.getId()) {
            case R.id.tv_comment_num:
                //评论数
                Intent intent = new Intent(mContext, PublishDetailActivity.class);
                intent.putExtra("id", circleList.get(i).getId());
                mContext.startActivity(intent);
                break;
            case R.id.tv_support_num:
                //点赞
                mPresenter.addLike(circleList.get(i).getId(), i);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        //点击item
        Intent intent = new Intent(mContext, PublishDetailActivity.class);
        intent.putExtra("id", circleList.get(i).getId());
        intent.putExtra("position", i);
        mContext.startActivity(intent);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView, so events stop arriving once the view is gone.
        EventBus.getDefault().unregister(this);
    }
}
