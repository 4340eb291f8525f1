/*
 * RecyclerView layout manager that, on each layout pass, binds and places every item in flow
 * order, then shifts them all up by the current scroll offset. scrollVerticallyBy keeps that
 * offset between 0 and contentHeight minus the view height, and moves the attached children by the
 * same amount without adding or recycling views. contentHeight and scrollOffset are shared by
 * these two methods and set only by them.
 */
package mireto.chiyu.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays the items out left to right and wraps onto a new row when a row is full; scrolls
 * vertically. With autoMeasure the RecyclerView can wrap its height around all the rows.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    private final boolean autoMeasure;
    private int scrollOffset;
    private int contentHeight;

    public FlowLayoutManager(Context context, boolean autoMeasure) {
        this.autoMeasure = autoMeasure;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return autoMeasure;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every attached view goes to scrap first, so each pass rebuilds the layout from the
        // recycler.
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left, y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            // No space is passed as used, so an item may be as wide as the RecyclerView less
            // padding and margins. The decorated sizes below include item decoration insets.
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // The x > left test lets an item wider than the row sit alone instead of wrapping
            // before it. With a right edge of 300 and items of 200 and 150, the rows are [200] and
            // [150].
            if (x > left && x + w > right) {
                x = left;
                y += lineHeight;
                lineHeight = 0;
            }
            layoutDecorated(child, x + lp.leftMargin, y + lp.topMargin,
                    x + lp.leftMargin + getDecoratedMeasuredWidth(child),
                    y + lp.topMargin + getDecoratedMeasuredHeight(child));
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
        // y is the top of the last row, so adding its height gives the bottom of the content.
        contentHeight = y + lineHeight + getPaddingBottom();
        // Keeps the earlier offset across passes but clamps it. If content shrinks to 600 in a
        // 400-high view, an offset of 500 becomes 200. Content shorter than the view gives 0.
        scrollOffset = Math.max(0, Math.min(scrollOffset, contentHeight - getHeight()));
        offsetChildrenVertical(-scrollOffset);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, contentHeight - getHeight());
        // Clamps dy so the offset stays within 0 and maxOffset, and returns the part used as the
        // distance scrolled. With an offset of 150, a max of 200 and a dy of 100, 50 is consumed.
        int consumed = Math.max(-scrollOffset, Math.min(dy, maxOffset - scrollOffset));
        scrollOffset += consumed;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
