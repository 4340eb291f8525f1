/*
 * Lets a user who signed in through a third-party platform either bind to an existing account or
 * register a new one. The platform name, profile id, nickname and avatar come from the intent and
 * are displayed. Registration settings are then requested from "registerController", and parseData
 * stores them as ON/OFF strings. judge uses those strings to show or hide the username, mobile,
 * verification and email rows. isBoolean decides whether the submit button binds or registers.
 * isChange keeps judge from changing anything until a tab has been tapped. countDown is called
 * after a verification code is sent and starts a timer on the code button.
 */
package mireto.chiyu.activity.mepage.bundinglogin;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import mireto.chiyu.R;
import mireto.chiyu.course96k.ToastUtil;
import mireto.chiyu.mvp.MVPBaseActivity;
import mireto.chiyu.utils.DialogUtil;
import mireto.chiyu.utils.GlideUtils.GlidManageUtils;
import mireto.chiyu.utils.TimeCountUtil;
import mireto.chiyu.utils.Utils;
import mireto.chiyu.view.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class BundingLoginActivity extends MVPBaseActivity<BundingLoginContract.View, BundingLoginPresenter>
        implements BundingLoginContract.View {


    ImageView ivBack;
    TextView tvTitle;
    CircleImageView ivBunding;
    TextView tvNameBunging;
    TextView tvLoginName;
    TextView tvOldAccount;
    TextView tvNewAccount;
    RelativeLayout rlEmail;
    RelativeLayout rlMobile;
    RelativeLayout rlMobileEmail;
    Button btBunding;
    EditText etOldAccount;
    EditText etOldPwd;
    RelativeLayout llBunding;
    RelativeLayout rlAccount;
    EditText etNewMobile;
    EditText etNewAccount;
    EditText etNewEmail;
    EditText etBunding;

    /**
     * true means bind mode, which is the default, and false means register mode. The tabs set it,
     * and both the submit button and parseData read it.
     */
    private boolean isBoolean = true;
    private String userProfileId;
    private String name;
    private String userIcon;
    private String userName;
    /**
     * Stays true until the first tab tap. While it is true, judge returns without changing any
     * row.
     */
    private boolean isChange = true;
    /**
     * These hold the server's registration switches. They stay null until parseData succeeds.
     */
    private String nameRegister;
    private String emailRegister;
    private String phoneRegister;
    private String mobileRecovery;
    private String phoneProving;
    private String emailRecovery;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bunding_login;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        userProfileId = intent.getStringExtra("userProfileId");
        name = intent.getStringExtra("name");
        userIcon = intent.getStringExtra("userIcon");
        userName = intent.getStringExtra("userName");
        // First must come before getNetInformation, which needs the service it creates.
        mPresenter.First();
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("注册");
        displayThree();
        mPresenter.getNetInformation("registerController");
    }

    /**
     * 展示三方登录数据
     */
    private void displayThree() {
        Log.e("TAG", "userIcon=https://www.edu-portal.example" + userIcon);
        if (!TextUtils.isEmpty(userIcon)) {
            GlidManageUtils.GlideCnterCrop(this, userIcon, ivBunding);
        }
        if (!TextUtils.isEmpty(userName)) {
            tvNameBunging.setText(userName);
        }
        if (!TextUtils.isEmpty(name)) {
            // Any non-empty name other than Wechat or QQ is labeled as Weibo. An empty name leaves
            // the label as it was.
            if (name.equals(Wechat.NAME)) {
                tvLoginName.setText("微信登录");
            } else if (name.equals(QQ.NAME)) {
                tvLoginName.setText("QQ登录");

            } else {
                tvLoginName.setText("微博登录");
            }
        }
    }

    @Override
    public void parseData(String data) {
        try {
            // getString throws when a key is missing. In that case the fields assigned before the
            // missing key keep their new values, the rest keep their old ones, and the exception
            // is only printed.
            JSONObject jsonObject = new JSONObject(data);
            boolean success = jsonObject.getBoolean("success");
            String message = jsonObject.getString("message");
            if (success) {
                JSONObject entity = jsonObject.getJSONObject("entity");
                nameRegister = entity.getString("nameRegister");//用户名注册
                emailRegister = entity.getString("emailRegister");//邮箱注册
                phoneRegister = entity.getString("phoneRegister");//手机号注册

                phoneProving = entity.getString("phoneProving");//是否需要手机验证
                mobileRecovery = entity.getString("mobileRecovery");//手机号找回密码
                emailRecovery = entity.getString("emailRecovery");//邮箱找回密码
                // Only changes the layout once a tab has been chosen, since isChange blocks it
                // until then; the bind form keeps its own rows.
                if (!isBoolean) {
                    // In bind mode this is skipped, because the bind tab hides the registration
                    // rows itself.
                    judge();
                }
            } else {
                ToastUtil.showShort(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void countDown(String result) {
        Utils.setToast(result);
        // Starts the timer on the code button after the server's message has been shown.
        TimeCountUtil.getTimeCountUtil().observerTime(this, btBunding);
    }

    @Override
    public void showDialog() {
        DialogUtil.showLoadingDialog(this);
    }

    @Override
    public void dismissDialog() {
        DialogUtil.cancelLoadingDialog();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            //已有账号
            case R.id.tv_old_account:
                // The first tap on either tab unlocks judge.
                if (isChange) {
                    isChange = false;
                }
                tvOldAccount.setBackgroundResource(R.drawable.button_bunding);
                tvOldAccount.setTextColor(ContextCompat.getColor(this, R.color.color_53));

                tvNewAccount.setBackgroundResource(R.drawable.button_empty);
                tvNewAccount.setTextColor(ContextCompat.getColor(this, R.color.color_66));
                // judge runs before the hides below, so in bind mode the hides always win and only
                // the combined account row stays visible.
                judge();

                rlAccount.setVisibility(View.GONE);
                rlEmail.setVisibility(View.GONE);
                rlMobile.setVisibility(View.GONE);
                rlMobileEmail.setVisibility(View.VISIBLE);
                llBunding.setVisibility(View.GONE);

                isBoolean = true;
                break;
            //立即注册
            case R.id.tv_new_account:
                if (isChange) {
                    isChange = false;
                }
                tvNewAccount.setBackgroundResource(R.drawable.button_bunding);
                tvNewAccount.setTextColor(ContextCompat.getColor(this, R.color.color_53));

                tvOldAccount.setBackgroundResource(R.drawable.button_empty);
                tvOldAccount.setTextColor(ContextCompat.getColor(this, R.color.color_66));
                judge();
                // Register mode keeps the rows judge chose and hides only the combined account
                // row.
                rlMobileEmail.setVisibility(View.GONE);
                isBoolean = false;
                break;
            //绑定或注册
            case R.id.bt_bd_registered:
                Utils.hideSoftInput(this);
                // The two modes read the etOldPwd and etBunding fields alike. Bind mode also sends
                // the third-party profile id, name and icon, while register mode sends only the
                // profile id.
                if (isBoolean) {//绑定
                    String register = etOldAccount.getText().toString().trim();
                    String newHint = etOldPwd.getText().toString().trim();
                    String textPwd = etBunding.getText().toString().trim();
                    mPresenter.sendOldAccount(this, register, newHint, textPwd, userProfileId, userName, userIcon);
                } else {//注册
                    String newAccount = etNewAccount.getText().toString().trim();
                    String newEmail = etNewEmail.getText().toString().trim();
                    String newMobile = etNewMobile.getText().toString().trim();
                    String textPwd = etOldPwd.getText().toString().trim();
                    String bindPwd = etBunding.getText().toString().trim();
                    mPresenter.senNewAccount(this, newAccount, newEmail, newMobile, textPwd, bindPwd, userProfileId);
                }
                break;
            //获取验证码
            case R.id.bt_bunding:
                Utils.hideSoftInput(this);
                // The code is always requested for the number in etNewMobile, whichever mode is
                // active.
                String mobile = String.valueOf(etNewMobile.getText().toString().trim());
                mPresenter.sendValidation(this, mobile, btBunding);
                break;
        }
    }

    /**
     * 判断显示哪一个模块
     */
    private void judge() {
        if (isChange) {
            return;
        }
        //用户名注册
        if ("ON".equals(nameRegister)) {
            rlAccount.setVisibility(View.VISIBLE);
        } else {
            rlAccount.setVisibility(View.GONE);

        }

        //手机号注册
        if ("OFF".equals(phoneRegister)) {
            Log.e("TAG", "这里走没有");
            rlMobile.setVisibility(View.GONE);
        } else {
            rlMobile.setVisibility(View.VISIBLE);
            // The verification row changes only when the mobile row is shown. When phoneRegister
            // is "OFF", llBunding keeps whatever visibility it already had.
            if ("ON".equals(phoneProving)) {
                Log.e("TAG", "phoneProving=" + phoneProving);
                llBunding.setVisibility(View.VISIBLE);
            } else {
                llBunding.setVisibility(View.GONE);
            }
        }

        //邮箱注册
        if ("OFF".equals(emailRegister)) {
            rlEmail.setVisibility(View.GONE);
        } else {
            rlEmail.setVisibility(View.VISIBLE);
        }
    }
}
