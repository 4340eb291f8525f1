/*
 * Shows the confirm-order screen for a shop item bought with points plus cash. It reads a
 * three-element string array from the launching intent, asks the presenter to load order info, and
 * fills the item list, price text and delivery address from the reply. A BuyPublicFragment placed
 * in the frame layout performs the purchase, and the buy button passes it the count, course id,
 * model id and address id gathered here. Items whose class is not "1" count as physical goods and
 * need an address, which the user can change through the address picker.
 */
package mireto.chiyu.activity.yingxiao.confirm_order;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import mireto.chiyu.R;
import mireto.chiyu.activity.address.activity.ReceiptAddressActivity;
import mireto.chiyu.activity.address.entity.ReceiveAddreEntity;
import mireto.chiyu.activity.buynowtwo.BuyPublicFragment;
import mireto.chiyu.activity.buynowtwo.BuyPublicInterfac;
import mireto.chiyu.activity.yingxiao.shop_detail.entity.ShopOrderInfoEntity;
import mireto.chiyu.adapter.ConfirmPayAdapter;
import mireto.chiyu.mvp.MVPBaseActivity;
import mireto.chiyu.utils.DialogUtil;

public class ConfirmOrderActivity extends MVPBaseActivity<ConfirmOrderContract.View, ConfirmOrderPresenter>
        implements ConfirmOrderContract.View, BuyPublicInterfac {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.user_head_img)
    ImageView userHeadImg;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.peisong_method_tv)
    TextView peisongMethodTv;
    @BindView(R.id.kuaidi_method_tv)
    TextView kuaidiMethodTv;
    @BindView(R.id.jianshu_tv)
    TextView jianshuTv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.price_real_tv)
    TextView priceReadTv;
    @BindView(R.id.youhuiquan_name)
    TextView youhuiquanName;
    @BindView(R.id.address_rl)
    RelativeLayout address_rl;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.tv_confirm_jifen)
    TextView tvConfirmJifen;
    private ConfirmPayAdapter adapter;
    /**
     * Intent payload: index 0 is the course id, 1 the count and 2 the model number, passed in that
     * order to the presenter; an array with fewer than three elements makes initData throw.
     */
    private String[] shopInfo;
    /**
     * Delivery address for physical goods; null until getShopInfo handles a physical item, and
     * onActivityResult skips updates while it is null.
     */
    private ShopOrderInfoEntity.EntityBean.UserAddressListBean addressBean = null;
    private BuyPublicFragment buyPublicFragment;
    /**
     * Order data from the last successful load; the buy button does nothing while this is null.
     */
    private ShopOrderInfoEntity.EntityBean entityBean;
    /**
     * True when the loaded item's commodity class is anything other than "1"; decides whether a
     * model number and an address id are sent with the purchase.
     */
    private boolean isShiWu = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_pay;
    }

    /**
     * 启动方法
     * String courseId,String count,String number
     */
    public static void startActivity(Context context, String[] ss) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra("shopInfo", ss);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("确认订单");
        shopInfo = getIntent().getStringArrayExtra("shopInfo");
        adapter = new ConfirmPayAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        buyPublicFragment = new BuyPublicFragment();
        // commit() schedules the replace rather than running it at once, so the fragment may not
        // be attached yet when setFinish and the load request run below.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frameLayout, buyPublicFragment);
        fragmentTransaction.commit();
        // Registers this activity as the fragment's BuyPublicInterfac callback, through which
        // FinlishActivity can close the screen.
        buyPublicFragment.setFinish(this);
        // The reply reaches getShopInfo later, and only if the server reports success.
        mPresenter.getConfirmData(shopInfo[0], shopInfo[1], shopInfo[2]);
    }


    @OnClick({R.id.iv_back, R.id.address_rl, R.id.enter_buy_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.address_rl:
                //选择送货地址 发起成功返回地址
                ReceiptAddressActivity.startCalling(ConfirmOrderActivity.this);
                break;
            case R.id.enter_buy_bt: //确认支付
                if (entityBean == null) { // order data not loaded yet
                    break;
                }
                // A course sends empty strings for the model number and the address id; only
                // physical goods fill them in.
                String addressId = "";
                String number = "";
                if (isShiWu) { //传实物相关信息参数
                    // Relies on getShopInfo having run, since entityBean and addressBean are set
                    // there; pressing buy before data loads does nothing.
                    number = entityBean.getModelNumber().getId();
                    addressId = addressBean.getId();
                }
                buyPublicFragment.setNumber(number);
                buyPublicFragment.setAddressId(addressId);
                buyPublicFragment.setCount(entityBean.getCount());
                buyPublicFragment.setTypeIDAndaccount(entityBean.getCommodityDto().getCourseId());
                // Fixed type values mark this as a commodity purchase; buyButton() then runs the
                // purchase with everything set above.
                buyPublicFragment.setType_pay("COMMODITY");
                buyPublicFragment.setTestCourseType(4);
                buyPublicFragment.buyButton();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //收货地址页面返回
        if (requestCode == 1001) {
            // Runs only for a physical item whose address is already set and only when data came
            // back. The id is stored as a string, and the county goes into the area field. If
            // addressBean is the first list entry, that entry itself is changed.
            if (isShiWu && null != data && null != addressBean) {
                ReceiveAddreEntity address = (ReceiveAddreEntity) data.getSerializableExtra("address_extra");
                addressBean.setId("" + address.getId());
                addressBean.setName(address.getName());
                addressBean.setPhone(address.getPhone());
                addressBean.setAddress(address.getAddress());
                addressBean.setProvince(address.getProvince());
                addressBean.setCity(address.getCity());
                addressBean.setArea(address.getCounty());
                nameTv.setText(addressBean.getName());
                phoneTv.setText(addressBean.getPhone());
                addressTv.setText(addressBean.getAddress());

            }
        }
    }

    /*************************************   逻辑实现方法（添加请求数据后用户操作等）******************************************/

    @Override
    public void showDialog() {
        // The loading dialog stays up while the presenter's request runs; dismissDialog closes it
        // on a reply or an error.
        DialogUtil.showLoadingDialog(ConfirmOrderActivity.this);
    }

    @Override
    public void dismissDialog() {
        DialogUtil.cancelLoadingDialog();
    }

    @Override
    public void getShopInfo(ShopOrderInfoEntity entity) {
        Log.e("TAG", "getShopInfo: " + entity.getEntity().getMoney());
        // 获取用户详细数据
        entityBean = entity.getEntity();
        List<ShopOrderInfoEntity.EntityBean.CommodityDtoBean> list = new ArrayList<>();
        ShopOrderInfoEntity.EntityBean.CommodityDtoBean commodityDtoBeans = entity.getEntity().getCommodityDto();
        // The adapter shows a single row, with the order count copied into the item's amount.
        commodityDtoBeans.setAmount(entity.getEntity().getCount());
        list.add(commodityDtoBeans);
        adapter.setNewData(list);
        tvConfirmJifen.setText(("可用" + entityBean.getUserAccount().getIntegralAmount() + "积分"));
        // Both price labels show points, then cash; e.g. integral 100 and money 9.9 give "100积分 +
        // ￥9.9".
        priceTv.setText(entity.getEntity().getIntegral() + "积分" + " + ￥" + entity.getEntity().getMoney());
        priceReadTv.setText(entity.getEntity().getIntegral() + "积分" + " + ￥" + entity.getEntity().getMoney());
        //判断课程 类型  1：课程 其他：实物
        if (entity.getEntity().getCommodityDto().getCommodityClass().equals("1")) {
            isShiWu = false;
        } else {
            isShiWu = true;
        }
        if (isShiWu) { //实物
            addressBean = new ShopOrderInfoEntity.EntityBean.UserAddressListBean();
            // Address choice: the first entry with status "default" is copied (id, address, name,
            // phone) into a fresh bean. Without such an entry, the first list entry is used as it
            // is. With an empty list, the fresh unfilled bean stays.
            boolean hasDefault = false;
            Log.e("TAG", "getShopInfo: 地址信息");
            for (ShopOrderInfoEntity.EntityBean.UserAddressListBean dataBean : entity.getEntity().getUserAddressList()) {
                if ("default".equals(dataBean.getStatus())) {
                    addressBean.setId(dataBean.getId() + "");
                    addressBean.setAddress(dataBean.getAddress());
                    addressBean.setName(dataBean.getName());
                    addressBean.setPhone(dataBean.getPhone());
                    hasDefault = true;
                    break;
                }
            }
            Log.e("TAG", "getShopInfo: 地址信息" + addressBean.getStatus());
            if (!hasDefault && !entity.getEntity().getUserAddressList().isEmpty()) { //不存在默认地址 取第一个作为默认地址
                addressBean = entity.getEntity().getUserAddressList().get(0);
            }
            Log.e("TAG", "getShopInfo: 地址信息" + addressBean.getStatus());
            nameTv.setText(addressBean.getName());
            phoneTv.setText(addressBean.getPhone());
            addressTv.setText(addressBean.getAddress());
        } else {
            // Courses need no delivery, so the address row is hidden.
            address_rl.setVisibility(View.GONE);
        }
    }

    /**
     * Called through BuyPublicInterfac to close this screen.
     */
    @Override
    public void FinlishActivity() {
        finish();
    }
}
