/*
 * Shows a paged list of comments for one target, identified by the id and type passed in the
 * fragment arguments, together with an overall rating bar. initData wires the list, the adapter
 * and the refresh layout, then asks the presenter for page 1. The presenter calls back onResponse
 * or onError, and both read the shared state field (normal, refresh or load more) to decide which
 * indicator to stop and whether new rows replace or extend the list. A "comments" EventBus event
 * reloads from page 1, and the score button posts "sendComments". The EventBus registration made
 * in initData is removed in onDestroyView.
 */
package mireto.chiyu.fragment.course.coursecomments;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Toast;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.course96k.ToastUtil;
import mireto.chiyu.entity.CourseCommentsEntity;
import mireto.chiyu.mvp.MVPBaseFragment;
import mireto.chiyu.utils.EventBus.MessageEvent;
import mireto.chiyu.view.CircleImageView;
import mireto.chiyu.view.MyRatingBar;
import mireto.chiyu.view.MyRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程|评论
 */
public class CourseCommentsFragment extends MVPBaseFragment<CourseCommentsContract.View, CourseCommentsPresenter> implements CourseCommentsContract.View {

    /**
     * These three view fields are filled and cleared by the generated view binding, so they stay
     * package-visible and non-null only between bind and unbind.
     */
    EasyRefreshLayout easylayout;
    RecyclerView rv_content;

    MyRatingBar rtScore;
    /**
     * 正常状态
     */
    private final int STATE_NORMAL = 1;

    /**
     * 刷新状态
     */
    private final int STATE_REFRESH = 2;

    /**
     * 加载更多状态
     */
    private final int STATE_LOADMORE = 3;
    /**
     * 页面当前的状态
     */
    private int state = STATE_NORMAL;

    private CommentsAdapter commentsAdapter; //适配器

    private List<CourseCommentsEntity.EntityBean.CommentListBean> commentList; //评论的数据列表

    private int currentPage = 1;  //当前页 默认是1
    /**
     * Stays at 10 until the first successful response replaces it with the server's total page
     * count.
     */
    private int totalPager = 10;  //总页数  默认是10

    private String otherId;  //评论对象的id

    private int type;

    @Override
    public void initData() {
        // Must come first so the presenter has its request service before getNetData runs below.
        mPresenter.Frist();
        EventBus.getDefault().register(this);
        // Assumes the fragment was created with arguments; the key "courseComments" holds the
        // target id.
        otherId = getArguments().getString("courseComments");
        type = getArguments().getInt("type");
        commentList = new ArrayList<>();
        rv_content.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_content.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        commentsAdapter = new CommentsAdapter(R.layout.item_course_comment);
        rv_content.setAdapter(commentsAdapter);
        getNetData();
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Loading more stops at the last known page; for example, with currentPage 3 and
                // totalPager 3, nothing is requested. The page number is raised before the
                // request, and onError lowers it again if the request fails.
                if (currentPage < totalPager) {
                    state = STATE_LOADMORE;
                    currentPage++;
                    getNetData();
                }
            }

