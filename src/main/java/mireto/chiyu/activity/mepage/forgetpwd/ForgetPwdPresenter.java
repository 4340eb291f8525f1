/*
 * Performs the forgot-password network flow for the activity. Frist builds a Retrofit service from
 * the private interface. forgetValidation decides whether the account text is a mobile number or
 * an email and requests a code from the matching endpoint, and forgetRegistered submits the
 * account with the code and, on success, opens ModifyPwdActivity with the returned token. Each
 * request's Subscription is stored so detachView can cancel it, and responses arrive untyped, are
 * re-serialized with Gson and read through org.json.
 */
package mireto.chiyu.activity.mepage.forgetpwd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import mireto.chiyu.activity.mepage.modifypwd.ModifyPwdActivity;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.TimeCountUtil;
import mireto.chiyu.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class ForgetPwdPresenter extends BasePresenterImpl<ForgetPwdContract.View> implements ForgetPwdContract.Presenter {
    private final String TAG = "URL";
    /**
     * Each field holds the most recent subscription of one request kind; detachView is the only
     * place they are read.
     */
    private Subscription forgetRegisteredSubscription;
    private Subscription forgetValidationSubscription;
    private Subscription forgetValidationEmailSubscription;
    ForgetPwdInterface forgetPwdInterface;

    @Override
    public void Frist() {
        // Creates the service every request uses; calling a request method before this leaves
        // forgetPwdInterface null.
        forgetPwdInterface = RetrofitManager.getInstace().create(ForgetPwdInterface.class);
    }


    @Override
    public void forgetRegistered(final Activity context, String countNumber, String validationNumber) {
        Log.i("URL","ForgetPwdActivity=确定提交按钮=forgetRegistered: https://www.edu-site.example/webapp/user/findPassCheck?emailOrMobile="+countNumber);
        // The interface sends this map as query parameters through QueryMap; token and tokenTime
        // come from Constants on every request, and no local check is made on the account or code
        // here.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("emailOrMobile", String.valueOf(countNumber));
        map.put("randomCode", validationNumber);
        forgetRegisteredSubscription = observe(forgetPwdInterface.forgetRegistered(map)).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Network failures are only logged, so the user sees no toast.
                Log.e("TAG","获取修改密码token联网失败="+e);
            }

            @Override
            public void onNext(Object o) {
                // The body is typed Object, so it is turned back into JSON text to read its
                // fields; getString and getBoolean throw if message or success is absent, which
                // ends in the catch with only a log.
                String s = new Gson().toJson(o);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String message = jsonObject.getString("message");
                    boolean success = jsonObject.getBoolean("success");

                    if (success) {
                        Utils.setToast(message);
                        // An entity object with a token is expected only on success; the token
                        // goes to ModifyPwdActivity under the key Forget, with Forgetpwd set to 1,
                        // and this screen finishes so back does not return to it.
                        JSONObject entity = jsonObject.getJSONObject("entity");
                        String token = entity.getString("token");
                        Intent intent1 = new Intent(context, ModifyPwdActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("Forgetpwd", 1);
                        bundle.putString("Forget", token);
                        intent1.putExtras(bundle);
                        context.startActivity(intent1);
                        context.finish();
                    } else {
                        Utils.setToast(message);
                    }
                } catch (JSONException e) {
                    Log.e("TAG", "onResponse: " + e.getLocalizedMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void forgetValidation(Activity context, String countNumber, Button btForgetValidation) {
        Log.i("URL","ForgetPwdActivity=获取验证码=forgetValidation: https://www.edu-site.example/webapp/sendPhoneRegister?mobile="+countNumber+"&sendType=findpass");
        // Mobile is tried before email; the two cannot both match, since the mobile pattern allows
        // only digits and the email pattern needs an @. Text matching neither gets the format
        // toast and sends nothing.
        if (isMobileNO(countNumber)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", Constants.getToken());
            map.put("tokenTime", Constants.getTime());
            map.put("mobile", countNumber);
            map.put("sendType", "findpass");
            forgetValidationSubscription = observe(forgetPwdInterface.forgetValidation(map)).subscribe(new Observer<Object>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Log.e("TAG", "忘记密码发送验证码联网失败==" + e);
                }

                @Override
                public void onNext(Object o) {
                    String s = new Gson().toJson(o);

                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        boolean success = jsonObject.getBoolean("success");
                        String message = jsonObject.getString("message");
                        if (success) {
                            // On success the button is handed to TimeCountUtil's observerTime; on
                            // failure only the server message is shown.
                            TimeCountUtil.getTimeCountUtil().observerTime(context, btForgetValidation);
                            Utils.setToast(message);
                        } else {
                            Utils.setToast(message);
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, "获取验证码解析失败onResponse: " + e.getLocalizedMessage());
                        e.printStackTrace();
                    }
                }
            });

        } else if (isEmail(countNumber)) {
            Log.i("URL","ForgetPwdActivity=获取邮箱验证码=forgetValidation: https://www.edu-site.example/webapp/sendPhoneRegister?mobile="+countNumber+"&sendType=findpass");
            HashMap<String, String> map = new HashMap<>();
            map.put("token", Constants.getToken());
            map.put("tokenTime", Constants.getTime());
            // The email endpoint takes only the address plus the token pair, without the sendType
            // used by the mobile request.
            map.put("email",countNumber);
            forgetValidationEmailSubscription = observe(forgetPwdInterface.forgetValidationEmail(map))
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("TAG", "找回密码邮箱验证码联网失败=" + e);
                        }

                        @Override
                        public void onNext(Object o) {
                            String s = new Gson().toJson(o);
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                boolean success = jsonObject.getBoolean("success");
                                String message = jsonObject.getString("message");
                                if (success) {
                                    Utils.setToast(message);
                                    TimeCountUtil.getTimeCountUtil().observerTime(context, btForgetValidation);
                                } else {
                                    Utils.setToast(message);
                                }
                            } catch (JSONException e) {
                                Log.e(TAG, "获取邮箱验证码失败onResponse: " + e.getLocalizedMessage());
                                e.printStackTrace();
                            }
                        }
                    });
        }else {
            Utils.setToast("您输入的格式不正确");
        }
    }

    /**
     * 手机号验证的正则表达式
     */
    public static boolean isMobileNO(String mobiles) throws PatternSyntaxException {
        // Accepts a three-character prefix from the list followed by exactly eight digits, eleven
        // characters in all; for example 138 plus eight digits matches through 13[0-9], while a
        // 154 prefix fails because 15[^4] excludes 4.
        Pattern pattern=Pattern.compile("^((13[0-9])|(15[^4])|(166)|(17[0-8])|(18[0-9])|(19[8-9])|(147|145))\\d{8}$");
        return pattern.matcher(mobiles).matches();
    }
    /**
     * 邮箱验证的正则表达式
     */
    public boolean isEmail(String mobiles) {
        // Matches a local part of letters, digits, underscore, hyphen or dot, then @, then either
        // one or more dot-terminated labels or a bracketed three-number prefix, and finally 2 to 4
        // letters or 1 to 3 digits with an optional closing bracket.
        String regex = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(mobiles);
        boolean isEmail = m.matches();
        return isEmail;
    }

    @Override
    public void detachView() {
        super.detachView();
        // Unsubscribing stops pending responses from reaching the observers, which would otherwise
        // toast, start an activity or finish one after the view is gone; the null checks cover
        // requests never sent.
        if (forgetRegisteredSubscription != null && !forgetRegisteredSubscription.isUnsubscribed()) {
            forgetRegisteredSubscription.unsubscribe();
        }
        if (forgetValidationSubscription != null && !forgetValidationSubscription.isUnsubscribed()) {
            forgetValidationSubscription.unsubscribe();
        }
        if (forgetValidationEmailSubscription != null && !forgetValidationEmailSubscription.isUnsubscribed()) {
            forgetValidationEmailSubscription.unsubscribe();
        }
    }


    /**
     * Each path starts with a slash, so Retrofit resolves it against the root of RetrofitManager's
     * base host; bodies come back as Object and the observers re-parse them.
     */
    private interface ForgetPwdInterface {
        @POST("/webapp/user/findPassCheck")
        Observable<Object> forgetRegistered(@QueryMap HashMap<String,String> map);

        @POST("/webapp/sendPhoneRegister")
        Observable<Object> forgetValidation(@QueryMap HashMap<String,String> map);

        @POST("/webapp/user/sendEmailCode")
        Observable<Object> forgetValidationEmail(@QueryMap HashMap<String,String> map);
    }
}
