/*
 * Shows a course checkout screen: it loads the user's coupons for the course, lets the user pick
 * and check one, and hands the price and order details to an embedded payment fragment that does
 * the paying. The "BuyBean" intent extra selects one of two modes: a first purchase read from the
 * first bean, or payment of an existing order ("anew") read from the second bean. onCreate sets
 * the prices and requests the coupons, the fragment's Balance callback fills the course views, and
 * the coupon screen's result starts a check request whose reply updates the shown price. Network
 * calls run on an IO thread, deliver on the main thread, and are cancelled in onDestroy.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;

import mireto.chiyu.R;
import mireto.chiyu.activity.coursedetails.UseCouponActivity;
import mireto.chiyu.entity.BuyDataCourseAndClassEntity;
import mireto.chiyu.entity.CoumEntity;
import mireto.chiyu.entity.CouponsBuyEntity;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.EventBus.MessageEvent;
import mireto.chiyu.utils.Utils;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能描述：课程支付
 */

public class CourseBuyActivity extends AppCompatActivity implements BuyPublicInterfac.CourseBuy, BuyPublicInterfac {
    ImageView ivBack;
    TextView tvTitle;
    TextView tvCenter;
    ImageView courseImage;
    TextView courseName;
    TextView tvLecturer;
    TextView playNum;//金额
    TextView tvCoupomNumber;
    TextView tvTitleCoupom;
    LinearLayout llTitleCoupom;
    TextView tvYwCoupon;
    RelativeLayout rlFavorable;
    FrameLayout flPayType;
    TextView tvActual;
    Button btBuy;
    Unbinder mUnbinder;
    /**
     * Mode flag; it becomes "anew" only when the intent type is "anew", and every later branch
     * compares against that string.
     */
    private String anew = "1";
    /**
     * Price passed to the fragment as the course price; it stays 0 when the intent type matches no
     * switch case.
     */
    private double currentPrice = 0;//课程金额
    /**
     * Amount to pay, kept as a string because the fragment setter takes one.
     */
    private String payprice = "0";//支付金额
    private int bargainPublishId = 0;//砍价活动id
    /**
     * Subtracted from the shown price in initDataOne and from the server's coupon price in
     * onActivityResult; it stays 0 in "anew" mode.
     */
    private double bargainSumMoney = 0;//砍价减价金额
    private int TestCourseType = 0;
    private BuyPublicFragment buyPublicFragment;
    //传过来的数据基本
    private BuyDataCourseAndClassEntity buyEntity;
    private CourseBuyINterface courseBuyINterface;
    private ArrayList<String> string = new ArrayList<>();
    private String s = "";
    /**
     * Null until a successful coupon query arrives; the coupon row ignores taps while it is null.
     */
    private CouponsBuyEntity couponEntity;
    private int couponSize;
    private Subscription couponSubscription, useCouponSubscription;
    private String substring;
    /**
     * Sent as the "type" parameter of the coupon query.
     */
    private String typeCoupon = "course";
    private String payment;
    private String typeIDAndaccount;

