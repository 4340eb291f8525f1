/*
 * Sets per-item offsets for a linear list: each item gets the gap before it along the orientation,
 * and the first item's leading gap is dropped unless includeEdge is set. With includeEdge, both
 * cross-axis sides and the gap after the last item are added too. Any orientation other than
 * LinearLayoutManager.VERTICAL is treated as horizontal.
 */
package mireto.chiyu.view;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps between the items of a list in the given orientation; with includeEdge the list's
 * start and end and its two sides get the same gap.
 */
public class DividerListItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int space;
    private final boolean includeEdge;

    public DividerListItemDecoration(int orientation, int space, boolean includeEdge) {
        this.orientation = orientation;
        this.space = space;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views with no adapter position get no offsets.
        if (position < 0) {
            return;
        }
        boolean first = position == 0;
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Putting the gap before each item means the last item needs no special case when
            // includeEdge is off.
            outRect.top = first && !includeEdge ? 0 : space;
            if (includeEdge) {
                outRect.left = space;
                outRect.right = space;
                // The last item is found by comparing with the item count of the current layout
                // pass.
                if (position == state.getItemCount() - 1) {
                    outRect.bottom = space;
                }
            }
        } else {
            outRect.left = first && !includeEdge ? 0 : space;
            if (includeEdge) {
                outRect.top = space;
                outRect.bottom = space;
                if (position == state.getItemCount() - 1) {
                    outRect.right = space;
                }
            }
        }
    }
}
