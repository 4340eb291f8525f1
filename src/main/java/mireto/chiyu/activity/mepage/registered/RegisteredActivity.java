/*
 * Shows a registration form whose fields follow server switches, checks the input and hands it to
 * the presenter. initData asks the presenter for the switches, returnPermisson stores them, and
 * resetView hides the parts that are off. The same stored values decide in Registered which inputs
 * are required, so before they arrive the name, phone, email and code are all optional. The
 * presenter replies through countDown after a code is sent and through registeredOnNext once the
 * account exists.
 */
package mireto.chiyu.activity.mepage.registered;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import mireto.chiyu.MyAppliction;
import mireto.chiyu.R;
import mireto.chiyu.activity.mepage.privacyprotocol.PrivacyProtocolActivity;
import mireto.chiyu.course96k.ToastUtil;
import mireto.chiyu.entity.LoginEntity;
import mireto.chiyu.mvp.MVPBaseActivity;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.EventBus.MessageEvent;
import mireto.chiyu.utils.SPCacheUtils;
import mireto.chiyu.utils.TimeCountUtil;
import mireto.chiyu.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明: 用户注册界面
 */

public class RegisteredActivity extends MVPBaseActivity<RegisteredContract.View, RegisteredPresenter> implements RegisteredContract.View {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_pwd_input)
    EditText etPwdInput;
    @BindView(R.id.et_pwd_input_again)
    EditText etPwdInputAgain;
    @BindView(R.id.et_validation)
    EditText etValidation;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.rl_validation)
    RelativeLayout rl_validation;
    @BindView(R.id.cb_check)
    CheckBox cbCheck;
    @BindView(R.id.cv_name)
    TextView cv_name;
    /**
     * Each switch counts as on only when it equals "ON". They stay null until returnPermisson
     * succeeds, and TextUtils.equals treats null as off.
     */
    private String nameRegister;
    private String emailRegister;
    private String phoneRegister;
    private String phoneProving;
    /**
     * Updated only by the checkbox's click listener; Registered refuses to submit while it is
     * false.
     */
    boolean isChecked = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_registered;
    }

    @Override
    protected void initData() {
        // Frist must come first, because it creates the service that getPermission uses.
        mPresenter.Frist();
        //联网获取权限
        mPresenter.getPermission();
        cbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isChecked = cbCheck.isChecked();
            }
        });

        // fromHtml renders the font tag so the agreement titles stand out; tapping this view opens
        // the privacy page.
        cv_name.setText(Html.fromHtml("我已阅读并同意遵守"+"<font color=\"#ff8053\">《用户协议》和《隐私政策》</font>"));

    }

    @Override
    public void returnPermisson(String json) {
        try {
            JSONObject jsonInfo = new JSONObject(json);
            // A missing or mistyped key throws JSONException, which is logged below, leaving the
            // switches unset and every field visible.
            boolean success = jsonInfo.getBoolean("success");
            String message = jsonInfo.getString("message");
            if (success) {
                JSONObject entity = jsonInfo.getJSONObject("entity");
                nameRegister = entity.getString("nameRegister");
                emailRegister = entity.getString("emailRegister");
                phoneRegister = entity.getString("phoneRegister");
                phoneProving = entity.getString("phoneProving");
                Log.e("TAG", "returnPermisson: " + phoneProving + ", " + phoneRegister);
                resetView();
            } else {
                ToastUtil.showShort(message);
            }
        } catch (JSONException e) {
            Log.e("TAG", "RegisteredActivity==returnPermisson==解析数据失败：" + e.getLocalizedMessage());
            e.printStackTrace();
        }

    }

    @Override
    public void countDown(String message) {
        Utils.setToast(message);
        // Reached only after the server confirms the code was sent, so a failed send never starts
        // the button countdown.
        TimeCountUtil.getTimeCountUtil().observerTime(this, btnSend);
    }

    @Override
    public void registeredOnNext(LoginEntity.EntityBean.UserBean user) {
        // Saves the new user's id, name, picture and last system time in Constants and in
        // preferences so later screens can read them.
        Constants.ID = user.getUserId();
        SPCacheUtils.putInt(this, "user_id", user.getUserId());
        SPCacheUtils.putString(this, "user_name", user.getDisplayName());
        SPCacheUtils.putString(this, "user_icon", user.getPicImg());
        SPCacheUtils.putString(this, "user_last_system_time", user.getLastSystemTime());
        /*
        注册成功后连接socket
         */
        MyAppliction.connectSocket(user.getUserId());
        // 注册成功去登陆
        EventBus.getDefault().post(new MessageEvent("https://www.edu-portal.example/webapp/login?", "Login"));
        // Closes this screen after a login page address tagged "Login" has been posted to any
        // EventBus subscriber.
        finish();
    }

    private void resetView() {

        // Only hides views, so it relies on the layout showing all of them. For example,
        // phoneRegister "ON" with phoneProving "OFF" keeps the phone box but hides the code row,
        // while phoneRegister off hides both.
        if (!TextUtils.equals(nameRegister, "ON")) {
            etAccount.setVisibility(View.GONE);
        }
        if (!TextUtils.equals(phoneRegister, "ON")) {
            etPhone.setVisibility(View.GONE);
            rl_validation.setVisibility(View.GONE);
        } else {
            if (!TextUtils.equals(phoneProving, "ON")) {
                rl_validation.setVisibility(View.GONE);
            }
        }
        if (!TextUtils.equals(emailRegister, "ON")) {
            etEmail.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.tv_back, R.id.btn_send, R.id.tv_register, R.id.cv_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                Utils.hideSoftInput(this);
                finish();
                break;
            case R.id.cv_name:
                startActivity(new Intent(this, PrivacyProtocolActivity.class));
                break;
            case R.id.btn_send:
                Log.e("TAG", "手机号，==" + String.valueOf(etPhone.getText().toString().trim()));
                Utils.hideSoftInput(this);
                //发送验证码
                mPresenter.sendValidation(String.valueOf(etPhone.getText().toString().trim()));
                break;
            case R.id.tv_register:
                // Registered runs only when Utils.isFastClick returns true.
                if (Utils.isFastClick()) {
                    Registered();
                }
                break;
        }
    }

    /**
     * Checks stop at the first failure and show one toast. Account, phone, email and code are
     * required only when their switches are on; the password is always required.
     */
    private void Registered() {
        Utils.hideSoftInput(this);
        String name = etAccount.getText().toString().trim();
        if (TextUtils.equals(nameRegister, "ON")) {
            if (TextUtils.isEmpty(name)) {
                ToastUtil.showShort("请输入账号");
                return;
            }
        }
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.equals(phoneRegister, "ON")) {
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showShort("请输入手机号");
                return;
            }
        }
        String email = String.valueOf(etEmail.getText()).trim();
        if (TextUtils.equals(emailRegister, "ON")) {
            if (TextUtils.isEmpty(email)) {
                ToastUtil.showShort("请输入邮箱");
                return;
            }
        }
        String pwdInput = etPwdInput.getText().toString().trim();
        if (TextUtils.isEmpty(pwdInput)) {
            ToastUtil.showShort("请输入密码");
            return;
        }
        // Length is counted after trimming, so " 12345 " has 5 characters and is rejected, while
        // "123456" passes.
        if (pwdInput.length() < 6) {
            ToastUtil.showShort("请输入不小于6位的密码");
            return;
        }
        String pwdInputAgain = etPwdInputAgain.getText().toString().trim();
        // Both values are trimmed first, so a trailing space in only one box still matches.
        if (!TextUtils.equals(pwdInput, pwdInputAgain)) {
            ToastUtil.showShort("请确认密码");
            return;
        }
        String etValidationStr = etValidation.getText().toString().trim();
        // A code is needed only when both phone switches are on, the same pairing under which
        // resetView keeps the code row.
        if (TextUtils.equals(phoneRegister, "ON")) {
            if (TextUtils.equals(phoneProving, "ON")) {
                if (TextUtils.isEmpty(etValidationStr)) {
                    ToastUtil.showShort("请输入验证码");
                    return;
                }
            }
        }
        if(!isChecked){
            ToastUtil.showShort("请勾选同意用户协议和隐私政策");
            return;
        }

        // Hidden fields still pass their text, normally empty; the presenter drops an empty name,
        // phone or email.
        mPresenter.Registered(name, phone, email, pwdInput, pwdInputAgain, etValidationStr);

    }

}
