/*
 * Lets the user set a new password in one of two modes chosen by the launching intent. With
 * Forgetpwd 1 the old-password row is hidden, and the new password is sent with the token carried
 * in the "Forget" extra. Otherwise the old, new and confirmed passwords are sent for the current
 * user. The presenter answers through modifyOnResponse or emailOnResponse, and both close the
 * screen on success.
 */
package mireto.chiyu.activity.mepage.modifypwd;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import mireto.chiyu.R;
import mireto.chiyu.mvp.MVPBaseActivity;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.Utils;

public class ModifyPwdActivity extends MVPBaseActivity<ModifyPwdContract.View, ModifyPwdPresenter> implements ModifyPwdContract.View {

    ImageView ivBack;
    TextView tvTitle;
    EditText etOldOriginal;
    EditText etOneOriginal;
    EditText etTwoOriginal;
    RelativeLayout rlWarning;
    RelativeLayout rlOldPwd;
    TextView tvModifyNull;
    private final String TAG = "URL";
    private Intent intent;
    /**
     * 1 selects forgot-password mode; any other value, including the default 0 when the extra is
     * absent, selects the normal change.
     */
    private int forgetpwd;
    /**
     * Token from the caller, used only in forgot-password mode.
     */
    private String forget;

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        //实例化后台接口
        mPresenter.Frist();
        //忘记密码  有token  手机号字段
        intent = getIntent();
        forgetpwd = intent.getIntExtra("Forgetpwd", 0);//1：忘记密码（手机号）  0：邮箱
        forget = intent.getStringExtra("Forget");
        // Logs only whether the extra is present, never its value.
        Log.e("TAG", "forget=" + (forget == null ? "null" : "***"));
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        if (forgetpwd == 1) {
            tvTitle.setText("输入密码");
            rlOldPwd.setVisibility(View.GONE);
        } else {
            tvTitle.setText("修改密码");
            rlOldPwd.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 点击事件
     */
    public void onViewClicked(View view) {
        // All three fields are read on every click, the back icon included.
        String oldPwd = etOldOriginal.getText().toString();
        String newPwd = etOneOriginal.getText().toString();
        String confirmPwd = etTwoOriginal.getText().toString();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_modify:
                if (forgetpwd == 1) { //手机号进来的，忘记密码==》手机号
                    // Only equality is checked in this mode: "abc" and "abc" is sent, while "abc"
                    // and "abd" shows a toast.
                    if (TextUtils.equals(newPwd, confirmPwd)) {
                        Log.i(TAG, "ModifyPwdActivity=手机修改密码=" + "onViewClicked: " + "https://www.edu-site.example/webapp/user/changePwd");
                        // confirmPwd equals newPwd at this point, so it serves as the new
                        // password.
                        mPresenter.modifyPwd(this, forget, confirmPwd);
                    } else {
                        Utils.setToast(this,"两次密码不一样");
                    }
                } else {  //邮箱进来的  修改密码
                    // The empty check comes first, so two empty fields show the empty-input
                    // warning, not the mismatch one.
                    if (TextUtils.isEmpty(newPwd)) {
                        rlWarning.setVisibility(View.VISIBLE);
                        tvModifyNull.setText("输入密码不能为空");
                    } else if (TextUtils.equals(newPwd, confirmPwd)) {
                        Log.i(TAG, "ModifyPwdActivity=邮箱修改密码=" + "onViewClicked: " + "https://www.edu-site.example/webapp/updatePwd?" + "userId=" + Constants.ID);
                        // The old password is not checked here; the server's answer comes back
                        // through emailOnResponse.
                        mPresenter.emailPwd(this, oldPwd, newPwd, confirmPwd);
                    } else {
                        tvModifyNull.setText("两次密码输入不一致");
                        rlWarning.setVisibility(View.VISIBLE);
                    }
                }

                break;
        }
    }

    //手机号修改密码的回调
    @Override
    public void modifyOnResponse(boolean success, String msg) {
        // The message is shown either way; only success closes the screen.
        if (success) {
            Utils.setToast(this,msg);
            finish();
        } else {
            Utils.setToast(this,msg);
        }
    }

    @Override
    public void emailOnResponse(boolean success, String msg) {
        if (success) {
            Utils.setToast(this,msg);
            finish();         //修改密码成功
        } else {
            // In normal mode a server failure reuses the inline warning row instead of a toast.
            rlWarning.setVisibility(View.VISIBLE);
            tvModifyNull.setText(msg);
        }
    }

    /**
     * 布局
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }
}
