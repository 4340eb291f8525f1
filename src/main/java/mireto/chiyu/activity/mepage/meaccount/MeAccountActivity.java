/*
 * Shows the signed-in user's account balance and a paged list of account entries, each with a
 * description, a time and a signed, coloured amount. initData first has the presenter create its
 * network service, then registers for EventBus events, sets up the list and asks for page 1.
 * Pull-to-refresh and load-more set currentPage and state before calling the presenter. The
 * presenter's onResponse and onError callbacks read state to stop the matching spinner and to undo
 * a page step that failed. A "payzf" event reloads from page 1, and tapping the right title text
 * opens AccountRechargeActivity.
 */
package mireto.chiyu.activity.mepage.meaccount;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.activity.buynowtwo.AccountRechargeActivity;
import mireto.chiyu.entity.MeAccountEntity;
import mireto.chiyu.mvp.MVPBaseActivity;
import mireto.chiyu.utils.EventBus.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 钱包
 */

public class MeAccountActivity extends MVPBaseActivity<MeAccountContract.View, MeAccountPresenter> implements MeAccountContract.View{
    /**
     * These view fields are left package-visible because MeAccountActivity_ViewBinding assigns
     * them directly after the layout is inflated.
     */
    ImageView ivBack;
    TextView tvTitle;
    TextView tvRight;

    TextView tvMoney;
    EasyRefreshLayout easylayout;
    RecyclerView rv_content;

    /**
     * state records which kind of request is in flight, so the callbacks know which spinner to
     * complete and whether to undo a page increment.
     */
    private final int STATE_NORMAL = 1;
    private final int STATE_REFRESH = 2;
    private final int STATE_MORE = 3;
    private int state = STATE_NORMAL;

    private MeAccountAdapter meAccountAdapter;
    /**
     * totalPager stays 0 until the first successful response, so load-more requests nothing before
     * then (1 < 0 is false).
     */
    private int totalPager;//所有页数



    /**
     * A single Intent is reused for every recharge tap, with its target class and extra set again
     * each time.
     */
    private Intent intent = new Intent();
    private int currentPage=1;//页码
    /**
     * This is the list given to the adapter's constructor; reloads clear it and call
     * notifyDataSetChanged so the old rows disappear before new pages are appended.
     */
    private List<MeAccountEntity.EntityBean.AccListBean> accList;
    private final String TAG = "TAG";



    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_account;
    }

    @Override
    protected void initData() {
        // Frist must run before easyData, because it creates the service that getNetData calls;
        // the first request is made at the end of easyData.
        mPresenter.Frist();
        ivBack.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("\u5145\u503c");
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("\u4e2a\u4eba\u8d26\u6237");
        // Registration here is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        easyData();
    }

    private void easyData(){
        accList=new ArrayList<>();
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        rv_content.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        meAccountAdapter=new MeAccountAdapter(R.layout.item_account,accList);
        rv_content.setAdapter(meAccountAdapter);
        //下拉刷新，上拉加载
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Past the last page nothing is requested: with totalPager 3 and currentPage 3,
                // the pull is ignored.
                if(currentPage<totalPager){
                    currentPage++;
                    state=STATE_MORE;
                    mPresenter.getNetData(MeAccountActivity.this,String.valueOf(currentPage));
                }
            }

            @Override
            public void onRefreshing() {
                // Refresh restarts at page 1 and empties the rows first, so page 1 results are not
                // appended after the stale ones.
                currentPage=1;
                state=STATE_REFRESH;
                accList.clear();
                meAccountAdapter.notifyDataSetChanged();
                mPresenter.getNetData(MeAccountActivity.this,String.valueOf(currentPage));
            }
        });
        // The initial load keeps STATE_NORMAL, so its callbacks complete neither spinner.
        mPresenter.getNetData(MeAccountActivity.this,String.valueOf(currentPage));
    }

    @Override
    public void onError(String message) {
        // A failed load-more rolls the page back, e.g. page 3 fails, currentPage returns to 2, and
        // the next pull asks for page 3 again.
        if(state==STATE_MORE){
            easylayout.loadMoreComplete();
            currentPage--;
        }else if(state==STATE_REFRESH){
            easylayout.refreshComplete();
        }
        // Resetting state lets the next request's callbacks act only on their own request type.
        state=STATE_NORMAL;
    }

    @Override
    public void onResponse(MeAccountEntity meAccountEntity) {
        if(state==STATE_MORE){
            easylayout.loadMoreComplete();
        }else if(state==STATE_REFRESH){
            easylayout.refreshComplete();
        }
        if(meAccountEntity.isSuccess()){
            tvMoney.setText(""+meAccountEntity.getEntity().getUserAccount().getBalance());
            MeAccountEntity.EntityBean.PageBean pageBean = meAccountEntity.getEntity().getPage();
            // The total page count from every successful page replaces the earlier value and is
            // what onLoadMore compares currentPage against.
            totalPager = pageBean.getTotalPageSize();
            // The last page switches load-more off; any other page turns it back on.
            if (pageBean.isLast()) {
                easylayout.setLoadMoreModel(LoadModel.NONE);
            }else{
                easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
            }
            // addData appends, so pages accumulate in request order; a null entry list leaves the
            // rows as they are.
            if(meAccountEntity.getEntity().getAccList()!=null){
                meAccountAdapter.addData(meAccountEntity.getEntity().getAccList());
            }
        }else{
            // A response the server marks unsuccessful is treated like a failure: a load-more step
            // is undone and the server's message is shown.
            if(state==STATE_MORE){
                currentPage--;
            }
            Toast.makeText(this,meAccountEntity.getMessage(),Toast.LENGTH_SHORT).show();
        }
        state=STATE_NORMAL;
    }

    /**
     * Reloads the list from page 1 whenever an event of type "payzf" is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false, priority = 99)
    public void onEventMainThread(MessageEvent event) {
        if(event.type.equals("payzf")){
            currentPage=1;
            // The reload after a "payzf" event uses STATE_NORMAL, so no spinner is completed when
            // it returns.
            state=STATE_NORMAL;
            accList.clear();
            meAccountAdapter.notifyDataSetChanged();
            mPresenter.getNetData(MeAccountActivity.this,String.valueOf(currentPage));
        }
    }

    /**
     * The binding class attaches this handler to both the back icon and the right title text.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                intent.setClass(this,AccountRechargeActivity.class);
                intent.putExtra("type_pay","ACCOUNT");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Renders one account entry per row from the item_account layout.
     */
    public static class MeAccountAdapter extends BaseQuickAdapter<MeAccountEntity.EntityBean.AccListBean, BaseViewHolder> {
        public MeAccountAdapter(@LayoutRes int layoutResId, @Nullable List<MeAccountEntity.EntityBean.AccListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, MeAccountEntity.EntityBean.AccListBean entity) {
            String money;
            int color;
            double trxAmount=entity.getTrxAmount();
            // Positive amounts get color_05 and a "+" prefix; zero and negatives get color_0a with
            // the number's own sign, e.g. 12.5 shows "+12.5", -3.0 shows "-3.0" and 0.0 shows
            // "0.0".
            if(trxAmount>0){
                color = ContextCompat.getColor(mContext, R.color.color_05);
                money ="+"+trxAmount;
            }else{
                color = ContextCompat.getColor(mContext, R.color.color_0a);
                money =""+trxAmount;
            }
            holder.setText(R.id.tv_account_title,entity.getDescription())
                    .setText(R.id.tv_account_time,entity.getFormateCreateTime())
                    .setText(R.id.tv_account_money,money)
                    .setTextColor(R.id.tv_account_money,color);

        }
    }
}
