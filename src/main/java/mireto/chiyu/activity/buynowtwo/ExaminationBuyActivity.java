/*
 * Shows a paid exam paper's price, fetches the user's usable coupons and hands the purchase to a
 * BuyPublicFragment that carries out payment. onCreate reads the paper, an optional re-pay order
 * and bargain values from the intent. It then embeds the fragment, fills the price views and, when
 * coupons are enabled, requests the coupon list. Tapping the coupon row opens UseCouponActivity,
 * and its result triggers a second request that reprices with the chosen coupon and updates the
 * shown amount. The buy button pushes price, mode, ids and coupon code into the fragment through
 * chained setters before calling buyButton, and the fragment calls back through Balance and
 * FinlishActivity.
 */
package mireto.chiyu.activity.buynowtwo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.utils.Log;

import java.util.HashMap;

import mireto.chiyu.R;
import mireto.chiyu.activity.coursedetails.UseCouponActivity;
import mireto.chiyu.entity.AnewPayEntity;
import mireto.chiyu.entity.CoumEntity;
import mireto.chiyu.entity.CouponsBuyEntity;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.test.entity.TestDetailsEntity;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.Utils;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/*
 * 考试购买
 * */
public class ExaminationBuyActivity extends AppCompatActivity implements BuyPublicInterfac.CourseBuy,BuyPublicInterfac {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.test_name)
    TextView testName;
    @BindView(R.id.tv_test_lecturer)
    TextView tvTestLecturer;
    @BindView(R.id.play_test_num)
    TextView playTestNum;
    @BindView(R.id.tv_coupom_number)
    TextView tvCoupomNumber;
    @BindView(R.id.tv_yw_coupon)
    TextView tvYwCoupon;
    @BindView(R.id.rl_favorable)
    RelativeLayout rlFavorable;
    @BindView(R.id.fl_pay_type)
    FrameLayout flPayType;
    @BindView(R.id.tv_actual)
    TextView tvActual;
    /**
     * Id of the paper being bought, as text. It is set in onCreate only for a new purchase.
     */
    private String typeIDAndaccount;
    /**
     * Balance reported by the payment fragment through Balance.
     */
    private String balance = "";
    private int TestCourseType = 0;
    /**
     * Mode flag from the "anew" extra: the text "anew" selects the re-pay path for an existing
     * order, and anything else, including a missing extra, means a new purchase.
     */
    private String anew="1";
    private AnewPayEntity.EntityBean entity; //重新支付
    private String typeCoupon = "exam"; //优惠券查询类型
    private int bargainPublishId = 0; //判断是否砍价
    private double bargainSumMoney = 0.00; //当前砍了多少钱
    private String CourseType="";
    private TestDetailsEntity.EntityBean.QueryPaperBean buy_test_entity;//考试
    private double currentPrice = 0.0;
    private String payprice="0";
    private CourseBuyINterface courseBuyINterface;
    private CouponsBuyEntity couponEntity;
    private int couponSize;//优惠券数量
    /**
     * Serves both as the request code that opens the coupon picker and as the result code
     * onActivityResult waits for.
     */
    private final int COUPONINT = 11;
    private String couponType = "";//优惠券code
    private BuyPublicFragment buyPublicFragment;
    private String payment;
    /**
     * Kept so onDestroy can cancel requests still in flight.
     */
    private Subscription couponSubscription, useCouponSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_test_activity111);
        ButterKnife.bind(this);
        //接收
        Intent intent = getIntent();
        // Present only when re-paying an existing order; its order list, order id and order number
        // are read only on that path.
        entity = (AnewPayEntity.EntityBean) intent.getSerializableExtra("aneworder");//订单重新支付的接收ID
        anew = intent.getStringExtra("anew");
        buy_test_entity = (TestDetailsEntity.EntityBean.QueryPaperBean) intent.getSerializableExtra("buy_test_entity");//获取考试为购买
        // Retrofit service used for both the coupon list request and the coupon repricing request.
        courseBuyINterface = RetrofitManager.getInstace().create(CourseBuyINterface.class);
        //初始化支付Fragment
        buyPublicFragment = new BuyPublicFragment();
        // The fragment receives this activity both as the purchase callback and as the finish
        // callback, so it can reach Balance and FinlishActivity.
        buyPublicFragment.setCourseBuy(this);
        buyPublicFragment.setFinish(this);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.fl_pay_type, buyPublicFragment);
        transaction.commit();
        // Defaults to 0 when the intent has no "bargain" extra; it is forwarded to the fragment
        // only on a new purchase.
        bargainPublishId = intent.getIntExtra("bargain",0);
        bargainSumMoney = intent.getDoubleExtra("bargainSumMoney",0.00);
        CourseType = intent.getStringExtra("TestType");
        // buy_test_entity is read unconditionally here, so the intent must carry "buy_test_entity"
        // even in re-pay mode.
        currentPrice=buy_test_entity.getSellingPrice();
        // The shown amount subtracts the bargain discount from the selling price without a floor,
        // e.g. 99.0 minus 20.0 shows 79.0; only the coupon path clamps at zero.
        tvActual.setText(String.valueOf(currentPrice-bargainSumMoney));
        tvTestLecturer.setText(buy_test_entity.getName());
        testName.setText(buy_test_entity.getSubjectName());
        playTestNum.setText(String.valueOf(currentPrice));
        payment = "COURSE";
        TestCourseType = 2;
        // The coupon row appears only when Constants.COUPONOK equals "ON", and the coupon fetch
        // below runs only while the row is visible.
        if (TextUtils.equals(Constants.COUPONOK,"ON")){
            rlFavorable.setVisibility(View.VISIBLE);
        }else {
            rlFavorable.setVisibility(View.GONE);
        }

        if(rlFavorable.getVisibility()==View.VISIBLE){
            if(!TextUtils.equals(anew,"anew")){
                typeIDAndaccount = String.valueOf(buy_test_entity.getId());
                getNetCoupom(typeIDAndaccount);
            }else {
                String couponCode = "";
                // Re-pay mode joins every course id in the order, e.g. ids 5 and 8 give "5,8,",
                // and the trailing comma is cut before the call. The order list must be non-empty
                // for that substring to work.
                for(int i=0;i<entity.getOrderList().size();i++){
                    couponCode = couponCode+String.valueOf(entity.getOrderList().get(i).getCourseId())+",";
                }
                getNetCoupom(couponCode.substring(0,couponCode.length()-1));
            }
        }
        tvCenter.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        tvCenter.setText("考试支付");

    }
    @OnClick({R.id.bt_buy, R.id.iv_back, R.id.rl_favorable})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.bt_buy://购买
                // Proceeds only when Utils.isFastClick returns true.
                if (Utils.isFastClick()) {
                    if (TextUtils.equals(anew,"anew")){
                        // Re-pay passes the existing order's id and test course type 1. A new
                        // purchase passes the bargain id, type 2 and the paper id. Both send the
                        // coupon code chosen so far, which is empty if none was picked.
                        buyPublicFragment
                                .setCurrentPrice(currentPrice)
                                .setPayprice(payprice)
                                .setAnew(anew).setOrderId(String.valueOf(entity.getTrxorder().getOrderId()))
                                .setCouponType(couponType)
                                .setType_pay("COURSE")
                                .setTestCourseType(1)
                                .buyButton();
                    }else {
                        buyPublicFragment.setCurrentPrice(currentPrice)
                                .setPayprice(payprice)
                                .setBargainPublishId(bargainPublishId)
                                .setAnew(anew)
                                .setTestCourseType(2)
                                .setType_pay("COURSE")
                                .setTypeIDAndaccount(String.valueOf(buy_test_entity.getId()))
                                .setCouponType(couponType)
                                .buyButton();
                    }
                }
                break;
            case R.id.iv_back://返回
                 finish();
                break;
            case R.id.rl_favorable://优惠券的跳转
                // Until the coupon request has succeeded there is nothing to show, so the tap is
                // ignored.
                if (couponEntity==null){
                    return;
                }
                Intent intent = new Intent();
                // The picker opens only when at least one coupon is usable, and its result comes
                // back to onActivityResult.
                if (couponEntity!=null&&couponEntity.getEntity().getCanUseList().size()>0){
                    intent.setClass(this,UseCouponActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("couponEntity",couponEntity);
                    intent.putExtras(bundle);
                    startActivityForResult(intent,COUPONINT);
                }else {
                    Utils.setToast(this,"此课程没有可用的优惠券");
                }
                break;
        }

    }
    /**
     * 获取优惠券数量
     * */
    private  void getNetCoupom(String couponCode){
        Log.e("TAG","countID=="+couponCode);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Constants.getToken());
        params.put("tokenTime", Constants.getTime());
        params.put("userId",String.valueOf(Constants.ID));
        // Only the first id is sent, so in re-pay mode "5,8" queries coupons for course 5 alone.
        params.put("courseId",couponCode.split(",")[0]);
        params.put("type",typeCoupon);
        couponSubscription = courseBuyINterface.getNetCoupom(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CouponsBuyEntity>() {
            @Override
            public void onCompleted() {
                Log.i("TAG","获取优惠券联网成功：");
            }
            @Override
            public void onError(Throwable e) {
                // Failures are only logged; couponEntity stays null and the coupon row keeps
                // ignoring taps.
                Log.e("TAG","课程优惠券信息联网错误="+e.getLocalizedMessage());
            }

            @Override
            public void onNext(CouponsBuyEntity couponsEntity) {
                if (couponsEntity.isSuccess()){
                    couponEntity = couponsEntity;

                    if (couponEntity!=null) {
                        // The same count fills both the hint text and the number view.
                        couponSize = couponEntity.getEntity().getCanUseList().size();
                    }else {
                        couponSize = 0;
                    }
                    tvYwCoupon.setText("您有"+couponSize+"优惠券可用");
                    tvCoupomNumber.setText(String.valueOf(couponSize));
                }else {
                    // An unsuccessful reply shows the server message and leaves couponEntity
                    // unchanged.
                    Utils.setToast(couponsEntity.getMessage());
                }
            }
        });

    }


    /*
   * 优惠券返回
   * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // At most one of these gets filled: the order number when re-paying, otherwise the paper
        // id.
        String requestId = "";
        String courseIds = "";
        if (TextUtils.equals(anew,"anew")){
            requestId = String.valueOf(entity.getTrxorder().getOrderNo());
        }else {
            courseIds = String.valueOf(buy_test_entity.getId());
        }
        // Only a result code equal to COUPONINT carries a chosen coupon; any other result leaves
        // both price and coupon code untouched.
        if (resultCode == COUPONINT) {
            //得到优惠券
            couponType = data.getStringExtra("couponCode");
            String amount = data.getStringExtra("amount");
            // Because && binds tighter than ||, the request goes out only when exactly one of
            // requestId and courseIds is non-empty.
            if(!TextUtils.isEmpty(requestId)&&TextUtils.isEmpty(courseIds)||TextUtils.isEmpty(requestId)&&!TextUtils.isEmpty(courseIds)){
                HashMap<String, String> params = new HashMap<>();
                params.put("token", Constants.getToken());
                params.put("tokenTime", Constants.getTime());
                params.put("userId",String.valueOf(Constants.ID));
                params.put("couponCode", couponType);
                params.put("requestId",requestId);
                params.put("courseIds",courseIds);
                useCouponSubscription = courseBuyINterface.getNetUsecoupon(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CoumEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        android.util.Log.e("TAG","使用优惠券联网失败="+e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(CoumEntity couponsEntity) {
                        if (couponsEntity.isSuccess()){
                            CoumEntity.EntityBean entity = couponsEntity.getEntity();
                            // The server price is reduced by the bargain amount and floored at
                            // zero. For example, payprice "50" with 10 bargained shows 40.0, while
                            // "5" with 10 bargained shows 0.0.
                            double payPrice = Double.valueOf(entity.getPayprice())-bargainSumMoney;
                            if(payPrice<=0){
                                payPrice = 0.00;
                            }
                            //实付款
                            tvActual.setText(String.valueOf(payPrice));
                            // amount is the saving reported by the coupon picker, not by this
                            // response.
                            tvYwCoupon.setText("为您节省了"+amount+"元");
                            entity.getYhmoney();
                            entity.getTempPrice();
                        }else {
                            Toast.makeText(ExaminationBuyActivity.this, couponsEntity.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling both subscriptions stops their callbacks from touching the views of a
        // destroyed screen.
        if (couponSubscription != null) {
            couponSubscription.unsubscribe();
        }
        if (useCouponSubscription != null) {
            useCouponSubscription.unsubscribe();
        }
        ButterKnife.bind(this).unbind();
    }
    /**
     * 把父亲页面的余额传进来
     * @param balanceMoney
     */
    @Override
    public void Balance(String balanceMoney) {
        balance = balanceMoney;
    }

    @Override
    public void FinlishActivity() {
        // Called back by the payment fragment to close this screen.
        finish();
    }
}