            @Override
            public void onRefreshing() {
                // Refresh always restarts at page 1, so the reply replaces the list instead of
                // appending to it.
                state = STATE_REFRESH;
                currentPage = 1;
                commentList.clear();
                commentsAdapter.notifyDataSetChanged();
                getNetData();
            }
        });
    }

    private void getNetData() {
        // If the argument was missing, String.valueOf turns the null id into the text "null".
        mPresenter.getNetData(String.valueOf(otherId), String.valueOf(currentPage), type);
    }

    @Override
    public void onError(String msg) {
        // Undoing the page increment means the next load-more asks for the same page again instead
        // of skipping it.
        if (state == STATE_LOADMORE) {
            easylayout.loadMoreComplete();
            currentPage--;
        } else if (state == STATE_REFRESH) {
            easylayout.refreshComplete();
        }
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(CourseCommentsEntity courseCommentsEntity) {
        // The indicator is stopped before checking success, so a failed reply does not leave the
        // spinner running.
        if (state == STATE_LOADMORE) {
            easylayout.loadMoreComplete();
        } else if (state == STATE_REFRESH) {
            easylayout.refreshComplete();
        }
        if (courseCommentsEntity.isSuccess()) {
            CourseCommentsEntity.EntityBean.PageBean pageBean = courseCommentsEntity.getEntity().getPage();
            totalPager = pageBean.getTotalPageSize();
            // The server's last-page flag switches load-more off entirely, rather than relying
            // only on the page count check.
            if (pageBean.isLast()) {
                easylayout.setLoadMoreModel(LoadModel.NONE);
            } else {
                easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
            }
            // A null comment list leaves the rows already shown unchanged.
            if (courseCommentsEntity.getEntity().getCommentList() != null) {
                if (state == STATE_LOADMORE) {
                    commentsAdapter.addData(courseCommentsEntity.getEntity().getCommentList());
                } else if (state == STATE_REFRESH) {
                    commentsAdapter.replaceData(courseCommentsEntity.getEntity().getCommentList());
                } else if (state == STATE_NORMAL) {
                    commentsAdapter.replaceData(courseCommentsEntity.getEntity().getCommentList());
                }
            }
            // The overall score is halved into stars using float division; for example, 9 shows as
            // 4.5 stars.
            rtScore.setStar(courseCommentsEntity.getEntity().getEvaluateR() / 2.0f);
        } else {
            Toast.makeText(getContext(), courseCommentsEntity.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds one top-level comment, with its avatar, name, text, time and star rating, plus its
     * replies in a nested list.
     */
    public static class CommentsAdapter extends BaseQuickAdapter<CourseCommentsEntity.EntityBean.CommentListBean, BaseViewHolder> {

        public CommentsAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, CourseCommentsEntity.EntityBean.CommentListBean item) {
            //头像
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.head_commets)
                    .placeholder(R.drawable.head_commets);
            CircleImageView iv_head = helper.getView(R.id.iv_head_comment);
            Glide.with(mContext)
                    .load("https://www.learning-site.example" + item.getPicImg())
                    .apply(options)
                    .into(iv_head);
            helper
                    .setText(R.id.tv_name_comment, item.getUserName())
                    .setText(R.id.tv_content_comment, item.getContent())
                    .setText(R.id.tv_time_comment, item.getAddTime());
            MyRatingBar standard_rating_bar = helper.getView(R.id.rt_comments);
            // The score is twice the stars; for example, a score of 7 shows as 3.5 stars.
            standard_rating_bar.setStar(item.getCommentScore() / 2);
            // Items with no replies empty the reply list and return early.
            if(item.getReplyCount() < 1){
                // Rows are recycled, so clearing the nested adapter stops a previous comment's
                // replies from showing under a comment that has none.
                MyRecyclerView rv_empty = helper.getView(R.id.rv_replay_comment);
                rv_empty.setAdapter(null);
                return;
            }
            MyRecyclerView rv_replay = helper.getView(R.id.rv_replay_comment);
            // Each bind installs a fresh layout manager and reply adapter, so the nested list
            // never keeps state from the row's earlier item.
            rv_replay.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            CommentReplayAdapter replayAdapter = new CommentReplayAdapter(R.layout.item_course_reply);
            rv_replay.setAdapter(replayAdapter);
            replayAdapter.setNewData(item.getCommentList());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_comment;
    }

    /**
     * Wired to the bt_score button by the view binding; it only posts "sendComments" and leaves
     * the handling to whichever subscriber receives it.
     */
    public void onViewClicked() {
        ToastUtil.showShort("点击评论");
        EventBus.getDefault().post(new MessageEvent("", "sendComments"));
    }

    //事件接受
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent msg) {
        // Only "comments" events are handled, and they reload from page 1 just as a
        // pull-to-refresh would.
        if (TextUtils.equals("comments", msg.type)) {
            currentPage = 1;
            state = STATE_REFRESH;
            commentList.clear();
            commentsAdapter.notifyDataSetChanged();
            getNetData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register call in initData, so the fragment stops receiving events once its
        // views are gone.
        EventBus.getDefault().unregister(this);
    }
}
