/*
 * Shows a class's comments with its average score, pages through them with pull-to-refresh and
 * load-more, and offers an evaluate button to enrolled users who have not yet commented. initView
 * reads the arguments and builds the list. The refresh callbacks and onResume request pages
 * through getComment, and the responses come back through showComment, which appends rows and
 * updates paging. currentPage, totalPage and commentList are shared by all these paths.
 */
package mireto.chiyu.clazz.fragment.class_evaluate;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;

import java.util.ArrayList;
import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.clazz.activity.EvaluateActivity;
import mireto.chiyu.clazz.adapter.ClassEvaluateAdapter;
import mireto.chiyu.entity.CourseCommentsEntity;
import mireto.chiyu.test.base.BaseLazyFragment;
import mireto.chiyu.utils.Utils;

public class ClassEvaluateFragment extends BaseLazyFragment<ClassEvaluateContract.View, ClassEvaluatePresenter> implements ClassEvaluateContract.View {


    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    private ProgressDialog progressDialog;

    private int classId;
    private ClassEvaluateAdapter adapter;
    private List<CourseCommentsEntity.EntityBean.CommentListBean> commentList;
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * Set from the server's page info; while it is still 0, before any response arrives, load-more
     * sends nothing.
     */
    private int totalPage;
    private boolean isInClass;
    private String className;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_class_evaluate;
    }

    @Override
    protected void initView() {
        // Runs ahead of the guard so the presenter's service exists on every call; getComment
        // depends on it.
        mPresenter.first();
        // A non-null adapter means setup already ran.
        if (adapter != null) return;
        Bundle arguments = getArguments();
        classId = arguments.getInt("classId", 0);
        isInClass = arguments.getBoolean("isInClass");
        className = arguments.getString("className");
        progressDialog = new ProgressDialog(mContext);
        tvEvaluate.setVisibility(View.GONE);
        //初始化数据源
        commentList = new ArrayList<>();
        //初始化RecyclerView
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ClassEvaluateAdapter(R.layout.item_class_evaluate, commentList);
        rvContent.setAdapter(adapter);
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                //上拉加载
                if (currentPage < totalPage) {
                    currentPage++;
                    mPresenter.getComment(classId, currentPage, pageSize);

                }
            }

            @Override
            public void onRefreshing() {
                //下拉刷新
                currentPage = 1;
                commentList.clear();
                adapter.notifyDataSetChanged();
                mPresenter.getComment(classId, currentPage, pageSize);
            }
        });
    }

    @Override
    protected void lazyLoad() {

    }


    @Override
    public void showComment(CourseCommentsEntity entity) {
        Log.e("TAG", "showComment: " + entity.isSuccess());
        // On failure only a toast is shown; paging state and rows stay as they were.
        if (entity.isSuccess()) {
            CourseCommentsEntity.EntityBean.PageBean page = entity.getEntity().getPage();
            if (page != null) {
                totalPage = page.getTotalPageSize();
                if (page.isLast()) {
                    easylayout.setLoadMoreModel(LoadModel.NONE);
                } else {
                    easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                }
            }
            tvScore.setText(entity.getEntity().getEvaluateR() + "");
            // Halves the score for the rating bar using float division, so a score of 7 gives 3.5
            // stars.
            ratingbar.setRating((float) entity.getEntity().getEvaluateR() / 2);
            // The evaluate button appears only when the user has not commented and isInClass was
            // passed as true.
            if (!entity.getEntity().isComment() && isInClass) {
                tvEvaluate.setVisibility(View.VISIBLE);
            } else {
                tvEvaluate.setVisibility(View.GONE);
            }
            Log.e("TAG", "showComment: size = " + entity.getEntity().getCommentList().size());
            if (adapter != null) {
                // Rows are appended, not replaced, so callers clear the list before requesting
                // page 1.
                adapter.addData(entity.getEntity().getCommentList());
            }
            refreshComplete();
        } else {
            Toast.makeText(mContext, entity.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void refreshComplete() {
        // Ends whichever indicator is running, checking refresh before load-more; nothing happens
        // if neither is active.
        if (easylayout.isRefreshing()) {
            easylayout.refreshComplete();
        } else if (easylayout.isLoading()) {
            easylayout.loadMoreComplete();
        }
    }


    @Override
    public ClassEvaluateFragment myView() {
        return this;
    }

    @Override
    public void showProgressDialog() {
        Utils.showProgressDialog(progressDialog);
    }

    @Override
    public void exitProgressDialog() {
        Utils.exitProgressDialog(progressDialog);
    }

    @OnClick(R.id.tv_evaluate)
    public void onViewClicked() {
        Intent intent = new Intent(mContext, EvaluateActivity.class);
        // The evaluate screen receives the class id under the key otherId, matching the comment
        // query's parameter name.
        intent.putExtra("otherId", classId);
        intent.putExtra("className", className);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, including the return from the evaluate screen; this
        // relies on initView having created commentList and adapter.
        currentPage = 1;
        commentList.clear();
        adapter.notifyDataSetChanged();
        mPresenter.getComment(classId, currentPage, pageSize);
    }
}
