/*
 * Shows a bottom sheet for buying a commodity, with its image, integral price, stock and a buy
 * quantity, plus a row of selectable model tags for commodities whose class is not "1". A caller
 * builds it, passes data to setShopDialogData before show, and registers an OnShopEnterListener.
 * The fields entity, isShiWu, currentIndex and mAdapterXing are set while loading data and are
 * read later by the click and tag handlers. The plus and minus buttons only notify the listener,
 * and the shown quantity changes only when setShopDialogNum is called. Confirm sends the chosen
 * ids and quantity to onShopListener.
 */
package mireto.chiyu.activity.yingxiao.shop_detail;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.activity.address.MyShopXingAdaper;
import mireto.chiyu.activity.yingxiao.shop_detail.entity.ShopDetailEntity;
import mireto.chiyu.activity.yingxiao.shop_detail.entity.ShopDialogAdapterEntity;
import mireto.chiyu.adapter.ChooseGoodAdapter;
import mireto.chiyu.course96k.ToastUtil;
import mireto.chiyu.utils.GlideUtils.GlidManageUtils;
import mireto.chiyu.view.MyRecyclerView;

public class ShopOrderDialog implements View.OnClickListener, TagFlowLayout.OnTagClickListener {
    private Dialog dialog;
    private View mRootView;
    private Context mContext;
    private ImageView mCloseImg;
    private ImageView mGoodImg;
    private TextView mTvMoney;
    private TextView mTvNumber;
    private TextView mTvChooseColor;
    private TextView mTvChooseType;
    private MyRecyclerView mColorTypeRecyclerview;
    private TagFlowLayout mXinghaoTypeFlow;
    private TextView mImgJian;
    private TextView mGoodBuyNumber;
    private TextView mImgAdd;
    private TextView mTvConfirm;
    private TextView mTvXinghaoType;
    private OnShopEnterListener shopEnterListener;
    private ChooseGoodAdapter mAdapterColor;
    private RelativeLayout mRlNum;
    private MyShopXingAdaper mAdapterXing;
    /**
     * Commodity taken from the last setShopDialogData call; it stays null before that call.
     */
    private ShopDetailEntity.EntityBean.CommodityBean entity;
    /**
     * Index of the chosen model tag in mAdapterXing; it starts at 0 to match the first tag, which
     * setShopDialogData pre-selects.
     */
    private int currentIndex = 0;
    /**
     * False when commodityClass equals "1"; it decides whether model tags, stock clamping and the
     * displayed quantity are used.
     */
    private boolean isShiWu = true;

    public ShopOrderDialog(Context mContext) {
        this.mContext = mContext;
        initView();
    }

    /**
     * Inflates the sheet, binds its views and routes every click to this object; the top list
     * starts empty and is filled by setShopDialogData.
     */
    private void initView() {
        dialog = new Dialog(mContext, R.style.LocatonDialogStyle);
        mRootView = dialog.getLayoutInflater().inflate(R.layout.pop_choose_good_type, null);
        mCloseImg = mRootView.findViewById(R.id.close_img);
        mGoodImg = mRootView.findViewById(R.id.good_img);
        mTvMoney = mRootView.findViewById(R.id.tv_money);
        mTvNumber = mRootView.findViewById(R.id.tv_number);
        mTvChooseColor = mRootView.findViewById(R.id.tv_choose_color);
        mTvChooseType = mRootView.findViewById(R.id.tv_choose_type);
        mColorTypeRecyclerview = mRootView.findViewById(R.id.color_type_recyclerview);
        mXinghaoTypeFlow = mRootView.findViewById(R.id.xinghao_type_recyclerview);
        mImgJian = mRootView.findViewById(R.id.img_jian);
        mGoodBuyNumber = mRootView.findViewById(R.id.good_buy_number);
        mImgAdd = mRootView.findViewById(R.id.img_add);
        mTvConfirm = mRootView.findViewById(R.id.tv_confirm);
        mTvXinghaoType = mRootView.findViewById(R.id.tv_xinghao_type);
        mRlNum = mRootView.findViewById(R.id.rl_num);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mColorTypeRecyclerview.setLayoutManager(layoutManager);
        mAdapterColor = new ChooseGoodAdapter(new ArrayList<>());
        mColorTypeRecyclerview.setAdapter(mAdapterColor);
        mImgJian.setOnClickListener(this);
        mImgAdd.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        mCloseImg.setOnClickListener(this);
        mXinghaoTypeFlow.setOnTagClickListener(this);
        // Runs last because it installs mRootView as the dialog content after all views are bound.
        setLayoutParams();
    }

