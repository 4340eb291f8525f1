/*
 * Sends password changes to the server for the two modes of the password screen. Frist creates the
 * Retrofit service. modifyPwd posts a token and a new password for forgot-password, and emailPwd
 * posts the user id with the old, new and confirmed passwords. Each reads success and message from
 * the JSON reply and passes them to the matching view callback. Each request keeps its own
 * subscription, so detachView can cancel whichever is still running.
 */
package mireto.chiyu.activity.mepage.modifypwd;

import android.util.Log;

import com.google.gson.Gson;

import java.util.HashMap;

import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Constants;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class ModifyPwdPresenter extends BasePresenterImpl<ModifyPwdContract.View> implements ModifyPwdContract.Presenter {
    /**
     * Null until Frist runs; both request methods use it.
     */
    ModifyPwdInterface modifyPwdInterface;
    private Subscription modifyPwdSubscription;
    private Subscription emailPwdSubscription;
    /**
     * 连接后台接口
     */
    @Override
    public void Frist() {
        //实例化后台接口
        modifyPwdInterface = RetrofitManager.getInstace().create(ModifyPwdInterface.class);
    }

    /**
     * 手机号  修改密码之忘记密码
     */
    @Override
    public void modifyPwd(ModifyPwdActivity activity, String token, String newPwd) {
        // These fields become the url-encoded form body, as the interface's annotations declare.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Constants.getToken());
        params.put("tokenTime", Constants.getTime());
        params.put("token", token);
        params.put("password", newPwd);
        Observable<Object> objectObservable = modifyPwdInterface.modifyPwd(params);
        modifyPwdSubscription = observe(objectObservable)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Network errors are only logged; the view gets no callback, so the screen
                        // stays open and shows nothing.
                        Log.e("TAG", "token 修改密码联网失败=" + e);
                    }
                    @Override
                    public void onNext(Object response) {
                        // The reply is written back to JSON text so that org.json can read its two
                        // fields.
                        String result = new Gson().toJson(response);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // A missing message or success key throws JSONException, and then the
                            // view is not called.
                            String message = jsonObject.getString("message");
                            boolean success = jsonObject.getBoolean("success");
                            mView.modifyOnResponse(success, message);
                        } catch (JSONException e) {
                            Log.e("TAG", "ModifyPwdPresenter解析数据失败modifyPwd：" + e.getLocalizedMessage());
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * 邮箱  个人中心   直接修改密码
     */
    @Override
    public void emailPwd(ModifyPwdActivity activity, String oldPwd, String newPwd, String confirmPwd) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Constants.getToken());
        params.put("tokenTime", Constants.getTime());

        // The user id comes from Constants, as in the exam history request.
        params.put("userId", String.valueOf(Constants.ID));
        params.put("nowPassword", oldPwd);
        params.put("newPassword", newPwd);
        // All three values go to the server, though the activity has already checked that new and
        // confirm match.
        params.put("confirmPwd", confirmPwd);
        Observable<Object> objectObservable = modifyPwdInterface.emailPwd(params);
        emailPwdSubscription = observe(objectObservable)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "修改密码联网错误==" + e);
                    }
                    @Override
                    public void onNext(Object response) {
                        String result = new Gson().toJson(response);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            boolean success = jsonObject.getBoolean("success");
                            String message = jsonObject.getString("message");
                            // Both success and failure reach emailOnResponse, which decides
                            // whether to close the screen.
                            mView.emailOnResponse(success, message);
                        } catch (JSONException e) {
                            Log.e("TAG", "ModifyPwdPresenter解析数据失败emailPwd：" + e.getLocalizedMessage());
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Each subscription is checked on its own, since either is null if its request never ran.
        if (modifyPwdSubscription != null && !modifyPwdSubscription.isUnsubscribed())
            modifyPwdSubscription.unsubscribe();
        if (emailPwdSubscription != null && !emailPwdSubscription.isUnsubscribed())
            emailPwdSubscription.unsubscribe();
    }

    /**
     * Both endpoints take their fields as a url-encoded form body, unlike the history request,
     * which uses query parameters.
     */
    private interface ModifyPwdInterface {
        //邮箱 个人中心  修改密码
        @FormUrlEncoded
        @POST("/webapp/updatePwd")
        Observable<Object> emailPwd(@FieldMap HashMap<String, String> params);

        //token 忘记密码(手机号) 修改密码
        @FormUrlEncoded
        @POST("/webapp/user/changePwd")
        Observable<Object> modifyPwd(@FieldMap HashMap<String, String> params);

    }
}
