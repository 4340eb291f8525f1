/*
 * Shows one post with its paged comment list, and lets the viewer like the post and post or reply
 * to comments. initData reads the post id and list position from the intent, then asks the
 * presenter for the post and for the first page of comments. The presenter answers through
 * showData, showComment, addLikeResult and addCommentResult. The post is shown as a header view of
 * the comment adapter, so the post and its comments share one RecyclerView backed by commentList.
 * currentPage, totalPage and pCommentId are shared by the load-more listener, the send button and
 * the reply handler.
 */
package mireto.chiyu.clazz.activity.publishdetail;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import mireto.chiyu.MyAppliction;
import mireto.chiyu.R;
import mireto.chiyu.clazz.activity.BigImageActivity;
import mireto.chiyu.clazz.adapter.ClassGroupImageAdapter;
import mireto.chiyu.clazz.adapter.PublishCommentAdapter;
import mireto.chiyu.clazz.entity.ClassGroupEntity;
import mireto.chiyu.entity.CourseCommentsEntity;
import mireto.chiyu.mvp.MVPBaseActivity;
import mireto.chiyu.test.view.SoftKeyBoardListener;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.EventBus.MessageEvent;
import mireto.chiyu.utils.KeyboardUtils;
import mireto.chiyu.utils.Utils;
import mireto.chiyu.view.RecyclerItemDecoration;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帖子详情
 */
