/*
 * Wires the views of PassThroughActivity. The constructor looks up each required view in source
 * and casts it into the activity's package-visible fields. It also attaches debounced click
 * listeners to the back, collection and exit views, all of which call onViewClicked. unbind undoes
 * this by clearing the fields and detaching the listeners, and it can run only once.
 */
package mireto.chiyu.test.activity.passthrough;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.chiyu.R;
import mireto.chiyu.view.CustomViewPager;

public class PassThroughActivity_ViewBinding<T extends PassThroughActivity> implements Unbinder {
    /**
     * Cleared by unbind, and the guard there uses this to detect a second call.
     */
    protected T target;

    /**
     * Keeps the iv_back view so unbind can remove its listener; the next two fields do the same
     * for tv_collection and iv_exit.
     */
    private View view2131297070;

    private View view2131298119;

    private View view2131297108;

    public PassThroughActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method that need this id, and it appears in
        // the error raised when the layout lacks the view.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131297070 = view;
        // The debouncing listener drops rapid repeat taps, so a double tap does not open two exit
        // dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvTiming = Utils.findRequiredViewAsType(source, R.id.tv_timing, "field 'tvTiming'", TextView.class);
        target.tvQuestionCount = Utils.findRequiredViewAsType(source, R.id.tv_question_count, "field 'tvQuestionCount'", TextView.class);
        target.tvCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_current_num, "field 'tvCurrentNum'", TextView.class);
        target.tvPtNumber = Utils.findRequiredViewAsType(source, R.id.tv_pt_number, "field 'tvPtNumber'", TextView.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", CustomViewPager.class);
        view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
        target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
        view2131298119 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_exit, "field 'ivExit' and method 'onViewClicked'");
        target.ivExit = Utils.castView(view, R.id.iv_exit, "field 'ivExit'", ImageView.class);
        view2131297108 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvHolderName = Utils.findRequiredViewAsType(source, R.id.tv_holder_name, "field 'tvHolderName'", TextView.class);
        target.tvUserCount = Utils.findRequiredViewAsType(source, R.id.tv_user_count, "field 'tvUserCount'", TextView.class);
        target.tvCostTime = Utils.findRequiredViewAsType(source, R.id.tv_cost_time, "field 'tvCostTime'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tvTiming = null;
        target.tvQuestionCount = null;
        target.tvCurrentNum = null;
        target.tvPtNumber = null;
        target.vpContent = null;
        target.tvCollection = null;
        target.ivExit = null;
        target.tvHolderName = null;
        target.tvUserCount = null;
        target.tvCostTime = null;

        // Detaches the listeners so the views no longer call into the activity after unbinding.
        view2131297070.setOnClickListener(null);
        view2131297070 = null;
        view2131298119.setOnClickListener(null);
        view2131298119 = null;
        view2131297108.setOnClickListener(null);
        view2131297108 = null;

        this.target = null;
    }
}
