/*
 * Lets the user activate a learning card. The screen collects a card code and a password, asks the
 * presenter to submit them, and shows a dialog once the presenter reports success. The back arrow
 * hides the keyboard and closes the screen.
 */
package mireto.chiyu.activity.mepage.mycoursecard;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import mireto.chiyu.R;
import mireto.chiyu.mvp.MVPBaseActivity;
import mireto.chiyu.utils.DialogUtil;
import mireto.chiyu.utils.Utils;

/**
 * 课程卡激活
 */
public class MyCourseCardActivity extends MVPBaseActivity<MyCourseCardContract.View, MyCourseCardPresenter> implements MyCourseCardContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_course_card)
    EditText etCourseCard;
    @BindView(R.id.et_pwd_course)
    EditText etPwdCourse;
    @BindView(R.id.bt_course_card)
    Button btCourseCard;
    private final String TAG = "URL";

    @Override
    protected void initData() {
        // Creates the presenter's Retrofit service. courseCard calls that service, so this must
        // run before the button can send a request.
        mPresenter.Frist();
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("学习卡");
    }


    @OnClick({R.id.iv_back, R.id.bt_course_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                Utils.hideSoftInput(MyCourseCardActivity.this);
                finish();
                break;
            case R.id.bt_course_card:
                String cardCode = etCourseCard.getText().toString().trim();
                String password = etPwdCourse.getText().toString().trim();
                // Both fields are trimmed first, so input made only of spaces counts as empty and
                // no request is sent.
                if (cardCode.length() > 0 && password.length() > 0) {
                    mPresenter.courseCard(this, cardCode, password);
                } else {
                    Utils.setToast(this, "课程卡或密码不能为空");
                }
                break;
        }

    }

    @Override
    public void courseCardSuccessfull() {

        // The presenter calls this only when the server reply has success set to true, after it
        // has shown the reply's message as a toast.
        DialogUtil.courseCardDialog(this);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_course_card;
    }
}
