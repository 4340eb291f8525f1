/*
 * Shows system messages in a paged list with pull-to-refresh and load-more. A long press hands a
 * message's id and position to the presenter's popupWindow. initData has the presenter create its
 * service, builds the list and requests page 1. Refresh and load-more change currentPage and state
 * and request again. Each reply closes the matching animation, posts a MessageEvent on the default
 * EventBus and appends rows. The presenter reports a removed row through onResposnRemove.
 */
package mireto.chiyu.activity.mepage.memessage;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.entity.MeMessageEntity;
import mireto.chiyu.mvp.MVPBaseActivity;
import mireto.chiyu.utils.EventBus.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class MeMessageActivity extends MVPBaseActivity<MeMessageContract.View, MeMessagePresenter> implements MeMessageContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.ll_message_none)
    LinearLayout llMessageNone;

    public MeMessageAdapter meMessageAdapter;
    /**
     * Passed to the adapter as its data list, so removing or clearing rows here changes what is on
     * screen.
     */
    private List<MeMessageEntity.EntityBean.QueryLetterListBean> queryLetterList;
    /**
     * Page count from the last successful reply; load-more only requests while currentPage is
     * below it.
     */
    private int totalPager;

    private final int STATE_NORMAL = 1;
    private final int STATE_REFRESH = 2;
    private final int STATE_MORE = 3;
    /**
     * Kind of request in flight; the reply callbacks read it to close the right animation. It is
     * not reset after a reply.
     */
    private int state = STATE_NORMAL;
    private int currentPage = 1;

    @Override
    protected void initData() {
        mPresenter.Frist();
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("系统消息");
        queryLetterList = new ArrayList<>();
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        meMessageAdapter = new MeMessageAdapter(R.layout.item_me_message, queryLetterList);
        rv_content.setAdapter(meMessageAdapter);
        // Page 1 is requested with STATE_NORMAL, so its reply closes neither animation.
        getNetData();
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                if (currentPage < totalPager) {
                    currentPage++;
                    state = STATE_MORE;
                    getNetData();
                }
            }

            @Override
            public void onRefreshing() {
                currentPage = 1;
                // Cleared before the request so the reply's rows are not appended after the old
                // ones.
                queryLetterList.clear();
                meMessageAdapter.notifyDataSetChanged();
                state = STATE_REFRESH;
                getNetData();
            }
        });

        meMessageAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Sends the row's server id and its list position; the same position later comes
                // back through onResposnRemove.
                mPresenter.popupWindow(MeMessageActivity.this, queryLetterList.get(position).getId(), position);
                return false;
            }
        });
    }

    private void getNetData() {
        mPresenter.getNetData(this, String.valueOf(currentPage));
    }

    @Override
    public void onError(String message) {
        // A failure is only logged, with no toast, unlike a server-reported failure in onResponse.
        Log.e("TAG", "我的课程联网失败==" + message);
        if (state == STATE_MORE) {
            easylayout.loadMoreComplete();
            // Undoes the increment from onLoadMore so the next gesture retries the same page.
            // Example: page 3 fails, so currentPage goes from 3 back to 2.
            currentPage--;
        } else if (state == STATE_REFRESH) {
            easylayout.refreshComplete();
        }
    }

    @Override
    public void onResponse(MeMessageEntity meMessageEntity) {
        if (state == STATE_MORE) {
            easylayout.loadMoreComplete();
        } else if (state == STATE_REFRESH) {
            easylayout.refreshComplete();
        }
        //去除我主界面显示的条数
        EventBus.getDefault().post(new MessageEvent("去除显示消息的个数", "MyTitleNum"));
        if (meMessageEntity.isSuccess()) {
            MeMessageEntity.EntityBean.PageBean page = meMessageEntity.getEntity().getPage();
            totalPager = page.getTotalPageSize();
            if (page.isLast()) {
                easylayout.setLoadMoreModel(LoadModel.NONE);
            } else {
                easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
            }
            // The empty view follows only this reply: a page with rows hides it, and a null or
            // empty list shows it.
            if (meMessageEntity.getEntity().getQueryLetterList() != null && meMessageEntity.getEntity().getQueryLetterList().size() > 0) {
                llMessageNone.setVisibility(View.GONE);
                meMessageAdapter.addData(meMessageEntity.getEntity().getQueryLetterList());
            } else {
                llMessageNone.setVisibility(View.VISIBLE);
            }
        } else {
            // A server-reported failure rolls the load-more page back and shows the server's
            // message.
            if (state == STATE_MORE) {
                currentPage--;
            }
            Toast.makeText(this, meMessageEntity.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResposnRemove(int position) {
        // Removes the row by position and redraws the whole list; the position is only correct if
        // the list has not changed since the long press.
        queryLetterList.remove(position);
        meMessageAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // A tap on the right title view is accepted but does nothing.
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_message;
    }


    /**
     * Binds one message row: the content is rendered as HTML and the add time is shown as the
     * server's text.
     */
    public static class MeMessageAdapter extends BaseQuickAdapter<MeMessageEntity.EntityBean.QueryLetterListBean, BaseViewHolder> {
        public MeMessageAdapter(int layoutResId, List<MeMessageEntity.EntityBean.QueryLetterListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MeMessageEntity.EntityBean.QueryLetterListBean item) {
            // On API 24 and above the flagged fromHtml form is used with legacy mode, because the
            // one-argument form is deprecated there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                helper.setText(R.id.tv_message_content, Html.fromHtml(item.getContent(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                helper.setText(R.id.tv_message_content, Html.fromHtml(item.getContent()));
            }
            helper.setText(R.id.tv_me_time, item.getAddTime());
        }
    }

}
