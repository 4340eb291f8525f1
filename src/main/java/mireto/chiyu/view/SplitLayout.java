/*
 * Places child 0 at the top and child 1 below a 16dp handle strip; the top child gets ratio of the
 * height that is left after the handle. Touches that start on the strip are intercepted and change
 * ratio, which triggers a new layout. Only the first two children are measured and placed.
 * topHeight is set while measuring and is read by layout, drawing and touch code.
 */
package mireto.chiyu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Splits its height between its first two children, one above the other, with a handle between
 * them that can be dragged to move the split.
 */
public class SplitLayout extends ViewGroup {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int handleHeight;
    private float ratio = 0.5f;
    private int topHeight;
    private boolean dragging;

    public SplitLayout(Context context) {
        this(context, null);
    }

    public SplitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        handleHeight = (int) (16 * getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The given height is used whatever the measure mode, so the layout fills what its parent
        // offers.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int avail = Math.max(0, height - handleHeight);
        // For example, 1016px with a 16px handle leaves 1000px; with ratio 0.5 the top child gets
        // 500px, the handle sits at 500..516, and the bottom child gets 500px.
        topHeight = (int) (avail * ratio);
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        if (getChildCount() > 0) {
            getChildAt(0).measure(childWidth, MeasureSpec.makeMeasureSpec(topHeight, MeasureSpec.EXACTLY));
        }
        if (getChildCount() > 1) {
            getChildAt(1).measure(childWidth, MeasureSpec.makeMeasureSpec(avail - topHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() > 0) {
            getChildAt(0).layout(0, 0, r - l, topHeight);
        }
        if (getChildCount() > 1) {
            View bottom = getChildAt(1);
            int top = topHeight + handleHeight;
            bottom.layout(0, top, r - l, top + bottom.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        paint.setColor(Color.parseColor("#f4f5f9"));
        canvas.drawRect(0, topHeight, getWidth(), topHeight + handleHeight, paint);
        paint.setColor(Color.parseColor("#bbbbbb"));
        float cy = topHeight + handleHeight / 2f;
        canvas.drawRect(getWidth() / 2f - 20 * density, cy - density, getWidth() / 2f + 20 * density, cy + density, paint);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A down event inside the strip, edges included, starts a drag; the gesture then goes
            // to onTouchEvent instead of the children.
            dragging = ev.getY() >= topHeight && ev.getY() <= topHeight + handleHeight;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // This is reached directly when no child took the down event; returning false then
                // lets the touch go to views behind this one.
                dragging = event.getY() >= topHeight && event.getY() <= topHeight + handleHeight;
                return dragging;
            case MotionEvent.ACTION_MOVE:
                int avail = getHeight() - handleHeight;
                if (dragging && avail > 0) {
                    // The handle's centre follows the finger, kept between 10% and 90%. With
                    // 1000px available and a finger at y = 308, the ratio is (308-8)/1000 = 0.3.
                    ratio = Math.max(0.1f, Math.min(0.9f, (event.getY() - handleHeight / 2f) / avail));
                    requestLayout();
                    invalidate();
                }
                return dragging;
            default:
                // Up, cancel and any other action end the drag.
                dragging = false;
                return true;
        }
    }
}
