/*
 * Drives the forgot-password screen: it shows the back icon and title, then forwards each button
 * press to the presenter. Each press carries the trimmed account text, and the submit button also
 * carries the trimmed verification code. Input checks, network calls and navigation to the next
 * screen all happen in the presenter.
 */
package mireto.chiyu.activity.mepage.forgetpwd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import mireto.chiyu.R;
import mireto.chiyu.mvp.MVPBaseActivity;

public class ForgetPwdActivity extends MVPBaseActivity<ForgetPwdContract.View,ForgetPwdPresenter> implements ForgetPwdContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_forget)
    EditText etForget;
    @BindView(R.id.et_forget_validation)
    EditText etForgetValidation;
    @BindView(R.id.bt_forget_validation)
    Button btForgetValidation;
    @BindView(R.id.bt_forget_registered)
    Button btForgetRegistered;
    @BindView(R.id.validation_error)
    RelativeLayout validationError;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initData() {
        // Frist must run before any click, because it creates the Retrofit service that both
        // presenter request methods use.
        mPresenter.Frist();
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("忘记密码");
    }

    @OnClick({R.id.iv_back, R.id.bt_forget_validation, R.id.bt_forget_registered})
    public void onViewClicked(View view) {
        // Read on every click, including back, so both presenter calls receive the same trimmed
        // account text; an empty field reaches the presenter as an empty string.
        String countNumber=etForget.getText().toString().trim();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_forget_validation:
                mPresenter.forgetValidation(ForgetPwdActivity.this, countNumber,
                        btForgetValidation);
                break;
            case R.id.bt_forget_registered:
                String validationNumber=etForgetValidation.getText().toString().trim();
                mPresenter.forgetRegistered(ForgetPwdActivity.this,countNumber,validationNumber);
                break;
        }
    }
}
