/*
 * Binds CouponsFragment's three view fields from a layout view and clears them again. The
 * constructor looks each view up by id with a required, typed lookup, so a missing view or a view
 * of the wrong type fails at binding time. unbind sets the fields to null and drops the target, so
 * calling it a second time throws IllegalStateException.
 */
package mireto.chiyu.fragment.coupons;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import mireto.chiyu.R;

public class CouponsFragment_ViewBinding<T extends CouponsFragment> implements Unbinder {
    protected T target;

    public CouponsFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.ivNoCoupons = Utils.findRequiredViewAsType(source, R.id.iv_no_coupons, "field 'ivNoCoupons'", ImageView.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivNoCoupons = null;
        target.rvContent = null;
        target.easylayout = null;

        this.target = null;
    }
}
