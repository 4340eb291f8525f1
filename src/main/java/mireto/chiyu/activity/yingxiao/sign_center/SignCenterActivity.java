/*
 * Shows the points tasks loaded by SignCenterPresenter. initData binds the views and asks the
 * presenter to load. The presenter calls showDialog and dimissDialog around the request and hands
 * the parsed entity to setSignCenterData. That method builds one adapter for each task list on the
 * views found earlier.
 */
package mireto.chiyu.activity.yingxiao.sign_center;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.activity.yingxiao.sign_center.entity.SignCenterListEntity;
import mireto.chiyu.adapter.JifenSingAdapter;
import mireto.chiyu.adapter.NewTaskAdapter;
import mireto.chiyu.mvp.MVPBaseActivity;
import mireto.chiyu.utils.DialogUtil;

/*
 * 签到中心: the novice tasks and the daily points tasks. "去完成" on a task closes the centre so the
 * user can go and do it; "查看更多" shows every daily task.
 */
public class SignCenterActivity extends MVPBaseActivity<SignCenterContract.View, SignCenterPresenter>
        implements SignCenterContract.View, BaseQuickAdapter.OnItemChildClickListener, JifenSingAdapter.OnListItemClickListener {

    /**
     * Hidden unless there are more than three daily tasks; hidden again once tapped.
     */
    private TextView tvMore;
    private RecyclerView rvNewTask;
    private ListView lvDayTask;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_center;
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText("签到中心");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The views are found before getSignCenter is called, because setSignCenterData uses them
        // when the answer comes back.
        tvMore = findViewById(R.id.tv_more);
        rvNewTask = findViewById(R.id.rv_new_task);
        lvDayTask = findViewById(R.id.lv_day_task);
        // The RecyclerView needs a layout manager, or it shows no rows.
        rvNewTask.setLayoutManager(new LinearLayoutManager(this));
        // Starts the load; the result arrives later in setSignCenterData.
        mPresenter.getSignCenter();
    }

    @Override
    public void setSignCenterData(SignCenterListEntity.EntityBean entity) {
        // A new adapter is made on each call, so a second load replaces the list instead of adding
        // to it.
        NewTaskAdapter newTaskAdapter = new NewTaskAdapter(R.layout.item_sign_jifen, entity.getIntrgralInfo().getNoviceJob());
        newTaskAdapter.setOnItemChildClickListener(this);
        rvNewTask.setAdapter(newTaskAdapter);

        // dayJob is final so the click listener below can use its size to expand the list.
        final List<SignCenterListEntity.EntityBean.IntrgralInfoBean.DayJobBean> dayJob = entity.getIntrgralInfo().getDayJob();
        final JifenSingAdapter jifenSingAdapter = new JifenSingAdapter(this, dayJob);
        jifenSingAdapter.setItemClickListener(this);
        lvDayTask.setAdapter(jifenSingAdapter);
        // The daily list shows three tasks until "查看更多" expands it to all of them.
        tvMore.setVisibility(dayJob.size() > 3 ? View.VISIBLE : View.GONE);
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Raising the count from three to dayJob.size(), e.g. 7, and then calling
                // notifyDataSetChanged makes the ListView ask for every row.
                jifenSingAdapter.addItemNum(dayJob.size());
                jifenSingAdapter.notifyDataSetChanged();
                // Hiding the button after expanding keeps it from being pressed again.
                tvMore.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any novice task button closes the centre; position and view are not used.
        finish();
    }

    @Override
    public void onListItemClick(View v, int position) {
        // Any daily task tap closes the centre in the same way.
        finish();
    }

    @Override
    public void showDialog() {
        DialogUtil.showLoadingDialog(this);
    }

    @Override
    public void dimissDialog() {
        DialogUtil.cancelLoadingDialog();
    }
}
