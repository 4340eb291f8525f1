/*
 * Shows a membership plan's duration and price along with the user's avatar and name, then hands
 * payment to a BuyPublicFragment. onCreate reads the plan id, or in re-pay mode the member sale id
 * of the existing order, and calls AssociatorData. Its response sets currentPrice, payprice and
 * the plan id, which the buy button later forwards to the fragment with type "MEMBER". The
 * fragment reports back through Balance and FinlishActivity, and the latter returns RESULT_OK
 * before closing. MemberBuyInterface declares the POST endpoint used for the plan lookup.
 */
package mireto.chiyu.activity.buynowtwo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.util.HashMap;

import mireto.chiyu.R;
import mireto.chiyu.entity.AnewPayEntity;
import mireto.chiyu.entity.MyAssociatorEntity;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.SPCacheUtils;
import mireto.chiyu.utils.Utils;
import mireto.chiyu.view.CircleImageView;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/*

* 会员购买
* */
public class MemberBuyActivity extends AppCompatActivity  implements BuyPublicInterfac.CourseBuy,BuyPublicInterfac  {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_pay_associator)
    CircleImageView ivPayAssociator;
    @BindView(R.id.tv_pay_associator)
    TextView tvPayAssociator;
    @BindView(R.id.tv_vip_time)
    TextView tvVipTime;
    @BindView(R.id.tv_states_vip)
    TextView tvStatesVip;
    @BindView(R.id.tv_date_vip)
    TextView tvDateVip;
    @BindView(R.id.tv_vip_date)
    TextView tvVipDate;
    @BindView(R.id.tv_monewy_vip)
    TextView tvMonewyVip;
    @BindView(R.id.fl_pay_type)
    FrameLayout flPayType;
    @BindView(R.id.tv_actual)
    TextView tvActual;
    @BindView(R.id.bt_buy)
    Button btBuy;

    /**
     * The text "anew" selects re-paying an existing order; anything else, including a missing
     * extra, is a new purchase.
     */
    private String anew = "1";
    private AnewPayEntity.EntityBean entity; //重新支付
    /**
     * id is the plan id from the "associaID" extra; entity_Associator is text from the
     * "Associator" extra, shown as the member status.
     */
    private String id, entity_Associator; //会员迭id
    private MyAssociatorEntity.EntityBean ssociatorEntity;
    private Subscription associatorSubscription;
    private MemberBuyInterface memberBuyInterface;
    private String typeIDAndaccount;
    private String balance;
    private BuyPublicFragment buyPublicFragment;
    /**
     * Stays 0.0, like payprice stays "0", until AssociatorData's response arrives, so a buy tap
     * before then sends zero.
     */
    private double currentPrice = 0.0;
    private int TestCourseType = 0;
    private String payprice = "0";  //支付的钱
    private String payment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_associator_activity111);
        ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);
        tvCenter.setVisibility(View.VISIBLE);
        memberBuyInterface = RetrofitManager.getInstace().create(MemberBuyInterface.class);
        //接收
        Intent intent = getIntent();
        entity = (AnewPayEntity.EntityBean) intent.getSerializableExtra("aneworder");//订单信息
        anew = intent.getStringExtra("anew");
        id = intent.getStringExtra("associaID");
        entity_Associator = intent.getStringExtra("Associator");

        //初始化支付Fragment
        buyPublicFragment = new BuyPublicFragment();
        buyPublicFragment.setCourseBuy(this);
        buyPublicFragment.setFinish(this);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.fl_pay_type, buyPublicFragment);
        transaction.commit();
        payment = "MEMBER";
        TestCourseType = 1;
        Log.e("TAG", "MEMBER=====" + id);
        // Re-pay reads the plan id from the order's member sale, so "aneworder" must be present in
        // that mode.
        if (TextUtils.equals(anew, "anew")) {
            tvCenter.setText("会员订单支付");
            AssociatorData(String.valueOf(entity.getMemberSale().getId()));
        } else {
            tvCenter.setText("会员支付");
            AssociatorData(id);
        }
    }

    @OnClick({R.id.iv_back, R.id.bt_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.bt_buy:
                if (Utils.isFastClick()) {
                    // Re-pay passes the existing order id, while a new purchase passes the plan id
                    // taken from the response. Both use test course type 1 and type "MEMBER".
                    if (TextUtils.equals(anew, "anew")) {
                        buyPublicFragment
                                .setCurrentPrice(currentPrice)
                                .setPayprice(payprice)
                                .setAnew(anew)
                                .setType_pay("MEMBER")
                                .setOrderId(String.valueOf(entity.getTrxorder().getOrderId()))
                                .setTestCourseType(1)
                                .buyButton();
                    } else {
                        buyPublicFragment
                                .setCurrentPrice(currentPrice)
                                .setPayprice(payprice)
                                .setAnew(anew)
                                .setTestCourseType(1)
                                .setType_pay("MEMBER")
                                .setTypeIDAndaccount(String.valueOf(typeIDAndaccount))
                                .buyButton();
                    }
                }
                break;
        }
    }


    /*
     * 会员联网
     * */
    private void AssociatorData(String id) {
        // Logs the user id and plan id being sent.
        Log.e("TAG", "lianjie===https://www.edu-site.example/webapp/user/payassociator?userId=" + Constants.ID +"memberSaleId="+id);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Constants.getToken());
        params.put("tokenTime", Constants.getTime());
        params.put("userId", String.valueOf(Constants.ID));
        params.put("memberSaleId", id);//购买的会员id
        // The response fills the labels and the price fields that the buy button reads.
        associatorSubscription = memberBuyInterface.associatorData(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MyAssociatorEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failed request is only logged, leaving the prices at their initial zero
                // values.
                Log.e("TAG", "开通会员联网失败=" + e);
            }

            @Override
            public void onNext(MyAssociatorEntity associatorEntity) {
                if (associatorEntity.isSuccess()) {
                    ssociatorEntity = associatorEntity.getEntity();
                    tvVipTime.setText(String.valueOf(ssociatorEntity.getMemberSale().getDays()) + "个月VIP");
                    tvMonewyVip.setText("￥" + String.valueOf(ssociatorEntity.getMemberSale().getPrice()));
                    tvDateVip.setText(ssociatorEntity.getAuthTime());
                    // The same plan price feeds currentPrice, the payprice text and the shown
                    // actual amount.
                    currentPrice = ssociatorEntity.getMemberSale().getPrice();
                    payprice = String.valueOf(ssociatorEntity.getMemberSale().getPrice());
                    // Taken from the response rather than the intent, so a new purchase forwards
                    // the plan id the server returned.
                    typeIDAndaccount = String.valueOf(ssociatorEntity.getMemberSale().getId());
                    tvActual.setText(String.valueOf(ssociatorEntity.getMemberSale().getPrice()));
                } else {
                    Utils.setToast(associatorEntity.getMessage());
                }
            }
        });
        // Runs right after the request starts, without waiting for it. The name and avatar path
        // come from the local cache, and the avatar path is appended to the site's base address.
        String userName = SPCacheUtils.getString(this, "user_name");
        String userIcon = SPCacheUtils.getString(this, "user_icon");
        Glide.with(this).load("https://www.edu-site.example" + userIcon).into(ivPayAssociator);
        tvPayAssociator.setText(userName);
        // Status text comes straight from the "Associator" extra.
        tvStatesVip.setText(entity_Associator);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a late response from updating views after destruction.
        if (associatorSubscription != null) {
            associatorSubscription.unsubscribe();
        }
        ButterKnife.bind(this).unbind();
    }

    /**
     * 把父亲页面的余额传进来
     *
     * @param balanceMoney
     */
    @Override
    public void Balance(String balanceMoney) {
        this.balance = balanceMoney;
    }

    @Override
    public void FinlishActivity() {
        // -1 equals Activity.RESULT_OK, which is reported to the caller before closing.
        setResult(-1);
        finish();
    }

    /**
     * 接口
     */
    public interface MemberBuyInterface {
        //会员支付的接口
        @POST("/webapp/user/payassociator")
        Observable<MyAssociatorEntity> associatorData(@QueryMap HashMap<String, String> param);

    }
}
