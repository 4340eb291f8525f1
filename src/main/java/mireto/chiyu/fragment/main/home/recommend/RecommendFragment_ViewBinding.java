/*
 * Finds the recommendation fragment's refresh layout and list in its inflated layout and assigns
 * them to its fields, then clears them on unbind.
 */
package mireto.chiyu.fragment.main.home.recommend;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import mireto.chiyu.R;

public class RecommendFragment_ViewBinding<T extends RecommendFragment> implements Unbinder {

    protected T target;

    public RecommendFragment_ViewBinding(T target, View source) {
        this.target = target;
        // Throws if the id is missing from the layout or the view has another type, so both views
        // must be in it.
        target.easylayout = Utils.findRequiredViewAsType
                (source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
        target.rv_recommend_view = Utils.findRequiredViewAsType
                (source, R.id.rv_recommend_view, "field 'rv_recommend_view'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.easylayout = null;
        target.rv_recommend_view = null;

        this.target = null;
    }
}
