/*
 * Binds the practice screen's views into a PractiseActivity and routes their clicks to it. The
 * constructor looks up ten views by id under the given root and stores each in a field of the
 * target. It gives five of them a debouncing listener that calls target.onViewClicked with the
 * clicked view. Those five views are also kept in this object so unbind can later detach their
 * listeners, after which the target's view fields and this binding's own references are all null.
 */
package mireto.chiyu.test.activity.practise;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.chiyu.R;

/**
 * Holds the activity being bound; a null target means unbind has already run.
 */
public class PractiseActivity_ViewBinding<T extends PractiseActivity> implements Unbinder {
    protected T target;

    /**
     * These keep the clickable views after binding, because unbind must clear their listeners even
     * after the target's own view fields have been set to null.
     */
    private View ivBackClick;
    private View tvAnotherDoClick;
    private View tvPauseStartClick;
    private View tvCollectionClick;
    private View tvSheetSubmitClick;

    public PractiseActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The description string is only used in the exception thrown when the id is missing from
        // the layout, so a layout without this view fails here during binding rather than later.
        View iv_back = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(iv_back, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackClick = iv_back;
        // The listener drops a click that follows another debounced click too closely, then passes
        // the clicked view on; all five clickable views share this one handler.
        iv_back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are looked up and cast in one call.
        target.tvTiming = Utils.findRequiredViewAsType(source, R.id.tv_timing, "field 'tvTiming'", TextView.class);
        View tv_another_do = Utils.findRequiredView(source, R.id.tv_another_do, "field 'tvAnotherDo' and method 'onViewClicked'");
        target.tvAnotherDo = Utils.castView(tv_another_do, R.id.tv_another_do, "field 'tvAnotherDo'", TextView.class);
        tvAnotherDoClick = tv_another_do;
        tv_another_do.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View tv_pause_start = Utils.findRequiredView(source, R.id.tv_pause_start, "field 'tvPauseStart' and method 'onViewClicked'");
        target.tvPauseStart = Utils.castView(tv_pause_start, R.id.tv_pause_start, "field 'tvPauseStart'", TextView.class);
        tvPauseStartClick = tv_pause_start;
        tv_pause_start.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
        View tv_collection = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
        target.tvCollection = Utils.castView(tv_collection, R.id.tv_collection, "field 'tvCollection'", TextView.class);
        tvCollectionClick = tv_collection;
        tv_collection.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View tv_sheet_submit = Utils.findRequiredView(source, R.id.tv_sheet_submit, "field 'tvSheetSubmit' and method 'onViewClicked'");
        target.tvSheetSubmit = Utils.castView(tv_sheet_submit, R.id.tv_sheet_submit, "field 'tvSheetSubmit'", TextView.class);
        tvSheetSubmitClick = tv_sheet_submit;
        tv_sheet_submit.setOnClickListener(new DebouncingOnClickListener() {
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
        // A second unbind call fails here instead of touching views already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

        // Listeners are removed so the views no longer hold callbacks that reference the target.
        ivBackClick.setOnClickListener(null);
        ivBackClick = null;
        tvAnotherDoClick.setOnClickListener(null);
        tvAnotherDoClick = null;
        tvPauseStartClick.setOnClickListener(null);
        tvPauseStartClick = null;
        tvCollectionClick.setOnClickListener(null);
        tvCollectionClick = null;
        tvSheetSubmitClick.setOnClickListener(null);
        tvSheetSubmitClick = null;

        this.target = null;
    }
}
