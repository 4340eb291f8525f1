/*
 * Shows a list of coupons in a dialog: newInstance stores the list in the arguments bundle, and
 * convertView creates the adapter, adds an 8 dp divider, reads the list back and hands it to the
 * adapter. fillConpons can replace the list later, once the view has been set up.
 */
package mireto.chiyu.activity.coupon.dialog;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.activity.coupon.adapter.CouponDialogAdapter;
import mireto.chiyu.base.dialog.BaseDialog;
import mireto.chiyu.base.dialog.ViewHolder;
import mireto.chiyu.entity.CouponEntity;
import mireto.chiyu.utils.Utils;
import mireto.chiyu.view.DividerListItemDecoration;

public class CouponDialog extends BaseDialog {

    RecyclerView mRecyclerView;

    private static final String CUOPONS_EXTRA = "cuopons_extra";
    private CouponDialogAdapter mAdapter;

    private ArrayList<CouponEntity> mCoupons;

    public static CouponDialog newInstance(ArrayList<CouponEntity> coupons) {
        Bundle args = new Bundle();
        // The list travels as a Serializable so it comes back when the fragment is recreated from
        // its arguments.
        args.putSerializable(CUOPONS_EXTRA, coupons);
        CouponDialog fragment = new CouponDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog baseDialog) {
        mAdapter = new CouponDialogAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new DividerListItemDecoration(DividerItemDecoration.VERTICAL,
                Utils.dp2px(8), true));

        mCoupons = (ArrayList<CouponEntity>) getArguments().getSerializable(CUOPONS_EXTRA);
        fillConpons(mCoupons);
    }

    @Override
    protected void steupParams(BaseDialog baseDialog) {

    }

    /**
     * Before convertView has created the adapter this call does nothing, so data passed that early
     * is dropped.
     */
    public void fillConpons(List<CouponEntity> coupons) {
        if (mAdapter != null) {
            mAdapter.setNewData(coupons);
        }
    }


    public void onClose(View view) {
        dismiss();
    }

    @Override
    public int getContentLayout() {
        return R.layout.dialog_coupon;
    }

}
