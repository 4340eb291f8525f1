/*
 * Runs the shared purchase panel: it fetches the user's balance as soon as the view is built, lets
 * the user pick Alipay or WeChat, and on buyButton either submits straight away or first asks for
 * confirmation in a popup when the balance covers the price. A first purchase goes to the
 * add-order endpoint, while anew set to "anew" sends OrderId to the repay endpoint instead. The
 * server reply either reports the order already paid or carries parameters that are handed to the
 * Alipay or WeChat SDK. Alipay's result comes back from a worker thread through mHandler, which on
 * a "9000" status asks the server for the pay status by trade number. The host configures the
 * fragment through setters before buying, and the paid-order paths close the host through
 * FinishActivity, which must be set by then.
 */
package mireto.chiyu.activity.buynowtwo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import mireto.chiyu.R;
import mireto.chiyu.activity.mepage.MyOrderActivity;
import mireto.chiyu.base.BaseFragment;
import mireto.chiyu.entity.UserAcountEntity;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.DialogUtil;
import mireto.chiyu.utils.EventBus.MessageEvent;
import mireto.chiyu.utils.Pay.PayResult;
import mireto.chiyu.utils.PopupWindowUtils;
import mireto.chiyu.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 共用购买界面
 */
public class BuyPublicFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Root view inflated in initView; the ButterKnife fields below are looked up inside it.
     */
    View mView;
    /**
     * Kept so onDestroyView can null the bound view fields again.
     */
    Unbinder unbinder;
    /**
     * These five views are filled by the generated binding and are null after onDestroyView.
     */
    ImageView alipaySelect;
    RelativeLayout alipayLayout;
    ImageView wxpaySelect;
    RelativeLayout wxpayLayout;
    TextView tvAccount;
    private View view;
    private Button btLoginCancel;
    private PopupWindow popupWindow;
    private Button btLoginDetermine;
    private TextView tvTiltePapa, tvPrompt;
    /**
     * Only the exact value "ACCOUNT" makes buyButton skip the balance check and popup; the value
     * is also sent as orderType on a first order.
     */
    private String type_pay = "";//用户是否账户支付
    /**
     * Only the exact value "anew" routes payment to the repay call with OrderId; any other value
     * submits a new order.
     */
    private String anew = "";//判断第二次购买标识
    private int bargainPublishId = 0;//课程详情的id
    private String couponType = "";//优惠券编码
    /**
     * Starts as "ALIPAY" to match the checkbox highlighted in initView; onClick switches it, and
     * pay() submits only for "ALIPAY" or "WEIXIN".
     */
    private String TypePayment = "ALIPAY";//支付类型
    /**
     * Kept as text and parsed with Double.parseDouble in buyButton; the account reply and
     * setBalance both overwrite it, so whichever runs later wins.
     */
    private String balance = "0";//账户余额
    private double currentPrice = 0;//课程详情价格
    /**
     * submitOrder refuses to send anything while this is empty or "0"; otherwise it goes out as
     * otherId.
     */
    private String typeIDAndaccount;//商城数据
    private String payprice = "0";//支付金额
    /**
     * Created in initView, so every network method here needs initView to have run first.
     */
    private BuyPublicInterface buyPublicInterface;
    /**
     * Registered in initView and used only by WexXinOrder to send the PayReq.
     */
    private IWXAPI api;
    /**
     * Tag for the message carrying the Alipay result from the worker thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private int TestCourseType = 0;//课程类型，0默认值
    private String OrderId;//订单id,再次购买对应的是订单id，不是课程id
    /**
     * Optional listener; it only receives the balance once the account request returns a non-empty
     * value.
     */
    private BuyPublicInterfac.CourseBuy courseBuyActivity;
    /**
     * Called without a null check whenever an order is reported paid, so the host must set it
     * first.
     */
    private BuyPublicInterfac FinishActivity;
    /**
     * count, addressId and number are sent only with a first-order submission, never with the
     * repay call.
     */
    private String count;//数量
    private String addressId;//收货的地址id
    private String number;//编号

    /**
     * A Handler built without a Looper argument runs on the thread that creates the fragment, so
     * the toasts and the follow-up request below run there rather than on the payment thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // msg.obj is the map returned by payV2 in aliPay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String result = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    Log.e("TAG", "yyyyy===" + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")){
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        try {
                            // The synchronous result is JSON text; a missing key throws
                            // JSONException, which is only logged, so no server check follows.
                            JSONObject raw=new JSONObject(result);
                            String out_trade_no = raw.getJSONObject("alipay_trade_app_pay_response").getString("out_trade_no");
                            // The final confirmation comes from the server call in requestData,
                            // not from this status alone.
                            requestData(out_trade_no);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(mContext, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        Toast.makeText(mContext, "取消支付", Toast.LENGTH_SHORT).show();
                    }else  {
                        Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };
    @Override
    public View initView() {
        // Inflated without a parent, so the layout's root layout params are not applied.
        mView = LayoutInflater.from(mContext).inflate(R.layout.buy_public_fragment, null);
        // Binding must come before the lines below, which touch the bound views.
        unbinder  = ButterKnife.bind(this, mView);
        // The Retrofit service has to exist before getNetAccount is called on the next line.
        buyPublicInterface = RetrofitManager.getInstace().create(BuyPublicInterface.class);
        getNetAccount();//网络获取用户余额
        // Highlights Alipay so the checkbox matches TypePayment's default.
        alipaySelect.setImageResource(R.drawable.checkbox_press);
        api = WXAPIFactory.createWXAPI(mContext, null);
        // Registers the app with the WeChat API so the later sendReq can reach WeChat.
        api.registerApp("YOUR_WECHAT_APP_ID");
        wxpayLayout.setVisibility(View.VISIBLE);
        return mView;
    }


    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void onClick(View v) {
        // Works like a radio group: each branch marks one checkbox, clears the other and sets
        // TypePayment to match, so the popup's confirm button and pay() read the latest choice.
        switch (v.getId()) {
            case R.id.alipay_layout:
                alipaySelect.setImageResource(R.drawable.checkbox_press);
                TypePayment = "ALIPAY";
                wxpaySelect.setImageResource(R.drawable.checkbox);
                break;
            case R.id.wxpay_layout:
                alipaySelect.setImageResource(R.drawable.checkbox);
                TypePayment = "WEIXIN";
                wxpaySelect.setImageResource(R.drawable.checkbox_press);
                break;
        }
    }
    /**
     * 获取我的账户
     */
    private void getNetAccount() {
        // Runs the request on the io scheduler and delivers on the main thread because onNext
        // writes to tvAccount; on error the balance keeps its earlier value (initially "0" or
        // whatever setBalance stored).
        buyPublicInterface.getNetAccount(Constants.getToken(), Constants.getTime(), String.valueOf(Constants.ID))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserAcountEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        com.tencent.mm.opensdk.utils.Log.e("TAG", "我的账户联网失败==" + e);
                    }

                    @Override
                    public void onNext(UserAcountEntity userAcountEntity) {
                        // An unsuccessful reply leaves balance unchanged and schedules no retry.
                        if (userAcountEntity.isSuccess()) {//请求成功,获取到数据
                            balance = userAcountEntity.getEntity().getUserAccount().getBalance();
                            // An empty balance triggers another fetch three seconds later, until
                            // the server returns a non-empty value, the request fails or the view
                            // is gone.
                            if (!TextUtils.isEmpty(balance)) {
                                tvAccount.setText("￥ " + balance);
                                if (courseBuyActivity != null) {
                                    // Passes the fresh balance on to the host when a listener was
                                    // set.
                                    courseBuyActivity.Balance(balance);
                                }
                            } else {
                                Utils.setToast(mContext, "网络有点不给力");
                                tvAccount.postDelayed(() -> {
                                    if (tvAccount != null) {
                                        getNetAccount();
                                    }
                                }, 3000);
                            }
                        }
                    }
                });
    }


    /**
     * Public entry point for the host's buy action. Example: type_pay "", currentPrice 30, balance
     * "50" shows the popup; currentPrice 0, payprice "20", balance "10" skips both checks and
     * calls pay() directly.
     */
    public void buyButton() {
        if (TextUtils.equals(type_pay, "ACCOUNT")) {//账户支付
            pay();
        } else {//非账户支付，余额足够时弹出确认框，否则直接支付
            Log.e("TAG", "联网获取账户余额=" + balance + "===" + Double.parseDouble(balance) + "===" + Double.parseDouble(payprice) + "=currentPrice=" + currentPrice);
            // currentPrice is tried first; payprice is compared with the balance only when the
            // currentPrice test fails, so a price of 0 falls through to it.
            if (currentPrice > 0 && Double.parseDouble(balance) > 0 && currentPrice <= Double.parseDouble(balance)) {
                popupWindow();
            } else if (Double.parseDouble(payprice) > 0 && Double.parseDouble(payprice) <= Double.parseDouble(balance)) {
                popupWindow();
            } else {
                pay();
            }
        }
    }


    /**
     * Both channels take the same submit path because the chosen channel travels in TypePayment;
     * any other value shows an error toast and submits nothing.
     */
    private void pay() {
        if (TypePayment.equals("ALIPAY")) {
            if (TextUtils.equals(anew, "anew")) {
                submitOrderTwo();//第二次提交订单
            } else {
                submitOrder();//第一次提交订单
            }
        } else if (TypePayment.equals("WEIXIN")) {
            if (TextUtils.equals(anew, "anew")) {
                submitOrderTwo();//第二次提交订单
            } else {
                submitOrder();//第一次提交订单
            }
        } else {
            Utils.setToast(mContext, "您的订单有误，请重新下单");
        }
    }


    /**
     * 弹出提示框
     */
    private void popupWindow() {
        // A fresh view and popup are built on every call; the view is stored in a field so
        // popupInItView can find its children.
        view = LayoutInflater.from(mContext).inflate(R.layout.exit_login_papawin, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(view);
        PopupWindowUtils popupWindowUtils = new PopupWindowUtils();
        popupWindowUtils.popupWindow(mContext, popupWindow, true);
        popupInItView();
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.activity_hide_image, null);
        // The popup is modal (focusable true) and centered on screen.
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    /**
     * popupWindow上面的各种数据
     */
    private void popupInItView() {
        // Reads from the view field set in popupWindow(), so it must run after that inflation.
        tvTiltePapa = (TextView) view.findViewById(R.id.tv_tilte_papa);
        tvPrompt = (TextView) view.findViewById(R.id.tv_prompt);
        tvTiltePapa.setText("确定购买");
        tvPrompt.setText("请您确定购买");
        btLoginCancel = (Button) view.findViewById(R.id.bt_login_cancel);
        btLoginDetermine = (Button) view.findViewById(R.id.bt_login_determine);
        btLoginCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the popup; no order is sent.
                popupWindow.dismiss();
            }
        });
        btLoginDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm submits directly without pay()'s payment-type check; the popup stays
                // open until a reply reporting a paid order dismisses it.
                if (TextUtils.equals(anew, "anew")) {
                    submitOrderTwo();//第二次提交订单
                } else {
                    submitOrder();//第一次提交订单
                }

            }
        });
    }

    /**
     * 第二次付款
     */
    private void submitOrderTwo() {
        // Repays an existing order: only OrderId, the current payment type and the coupon code are
        // sent, all as query parameters.
        com.tencent.mm.opensdk.utils.Log.e("TAG","couponType==优惠券编码=="+couponType);
        buyPublicInterface.submitOrderTwo(Constants.getToken(), Constants.getTime(), OrderId, TypePayment, couponType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        com.tencent.mm.opensdk.utils.Log.e("TAG", "二次提交联网失败==" + e);
                    }

                    @Override
                    public void onNext(Object o) {
                        com.tencent.mm.opensdk.utils.Log.e("TAG", "课程详情的id===" + o);
                        // The service is typed as Object, so the converted value is turned back
                        // into JSON text with Gson and then read with org.json.
                        String submitOrderTwo = new Gson().toJson(o);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(submitOrderTwo);
                            boolean success = jsonObject.getBoolean("success");
                            String message = jsonObject.getString("message");
                            if (success) {
                                JSONObject response = jsonObject.getJSONObject("entity");
                                boolean payState = response.getBoolean("payState");
                                // When payState is true the server has settled the order without a
                                // third-party step, so the host is closed, the status event is
                                // posted and the popup is closed.
                                if (payState) {//true直接购买成功,false没有成功
                                    Utils.setToast(mContext, message);
                                    FinishActivity.FinlishActivity();
                                    EventBus.getDefault().post(new MessageEvent("https://www.course-mall.example/webapp/order/payStatus?", "payzf"));
                                    if (popupWindow != null) {
                                        popupWindow.dismiss();
                                    }
                                } else {
                                    // Otherwise the entity carries SDK data: a "param" order
                                    // string for Alipay, or the WeChat fields that WexXinOrder
                                    // reads.
                                    if (TypePayment.equals("ALIPAY")) {
                                        String param = response.getString("param");
                                        aliPay(param);
                                        Utils.setToast(mContext, message);
                                    } else if (TypePayment.equals("WEIXIN")) {
                                        WexXinOrder(response);
                                    }
                                    Utils.setToast(mContext, message);
                                }
                            } else {
                                Utils.setToast(mContext, message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * 第一次提交订单,提交完数据之后从后台获取数据
     */
    private void submitOrder() {
        // Guard: without a valid otherId the order is not sent, and the user is asked to order
        // again.
        if (!TextUtils.isEmpty(typeIDAndaccount) && !TextUtils.equals(typeIDAndaccount, "0")) {
            com.tencent.mm.opensdk.utils.Log.e("TAG","=====:https://www.course-mall.example/webapp/addOrder"
                    + "?userId=" + String.valueOf(Constants.ID) + "&bargainPublishId=" + bargainPublishId + "&payType=" + TypePayment + "&orderType=" + type_pay + "&otherId=" + typeIDAndaccount + "&couponcode=" + couponType + "&type=" + TestCourseType);
            // Sent as a form body, unlike the other calls; Retrofit leaves out @Field values that
            // are null, so count, number and addressId may be absent when their setters were never
            // called.
            buyPublicInterface.submitOrder(Constants.getToken(), Constants.getTime(), String.valueOf(Constants.ID),String.valueOf(bargainPublishId), TypePayment, type_pay, typeIDAndaccount, couponType, String.valueOf(TestCourseType),count,number,addressId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onCompleted() {
                        }
                        @Override
                        public void onError(Throwable e) {
                            com.tencent.mm.opensdk.utils.Log.e("TAG", "提交订单联网失败==" + e);
                        }
                        @Override
                        public void onNext(Object o) {
                            String submitOrder = new Gson().toJson(o);
                            com.tencent.mm.opensdk.utils.Log.e("TAG", "支付返回的数据==" + submitOrder);
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(submitOrder);
                                boolean success = jsonObject.getBoolean("success");
                                String type = jsonObject.getString("message");
                                if (success) {
                                    JSONObject jobj = jsonObject.getJSONObject("entity");
                                    // getBoolean throws when payState is missing, which lands in
                                    // the catch below with nothing shown to the user.
                                    Boolean payState = jobj.getBoolean("payState");
                                    // Same paid-order handling as in submitOrderTwo, except that
                                    // the host is closed last.
                                    if (payState) {//true直接购买成功,false没有成功
                                        Utils.setToast(mContext,type);
                                        EventBus.getDefault().post(new MessageEvent("https://www.course-mall.example/webapp/order/payStatus?", "payzf"));
                                        if (popupWindow != null) {
                                            popupWindow.dismiss();
                                        }
                                        FinishActivity.FinlishActivity();
                                    }else {
                                        // For Alipay the signed order string is handed to the SDK;
                                        // for WeChat the whole entity object is passed on.
                                        if (TypePayment.equals("ALIPAY")) {
                                            String param = jobj.getString("param");
                                            aliPay(param);
                                        } else if (TypePayment.equals("WEIXIN")) {
                                            WexXinOrder(jobj);
                                        }
                                        Log.e("TAG", " : " + type);
                                        Utils.setToast(mContext, type);
                                    }
                                } else {
                                    Utils.setToast(mContext, type);
                                }
                            } catch (JSONException e) {
                                // Missing keys such as "entity" or "param" end here and are only
                                // logged.
                                com.tencent.mm.opensdk.utils.Log.e("TAG", "提交订单失败：" + e.getLocalizedMessage());
                                e.printStackTrace();
                            }

                        }
                    });
        } else {
            Utils.setToast(mContext, "网络不给力，请您重新下单");
            Log.e("TAG", "buyNowActivity页面，submitOrder方法走向");
        }
    }

    /**
     * 支付宝的支付方法
     */
    private void aliPay(String param) {
        // The server's order string is passed to payV2 unchanged.
        final String orderInfo = param;  // 订单信息
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the payment screen finishes, which is why run() executes on
                // its own thread.
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result is posted to mHandler so it is processed on the handler's thread
                // instead of this worker thread.
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付方法
     */
    private void WexXinOrder(JSONObject jobj) {
        try {
            // Works on a copy of the entity rebuilt from its text; a "retcode" key marks an error
            // reply whose "retmsg" is only logged.
            JSONObject wexinOreder = new JSONObject(String.valueOf(jobj));
            if (!wexinOreder.has("retcode")) {
                PayReq req = new PayReq();
                // Maps the server's lowercase keys onto PayReq; any missing key throws, is caught
                // below and no request is sent.
                req.appId = wexinOreder.getString("appid");
                req.partnerId = wexinOreder.getString("partnerid");
                req.prepayId = wexinOreder.getString("prepayid");
                req.nonceStr = wexinOreder.getString("noncestr");
                req.timeStamp = wexinOreder.getString("timestamp");
                req.packageValue = wexinOreder.getString("package");
                req.sign = wexinOreder.getString("sign");
                req.extData = "app data"; // optional
                // Hands the request to WeChat; this fragment does not handle the payment result
                // that comes back.
                api.sendReq(req);
            } else {
                Log.e("PAY_GET", "返回错误" + wexinOreder.getString("retmsg"));
            }
        } catch (Exception e) {
            // Any failure is only logged; the user sees only the toast shown by the caller.
            Log.e("PAY_GET", "异常：" + e.getMessage());
        }
    }

    /**
     * 支付成功请求服务器
     */
    private void requestData(String out_trade_no) {
        // The loading dialog is closed in both onNext and onError, so it stays up until the
        // request settles.
        DialogUtil.showLoadingDialog(getContext());
        // Asks the server to confirm the payment by the trade number taken from the Alipay result.
        buyPublicInterface.requestData(Constants.getToken(), Constants.getTime(),String.valueOf(Constants.ID), out_trade_no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        DialogUtil.cancelLoadingDialog();
                        com.tencent.mm.opensdk.utils.Log.e("TAG", "支付成功请求服务器联网失败=" + e);
                    }
                    @Override
                    public void onNext(Object o) {
                        DialogUtil.cancelLoadingDialog();
                        String requestData = new Gson().toJson(o);
                        try {
                            JSONObject jsonObject = new JSONObject(requestData);
                            String message = jsonObject.getString("message");
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                //立刻去学习
                                EventBus.getDefault().post(new MessageEvent("购买成功", "immediately"));
                                Intent intent=new Intent(mContext, MyOrderActivity.class);
                                startActivity(intent);
                                EventBus.getDefault().post(new MessageEvent("https://www.course-mall.example/webapp/order/payStatus?", "payzf"));
                                FinishActivity.FinlishActivity();
                            } else {
                                Utils.setToast(mContext, message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 账户余额和课程详情的接口回调
     */
    public void setCourseBuy(BuyPublicInterfac.CourseBuy balance){
        // Optional; the only use is passing on the fetched balance.
        this.courseBuyActivity=balance;
    }

    /**
     * 关闭当前页面的回调
     */
    public void setFinish(BuyPublicInterfac finish){
        // Must be set before any paid-order path runs, since those paths call it without a null
        // check.
        this.FinishActivity=finish;
    }
    //监听
    @Override
    public void registerListener() {
        // Both payment rows route to onClick, which tells them apart by view id.
        alipayLayout.setOnClickListener(this);
        wxpayLayout.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; the delayed balance retry checks tvAccount for null so that it
        // stops afterwards.
        unbinder.unbind();
    }




    /**
     * The chained setters return this so the host can configure everything in one expression; the
     * values are read only when buyButton or submit runs, so they must be set before that.
     */
    public BuyPublicFragment setAnew(String anew) {
        this.anew = anew;
        return this;
    }

    public BuyPublicFragment setType_pay(String type_pay) {
        this.type_pay = type_pay;
        return this;
    }

    /**
     * A later account reply overwrites what is set here.
     */
    public BuyPublicFragment setBalance(String balance) {
        this.balance = balance;
        return this;
    }

    public BuyPublicFragment setTypeIDAndaccount(String typeIDAndaccount) {
        this.typeIDAndaccount = typeIDAndaccount;
        return this;
    }

    public BuyPublicFragment setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
        return this;
    }

    public BuyPublicFragment setPayprice(String payprice) {
        this.payprice = payprice;
        return this;
    }

    public BuyPublicFragment setBargainPublishId(int bargainPublishId) {
        this.bargainPublishId = bargainPublishId;
        return this;
    }

    public BuyPublicFragment setCouponType(String couponType) {
        this.couponType = couponType;
        return this;
    }

    /**
     * Used only by the repay call, which is keyed by order rather than course.
     */
    public BuyPublicFragment setOrderId(String orderId) {
        OrderId = orderId;
        return this;
    }

    public BuyPublicFragment setTestCourseType(int testCourseType) {
        TestCourseType = testCourseType;
        return this;
    }

    /**
     * These three setters do not chain, and their values go only into the first-order form.
     */
    public void setCount(String count) {
        this.count = count;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * 账户和订单相关的网络接口
     */
    public interface BuyPublicInterface {
        /**
         * Paths start at the host root of the Retrofit base URL; every call except addOrder sends
         * its values as query parameters on a POST.
         */
        @POST("/webapp/myAccount")
        Observable<UserAcountEntity> getNetAccount(@Query(value = "token") String token, @Query(value = "tokenTime") String tokenTime, @Query(value = "userId") String userId);

        /**
         * Repays an existing order, keyed by orderId rather than by course.
         */
        @POST("/webapp/order/repay")
        Observable<Object> submitOrderTwo(@Query(value = "token") String token,
                                          @Query(value = "tokenTime") String tokenTime,
                                          @Query(value = "orderId") String orderId,
                                          @Query(value = "payType") String payType,
                                          @Query(value = "couponcode") String couponcode
                                          );

        /**
         * The only form-encoded call: twelve form fields, which the fragment fills from its
         * setters.
         */
        @FormUrlEncoded
        @POST("/webapp/addOrder")
        Observable<Object> submitOrder(@Field("token") String token,
                                       @Field("tokenTime") String tokenTime,
                                       @Field("userId") String userId,
                                       @Field("bargainPublishId") String bargainPublishId,
                                       @Field("payType") String payType,
                                       @Field("orderType") String orderType,
                                       @Field("otherId") String otherId,
                                       @Field("couponcode") String couponcode,
                                       @Field("type") String type,
                                       @Field("count") String count,
                                       @Field("number") String number,
                                       @Field("addressId") String addressId);

        /**
         * Takes the Alipay out_trade_no and returns a success flag and message.
         */
        @POST("/webapp/order/payStatus")
        Observable<Object> requestData(@Query(value = "token") String token,
                                       @Query(value = "tokenTime") String tokenTime,
                                       @Query(value = "userId") String userId,
                                       @Query(value = "out_trade_no") String out_trade_no);

    }


}
