/*
 * Binds the recharge activity's views for ButterKnife: the constructor finds each required view in
 * the source, casts it into the matching activity field, and sends clicks on the back and buy
 * views to onViewClicked. unbind undoes this by setting the fields to null and removing the two
 * click listeners, and it can run only once for each binding.
 */
package mireto.chiyu.activity.buynowtwo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.chiyu.R;

public class AccountRechargeActivity_ViewBinding<T extends AccountRechargeActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the click listeners set on these views.
     */
    private View ivBackView;
    private View btBuyView;

    public AccountRechargeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no view with this id; the message names the field and the
        // method that need it.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener ignores a repeat click that comes before it re-enables itself,
        // then forwards the click to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etAccountPay = Utils.findRequiredViewAsType(source, R.id.et_account_pay, "field 'etAccountPay'", EditText.class);
        target.tvActual = Utils.findRequiredViewAsType(source, R.id.tv_actual, "field 'tvActual'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_buy, "field 'btBuy' and method 'onViewClicked'");
        target.btBuy = Utils.castView(view, R.id.bt_buy, "field 'btBuy'", Button.class);
        btBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.flPayType = Utils.findRequiredViewAsType(source, R.id.fl_pay_type, "field 'flPayType'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The first unbind sets target to null, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tvCenter = null;
        target.tvTitle = null;
        target.etAccountPay = null;
        target.tvActual = null;
        target.btBuy = null;
        target.flPayType = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        btBuyView.setOnClickListener(null);
        btBuyView = null;

        this.target = null;
    }
}
