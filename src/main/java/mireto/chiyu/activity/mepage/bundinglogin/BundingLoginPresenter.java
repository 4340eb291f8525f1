/*
 * Drives the screen that links a third-party sign-in profile to a site account, either an existing
 * account or a newly registered one, through the four POST endpoints of the nested Retrofit
 * interface. First must run before any request, because it builds the service that every other
 * method calls. Each request subscribes through observe and hands its result back to the view. The
 * three account calls open the view's dialog and close it in both onNext and onError. On success,
 * both binding calls set Constants.ID, save the user to shared preferences, connect the socket,
 * post a Login event and finish the activity. detachView cancels whichever of the four
 * subscriptions is still running.
 */
package mireto.chiyu.activity.mepage.bundinglogin;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;

import com.google.gson.Gson;

import java.util.HashMap;

import mireto.chiyu.MyAppliction;
import mireto.chiyu.course96k.ToastUtil;
import mireto.chiyu.entity.LoginEntity;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.EventBus.MessageEvent;
import mireto.chiyu.utils.SPCacheUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class BundingLoginPresenter extends BasePresenterImpl<BundingLoginContract.View> implements BundingLoginContract.Presenter {
    /**
     * One handle per request kind, kept so detachView can cancel it; a repeated call replaces the
     * stored handle, so only the latest request of each kind can be cancelled.
     */
    private Subscription getNetInformationSubscription;
    private Subscription sendValidationSubscription;
    private Subscription sendOldAccountSubscription;
    private Subscription senNewAccountSubscription;
    /**
     * Null until First runs, and every request method dereferences it.
     */
    BundingInterface bundingInterface;

    private final String TAG="URL";

    /**
     * Every endpoint sends its parameters as URL query strings on a POST, not as a form body; the
     * two binding calls return a typed LoginEntity, while the other two return an untyped object
     * that callers turn back into JSON.
     */
    private interface BundingInterface {
        @POST("/webapp/websiteProfile/info")
        Observable<Object> getNetInformation(@Query("token") String token, @Query("tokenTime") String tokenTime, @Query("type") String type);

        @POST("/webapp/sendPhoneRegister")
        Observable<Object> sendValidation(@Query("token") String token, @Query("tokenTime") String tokenTime, @Query("mobile") String mobile);

        @POST("/webapp/user/bundingOld")
        Observable<LoginEntity> sendOldAccount(@QueryMap HashMap<String,String> map);

        @POST("/webapp/user/bundingNew")
        Observable<LoginEntity> senNewAccount(@QueryMap HashMap<String,String> map);
    }

    /**
     * Builds the Retrofit service from the shared manager; call it once before any request, or
     * bundingInterface stays null and the request throws a NullPointerException.
     */
    @Override
    public void First() {
        bundingInterface = RetrofitManager.getInstace().create(BundingInterface.class);
    }

    @Override
    public void getNetInformation( String type) {
        // Only logged; the request itself uses the type argument, the token and the token time.
        String url="https://www.learning-portal.example/webapp/websiteProfile/info?type=registerController";
        Log.i(TAG, "BundingLoginActivity=获取工作开关=getNetInformation: "+url);
        // This call opens no dialog, and on failure the error is only logged, so a failed fetch
        // leaves the view without a parseData call.
        getNetInformationSubscription = observe(bundingInterface.getNetInformation(Constants.getToken(), Constants.getTime(), type)).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "联网获取注册开关联网失败==" + e);
            }

            @Override
            public void onNext(Object o) {
                // Re-serializes the untyped response to JSON text, which the view parses itself.
                String json = new Gson().toJson(o);
                mView.parseData(json);
            }
        });
    }

    @Override
    public void sendValidation(final Activity activity, String mobile, final Button button) {
        // Opened before subscribing, and both onNext and onError close it.
        mView.showDialog();
        sendValidationSubscription = observe(bundingInterface.sendValidation(Constants.getToken(), Constants.getTime(), mobile))
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissDialog();
                        Log.e("TAG", "发送验证码失败==" + e);
                    }

                    @Override
                    public void onNext(Object o) {
                        mView.dismissDialog();
                        // The untyped body is turned back into JSON text so org.json can read the
                        // success and message fields; if either field is missing, the
                        // JSONException is only printed and neither countDown nor a toast happens.
                        String s = new Gson().toJson(o);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            boolean success = jsonObject.getBoolean("success");
                            String message = jsonObject.getString("message");
                            // On success the server message goes to countDown, for example success
                            // true with message "ok" gives countDown("ok"); otherwise the message
                            // is shown as a short toast.
                            if (success){
                                mView.countDown(message);
                            }else
                                ToastUtil.showShort(message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void sendOldAccount(final Activity context, String account, String password, String mobileCode, final String userProfileId, final String userName, final String userIcon) {
        // Logged only; the password and code that the real request carries are not in this string.
        String url="https://www.learning-portal.example/webapp/user/bundingOld?account="+account+
                "&userProfileId="+userProfileId;
        Log.i(TAG, "BundingLoginActivity=绑定已有账户=sendOldAccount: "+url);
        mView.showDialog();
        HashMap<String,String> map=new HashMap<>();
        map.put("token",Constants.getToken());
        map.put("tokenTime",Constants.getTime());
        map.put("account",account);
        map.put("password",password);
        // The verification code is optional: with an empty or null mobileCode the key is left out,
        // so the map holds five entries instead of six.
        if (!TextUtils.isEmpty(mobileCode))
            map.put("mobileCode",mobileCode);
        map.put("userProfileId",userProfileId);
        sendOldAccountSubscription = observe(bundingInterface.sendOldAccount(map)).subscribe(
                new Subscriber<LoginEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissDialog();
                        Log.e("TAG", "第三方登录绑定已有账户联网失败==" + e);
                    }

                    @Override
                    public void onNext(LoginEntity entity) {
                        mView.dismissDialog();
                        // The id comes from the response, but the stored name and icon come from
                        // the caller's arguments, not from the server.
                        if(entity.isSuccess()){
                            LoginEntity.EntityBean entityBean = entity.getEntity();

                            // Constants.ID is set here, so later requests that read it, such as
                            // feedback submission, send the newly bound id.
                            Constants.ID = entityBean.getUserId();
                            SPCacheUtils.putInt(context, "user_id", entityBean.getUserId());
                            SPCacheUtils.putString(context,"user_name",userName);
                            SPCacheUtils.putString(context,"user_icon",userIcon);
                            MyAppliction.connectSocket(entityBean.getUserId());
                            String url= "https://www.learning-portal.example/webapp/login?";
                            EventBus.getDefault().post(new MessageEvent(url,"Login"));

                            // finish does not return early, so the toast below still shows the
                            // server message after the screen starts closing.
                            context.finish();

                        }
                        // Runs on both outcomes, so a failed binding is reported only through this
                        // toast and the screen stays open.
                        ToastUtil.showShort(entity.getMessage());
                    }
                }
        );

    }

    @Override
    public void senNewAccount(final Activity content, String userName, String email, String mobile, String password, String mobileCode, String userProfileId) {
        mView.showDialog();
        // Logged only; the request is built from the map below.
        String url="https://www.learning-portal.example/webapp/user/bundingNew?userName="+userName+"&email="+email+
                "&mobile="+mobile+"&mobileCode="+mobileCode+"&userProfileId="+userProfileId;
        Log.i(TAG, "BundingLoginActivity=表示绑定新用户（相当于注册）=sendOldAccount: "+url);
        HashMap<String,String> map=new HashMap<>();
        map.put("token",Constants.getToken());
        map.put("tokenTime",Constants.getTime());
        // userName and email are optional and are dropped when empty, while mobile, password,
        // mobileCode and userProfileId are always sent; with both optional fields empty the map
        // has six keys, otherwise up to eight.
        if (!TextUtils.isEmpty(userName))
            map.put("userName",userName);
        if (!TextUtils.isEmpty(email))
            map.put("email",email);
        map.put("mobile",mobile);
        map.put("password",password);
        map.put("mobileCode",mobileCode);
        map.put("userProfileId",userProfileId);

        senNewAccountSubscription = observe(bundingInterface.senNewAccount(map))
                .subscribe(
                        new Subscriber<LoginEntity>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.dismissDialog();
                                Log.e("TAG", "第三方登录绑定新账户联网失败==" + e);
                            }

                            @Override
                            public void onNext(LoginEntity loginEntity) {
                                mView.dismissDialog();
                                if(loginEntity.isSuccess()){
                                    LoginEntity.EntityBean entityBean = loginEntity.getEntity();
                                    // Unlike the existing-account path, the id, display name and
                                    // picture are all read from the nested user object returned by
                                    // the server.
                                    LoginEntity.EntityBean.UserBean user = entityBean.getUser();

                                    Constants.ID = user.getUserId();
                                    SPCacheUtils.putInt(content, "user_id", user.getUserId());
                                    SPCacheUtils.putString(content,"user_name",user.getDisplayName());
                                    SPCacheUtils.putString(content,"user_icon",user.getPicImg());
                                    MyAppliction.connectSocket(user.getUserId());
                                    String url="https://www.learning-portal.example/webapp/login?";
                                    EventBus.getDefault().post(new MessageEvent(url,"Login"));

                                    content.finish();

                                }
                                // Shown on success and failure alike; a failure leaves the
                                // activity open so the user can try again.
                                ToastUtil.showShort(loginEntity.getMessage());
                            }
                        }
                );
    }

    /**
     * Runs the base detach, then cancels each subscription that was started and is still active;
     * the null checks cover request kinds that were never made, and cancelling stops late
     * callbacks from reaching mView.
     */
    @Override
    public void detachView() {
        super.detachView();
        if (null!=getNetInformationSubscription)
            if (!getNetInformationSubscription.isUnsubscribed()) {
                getNetInformationSubscription.unsubscribe();
            }
        if (null!=sendValidationSubscription)
            if (!sendValidationSubscription.isUnsubscribed()) {
                sendValidationSubscription.unsubscribe();
            }
        if (null!=sendOldAccountSubscription)
            if (!sendOldAccountSubscription.isUnsubscribed()) {
                sendOldAccountSubscription.unsubscribe();
            }
        if (null!=senNewAccountSubscription)
            if (!senNewAccountSubscription.isUnsubscribed()) {
                senNewAccountSubscription.unsubscribe();
            }

    }
}
