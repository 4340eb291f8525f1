/*
 * Binds PractiseOrderActivity's views by id into its fields and routes clicks on the back, redo,
 * collection and sheet/submit views to onViewClicked. The constructor needs a source view
 * containing every id. unbind undoes this once, nulling each field and detaching the four click
 * listeners.
 */
package mireto.chiyu.test.activity.practise_order;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.chiyu.R;

public class PractiseOrderActivity_ViewBinding<T extends PractiseOrderActivity> implements Unbinder {
    /**
     * Cleared by unbind, which uses the null to reject a second call.
     */
    protected T target;

    /**
     * The four clickable views are kept so unbind can remove their listeners.
     */
    private View view2131297070;

    private View view2131298081;

    private View view2131298119;

    private View view2131298355;

    @UiThread
    public PractiseOrderActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, naming the field and method in the
        // message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131297070 = view;
        // DebouncingOnClickListener ignores a click that follows another too quickly, so a rapid
        // double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are only looked up and cast to their field type.
        target.tvTiming = Utils.findRequiredViewAsType(source, R.id.tv_timing, "field 'tvTiming'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_another_do, "field 'tvAnotherDo' and method 'onViewClicked'");
        target.tvAnotherDo = Utils.castView(view, R.id.tv_another_do, "field 'tvAnotherDo'", TextView.class);
        view2131298081 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPauseStart = Utils.findRequiredViewAsType(source, R.id.tv_pause_start, "field 'tvPauseStart'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
        target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
        view2131298119 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sheet_submit, "field 'tvSheetSubmit' and method 'onViewClicked'");
        target.tvSheetSubmit = Utils.castView(view, R.id.tv_sheet_submit, "field 'tvSheetSubmit'", TextView.class);
        view2131298355 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvQuestionCount = Utils.findRequiredViewAsType(source, R.id.tv_question_count, "field 'tvQuestionCount'", TextView.class);
        target.tvCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_current_num, "field 'tvCurrentNum'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTiming = null;
        target.tvAnotherDo = null;
        target.tvPauseStart = null;
        target.title = null;
        target.vpContent = null;
        target.tvCollection = null;
        target.tvSheetSubmit = null;
        target.tvQuestionCount = null;
        target.tvCurrentNum = null;

        // Each listener captures the activity, so removing it stops the views from referencing the
        // activity.
        view2131297070.setOnClickListener(null);
        view2131297070 = null;
        view2131298081.setOnClickListener(null);
        view2131298081 = null;
        view2131298119.setOnClickListener(null);
        view2131298119 = null;
        view2131298355.setOnClickListener(null);
        view2131298355 = null;
    }
}
