/*
 * Shows a paged list of circle activity tied to the user id in Constants.ID, such as likes,
 * comments and replies, in a pull-to-refresh RecyclerView. onCreate binds the views, builds the
 * Retrofit service and adapter, and requests page 1. The refresh layout's callbacks then reset or
 * advance currentPage and call getNetData again. Each response is checked on the main thread for a
 * success flag and passed to paseData, which records the page count, switches load-more, toggles
 * the empty placeholder and appends rows.
 */
package mireto.chiyu.clazz.activity;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.clazz.entity.RelatedToMeEntity;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.utils.Constants;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RelatedToMeActivity extends AppCompatActivity{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_relatedToMe)
    RecyclerView rvRelatedToMe;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    @BindView(R.id.tt_course_none)
    TextView ttCourseNone;
    @BindView(R.id.ll_course_none)
    LinearLayout llCourseNone;
    private Unbinder unbinder;
    /**
     * Backing list shared with the adapter. Refresh clears it in place and paseData appends
     * through the adapter, so this same instance must stay in use.
     */
    private List<RelatedToMeEntity.EntityBean.CircleRelateListBean> entitys;
    private RelatedToMeAdapter adapter;
    /**
     * The 1-based page to request next. Load-more advances it, and a failed load-more rolls it
     * back.
     */
    private int currentPage = 1;
    private RelatedInterface relatedInterface;
    /**
     * Page count from the last successful response. It stays 0 until then, so load-more sends
     * nothing before the first page arrives.
     */
    private int totalPageSize;
    private String sType;
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_related_to_me);

        unbinder = ButterKnife.bind(this);
        relatedInterface = RetrofitManager
                .getInstace()
                .create(RelatedInterface.class);

//        设置布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvRelatedToMe.setLayoutManager(manager);

        entitys = new ArrayList<>();
        adapter = new RelatedToMeAdapter(R.layout.item_related_to_me, entitys);
        rvRelatedToMe.setAdapter(adapter);
        getNetData();
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Example: with totalPageSize 3, successive pulls move currentPage from 1 to 2 to
                // 3. At 3 this check fails and no request is sent.
                if (currentPage < totalPageSize) {
                    currentPage++;
                    getNetData();
                }
            }

            @Override
            public void onRefreshing() {
                // Clears the old rows and resets to page 1 before fetching, so the refreshed first
                // page is not appended after stale data.
                entitys.clear();
                adapter.notifyDataSetChanged();
                currentPage = 1;
                getNetData();
            }
        });

    }

    private void getNetData() {
        HashMap<String,Integer> map=new HashMap<>();
        map.put("userId", Constants.ID);
        map.put("currentPage",currentPage);
        map.put("pageSize",10);
        // The request runs on the io scheduler, and its callbacks run on the main thread, where
        // the refresh layout and adapter may be touched.
        subscription = relatedInterface.getRelatedData(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Object>() {
                            @Override
                            public void onCompleted() {

                            }
                            @Override
                            public void onError(Throwable e) {
                                Log.e("TAG", "onError: ===与我相关内容加载失败。。。"+e.toString() );
                                if (easylayout.isRefreshing()) {
                                    easylayout.refreshComplete();
                                } else if (easylayout.isLoading()) {
                                    easylayout.loadMoreComplete();
                                    currentPage--;
                                }
                            }
                            @Override
                            public void onNext(Object o) {
                                // The indicator is stopped before parsing, so it ends even when
                                // the body reports failure or cannot be parsed.
                                if (easylayout.isRefreshing()) {
                                    easylayout.refreshComplete();
                                } else if (easylayout.isLoading()) {
                                    easylayout.loadMoreComplete();
                                }
                                Gson gson = new Gson();
                                // The body arrives untyped, so it is turned back into JSON text to
                                // read the success flag, then parsed again into the entity in
                                // paseData.
                                String data = gson.toJson(o);
                                Log.e("TAG", "onNext: "+data );
                                try {
                                    JSONObject jsonObject=new JSONObject(data);
                                    boolean success = jsonObject.getBoolean("success");
                                    // When success is false, only the server message is logged; no
                                    // rows are added and currentPage is left unchanged.
                                    if (success) {
                                        paseData(data);
                                    }else {
                                        Log.e("TAG", "onNext: "+jsonObject.getString("message") );
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
    }

    private void paseData(String data) {
        Log.e("TAG", "paseData: ====="+data );
        Gson gson = new Gson();
        RelatedToMeEntity entity = gson.fromJson(data, RelatedToMeEntity.class);
        List<RelatedToMeEntity.EntityBean.CircleRelateListBean> circleRelateList = entity.getEntity().getCircleRelateList();
        RelatedToMeEntity.EntityBean.PageBean page = entity.getEntity().getPage();
        totalPageSize = page.getTotalPageSize();
        // On the last page load-more is turned off; otherwise it stays in the common mode so
        // onLoadMore can fire.
        if (page.isLast()) {
            easylayout.setLoadMoreModel(LoadModel.NONE);
        } else {
            easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        }

        // Visibility depends only on this response's list: an empty or missing list shows the
        // placeholder with its "nothing related to me yet" text.
        if (circleRelateList!=null&&circleRelateList.size()>0){
            llCourseNone.setVisibility(View.GONE);
        }else {
            llCourseNone.setVisibility(View.VISIBLE);
            ttCourseNone.setText("暂时没有与我相关哦~~");
        }
        adapter.addData(circleRelateList);
    }

    /**
     * Maps the type to a label: 1 like, 2 unlike, 3 comment, 4 reply. Any other value returns the
     * label from the previous call, or null if no call has matched yet.
     */
    public String getStype(int type) {
        switch (type) {
            case 1:
                sType ="点赞";
                break;
            case 2:
                sType = "取消点赞";
                break;
            case 3:
                sType = "评论";
                break;
            case 4:
                sType = "回复";
                break;
        }
        return sType;

    }

    @OnClick(R.id.rl_title)
    public void ontitleclick(View view) {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the latest request so its callbacks no longer reach views after they are
        // unbound.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (unbinder!=null) {
            unbinder.unbind();
        }
    }

    private interface RelatedInterface{
       @POST("/webapp/circleRelate")
        Observable<Object> getRelatedData(@QueryMap HashMap<String, Integer> map);
    }

    class RelatedToMeAdapter extends BaseQuickAdapter<RelatedToMeEntity.EntityBean.CircleRelateListBean, BaseViewHolder> {

        public RelatedToMeAdapter(@LayoutRes int layoutResId, @Nullable List<RelatedToMeEntity.EntityBean.CircleRelateListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RelatedToMeEntity.EntityBean.CircleRelateListBean item) {
            String time = item.getAddTime();
            String displayName = item.getDisplayName();
            String words = item.getWords();
            int type = item.getType();
            String content = item.getContent();
            // Each row shows the time, the display name followed by the action label, the words
            // after an opening quote mark, and the content.
            helper.setText(R.id.tv_time,time)
                    .setText(R.id.tv_desplay_name, displayName+"  "+getStype(type))
                    .setText(R.id.tv_words,"“"+ words)
                    .setText(R.id.tv_content, content);
        }
    }
}