    public void setShopDialogData(ShopDetailEntity.EntityBean entity) {
        this.entity = entity.getCommodity();
        Log.e("TAG", "图片链接 ->: " + "https://www.edu-portal.example" + entity.getCommodity().getLogo());
        GlidManageUtils.GlideCnterCrop(mContext, entity.getCommodity().getLogo(), mGoodImg);
        List<ShopDialogAdapterEntity> list = new ArrayList<>();
        ShopDialogAdapterEntity busEntity = new ShopDialogAdapterEntity();
        // Only the exact string "1" turns isShiWu off; any other class keeps the model-tag flow.
        if (this.entity.getCommodityClass().equals("1")) {
            isShiWu = false;
        } else {
            isShiWu = true;
        }
        String name = null;
        // The single top item shows the subject name, or for class "1" a label mapped from
        // commodityType "1", "2" or "3"; any other type leaves the name null.
        if (isShiWu) {
            name = this.entity.getSubjectName();
        } else {
            String type;
            type = this.entity.getCommodityType();
            switch (type) {
                case "1":
                    type = "课程";
                    break;
                case "2":
                    type = "套餐";
                    break;
                case "3":
                    type = "直播";
                    break;
                default:
                    type = null;
                    break;
            }
            name = type;
        }
        busEntity.name = name;
        list.add(busEntity);
        mAdapterColor.setNewData(list);
        // Builds one tag per model number, marking only the first with select "1" and selecting
        // index 0 so it agrees with currentIndex.
        if (isShiWu) {
            List<ShopDialogAdapterEntity> datas = new ArrayList<>();
            for (int i = 0; i < this.entity.getCommodityModelNumbers().size(); i++) {
                ShopDialogAdapterEntity dialogAdapterEntity = new ShopDialogAdapterEntity();
                ShopDetailEntity.EntityBean.CommodityBean.CommodityModelNumbersBean modelNumber = this.entity.getCommodityModelNumbers().get(i);
                dialogAdapterEntity.name = modelNumber.getModelName();
                dialogAdapterEntity.id = modelNumber.getId();
                dialogAdapterEntity.orderId = modelNumber.getCommodityId();
                dialogAdapterEntity.statue = modelNumber.getStatus();
                dialogAdapterEntity.amount = modelNumber.getAmount();
                dialogAdapterEntity.sellAmount = modelNumber.getSellAmount();
                if (i == 0) {
                    dialogAdapterEntity.select = "1";
                } else {
                    dialogAdapterEntity.select = "0";
                }
                datas.add(dialogAdapterEntity);
            }
            mAdapterXing = new MyShopXingAdaper(datas);
            mAdapterXing.setSelectedList(0);
            mXinghaoTypeFlow.setAdapter(mAdapterXing);
        } else {
            mXinghaoTypeFlow.setVisibility(View.GONE);
            mTvXinghaoType.setVisibility(View.GONE);
            mImgJian.setVisibility(View.GONE);
            mRlNum.setVisibility(View.GONE);
            mImgAdd.setVisibility(View.GONE);
        }
        mTvMoney.setText(this.entity.getIntegralPrice() + "积分");
        // When mAdapterXing is null, or the stock is empty or the text "null", the stock falls
        // back to "0" so that it can be parsed.
        String sellAmount = mAdapterXing != null ? ((ShopDialogAdapterEntity) mAdapterXing.getItem(currentIndex)).sellAmount : null;
        if (TextUtils.isEmpty(sellAmount) || "null".equals(sellAmount)) {
            sellAmount = "0";
        }
        mTvNumber.setText("库存" + sellAmount + "个");
        // Any nonzero count becomes 1, so the sheet opens with a quantity of 1 when something is
        // available and 0 otherwise; for example, a stock of "25" shows 1 and "null" shows 0.
        int num;
        if (isShiWu) {
            num = Integer.parseInt(sellAmount);
        } else {
            num = Integer.parseInt(this.entity.getPageBuycount());
        }
        if (num != 0) num = 1;
        mGoodBuyNumber.setText("" + num);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_img:
                dismiss();
                break;
            case R.id.tv_confirm:
                int buyNum = Integer.parseInt(mGoodBuyNumber.getText().toString().trim());
                // For class "1" the displayed number is ignored: the quantity is 1 when the page
                // buy count is positive, otherwise 0.
                if (!isShiWu) {
                    int buyCount = Integer.parseInt(entity.getPageBuycount());
                    if (buyCount > 0) {
                        buyNum = 1;
                    } else {
                        buyNum = 0;
                    }
                }
                // A zero quantity stops here with a toast, one message for a zero count and
                // another for sold out, and the dialog stays open.
                if (buyNum < 1) {
                    if (isShiWu) {
                        ToastUtil.showShort("购买数量不能为0");
                    } else {
                        ToastUtil.showShort("商品已售空");
                    }
                    return;
                }
                if (shopEnterListener == null) return;
                String coureID, id;
                // The listener receives, in order, the commodity id and the selected model id, or
                // the course id and an empty model id when isShiWu is false, and the quantity
                // always goes in the middle.
                if (isShiWu) {
                    coureID = ((ShopDialogAdapterEntity) mAdapterXing.getItem(currentIndex)).orderId;
                    id = ((ShopDialogAdapterEntity) mAdapterXing.getItem(currentIndex)).id;
                } else {
                    coureID = entity.getCourseId();
                    id = "";
                }
                shopEnterListener.onShopListener(coureID, "" + buyNum, id);
                break;
            // Only the direction is forwarded; the shown count is unchanged until setShopDialogNum
            // runs.
            case R.id.img_jian:
                if (shopEnterListener != null) {
                    shopEnterListener.onShopNum(false);
                }
                break;
            case R.id.img_add:
                if (shopEnterListener != null) {
                    shopEnterListener.onShopNum(true);
                }
                break;
        }
    }

    /**
     * Increments are clamped to the stock of the selected model, for example showing 3 with stock
     * "3" stays 3, and a stock of "null" clamps to 0; decrements stop at 0.
     */
    public void setShopDialogNum(boolean isAdd) {
        int buyNum = Integer.parseInt(mGoodBuyNumber.getText().toString().trim());
        if (isAdd) {
            buyNum++;
            String sellAmount = ((ShopDialogAdapterEntity) mAdapterXing.getItem(currentIndex)).sellAmount;
            if (TextUtils.isEmpty(sellAmount) || "null".equals(sellAmount)) {
                sellAmount = "0";
            }
            int stock = Integer.parseInt(sellAmount);
            if (stock < buyNum) {
                buyNum = Integer.parseInt(sellAmount);
            }
        } else {
            buyNum--;
            if (buyNum < 1) {
                buyNum = 0;
            }
        }
        mGoodBuyNumber.setText(buyNum + "");
    }

    /**
     * Sets a full-width, wrap-height window pinned to the bottom; the back key cancels it, but
     * touches outside do not.
     */
    private void setLayoutParams() {
        dialog.setContentView(mRootView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Guards keep show and dismiss from acting twice on a dialog that is already in that state.
     */
    public void show() {
        if (dialog.isShowing() == false) dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) dialog.dismiss();
    }


    /**
     * onShopListener gets (id, quantity, model id) as varargs; onShopNum asks the holder to change
     * the count, with true meaning add.
     */
    public interface OnShopEnterListener {
        void onShopListener(String... str);

        void onShopNum(boolean isAdd);
    }

    public void setShopEnterListener(OnShopEnterListener shopEnterListener) {
        this.shopEnterListener = shopEnterListener;
    }

    /**
     * Tapping a new tag moves currentIndex, refreshes the stock label and resets the quantity to 1
     * or 0, then returns true; tapping the current tag again re-applies that selection on the
     * adapter and returns false.
     */
    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        if (currentIndex != position) {
            currentIndex = position;
            String sellAmount = ((ShopDialogAdapterEntity) mAdapterXing.getItem(position)).sellAmount;
            if (TextUtils.isEmpty(sellAmount) || "null".equals(sellAmount)) {
                sellAmount = "0";
            }
            mTvNumber.setText("库存" + sellAmount + "个");

            int num = Integer.parseInt(sellAmount);
            if (num != 0) num = 1;
            mGoodBuyNumber.setText("" + num);
            return true;
        }
        mAdapterXing.setSelectedList(position);
        return false;
    }
}
