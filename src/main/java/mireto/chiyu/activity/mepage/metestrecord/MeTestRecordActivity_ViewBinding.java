/*
 * Finds the history screen's views in the inflated layout by resource id, stores them in the
 * activity's fields and sends clicks on the back icon to onViewClicked. unbind undoes all of this.
 * The constructor must run before initData touches any of those fields.
 */
package mireto.chiyu.activity.mepage.metestrecord;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import mireto.chiyu.R;

public class MeTestRecordActivity_ViewBinding<T extends MeTestRecordActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can remove the click listener from the back icon.
     */
    private View view2131297070;

    public MeTestRecordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails instead of returning null when the id is missing from the layout,
        // and the text names the field and method in the error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131297070 = view;
        // The debouncing listener drops clicks that come too soon after the last one, so a double
        // tap does not call finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
        target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
        target.llCourseNone = Utils.findRequiredViewAsType(source, R.id.ll_course_none, "field 'llCourseNone'", LinearLayout.class);
        target.ttCourseNone = Utils.findRequiredViewAsType(source, R.id.tt_course_none, "field 'ttCourseNone'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tvTitle = null;
        target.easylayout = null;
        target.rv_content = null;
        target.llCourseNone = null;
        target.ttCourseNone = null;

        // Removes the listener so the retained view no longer refers to the activity.
        view2131297070.setOnClickListener(null);
        view2131297070 = null;

        this.target = null;
    }
}
