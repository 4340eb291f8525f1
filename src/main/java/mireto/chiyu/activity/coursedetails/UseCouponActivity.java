/*
 * Shows the coupons a buyer can apply and returns the one tapped. The coupons come from the
 * can-use list of a CouponsBuyEntity passed in the launching intent. UseCouponAdpater renders one
 * row per coupon with its face amount, minimum spend, code and end time, and reuses rows through a
 * RecordViewHolder kept in each view's tag. Tapping a row reads the same list position, sets
 * result code 11 with the coupon code and the amount as a string, and finishes.
 */
package mireto.chiyu.activity.coursedetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import mireto.chiyu.R;
import mireto.chiyu.entity.CouponsBuyEntity;

public class UseCouponActivity extends AppCompatActivity {
    private final int COUPONINT = 0x000000b;
    ImageView ivBack;
    TextView tvTitle;
    ListView lvCourseCoupons;
    Unbinder unbinder;
    private CouponsBuyEntity couponEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_coupon);
        unbinder = ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("可使用优惠券");
        Intent intent = getIntent();
        // The launching intent must carry a CouponsBuyEntity under this key; both the adapter and
        // the click listener read its can-use list.
        couponEntity = (CouponsBuyEntity) intent.getSerializableExtra("couponEntity");

        lvCourseCoupons.setOnItemClickListener(new MyOnItemClickListener());
        UseCouponAdpater adapter = new UseCouponAdpater(UseCouponActivity.this, couponEntity);
        lvCourseCoupons.setAdapter(adapter);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unbinder.unbind();
    }

    /**
     * Finishing without setResult leaves the result at RESULT_CANCELED for the caller.
     */
    public void onViewClicked() {
        finish();
    }

    //点击优惠券后把券码和面额返回给上一个页面
    private class MyOnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes the same can-use list whose size the adapter reports, so the tapped
            // row and the returned coupon match.
            String couponCode = couponEntity.getEntity().getCanUseList().get(position).getCouponCode();
            double amount = couponEntity.getEntity().getCanUseList().get(position).getAmount();

            Intent intent = new Intent();
            intent.putExtra("couponCode", couponCode);
            // The amount is sent as text, so 20.0 becomes "20.0" and the receiver must read it as
            // a string extra.
            intent.putExtra("amount", String.valueOf(amount));
            setResult(11, intent);
            finish();
        }
    }

    public class UseCouponAdpater extends BaseAdapter {

        private Context context;
        private CouponsBuyEntity couponsBuyEntity;

        public UseCouponAdpater(Context context, CouponsBuyEntity couponsBuyEntity) {
            this.context = context;
            this.couponsBuyEntity = couponsBuyEntity;

        }

        @Override
        public int getCount() {
            // A null can-use list yields zero rows, so getView is never asked for a position.
            return couponsBuyEntity.getEntity().getCanUseList()==null?0:couponsBuyEntity.getEntity().getCanUseList().size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the boxed position, not the coupon object.
            return getItemId(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A holder is created only for newly inflated rows; recycled rows reuse the holder
            // stored in their tag.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_record, null);
                RecordViewHolder holder = new RecordViewHolder(convertView);
                convertView.setTag(holder);
            }
            RecordViewHolder holder = (RecordViewHolder) convertView.getTag();
            // These are set on every bind so that any recycled row shows the coupon layout and
            // background, with the state text hidden.
            holder.llCoupons.setVisibility(View.VISIBLE);
            holder.rlCoupons.setBackgroundResource(R.drawable.coupons);
            //优惠券信息隐藏
            holder.tvStates.setVisibility(View.GONE);
            //优惠券面额
            holder.tvRecordMoney.setText(String.valueOf(couponsBuyEntity.getEntity().getCanUseList().get(position).getAmount()));
            //优惠券满用额度
            holder.tvMoney.setText(String.valueOf(couponsBuyEntity.getEntity().getCanUseList().get(position).getLimitAmount()));
            //优惠券码
            holder.tvNumber.setText(couponsBuyEntity.getEntity().getCanUseList().get(position).getCouponCode());
            //优惠券截止时间
            holder.tvData.setText(couponsBuyEntity.getEntity().getCanUseList().get(position).getEndTime());
            return convertView;
        }

        class RecordViewHolder {
            TextView tvRecordMoney;
            TextView tvMoney;
            TextView tvNumber;
            TextView tvData;
            RelativeLayout rlCoupons;
            TextView tvStates;
            LinearLayout llCoupons;

            RecordViewHolder(View view) {
                // Fills the seven view fields through the matching row binding class.
                ButterKnife.bind(this, view);
            }
        }

    }
}
