/*
 * Shows the saved delivery addresses and lets the user pick one, edit one, mark one as default or
 * delete one from a long-press menu. initData wires the adapter and listeners, registers with
 * EventBus and loads the list. Tapping an item returns it to the caller, and add or edit events
 * from InputReceiveAddressActivity trigger a reload. Setting a default or deleting changes the
 * adapter at once, then sends the request.
 */
package mireto.chiyu.activity.address.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.baijiahulian.live.ui.utils.LinearLayoutWrapManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.activity.address.AddressContract;
import mireto.chiyu.activity.address.entity.AddressEntity;
import mireto.chiyu.activity.address.entity.AddressListEntity;
import mireto.chiyu.activity.address.entity.ReceiveAddreEntity;
import mireto.chiyu.activity.address.presenter.AddressPresenter;
import mireto.chiyu.activity.address.view.RecyclerViewWithContextMenu;
import mireto.chiyu.activity.coupon.adapter.ReceiptAddressAdapter;
import mireto.chiyu.course96k.ToastUtil;
import mireto.chiyu.mvp.MVPBaseActivity;
import mireto.chiyu.utils.DialogUtil;
import mireto.chiyu.utils.EventBus.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReceiptAddressActivity extends MVPBaseActivity<AddressContract.View, AddressPresenter> implements AddressContract.View
        ,BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener, BaseQuickAdapter.OnItemClickListener
{
    RecyclerViewWithContextMenu mRecyclerView;
    Toolbar toolbar;
    private ReceiptAddressAdapter mAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_receipt_address;
    }
    @Override
    public void dataAddressList(List<AddressListEntity.EntityBean.AddressListBean> addressList) {

    }

    /**
     * Started for a result with request code 1001. onItemClick answers with result code 1001 and
     * the picked entity under "address_extra".
     */
    public static void startCalling(Activity activity){
        Intent intent=new Intent(activity,ReceiptAddressActivity.class);
        activity.startActivityForResult(intent,1001);
    }
    @Override
    public void initData() {
        mPresenter.setAnInterface();
        toolbar.setTitle("我的收货地址");
        // Registered here and unregistered in onDestroy, so add and edit events from the form
        // reach onEventAddChange while this screen exists.
        EventBus.getDefault().register(this);
        LinearLayoutWrapManager linearLayoutWrapManager = new LinearLayoutWrapManager(this);
        linearLayoutWrapManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutWrapManager);
        mAdapter=new ReceiptAddressAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mPresenter.getNetData();
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        toolbar.setNavigationOnClickListener(this);
        // The menu is attached to the RecyclerViewWithContextMenu, whose menu info gives
        // onContextItemSelected the position of the long-pressed row.
        registerForContextMenu(mRecyclerView);
    }

    public void onNewaddress(View v){
        InputReceiveAddressActivity.startCalling(this);
    }

    @Override
    public void onClick(View view) {
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reuses the launching intent to carry the chosen entity back.
        Intent intent=getIntent();
        intent.putExtra("address_extra",mAdapter.getItem(position));
        setResult(1001,intent);
        finish();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.default_address_ll:
                // Tapping the current default does nothing, and no request is sent.
                if (TextUtils.equals(mAdapter.getItem(position).status,"default")){
                    return;
                }
                // Before the server answers, every entry not marked "del" becomes "normal" and the
                // tapped one "default", so only one row shows as default. With statuses default,
                // normal, del and a tap on the second row, the result is normal, default, del.
                for (ReceiveAddreEntity receiveAddreEntity:mAdapter.getData()){
                    if (receiveAddreEntity.status.equals("del"))
                        continue;
                    receiveAddreEntity.status="normal";
                }
                mAdapter.getItem(position).status="default";
                mAdapter.notifyDataSetChanged();
                mPresenter.defaultAddressData(mAdapter.getItem(position).getId()+"");
                break;
            case R.id.edit_address_ll:
                InputReceiveAddressActivity.startCalling(this,mAdapter.getItem(position));
                break;
        }
    }

    @Override
    public void showLoading() {
        DialogUtil.showLoadingDialog(this);
    }

    @Override
    public void hideLoading() {
        DialogUtil.cancelLoadingDialog();
    }

    @Override
    public void reseponseData(AddressEntity addressEntity, int type) {
        switch (type){
            case 0:
                mAdapter.setNewData(addressEntity.getEntity().getAddressList());
                break;
            case 3:
                ToastUtil.showShort(addressEntity.getMessage());
                break;
            case 5:
               ToastUtil.showShort(addressEntity.getMessage());
                break;
        }
    }

    //事件刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAddChange(MessageEvent messageEvent){
        // Both add and edit events cause a full reload rather than a local update.
        if (TextUtils.equals(messageEvent.type, "addressAdd") || TextUtils.equals(messageEvent.type, "addressEdit")) {
            mPresenter.getNetData();
        }

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
        // Item id 1 is the delete action handled in onContextItemSelected.
        menu.add(Menu.NONE, 1, Menu.NONE, "删除地址");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
        RecyclerViewWithContextMenu.RecyclerViewContextInfo contextInfo = (RecyclerViewWithContextMenu.RecyclerViewContextInfo) item.getMenuInfo();
        int actionBarPosition = contextInfo.getPosition();
        Log.e("TAG","onContextItemSelected:  position "+actionBarPosition);
        switch (item.getItemId()) {
            case Menu.NONE:
                break;
            case 1:
                // read the id before the item is removed from the adapter
                String deleteId = mAdapter.getItem(actionBarPosition).getId()+"";
                // The row leaves the list before the delete request is sent, so the list does not
                // wait for the server.
                mAdapter.remove(actionBarPosition);
                mAdapter.notifyDataSetChanged();
                mPresenter.deleteAddressData(deleteId);
                break;
            default:
                break;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