public class PublishDetailActivity extends MVPBaseActivity<PublishDetailContract.View, PublishDetailPresenter> implements PublishDetailContract.View, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_send)
    TextView tvSend;
    /**
     * Set only when showData builds the header; addLikeResult writes the new count into it.
     */
    private TextView tvSupportNum;

    private ProgressDialog progressDialog;
    /**
     * Post id from the intent, 0 when the extra is missing; every presenter request for this post
     * uses it.
     */
    private int id;
    /**
     * Index of this post in the screen that opened it, sent back in the like event so that list
     * can update its count.
     */
    private int position;
    private PublishCommentAdapter commentAdapter;
    /**
     * Backing list shared with commentAdapter; it is cleared in place and never replaced, so the
     * adapter and onItemChildClick always read the same rows.
     */
    private List<CourseCommentsEntity.EntityBean.CommentListBean> commentList;
    private int likeNum = 0;
    /**
     * Post data from showData; addLikeResult reads and updates only element 0.
     */
    private List<ClassGroupEntity.EntityBean.CircleListBean> circleList;
    /**
     * currentPage starts at 1, and totalPage stays 0 until a page arrives, so load more does no
     * request before then. With totalPage 3, loading more at pages 1 and 2 fetches pages 2 and 3,
     * and at page 3 it only completes.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    private int totalPage = 0;
    /**
     * Id of the comment being replied to; 0 means a top-level comment. onItemChildClick sets it,
     * and hiding the keyboard resets it.
     */
    private int pCommentId = 0;
    //帖子发表人Id
    private int publishId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_detail;
    }

    @Override
    protected void initData() {
        mPresenter.frist();

        progressDialog = new ProgressDialog(this);
        id = getIntent().getIntExtra("id", 0);
        position = getIntent().getIntExtra("position", 0);
        Log.e("TAG", "帖子详情initData: id=" + id);
        // Pull to refresh is off, so new rows come from load more, or from the reload in
        // addCommentResult.
        easylayout.setEnablePullToRefresh(false);
        commentList = new ArrayList<>();
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds commentList itself, so addData in showComment appends to the same list
        // that onItemChildClick indexes.
        commentAdapter = new PublishCommentAdapter(R.layout.publish_comment, commentList);
        rvComment.setAdapter(commentAdapter);
        // The post and the first comment page are requested separately, and their results may
        // arrive in either order.
        mPresenter.getNetData(id);
        mPresenter.getComment(id, currentPage, pageSize);

        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // 加载更多
                if (currentPage < totalPage) {
                    currentPage++;
                    mPresenter.getComment(id, currentPage, pageSize);
                } else {
                    // Without this call the loading footer would stay visible when no further page
                    // exists.
                    easylayout.loadMoreComplete();
                }
            }

            @Override
            public void onRefreshing() {
//                加载最新
                currentPage = 1;
                // Clearing and notifying before the request removes stale rows, so the new first
                // page is appended to an empty list.
                commentList.clear();
                commentAdapter.notifyDataSetChanged();
                mPresenter.getComment(id, currentPage, pageSize);
            }
        });

        commentAdapter.setOnItemChildClickListener(this);

        SoftKeyBoardListener.setListener(PublishDetailActivity.this,
                new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                    @Override
                    public void keyBoardShow(int height) {

                    }

                    @Override
                    public void keyBoardHide(int height) {
                        // Closing the keyboard throws away any draft and leaves reply mode, so the
                        // next send is a top-level comment under the default hint.
                        etComment.setText("");
                        pCommentId = 0;
                        etComment.setHint("我来说几句");
                    }
                });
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
    public void showData(ClassGroupEntity classGroupEntity) {
        if (!classGroupEntity.isSuccess()) {
            Toast.makeText(this, classGroupEntity.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        circleList = classGroupEntity.getEntity().getCircleList();
        // The header is built only when at least one post comes back, and only the first entry is
        // used.
        if (circleList != null && circleList.size() > 0) {
            View headerview = View.inflate(this, R.layout.publish_detail_header, null);
            // 帖子信息
            final ClassGroupEntity.EntityBean.CircleListBean listBean = circleList.get(0);
            TextView tvName = (TextView) headerview.findViewById(R.id.tv_name);
            TextView tvPublishTime = (TextView) headerview.findViewById(R.id.tv_publish_time);
            TextView tvContent = (TextView) headerview.findViewById(R.id.tv_content);
            tvSupportNum = (TextView) headerview.findViewById(R.id.tv_support_num);
            ImageView ivIcon = (ImageView) headerview.findViewById(R.id.iv_icon);
            RecyclerView rvImages = (RecyclerView) headerview.findViewById(R.id.rv_images);
            // Stored so onItemChildClick can tell whether the viewer wrote this post.
            publishId = listBean.getUserId();
            tvName.setText(listBean.getDisplayName());
            tvPublishTime.setText(Utils.timeToShort(listBean.getAddTime()));
            // The post text is rendered as HTML, not as plain text.
            tvContent.setText(Html.fromHtml(listBean.getWords()));
            likeNum = listBean.getLikeNum();
            tvSupportNum.setText("(" + listBean.getLikeNum() + ")");
            //使用Glide设置图片,设置占位图
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.placeholder);
            Glide.with(this).load("https://www.edu-portal.example" + listBean.getPicImg()).apply(options).into(ivIcon);

            // Post images go in a three-column grid.
            rvImages.setLayoutManager(new GridLayoutManager(this,3));
            ClassGroupImageAdapter adapter1 = new ClassGroupImageAdapter(MyAppliction.mContext, listBean.getImageList());
            rvImages.setAdapter(adapter1);
            //大图点击事件
            adapter1.setOnImageClick(new ClassGroupImageAdapter.onImageClick() {
                @Override
                public void onImageClick(int position, View itemView) {
                    Intent intent = new Intent(getApplicationContext(), BigImageActivity.class);
                    // EXCLUDE_FROM_RECENTS keeps the image viewer out of the recent tasks list.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    // 将带过来的数据源直接传过去
                    List<String> imageList = listBean.getImageList();
                    // Only the tapped image's string is passed, under the key "image".
                    intent.putExtra("image", imageList.get(position));
                    Log.e("msj", imageList.get(position));
                    startActivity(intent);
                }
            });
            rvImages.addItemDecoration(new RecyclerItemDecoration(20,3));

            // Added before any comments, so the post sits above the whole list.
            commentAdapter.addHeaderView(headerview);

            tvSupportNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
//                    点赞
                    mPresenter.addLike(id);
                }
            });
        }
    }

    @Override
    public void addLikeResult(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean success = jsonObject.getBoolean("success");
            String message = jsonObject.getString("message");
            if (success) {
                // The reply carries only success and a message, so the direction comes from the
                // cached isAddLike flag, where 1 or more means already liked. Example: likeNum 5
                // and isAddLike 1 become 4 and 0; a second tap gives 5 and 1.
                if (circleList.get(0).getIsAddLike() >= 1) {
                    //取消点赞
                    circleList.get(0).setIsAddLike(0);
                    circleList.get(0).setLikeNum(circleList.get(0).getLikeNum() - 1);
                    tvSupportNum.setText("(" + circleList.get(0).getLikeNum() + ")");
                } else if (circleList.get(0).getIsAddLike() <= 0) {
                    //点赞
                    circleList.get(0).setIsAddLike(1);
                    circleList.get(0).setLikeNum(circleList.get(0).getLikeNum() + 1);
                    tvSupportNum.setText("(" + circleList.get(0).getLikeNum() + ")");
                }
                //更新首页点赞数
                EventBus.getDefault().post(new MessageEvent(position + "", "refresh_addLike"));
            }
            // The server message is shown on failure as well; the refresh_addLike event above,
            // with position as a string, is posted only on success.
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showComment(CourseCommentsEntity courseCommentsEntity) {
        // Called before the success check, so the footer stops even when the request failed.
        easylayout.loadMoreComplete();
        if (!courseCommentsEntity.isSuccess()) {
            return;
        }
        CourseCommentsEntity.EntityBean.PageBean page = courseCommentsEntity.getEntity().getPage();
        // totalPage is refreshed from every page, so the load-more check always uses the latest
        // count.
        totalPage = page.getTotalPageSize();
        // On the last page the load-more footer is turned off; otherwise it is turned back on.
        if (page.isLast()) {
            easylayout.setLoadMoreModel(LoadModel.NONE);
        } else {
            easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        }
        // Appends to commentList through the adapter, after the header.
        commentAdapter.addData(courseCommentsEntity.getEntity().getCommentList());
    }

    @Override
    public void addCommentResult(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean success = jsonObject.getBoolean("success");
            String message = jsonObject.getString("message");
            if (success) {
                //关闭键盘，刷新最新评论
                KeyboardUtils.hideKeyboard(etComment);
                // After a successful post the list restarts from page 1, so the new comment
                // appears in the reloaded list.
                currentPage = 1;
                commentList.clear();
                commentAdapter.notifyDataSetChanged();
                mPresenter.getComment(id, currentPage, pageSize);
            }
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.rl_title, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_title:
                finish();
                break;
            case R.id.tv_send:
                String content = etComment.getText().toString();
                // Only an empty box is rejected; text made only of spaces is still sent.
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A pCommentId of 0 sends a top-level comment; otherwise the text is a reply to
                // that comment.
                mPresenter.addComment(id, pCommentId, content);
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // Reply rules: tapping your own comment does nothing, nothing happens until the post's
        // author id has loaded, and only the post's author may reply. Example: if Constants.ID
        // equals publishId and the comment's userId differs, reply mode starts.
        if (Constants.ID == commentList.get(position).getUserId()){
            // 自己的评论不能回复
            return;
        }
        if (publishId == 0) {
            //帖子发表人Id未获取到
            return;

        }
        if (Constants.ID != publishId) {
            //只有帖子发表人可以回复
            return;

        }
        // The hint names the person being replied to, and pCommentId holds the target until the
        // keyboard closes.
        etComment.setHint("回复" + commentList.get(position).getDisplayName());
        pCommentId = commentList.get(position).getCommentId();
        KeyboardUtils.showKeyboard(etComment);
    }

}
