/*
 * Binds a UseCouponActivity's coupon list, back button and title text from a source view into the
 * target's fields, and sends back-button clicks to its no-argument onViewClicked. The constructor
 * does every lookup and listener setup, and unbind undoes them and can run only once per instance.
 */
package mireto.chiyu.activity.coursedetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.chiyu.R;

public class UseCouponActivity_ViewBinding<T extends UseCouponActivity> implements Unbinder {
    protected T target;
    /**
     * Kept only so unbind can remove the click listener after the target's ivBack field has been
     * nulled.
     */
    private View ivBackView;

    public UseCouponActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view has another type, so a
        // layout without these ids fails at bind time.
        target.lvCourseCoupons = Utils.findRequiredViewAsType(source, R.id.lv_course_coupons, "field 'lvCourseCoupons'", ListView.class);
        View iv_backView = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(iv_backView, R.id.iv_back, "field 'ivBack'", ImageView.class);
        this.ivBackView = iv_backView;
        iv_backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    public void unbind() {
        T target = this.target;
        // A second unbind call fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lvCourseCoupons = null;
        target.ivBack = null;
        target.tvTitle = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;

        this.target = null;
    }
}
