/*
 * Sets per-item offsets so grid cells keep equal widths after gaps. Each gap is split between
 * neighbouring cells in proportion to the column, with an outer gap added when includeEdge is set.
 * Layout managers other than GridLayoutManager count as one column.
 */
package mireto.chiyu.view;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps between the cells of a grid; with includeEdge the outer edges get the same gap.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final boolean includeEdge;

    public DividerGridItemDecoration(int space, boolean includeEdge) {
        this.space = space;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views with no adapter position, such as ones being removed, get no offsets.
        if (position < 0) {
            return;
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int spanCount = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
        // The column is the position mod spanCount, which holds only when every item takes one
        // span.
        int column = position % spanCount;
        if (includeEdge) {
            // With 3 columns and space 30, columns get left/right 30/10, 20/20 and 10/30. Each
            // cell loses 40 and every gap, outer ones included, is 30.
            outRect.left = space - column * space / spanCount;
            outRect.right = (column + 1) * space / spanCount;
            if (position < spanCount) {
                outRect.top = space;
            }
            outRect.bottom = space;
        } else {
            // Without edges, 3 columns and space 30 give left/right 0/20, 10/10 and 20/0. Inner
            // gaps are 30, the edges are 0, and only rows after the first get a top gap.
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
            if (position >= spanCount) {
                outRect.top = space;
            }
        }
    }
}