    private String balance = "";
    //选择优惠券的请求码和结果码
    private final int COUPONINT = 11;
    /**
     * Code of the chosen coupon passed to the fragment at payment; empty until a coupon is picked
     * or initDataTwo reads it from the existing order.
     */
    private String couponType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_pay_activity1111);
        mUnbinder = ButterKnife.bind(this);
        /*获取传入的值*/
        buyEntity = (BuyDataCourseAndClassEntity) getIntent().getSerializableExtra("BuyBean");
        // Retrofit service used for both coupon requests.
        courseBuyINterface = RetrofitManager.getInstace().create(CourseBuyINterface.class);
        // The fragment gets this activity for both callbacks: Balance, which fills the course
        // views, and FinlishActivity, which closes the screen after payment.
        buyPublicFragment = new BuyPublicFragment();
        buyPublicFragment.setCourseBuy(this);
        buyPublicFragment.setFinish(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_pay_type, buyPublicFragment);
        transaction.commit();
        //COURSE_BUY CLASS_BUY //anew
        switch (buyEntity.getType()) {
            case "COURSE_BUY":
            case "CLASS_BUY":
                currentPrice = buyEntity.getFirstBuyBean().getCurrentPrice();
                payprice = String.valueOf(buyEntity.getFirstBuyBean().getCurrentPrice());
                substring = buyEntity.getFirstBuyBean().getTeacherName();
                bargainPublishId = buyEntity.getFirstBuyBean().getBargain();
                bargainSumMoney = buyEntity.getFirstBuyBean().getBargainSumMoney();
                break;
            case "anew":
                anew = buyEntity.getType();
                currentPrice = buyEntity.getTwoBuyBean().getOrderAmount();
                payprice = String.valueOf(buyEntity.getTwoBuyBean().getOrderAmount());
                substring = buyEntity.getTwoBuyBean().getTeacherName();
                break;
        }
        payment = "COURSE";//(String)   分类别（COURSE：课程   CHAPTER：章节）
        TestCourseType = 1;
        ivBack.setVisibility(View.VISIBLE);
        tvCenter.setVisibility(View.VISIBLE);
        // The coupon row is shown only when the constant equals "ON"; when it is hidden, no coupon
        // request is made.
        rlFavorable.setVisibility(TextUtils.equals(Constants.COUPONOK, "ON") ? View.VISIBLE : View.GONE);
        if (!TextUtils.equals(anew, "anew")) {
            tvCenter.setText("课程订单支付");
            typeIDAndaccount = String.valueOf(buyEntity.getFirstBuyBean().getCourseId());//(String)   课程ID
            if (rlFavorable.getVisibility() != View.GONE) {
                getNetCoupom(typeIDAndaccount);//这个课程ID
            }
        } else {
            tvCenter.setText("课程支付");
            String courseId = buyEntity.getTwoBuyBean().getCourseId();
            Log.e("TAG", "courseId: " + courseId);
            if (rlFavorable.getVisibility() != View.GONE) {
                getNetCoupom(courseId);//这个课程ID
            }
        }
    }

    /*点击事件*/
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                //返回
                finish();
                break;
            case R.id.rl_favorable:
                //可用优惠券点击事件
                if (couponEntity == null) { //这里判断优惠券是否更新了   如果没更新就 不跳转
                    return;
                }
                Intent intent = new Intent();
                if (couponEntity != null && couponEntity.getEntity().getCanUseList().size() > 0) {
                    intent.setClass(this, UseCouponActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("couponEntity", couponEntity);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, COUPONINT);
                } else {
                    Utils.setToast(this, "此课程没有可用的优惠券");
                }
                break;
            case R.id.bt_buy:
                //一键支付
                if (!Utils.isFastClick()) {
                    return;
                }
                // Both branches copy the current state into the fragment before buyButton(). The
                // "anew" branch sends the existing order id, while a first purchase sends the
                // bargain id and the course id.
                if (TextUtils.equals(anew, "anew")) {
                    buyPublicFragment.setCurrentPrice(currentPrice);//课程价格
                    buyPublicFragment.setPayprice(payprice);//实付款
                    buyPublicFragment.setAnew(anew);
                    buyPublicFragment.setOrderId(String.valueOf(buyEntity.getTwoBuyBean().getOrderId()));//订单ID
                    buyPublicFragment.setCouponType(couponType);
                    buyPublicFragment.setType_pay("COURSE");
                    buyPublicFragment.setTestCourseType(1);
                    buyPublicFragment.buyButton();
                } else {
                    buyPublicFragment.setCurrentPrice(currentPrice);
                    buyPublicFragment.setPayprice(payprice);
                    buyPublicFragment.setBargainPublishId(bargainPublishId);
                    buyPublicFragment.setAnew(anew);
                    buyPublicFragment.setTestCourseType(1);
                    buyPublicFragment.setType_pay("COURSE");
                    buyPublicFragment.setTypeIDAndaccount(String.valueOf(buyEntity.getFirstBuyBean().getCourseId()));//课程ID
                    buyPublicFragment.setCouponType(couponType);
                    buyPublicFragment.buyButton();

                }
                break;
        }
    }

    private void getNetCoupom(String signature) {
        com.tencent.mm.opensdk.utils.Log.e("TAG", "countID==" + signature);
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        // Only the first comma-separated id is sent, so "12,34" becomes "12"; a string without
        // commas is sent whole.
        map.put("courseId", signature.split(",")[0]);
        map.put("type", typeCoupon);
        Log.e("TAG", "getNetCoupom: " + map.toString());
        couponSubscription = courseBuyINterface.getNetCoupom(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CouponsBuyEntity>() {
                    @Override
                    public void onCompleted() {
                        com.tencent.mm.opensdk.utils.Log.i("TAG", "获取优惠券联网成功：");
                    }

                    @Override
                    public void onError(Throwable e) {
                        com.tencent.mm.opensdk.utils.Log.e("TAG", "课程优惠券信息联网错误=" + e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(CouponsBuyEntity couponsEntity) {
                        // On success the usable-coupon count is shown in two views; on failure the
                        // server message is shown as a toast and couponEntity keeps its earlier
                        // value.
                        if (couponsEntity.isSuccess()) {
                            couponEntity = couponsEntity;
                            if (couponEntity != null) {
                                couponSize = couponEntity.getEntity().getCanUseList().size();
                            } else {
                                couponSize = 0;
                            }
                            tvYwCoupon.setText("您有" + couponSize + "优惠券可用");
                            tvCoupomNumber.setText(String.valueOf(couponSize));
                        } else {
                            Log.e("TAG", "onNext: " + couponsEntity.getMessage());
                            Log.e("TAG", "onNext: " + couponsEntity.toString());
                            Utils.setToast(couponsEntity.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For a first purchase requestId stays empty; in "anew" mode it holds the order number,
        // and courseIds holds the order id rather than a course id.
        String requestId = "";
        String courseIds = "";// 课程ID
        if (TextUtils.equals(anew, "anew")) {
            requestId = String.valueOf(buyEntity.getTwoBuyBean().getOrderNo());
            courseIds = String.valueOf(buyEntity.getTwoBuyBean().getOrderId());
        } else {
            courseIds = String.valueOf(buyEntity.getFirstBuyBean().getCourseId());
        }
        Log.e("TAG", "onActivityResult: " + courseIds);
        // Only results whose result code is 11 are handled, and in that case the coupon screen
        // must return data with "couponCode" and "amount".
        if (resultCode == COUPONINT) {
            couponType = data.getStringExtra("couponCode");
            String amount = data.getStringExtra("amount");
            if (!TextUtils.isEmpty(courseIds)) {
                HashMap<String, String> map = new HashMap<>();
                map.put("token", Constants.getToken());
                map.put("tokenTime", Constants.getTime());
                map.put("userId", String.valueOf(Constants.ID));
                map.put("couponCode", couponType);//优惠编码
                map.put("requestId", requestId);//子订单号
                map.put("courseIds", courseIds);//课程ID

                useCouponSubscription = courseBuyINterface.getNetUsecoupon(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<CoumEntity>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.e("TAG", "使用优惠券联网失败=" + e.getLocalizedMessage());
                            }

                            @Override
                            public void onNext(CoumEntity couEntity) {
                                if (couEntity.isSuccess()) {
                                    CoumEntity.EntityBean coumEntity = couEntity.getEntity();
                                    // The server's pay price minus the bargain amount, clamped at
                                    // zero: "50.0" with 10 off gives 40.0, and "5" with 10 off
                                    // gives 0.
                                    double payPrice = Double.valueOf(coumEntity.getPayprice()) - bargainSumMoney;
                                    if (payPrice <= 0) {
                                        payPrice = 0;
                                    }
                                    // Shows the saving reported by the coupon screen, not the
                                    // server's value.
                                    tvYwCoupon.setText("为您节省了" + amount + "元");
                                    tvActual.setText(String.valueOf(payPrice));
                                    coumEntity.getYhmoney();//优惠金额
                                    coumEntity.getTempPrice();//改后的金额
                                } else {
                                    Log.e("TAG", "onNext: " + couEntity.getMessage());
                                    Toast.makeText(CourseBuyActivity.this, couEntity.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        }
    }

    /**
     * The course views are filled only here, so nothing about the course appears until the
     * fragment calls back.
     */
    @Override
    public void Balance(String balance) {
        this.balance = balance;
        if (TextUtils.equals(anew, "anew")) {
            initDataTwo();
        } else {
            initDataOne();
        }
    }

    //首次购买的课程
    private void initDataOne() {
        //通过Glide显示查询的数据
        RequestOptions options = new RequestOptions().placeholder(R.drawable.placeholder);
        Glide.with(this).load("https://www.edu-portal.example" + buyEntity.getFirstBuyBean().getLogo()).apply(options).into(courseImage);
        courseName.setText(buyEntity.getFirstBuyBean().getCourseName());
        tvLecturer.setText(substring);
        playNum.setText(String.valueOf(buyEntity.getFirstBuyBean().getCurrentPrice()));
        // The displayed amount due is the current price minus the bargain amount: 99.0 with 20.0
        // off shows "79.0".
        tvActual.setText(String.valueOf(buyEntity.getFirstBuyBean().getCurrentPrice() - bargainSumMoney));
    }

    //已有订单的课程
    private void initDataTwo() {
        if (buyEntity.getTwoBuyBean() != null) {
            Glide.with(this).load("https://www.edu-portal.example" + buyEntity.getTwoBuyBean().getCourseLogo()).into(courseImage);
            courseName.setText(buyEntity.getTwoBuyBean().getCourseName());
            buyEntity.getTwoBuyBean().getCouponCodeId();
            tvLecturer.setText(substring);
            playNum.setText(String.valueOf(buyEntity.getTwoBuyBean().getCurrentPrice()));
            // Uses the coupon already attached to the order, so paying without choosing a new
            // coupon sends this code.
            couponType = buyEntity.getTwoBuyBean().getCouponCode();
            tvActual.setText(String.valueOf(buyEntity.getTwoBuyBean().getCurrentPrice()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests before unbinding, so their callbacks do not write to views
        // after the bindings are cleared.
        if (couponSubscription != null) couponSubscription.unsubscribe();
        if (useCouponSubscription != null) useCouponSubscription.unsubscribe();
        if (mUnbinder != null) mUnbinder.unbind();
    }

    @Override
    public void FinlishActivity() {
        // Posts a "buyClass" event so that subscribers elsewhere can react to the successful
        // payment before this screen closes.
        EventBus.getDefault().post(new MessageEvent("支付成功", "buyClass"));
        finish();
    }
}
