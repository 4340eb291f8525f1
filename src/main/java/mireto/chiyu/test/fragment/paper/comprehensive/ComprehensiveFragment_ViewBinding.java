/*
 * Binds the fragment's child container and its stem WebView from the inflated layout, and clears
 * both on unbind. Both views are required. A second unbind throws because the target is already
 * null.
 */
package mireto.chiyu.test.fragment.paper.comprehensive;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mireto.chiyu.R;

public class ComprehensiveFragment_ViewBinding<T extends ComprehensiveFragment> implements Unbinder {
    protected T target;


    public ComprehensiveFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if either id is not in source.
        target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
        target.wv_qst_content = Utils.findRequiredViewAsType(source, R.id.wv_qst_content, "field 'wv_qst_content'", WebView.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.fl_container = null;
        target.wv_qst_content = null;

        this.target = null;
    }


}
