/*
 * Runs the login screen, covering both account/password login and third-party login through
 * ShareSDK for QQ, WeChat and Weibo, and hands each request to LoginPagePresenter. Password login
 * ends inside the presenter, which saves the user and finishes this activity. Third-party login
 * ends in onSuccess, which either opens the binding screen or saves the user locally. initData
 * must call mPresenter.Frist() before any request can be sent, because that call creates the
 * presenter's Retrofit interface. The loading dialog opens when a third-party attempt starts and
 * closes on error, on cancel, or when the server replies.
 */
package mireto.chiyu.activity.mepage.loginpage;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;

import java.util.HashMap;

import mireto.chiyu.MyAppliction;
import mireto.chiyu.R;
import mireto.chiyu.activity.mepage.bundinglogin.BundingLoginActivity;
import mireto.chiyu.activity.mepage.forgetpwd.ForgetPwdActivity;
import mireto.chiyu.activity.mepage.registered.RegisteredActivity;
import mireto.chiyu.course96k.ToastUtil;
import mireto.chiyu.entity.LoginEntity;
import mireto.chiyu.entity.SwitchEntity;
import mireto.chiyu.mvp.MVPBaseActivity;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.DialogUtil;
import mireto.chiyu.utils.EventBus.MessageEvent;
import mireto.chiyu.utils.SPCacheUtils;
import mireto.chiyu.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginPageActivity extends MVPBaseActivity<LoginPageContract.View, LoginPagePresenter> implements LoginPageContract.View, PlatformActionListener {

    TextView tvBack;
    ImageView ivLogo;
    EditText etAccount;
    EditText etPassword;
    TextView tvForgetPwd;
    TextView tvLogin;
    TextView tvRegister;
    TextView tvQQ;
    TextView tvWeixin;
    TextView tvWeibo;
    /**
     * Holds the three third-party buttons as a group, so the whole row can be hidden when every
     * platform switch is off.
     */
    RelativeLayout ll_third;
    private ProgressDialog progressDialog;
    private final String TAG = "URL";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_page;
    }

    @Override
    protected void initData() {
        progressDialog = new ProgressDialog(LoginPageActivity.this);
        // This has to run before any login or third-party submit, because it builds the Retrofit
        // service that those presenter calls use.
        mPresenter.Frist();

        progressDialog = new ProgressDialog(LoginPageActivity.this);
        //上一次登录的账号
        String user_last_time = SPCacheUtils.getString(this, "user_last_time");
        //第三方开关
        String swich = SPCacheUtils.getString(this, "swich_bean");
        //第三方开关
        SwitchEntity.EntityBean bean = new Gson().fromJson(swich, SwitchEntity.EntityBean.class);
        if (bean != null) {
            // Only the exact string "ON" shows a button; any other value hides it.
            if (bean.getVerifyWeiXin().equals("ON")) {
                tvWeixin.setVisibility(View.VISIBLE);

            } else {

                tvWeixin.setVisibility(View.GONE);
            }
            if (bean.getVerifySINA().equals("ON")) {

                tvWeibo.setVisibility(View.VISIBLE);
            } else {

                tvWeibo.setVisibility(View.GONE);
            }
            if (bean.getVerifyQQ().equals("ON")) {

                tvQQ.setVisibility(View.VISIBLE);
            } else {

                tvQQ.setVisibility(View.GONE);

            }
            // The row is shown when at least one platform is enabled. For example, QQ "ON" with
            // the others "OFF" shows the row with only the QQ button visible.
            if (bean.getVerifyQQ().equals("ON") || bean.getVerifySINA().equals("ON") || bean.getVerifyWeiXin().equals("ON")) {
                ll_third.setVisibility(View.VISIBLE);

            } else {

                ll_third.setVisibility(View.GONE);

            }
        }
        // The last account is set as a hint rather than as text, so the field stays empty and
        // login() falls back to the cached account.
        if (!TextUtils.isEmpty(user_last_time))

        {
            etAccount.setHint(user_last_time);
        }


    }


    /**
     * Sends each button click to its action. Forget-password keeps this screen on the back stack,
     * while register finishes it.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                Utils.hideSoftInput(this);
                finish();
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisteredActivity.class));
                finish();
                break;
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_QQ:
                // The dialog opens before authorization starts and is closed by onError, onCancel,
                // or the presenter's reply.
                showProgressDialog();
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                qq.setPlatformActionListener(this); // 设置分享事件回调
                // A still-valid authorization is removed first, so showUser always goes through a
                // fresh authorization and onComplete reads fresh data from the platform db.
                if (qq.isAuthValid()) {
                    qq.removeAccount(true);
                }
                qq.showUser(null);//QQ用户数据

                break;
            case R.id.tv_weixin:
                showProgressDialog();
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                wechat.setPlatformActionListener(this); // 设置分享事件回调
                if (wechat.isAuthValid()) {
                    wechat.removeAccount(true);
                }
                wechat.showUser(null);
                break;
            // Unlike QQ and WeChat, Weibo is only authorized and is not asked for user data, and
            // any earlier authorization is not removed; onComplete then reads whatever the
            // platform db holds.
            case R.id.tv_weibo:
                showProgressDialog();
                Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                weibo.setPlatformActionListener(this); // 设置分享事件回调
                weibo.SSOSetting(false);

                weibo.authorize();
                break;
        }
    }

    /**
     * Picks the login id for each platform. WeChat uses the unionid from the exported db JSON, QQ
     * first asks the presenter to look up a unionid using the access token, and Weibo sends the
     * userId as it is. All three paths end in presenter.getNetSubmit.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Log.e("TAG", "登录成功");
        final String userName = platform.getDb().getUserName();
        final String userId = platform.getDb().getUserId();
        String userIcon = platform.getDb().getUserIcon();
        final String name = platform.getName();

        if (TextUtils.equals(name, Wechat.NAME)) {
            String exportData = platform.getDb().exportData();
            try {
                JSONObject json = new JSONObject(exportData);
                // getString throws when "unionid" is absent, so the catch below sends the platform
                // userId instead.
                String unionid = json.getString("unionid");
                mPresenter.getNetSubmit(this, userName, unionid, userIcon, name);
            } catch (JSONException e) {
                mPresenter.getNetSubmit(this, userName, platform.getDb().getUserId(), userIcon, name);
                e.printStackTrace();
            }

        } else {
            if (TextUtils.equals(name, QQ.NAME)) {
                Log.e(TAG, "onComplete: ===");
                Log.e(TAG, "onComplete: ===");
                Log.e(TAG, "onComplete: ==== ");
                if (hashMap != null)
                    Log.e(TAG, "onComplete: ====" + hashMap.toString());
                mPresenter.onCompleteUnionid(this, platform.getDb().getToken(), userName, userId, userIcon, name);
            } else {

                mPresenter.getNetSubmit(this, userName, userId, userIcon, name);
            }
        }


    }

    /**
     * Every WeChat failure is reported as a missing client, and every other platform gets a
     * generic failure message. The work is posted to the UI thread because it shows a toast and
     * closes the dialog.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Log.e("TAG", "onError++第三方登录失败" + throwable);
        final Platform finalPlatform = platform;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (finalPlatform.getName().equals("Wechat"))
                    ToastUtil.showShort("亲，请安装微信客户端");
                else {
                    ToastUtil.showShort("登录失败");
                }
                exitProgressDialog();

            }
        });

    }

    @Override
    public void onCancel(Platform platform, int i) {
        Log.e("TAG", "onCancel:=====第三方登录取消" );
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                exitProgressDialog();
                Utils.setToast(LoginPageActivity.this, "取消登录");
            }
        });

    }

    //登录按钮事件
    private void login() {
        Utils.hideSoftInput(this);
        //默认使用上次登录账号
        String number = SPCacheUtils.getString(this, "user_last_time");
        if (!TextUtils.isEmpty(etAccount.getText().toString())) {
            //文本框有输入时使用文本框的数据
            number = etAccount.getText().toString();
        }
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showShort("密码不能为空");
            return;
        } else if (password.length() < 6) {
            ToastUtil.showShort("密码不能少于六位");
            return;
        }
        mPresenter.login(this, number, password);
    }

    /**
     * Called by the presenter for network errors and for replies the server marks as failed, so it
     * also closes any open loading dialog.
     */
    @Override
    public void errorMessage(String error) {
        exitProgressDialog();
        ToastUtil.showShort( error);
    }

    /**
     * Reached only from third-party login. isBinding is compared as the string "false". An unbound
     * profile goes to BundingLoginActivity along with the platform name and the profile data; a
     * bound one is saved like a password login.
     */
    @Override
    public void onSuccess(LoginEntity mLoginEntity, String platformName) {
        exitProgressDialog();
        if (mLoginEntity.getEntity().getIsBinding().equals("false")) {
            //未绑定账号
            final int intuserName = mLoginEntity.getEntity().getUserProfileId();
            Intent intent = new Intent();
            intent.setClass(LoginPageActivity.this, BundingLoginActivity.class);
            // The profile id is an int in the entity but is passed to the next screen as a String
            // extra.
            intent.putExtra("userProfileId", String.valueOf(intuserName));
            intent.putExtra("name", platformName);
            intent.putExtra("userIcon", mLoginEntity.getEntity().getUserProfileAvatar());
            intent.putExtra("userName", mLoginEntity.getEntity().getUserProfileName());

            LoginPageActivity.this.startActivity(intent);
            finish();
        } else {
            //已经绑定账号了
            LoginEntity.EntityBean.UserBean user = mLoginEntity.getEntity().getUser();
            Constants.ID = user.getUserId();
            SPCacheUtils.putInt(LoginPageActivity.this, "user_id", user.getUserId());
            SPCacheUtils.putString(LoginPageActivity.this, "user_name", String.valueOf(user.getDisplayName()));
            SPCacheUtils.putString(LoginPageActivity.this, "user_icon", String.valueOf(user.getPicImg()));
            SPCacheUtils.putString(LoginPageActivity.this, "user_mobile", String.valueOf(user.getMobile()));
            SPCacheUtils.putString(LoginPageActivity.this, "user_emil", String.valueOf(user.getEmail()));
            MyAppliction.connectSocket(user.getUserId());

            MessageEvent messageEvent = new MessageEvent("https://www.edu-portal.example/webapp/login?", "Login");
            // Unlike the password path in the presenter, this event is posted as a plain event,
            // not a sticky one, so only subscribers already registered receive it.
            EventBus.getDefault().post(messageEvent);
            finish();
        }
    }

    @Override
    public void showProgressDialog() {
        DialogUtil.showLoadingDialog(LoginPageActivity.this);
    }

    @Override
    public void exitProgressDialog() {
        DialogUtil.cancelLoadingDialog();
    }
}
