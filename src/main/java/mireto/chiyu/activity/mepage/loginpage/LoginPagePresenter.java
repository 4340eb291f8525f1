/*
 * Sends the login requests for the login screen and reports the results back through the view.
 * Password login posts a form, and on success this class itself saves the user to SPCacheUtils,
 * connects the socket, posts a sticky login event and finishes the activity. Third-party login
 * maps the platform name to a profileType and posts it as query parameters, then returns the
 * result to the view's onSuccess. The QQ path first asks QQ's open platform for a unionid and then
 * falls into getNetSubmit. Frist must run before login or getNetSubmit, and the stored
 * subscriptions let detachView cancel requests still in flight.
 */
package mireto.chiyu.activity.mepage.loginpage;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;

import mireto.chiyu.MyAppliction;
import mireto.chiyu.entity.LoginEntity;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.EventBus.MessageEvent;
import mireto.chiyu.utils.SPCacheUtils;
import mireto.chiyu.utils.Utils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class LoginPagePresenter extends BasePresenterImpl<LoginPageContract.View> implements LoginPageContract.Presenter {
    /**
     * This is null until Frist() has created it.
     */
    LoginPageInterface loginPageInterface;
    /**
     * Only the most recent subscription of each kind is kept, so a repeated request replaces the
     * reference and detachView cancels only that latest one.
     */
    private Subscription loginSubscription;
    private Subscription getNetSubmitSubscription;
    private final String TAG = "URL";

    @Override
    public void Frist() {
        loginPageInterface = RetrofitManager.getInstace().create(LoginPageInterface.class);
    }

    @Override
    public void onCompleteUnionid(final LoginPageActivity context, String access_token, final String userName, final String userProfileId, final String userIcon, final String platformName) {
        Log.e("TAG", "onCompleteUnionid: =======我现在在这里！！");
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("access_token", access_token)
                .add("unionid", String.valueOf(userProfileId))
                .build();
        client.newCall(new Request.Builder().url("https://graph.qq.com/oauth2.0/me").post(body).build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                        Log.e("TAG", "联合登录数据解析失败：" + e.getLocalizedMessage());
                        getNetSubmit(context, userName, userProfileId, userIcon, platformName);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body can be read only once, so it is stored in res and used for both
                        // logging and parsing.
                        String res = response.body().string();
                        Log.e("TAG", "onResponse: " + res);
                        //返回格式为 callback( {...} ); 截取其中的 JSON
                        try {
                            // Slices from the first "{" to the first "}", for example callback(
                            // {"openid":"x","unionid":"u"} ); becomes
                            // {"openid":"x","unionid":"u"}. Only a flat object survives this
                            // slice. When there is no brace, indexOf returns -1, substring throws,
                            // and the catch below handles it.
                            String substring = res.substring(res.indexOf("{"), res.indexOf("}") + 1);
                            Log.i("TAG", "onResponse: substring===" + substring);
                            JSONObject json = new JSONObject(substring);
                            String unionid = json.getString("unionid");
                            Log.i("TAG", "onResponse: unionid==" + unionid);
                            if (TextUtils.isEmpty(unionid)) {
                                Log.e("TAG", "onResponse: =======unionid是空的");
                                getNetSubmit(context, userName, userProfileId, userIcon, platformName);
                            } else {
                                Log.e("TAG", "onResponse: =======unionid不是空的" + unionid);
                                getNetSubmit(context, userName, unionid, userIcon, platformName);
                            }


                        } catch (JSONException | StringIndexOutOfBoundsException e) {
                            getNetSubmit(context, userName, userProfileId, userIcon, platformName);
                            Log.e("TAG", "联合登录数据解析失败：" + e.getLocalizedMessage());
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Override
    public void login(final LoginPageActivity activity, final String number, String password) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("account", number);
        map.put("password", password);
        loginSubscription = observe(loginPageInterface.login(map)).subscribe(new Observer<LoginEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The whole Throwable text (class name plus message) becomes the toast shown by
                // the view.
                mView.errorMessage(e.toString());
                Log.e("TAG", "登录页面有错误==" + e);
            }

            @Override
            public void onNext(LoginEntity loginEntity) {
                parseData(activity, loginEntity, number);
            }
        });
    }

    /**
     * Handles a successful password login here, without going through the view's onSuccess. It
     * saves the user id, name, icon and server time, and saves the account used as user_last_time
     * so the next screen shows it as the hint. The sticky post means subscribers that register
     * later still receive the login event.
     */
    private void parseData(LoginPageActivity activity, LoginEntity loginEntity, String number) {
        if (loginEntity.isSuccess()) {
            LoginEntity.EntityBean user = loginEntity.getEntity();
            Constants.ID = user.getUserId();
            SPCacheUtils.putInt(activity, "user_id", user.getUserId());
            SPCacheUtils.putString(activity, "user_name", String.valueOf(user.getDisplayName()));
            SPCacheUtils.putString(activity, "user_icon", String.valueOf(user.getPicImg()));
            SPCacheUtils.putString(activity, "user_last_system_time", user.getLastSystemTime());
            SPCacheUtils.putString(activity, "user_last_time", number);
            MyAppliction.connectSocket(user.getUserId());
            MessageEvent messageEvent = new MessageEvent("https://www.edu-portal.example/webapp/login?", "Login");
            EventBus.getDefault().postSticky(messageEvent);
            Utils.hideSoftInput(activity);
            activity.finish();
        } else {
            mView.errorMessage(loginEntity.getMessage());
        }
    }

    /**
     * Maps the ShareSDK platform name to the server's profileType, for example "SinaWeibo" becomes
     * "SINA", and any unrecognised name becomes "WEIXIN". It then submits the login id, avatar
     * (under the key "avator") and display name.
     */
    public void getNetSubmit(final LoginPageActivity activity, final String userName, String loginValue, String avatar, final String name) {
        final String profileType;
        switch (name) {
            case "Wechat":
                profileType = "WEIXIN";

                break;
            case "SinaWeibo":
                profileType = "SINA";

                break;
            case "QQ":
                profileType = "QQ";
                break;
            default:
                profileType = "WEIXIN";
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("loginValue", loginValue);
        map.put("profileType", profileType);
        map.put("avator", avatar);
        map.put("name", userName);
        // These parameters travel in the query string through @QueryMap, unlike password login,
        // which sends a form body.
        getNetSubmitSubscription = observe(loginPageInterface.getNetSubmit(map)).subscribe(new Observer<LoginEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "提交第三方登录信息联网错误=" + e);
                mView.errorMessage(e.getLocalizedMessage());
            }

            @Override
            public void onNext(LoginEntity user) {
                Log.e("TAG", "===" + user);
                if (user.isSuccess()) {
                    // The platform name is passed along so that onSuccess can tell the binding
                    // screen which platform the profile came from.
                    mView.onSuccess(user, name);
                } else {
                    mView.errorMessage(user.getMessage());
                }
            }
        });


    }

    /**
     * Cancels any unfinished requests after detaching, so their callbacks do not reach a view that
     * is being destroyed.
     */
    @Override
    public void detachView() {
        super.detachView();
        if (loginSubscription != null && !loginSubscription.isUnsubscribed()) {
            loginSubscription.unsubscribe();
        }
        if (getNetSubmitSubscription != null && !getNetSubmitSubscription.isUnsubscribed()) {
            getNetSubmitSubscription.unsubscribe();
        }
    }


    /**
     * Retrofit resolves these paths against the base URL configured in RetrofitManager.
     */
    private interface LoginPageInterface {

        @POST("/webapp/login")
        @FormUrlEncoded
        Observable<LoginEntity> login(@FieldMap HashMap<String, String> map);

        @POST("/webapp/thirdLogin/return")
        Observable<LoginEntity> getNetSubmit(@QueryMap HashMap<String, String> map);

        @POST("")
        @FormUrlEncoded
        retrofit2.Call<String> onCompleteUnionid(@Field("access_token") String access_token, @Field("unionid") String id);

    }
}
