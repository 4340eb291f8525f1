/*
 * Binds ClassCredentialFragment's three views to its fields and releases them again. The
 * constructor looks each view up by id in the inflated root and casts it, failing if one is
 * missing or has another type. unbind nulls the fields and the target, so a second unbind throws
 * IllegalStateException.
 */
package mireto.chiyu.clazz.fragment.class_credential;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mireto.chiyu.R;

public class ClassCredentialFragment_ViewBinding<T extends ClassCredentialFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ClassCredentialFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.ivCredential = Utils.findRequiredViewAsType(source, R.id.iv_credential, "field 'ivCredential'", ImageView.class);
        target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'tvCondition'", TextView.class);
        target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivCredential = null;
        target.tvCondition = null;
        target.tvApplyTime = null;

        this.target = null;
    }
}
