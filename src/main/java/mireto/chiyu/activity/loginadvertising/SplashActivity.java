/*
 * Launch screen that chooses between the onboarding guide and MainActivity. With no network it
 * shows a toast and goes straight to MainActivity. Otherwise it sends three independent requests
 * that run on the io scheduler and are handled on the main thread. NetOkhttp alone decides
 * navigation by comparing the server's showWelcome value with the cached one. netSocketOFF caches
 * the feature switches in preferences and in Constants, chaining getSwitchType to store the login
 * type and connect the socket. requestExtraInfo caches an online URL. The skip button sets
 * isJumped, which cancels the timed jump, and onDestroy clears pending handler callbacks.
 */
package mireto.chiyu.activity.loginadvertising;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import mireto.chiyu.MyAppliction;
import mireto.chiyu.R;
import mireto.chiyu.activity.MainActivity;
import mireto.chiyu.entity.ComprehensiveEntity;
import mireto.chiyu.entity.ExtraInfoEntity;
import mireto.chiyu.entity.SwitchEntity;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.NetUtil;
import mireto.chiyu.utils.SPCacheUtils;
import mireto.chiyu.utils.Utils;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // Created before any request method below, since all of them call it.
        splashInterface = RetrofitManager.getInstace().create(SplashInterface.class);
        Log.e("TAG", "isStartMain==" + SPCacheUtils.getBoolean(SplashActivity.this, GuideActivity.START_MAIN));
        //在这里判断无网络情况，直接跳转到首页
        if (NetUtil.getNetWorkState(SplashActivity.this) == -1) {
            Utils.setToast(SplashActivity.this, "请您连接网络");
            startMainActivity();
        } else {
            // The three calls are not ordered relative to each other; their callbacks may arrive
            // in any order after the activity has already navigated away.
            netSocketOFF();
            NetOkhttp();
            requestExtraInfo();
        }
        //跳过按钮
        btJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the flag before navigating makes the delayed Runnable in NetOkhttp skip
                // its own startMainActivity call.
                if (!isJumped) {
                    isJumped = true;
                    startMainActivity();
                }
            }
        });
    }

    /**
     * Stores onlineUrl only when the reply succeeds and the value is non-empty, so an empty or
     * failed reply keeps whatever was cached before; errors are only logged.
     */
    private void requestExtraInfo() {
        splashInterface
                .extraInfo(Constants.getToken(), Constants.getTime(), "web")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ExtraInfoEntity>() {
                    @Override
                    public void call(ExtraInfoEntity extraInfoEntity) {
                        if (extraInfoEntity.success && extraInfoEntity.entity != null && extraInfoEntity.entity.onlineUrl != null
                                && !TextUtils.isEmpty(extraInfoEntity.entity.onlineUrl )){
                            String onlineUrl = extraInfoEntity.entity.onlineUrl;
                            SPCacheUtils.putString(SplashActivity.this,"onlineUrl",onlineUrl);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("TAG", "extraInfo onError: ========" + throwable.getMessage());
                    }
                });
    }

    //网络请求判断是否开启socket以及是唯一登陆还是不限制登陆
    private void netSocketOFF() {
        // Fetches the switch config (type "serviceSwitch") as a raw body and parses it with Gson.
        // It caches the values in preferences and copies them into static Constants fields that
        // other screens read.
        splashInterface.serviceSwitch(Constants.getToken(), Constants.getTime(), "serviceSwitch")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "onError: ========" + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String jsonData = new String(body.bytes());
                            Log.e("TAG", "onResponse: =========唯一登陆开关的配置" + jsonData);
                            Gson gson = new Gson();
                            SwitchEntity switchEntity = gson.fromJson(jsonData, SwitchEntity.class);
                            // When success is false nothing is written, and Constants keeps its
                            // earlier values.
                            if (switchEntity.isSuccess()) {
                                SwitchEntity.EntityBean entity = switchEntity.getEntity();
                                String limitLogin = entity.getLimitLogin();
                                String cardServer = entity.getCardServer();
                                String invite = entity.getInvite();
                                String coupon = entity.getCoupon();
                                SPCacheUtils.putString(SplashActivity.this, "login_limit", limitLogin);
                                //保存开关的实体
                                SPCacheUtils.putString(SplashActivity.this, "swich_bean", gson.toJson(entity));
                                Constants.CARDSERVER = cardServer;
                                Constants.INVITE = invite;
                                Constants.COUPONOK = coupon;
                                Constants.MEMBERS = entity.getMember();
                                Constants.ACCOUNT = entity.getAccount();
                                Constants.LIVES = entity.getLive();
                                Constants.EXAM = entity.getExam();
                                // TextUtils.equals is null-safe and case-sensitive, so only an
                                // exact "ON" triggers the second request.
                                if (TextUtils.equals(limitLogin, "ON")) {
                                    getSwitchType();
                                }
                            }
                        } catch (IOException mE) {
                            mE.printStackTrace();
                        }
                    }
                });
    }

    /**
     * A second query on the same info endpoint with type "limitLogin", reached only when the login
     * limit is "ON". The org.json getters throw JSONException on a missing key, which is caught,
     * so nothing is stored in that case.
     */
    private void getSwitchType() {
        //获取(唯一登陆/不限制登陆)的类型
        splashInterface.limitLogin(Constants.getToken(), Constants.getTime(), "limitLogin")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "onError: ========" + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String jsonData = new String(body.bytes());
                            JSONObject jsonObject = new JSONObject(jsonData);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                JSONObject entity = jsonObject.getJSONObject("entity");
                                String limitLoginType = entity.getString("limitLoginType");
                                Log.e("TAG", "onResponse: ======limitLoginType" + limitLoginType);
                                SPCacheUtils.putString(SplashActivity.this, "login_type", limitLoginType);
                                // When no user_id has been saved, the default 0 is passed to the
                                // socket connect.
                                MyAppliction.connectSocket(SPCacheUtils.getInt(SplashActivity.this, "user_id",0));
                            }
                        } catch (JSONException | IOException mE) {
                            mE.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Requests the typeId=30 image list and loads the first entry's relative imagesUrl, prefixed
     * with the site host, into iv_welcome.
     */
    private void imgOkhttp(final ImageView iv_welcome) {
        Log.i("TAG", "SplashActivity=获取图片=imgOkhttp: https://www.learning-site.example/webapp/websiteImages?typeId=30");
        splashInterface.imgOkhttp(Constants.getToken(), Constants.getTime())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ComprehensiveEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "欢迎页=获取图片联网失败=" + e);
                    }

                    @Override
                    public void onNext(ComprehensiveEntity comprehensiveEntity) {
                        if (comprehensiveEntity.isSuccess()) {
                            List<ComprehensiveEntity.EntityBean> comprehensiveEntityEntity = comprehensiveEntity.getEntity();
                            String imagesUrl = comprehensiveEntityEntity.get(0).getImagesUrl();
                            if (Util.isOnMainThread()) {
                                Log.i("TAG", "加载首页图片。。。。。。。。。。。。。。。。。");
                                // Glide is given the application context, so the load is tied to
                                // the application's lifecycle rather than this activity's.
                                Glide.with(MyAppliction.getApplication())
                                        .load("https://www.learning-site.example" + imagesUrl)
                                        .into(iv_welcome);
                            }
                        } else {
                            Utils.setToast(comprehensiveEntity.getMessage());
                        }
                    }
                });
    }


    TextView btJump;
    /**
     * Created during field initialization on the main thread, so posted Runnables run on the main
     * looper.
     */
    private Handler handler = new Handler();
    /**
     * Set only by the skip button; the delayed Runnable checks it before navigating.
     */
    private boolean isJumped = false;
    SplashInterface splashInterface;

    /**
     * Decides between the guide and the main screen. Example: cached "1" and server "2" differ, so
     * "2" is saved and GuideActivity opens; on the next launch both are "2", so MainActivity
     * starts after 3 seconds unless skip is tapped first.
     */
    private void NetOkhttp() {
        Log.i("TAG", "SplashActivity=获取图片=NetOkhttp: https://www.learning-site.example/webapp/websiteProfile/info?type=appConfig");
        //是否显示欢迎页
        splashInterface.NetOkhttp(Constants.getToken(), Constants.getTime())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "是否显示欢迎页连接失败=" + e);
                    }

                    @Override
                    public void onNext(ResponseBody comprehensiveEntity) {
                        try {
                            String jsonData = new String(comprehensiveEntity.bytes());
                            JSONObject jsonObject = new JSONObject(jsonData);
                            boolean success = jsonObject.getBoolean("success");
                            // message is read before success is checked, so a reply without that
                            // key goes to the JSONException catch and no navigation happens.
                            String message = jsonObject.getString("message");
                            if (success) {
                                JSONObject entityObject = jsonObject.getJSONObject("entity");
                                String showWelcome = entityObject.getString("showWelcome");
                                Log.e("TAG", "success=" + showWelcome);
                                if (!TextUtils.equals(SPCacheUtils.getString(SplashActivity.this, "showWelcome"), showWelcome)) {
                                    SPCacheUtils.putString(SplashActivity.this, "showWelcome", showWelcome);
                                    //进入引导页
                                    Intent intent = new Intent(SplashActivity.this, GuideActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    // The 3000 ms delay keeps the splash visible; onDestroy
                                    // removes this Runnable if the activity ends first.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!isJumped) {
                                                startMainActivity();
                                            }
                                        }
                                    }, 3000);
                                }

                            } else {
                                Utils.setToast(SplashActivity.this, message);
                                // getString throws if the key is absent, which ends this handler
                                // in the JSONException catch after the toast has been shown.
                                String tokenValidateInfo = jsonObject.getString("tokenValidateInfo");
                                if ("tokenError".equals(tokenValidateInfo)) {
                                }
                            }
                        } catch (JSONException mE) {
                            mE.printStackTrace();
                        } catch (IOException mE) {
                            mE.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 启动主界面
     */
    private void startMainActivity() {
        // finish keeps the splash off the back stack, so pressing back in MainActivity does not
        // return here.
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Dropping queued callbacks stops the delayed Runnable from starting MainActivity after
        // this screen has been destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public static Bitmap btp;

    /**
     * Same decode as in GuideActivity, but it writes to this class's own static btp.
     */
    public static void getBitmapForImgResourse(Context context, int resId, ImageView iv) throws IOException {
        InputStream is = context.getResources().openRawResource(resId);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        btp = BitmapFactory.decodeStream(is, null, options);
        iv.setAdjustViewBounds(true);
        iv.setImageBitmap(btp);
        is.close();
    }

    /**
     * serviceSwitch, limitLogin and extraInfo hit the same info path and differ only in the type
     * query value their callers pass; NetOkhttp fixes type=appConfig in its path.
     */
    public interface SplashInterface {
        //联网判断OFF、服务条款 和 唯一登陆和不限制登陆
        @GET("/webapp/websiteProfile/info")
        Observable<ResponseBody> serviceSwitch(@Query("token") String token, @Query("tokenTime") String time, @Query("type") String type);

        //欢迎页显示开关
        @GET("/webapp/websiteProfile/info?type=appConfig")
        Observable<ResponseBody> NetOkhttp(@Query("token") String token, @Query("tokenTime") String time);

        @GET("/webapp/websiteImages?typeId=30")
        Observable<ComprehensiveEntity> imgOkhttp(@Query("token") String token, @Query("tokenTime") String time);

        @GET("/webapp/websiteProfile/info")
        Observable<ResponseBody> limitLogin(@Query("token") String token, @Query("tokenTime") String time, @Query("type") String type);

        @GET("/webapp/websiteProfile/info")
        Observable<ExtraInfoEntity> extraInfo(@Query("token") String token, @Query("tokenTime") String time, @Query("type") String type);

    }
}
