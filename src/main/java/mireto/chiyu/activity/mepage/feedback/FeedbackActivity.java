/*
 * Shows the feedback form and checks the input when the submit button is pressed. Valid feedback
 * and contact details go to the presenter, which drives the progress dialog through
 * showProgressDialog and exitProgressDialog.
 */
package mireto.chiyu.activity.mepage.feedback;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import mireto.chiyu.R;
import mireto.chiyu.mvp.MVPBaseActivity;
import mireto.chiyu.utils.Utils;

public class FeedbackActivity extends MVPBaseActivity<FeedbackContract.View, FeedbackPresenter> implements FeedbackContract.View, View.OnClickListener {
    private Unbinder bind;
    ImageView ivBack;
    TextView tvTitle;
    EditText et_feedback;
    EditText et_phone;
    Button bt_comments;

    private String feedback;
    private String phone;
    private ProgressDialog progressDialog;

    @Override
    protected void initData() {
        // Binding must come first, because the view fields below stay null until it fills them;
        // mPresenter.first() likewise has to run before any submit.
        bind = ButterKnife.bind(this);
        progressDialog = new ProgressDialog(this);
        mPresenter.first();
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        bt_comments.setOnClickListener(this);
        tvTitle.setText("意见反馈");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bt_comments:
                /*
                * 1、判断手机号，QQ或者邮箱格式是否正确
                * */
                feedback = et_feedback.getText().toString().trim();
                phone = et_phone.getText().toString().trim();
                // Both inputs are trimmed, so whitespace-only feedback counts as empty. The
                // feedback is checked before the contact, so empty feedback shows its own toast
                // even when the contact is also wrong. The contact passes if any one of the phone,
                // QQ or email checks accepts it.
                if (!TextUtils.isEmpty(feedback)){
                    if (Utils.isPhoneNumber(phone) || Utils.isQQ(phone) ||Utils.isEmail(phone)){
                        mPresenter.submit(feedback,phone);
                    }else {
                        Utils.setToast("您输入的联系方式有误，请重新输入！");
                    }
                }else {
                    Utils.setToast("请您先输入反馈信息！");
                }
                break;
            case R.id.iv_back:
                Utils.hideSoftInput(this);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view references taken in initData; bind is set only there, so this depends
        // on initData having run.
        bind.unbind();
    }

    @Override
    public void showProgressDialog() {
        Utils.showProgressDialog(progressDialog);
    }

    @Override
    public void exitProgressDialog() {
        Utils.exitProgressDialog(progressDialog);
    }
}
