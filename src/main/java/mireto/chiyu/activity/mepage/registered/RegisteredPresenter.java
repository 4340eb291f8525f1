/*
 * Sends the registration screen's three requests through a Retrofit service and reports the
 * results to the view. Frist must run before any request, because it creates registeredInterface,
 * which every request method uses. Each request sends the token and tokenTime from Constants,
 * converts the untyped reply back to JSON with Gson, and reads success and message. The
 * Subscription each request keeps is cancelled in detachView, so no reply reaches a detached view.
 * Network failures are logged and, for the code and registration requests, also shown as toasts.
 */
package mireto.chiyu.activity.mepage.registered;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;

import mireto.chiyu.entity.LoginEntity;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;

public class RegisteredPresenter extends BasePresenterImpl<RegisteredContract.View> implements RegisteredContract.Presenter {


    /**
     * One field per request kind; a new call overwrites it, so detachView cancels only the latest
     * subscription of each kind.
     */
    private Subscription getPermissionSubscription;
    private Subscription sendValidationSubscription;
    private Subscription registeredSubscription;

    @Override
    public void Frist() {
        registeredInterface = RetrofitManager.getInstace().create(RegisteredInterface.class);
    }

    @Override
    public void getPermission() {
        HashMap<String,String> stringHashMapParams=new HashMap<>();
        stringHashMapParams.put("token", Constants.getToken());
        stringHashMapParams.put("tokenTime", Constants.getTime());
        stringHashMapParams.put("type", "registerController");
        // On error nothing is shown, and returnPermisson is never called, so the view keeps every
        // field visible.
        getPermissionSubscription = observe(registeredInterface.getPermission(stringHashMapParams)).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "onError:联网获取注册开关联网失败=" +e.toString());
            }

            @Override
            public void onNext(Object o) {
                // Retrofit delivers the body as an untyped Object, so Gson serializes it back into
                // a JSON string for the view to parse.
                Gson gson = new Gson();
                String json = gson.toJson(o);
                mView.returnPermisson(json);
            }
        });
    }

    @Override
    public void sendValidation(String phone) {
        HashMap<String,String> stringHashMapParams=new HashMap<>();
        stringHashMapParams.put("token",Constants.getToken());
        stringHashMapParams.put("tokenTime",Constants.getTime());
        stringHashMapParams.put("mobile",phone);
        // The view learns of success only through countDown. A failed reply shows the server's
        // message, and a malformed one is only printed.
        sendValidationSubscription = observe(registeredInterface.sendValidation(stringHashMapParams)).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Network failures leave the countdown unstarted and tell the user.
                Log.e("TAG", "发送验证码失败=="+e );
                ToastUtils.show("发送验证码失败，请检查网络后重试");
            }

            @Override
            public void onNext(Object o) {
                Gson gson = new Gson();
                String json = gson.toJson(o);
                Log.e("TAG", "onResponse: " + json);
                try {
                    JSONObject jsonObject=new JSONObject(json);
                    //执行成功
                    boolean success = jsonObject.getBoolean("success");
                    String message=jsonObject.getString("message");
                    if (success) {
                        //开始倒计时
                        mView.countDown(message);
                    } else {
                        Utils.setToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void Registered(String name, String phone, String email, String pwdInput, String pwdInputAgain, String etValidationStr) {
        HashMap<String,String> stringHashMapParams=new HashMap<>();
        stringHashMapParams.put("token",Constants.getToken());
        stringHashMapParams.put("tokenTime",Constants.getTime());
        if (!TextUtils.isEmpty(name)){
            stringHashMapParams.put("userName",name);
        }
        if (!TextUtils.isEmpty(email)){
            stringHashMapParams.put("email",email);
        }

        stringHashMapParams.put("password",pwdInput);
        if (!TextUtils.isEmpty(phone)){
            stringHashMapParams.put("mobile",phone);
        }

        stringHashMapParams.put("mobileCode",etValidationStr);
        registeredSubscription = observe(registeredInterface.Registered(stringHashMapParams)).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "发送注册失败=="+e);
                ToastUtils.show("注册失败，请检查网络后重试");
            }

            @Override
            public void onNext(Object o) {
                Gson gson = new Gson();
                String json = gson.toJson(o);
                Log.e("TAG", "onResponse: " + json);
                try {
                    JSONObject jsonObject=new JSONObject(json);
                    //执行成功
                    boolean success = jsonObject.getBoolean("success");
                    String message=jsonObject.getString("message");
                    if (success) {
                        // entity is taken as its JSON text and parsed by Gson into
                        // LoginEntity.EntityBean. Its user is handed to the view before the
                        // server's message is toasted.
                        String entity=jsonObject.getString("entity");
                        Log.e("entityString", entity);
                        LoginEntity.EntityBean.UserBean user = new Gson().fromJson(entity, LoginEntity.EntityBean.class).getUser();
                        mView.registeredOnNext(user);
                        ToastUtils.show(message);
                    } else {
                       ToastUtils.show(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Null until Frist runs; every request method dereferences it.
     */
    RegisteredInterface registeredInterface;

    @Override
    public void detachView() {
        // Base teardown runs first, then each still-active request is unsubscribed so its
        // callbacks stop.
        super.detachView();
        if(getPermissionSubscription!=null&&!getPermissionSubscription.isUnsubscribed()){
            getPermissionSubscription.unsubscribe();
        }
        if(sendValidationSubscription!=null&&!sendValidationSubscription.isUnsubscribed()){
            sendValidationSubscription.unsubscribe();
        }
        if(registeredSubscription!=null&&!registeredSubscription.isUnsubscribed()){
            registeredSubscription.unsubscribe();
        }
    }

    /**
     * Paths are relative to the base URL configured in RetrofitManager. The first two methods put
     * their parameters in the query string via QueryMap, while Registered sends them as a
     * form-encoded body via FieldMap, which requires FormUrlEncoded.
     */
    private interface RegisteredInterface{


        @POST("/webapp/websiteProfile/info")
        Observable<Object> getPermission(
                @QueryMap HashMap<String,String> stringHashMapParams
        );
        @POST("/webapp/sendPhoneRegister")
        Observable<Object> sendValidation(
                @QueryMap HashMap<String, String> stringHashMapParams
        );
        @FormUrlEncoded
        @POST("/webapp/createuser")
        Observable<Object> Registered(
                @FieldMap HashMap<String, String> stringHashMapParams
        );

    }
}
