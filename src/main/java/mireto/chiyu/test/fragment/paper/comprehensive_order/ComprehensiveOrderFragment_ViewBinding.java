/*
 * Binds the fragment's three view fields from its inflated layout and clears them again on unbind.
 */
package mireto.chiyu.test.fragment.paper.comprehensive_order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mireto.chiyu.R;
import mireto.chiyu.view.PullView;

public class ComprehensiveOrderFragment_ViewBinding<T extends ComprehensiveOrderFragment> implements Unbinder {
    protected T target;

    public ComprehensiveOrderFragment_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.wv_qst_content = Utils.findRequiredViewAsType(source, R.id.wv_qst_content, "field 'wv_qst_content'", WebView.class);
        target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
        target.pullView = Utils.findRequiredViewAsType(source, R.id.pullView, "field 'pullView'", PullView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of running twice, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.wv_qst_content = null;
        target.rv_content = null;
        target.pullView = null;

        this.target = null;
    }
}
