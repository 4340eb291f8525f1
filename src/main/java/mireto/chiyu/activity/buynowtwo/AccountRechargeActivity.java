/*
 * Screen for topping up an account balance, either by paying an existing recharge order passed in
 * the intent or by typing a new amount. onCreate reads the extras, places a BuyPublicFragment in
 * the payment-type frame and registers this activity as that fragment's callbacks. It then makes
 * the amount field read-only or editable, depending on the mode. A tap on the buy button goes to
 * onViewClicked, which checks the amount and passes the order details to the fragment through
 * chained setters that end in buyButton(). Through the two callback methods, the fragment can hand
 * back a balance or close this screen.
 */
package mireto.chiyu.activity.buynowtwo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import mireto.chiyu.R;
import mireto.chiyu.entity.AnewPayEntity;
import mireto.chiyu.utils.Utils;

//充值
public class AccountRechargeActivity extends AppCompatActivity implements BuyPublicInterfac.CourseBuy, BuyPublicInterfac {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_account_pay)
    EditText etAccountPay;
    @BindView(R.id.tv_actual)
    TextView tvActual;
    @BindView(R.id.bt_buy)
    Button btBuy;
    @BindView(R.id.fl_pay_type)
    FrameLayout flPayType;
    /**
     * Order read from the "aneworder" extra; it is used only in the existing-order path, where its
     * trxorder supplies the sum and the order id.
     */
    private AnewPayEntity.EntityBean entity;

    private BuyPublicFragment buyPublicFragment;
    /**
     * Mode flag: the literal "anew" means an existing order is being paid; any other value,
     * including null from a missing extra, means a fresh recharge.
     */
    private String anew = "1";
    private String payment;
    /**
     * Passed to the fragment as the test-course type; it is set to 1 for an existing order, while
     * the fresh-recharge path passes the literal 1 directly.
     */
    private int TestCourseType = 0;
    private int couponSize;
    private String balance = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_pay_activity111);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        anew = intent.getStringExtra("anew");
        entity = (AnewPayEntity.EntityBean) intent.getSerializableExtra("aneworder");
        buyPublicFragment = new BuyPublicFragment();

        // The activity serves as both callbacks, so the fragment can report a balance and close
        // this screen.
        buyPublicFragment.setCourseBuy(this);
        buyPublicFragment.setFinish(this);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.fl_pay_type, buyPublicFragment);
        beginTransaction.commit();
        ivBack.setVisibility(View.VISIBLE);
        tvCenter.setVisibility(View.VISIBLE);
        // Existing order: the amount is fixed to the order's sum and shown both in the field and
        // as the actual amount, and the field cannot take focus.
        if (TextUtils.equals(anew, "anew")) {
            etAccountPay.setFocusable(false);
            tvCenter.setText("充值订单支付");
            payment = "ACCOUNT";
            TestCourseType = 1;
            etAccountPay.setText(entity.getTrxorder().getSumMoney() + "");
            tvActual.setText(entity.getTrxorder().getSumMoney() + "");
        } else {
            tvCenter.setText("充值支付");
            etAccountPay.setFocusable(true);
            // Fresh recharge: the watcher keeps the actual-amount label in step with what is
            // typed.
            etAccountPay.addTextChangedListener(new MyEditTextChangeListener());

        }
    }

    @OnClick({R.id.iv_back, R.id.bt_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_buy:
                // Work goes on only when Utils.isFastClick() returns true; otherwise the tap does
                // nothing.
                if (Utils.isFastClick()) {
                    String accountPay = etAccountPay.getText().toString().trim();

                    if (!TextUtils.isEmpty(accountPay)) {
                        // Single-character amounts 1 through 4 get a minimum-amount toast; for
                        // example "3" stops here, while "5" or "12" go on.
                        if (accountPay.length() == 1 && (accountPay.equals("1") || accountPay.equals("2") || accountPay.equals("3") || accountPay.equals("4"))) {
                            Utils.setToast(this, "充值最少金额在5元以上");
                            return;
                        }
                        if (TextUtils.equals(anew, "anew")) {
                            // Existing order: the fragment gets the order's sum and id, not the
                            // text in the field.
                            buyPublicFragment.setAnew(anew)
                                    .setTypeIDAndaccount(entity.getTrxorder().getSumMoney() + "")
                                    .setOrderId(String.valueOf(entity.getTrxorder().getOrderId()))
                                    .setType_pay(payment)
                                    .setTestCourseType(TestCourseType)
                                    .buyButton();
                        } else {
                            // Fresh recharge: the typed amount goes to the fragment with the
                            // account payment type and test-course type 1.
                            buyPublicFragment.setAnew(anew)
                                    .setTestCourseType(1)
                                    .setType_pay("ACCOUNT")
                                    .setTypeIDAndaccount(accountPay)
                                    .buyButton();
                        }
                    } else {
                        // Empty input shows a toast asking for an amount.
                        if (TextUtils.equals(accountPay, "0")) {
                            Utils.setToast(this, "请输入金额");
                        } else {
                            Utils.setToast(this, "请输入金额");
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void Balance(String balance) {
        // Keeps the balance reported back through the callback interface.
        this.balance = balance;
    }

    @Override
    public void FinlishActivity() {
        finish();
    }

    public class MyEditTextChangeListener implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            String string = s.toString();
            // A lone "0" is cleared as soon as it is typed, so the amount cannot start with zero;
            // the clear fires the watcher again with empty text.
            if (s.toString().length() == 1 && string.equals("0")) {
                s.clear();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Copies every edit, including the clear above, into the actual-amount label.
            tvActual.setText(s.toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.bind(this).unbind();
    }

}
