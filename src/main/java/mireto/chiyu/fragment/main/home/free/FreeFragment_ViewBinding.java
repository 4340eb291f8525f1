/*
 * Finds the four views the free-course fragment needs in its inflated layout and assigns them to
 * the fragment's fields, then clears them again on unbind.
 */
package mireto.chiyu.fragment.main.home.free;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import mireto.chiyu.R;

public class FreeFragment_ViewBinding<T extends FreeFragment> implements Unbinder {

    protected T target;

    public FreeFragment_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing from the layout or the view has a different
        // type, so the layout must contain all four.
        target.easylayout = Utils.findRequiredViewAsType
                (source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
        target.rvFreeView = Utils.findRequiredViewAsType
                (source, R.id.rv_free_view, "field 'rvFreeView'", RecyclerView.class);
        target.llCourseNone = Utils.findRequiredViewAsType
                (source, R.id.ll_course_none, "field 'llCourseNone'", LinearLayout.class);
        target.ttCourseNone = Utils.findRequiredViewAsType
                (source, R.id.tt_course_none, "field 'ttCourseNone'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.easylayout = null;
        target.rvFreeView = null;
        target.llCourseNone = null;
        target.ttCourseNone = null;

        this.target = null;
    }
}
