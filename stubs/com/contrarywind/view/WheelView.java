// Stand-in for contrarywind WheelView 4.1.x (com.contrarywind, not served by the registry): draws the adapter's
// rows as a wheel (the selected row in the middle between two divider lines, two rows either side), and selects
// a row when the user drags the wheel or taps a row, then reports it to the OnItemSelectedListener.
// setCurrentItem selects without reporting, as the library does.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Unlike the library's wheel, which keeps scrolling after a fling and eases each row into place,
 * this stub has no fling or scroll animation. On release it jumps straight to the row the drag or
 * tap lands on and posts that index to the listener. It always draws five flat rows of one text
 * size in fixed colours, without the library's curved perspective, labels or text styling setters.
 */
public class WheelView extends View {

    public enum DividerType {
        FILL, WRAP
    }

    private static final int SIDE_ROWS = 2;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private DividerType dividerType = DividerType.FILL;
    private boolean cyclic = true;
    private int selectedItem;
    private float downY;
    private float dragY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(16 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(0xFFD5D5D5);
        dividerPaint.setStrokeWidth(density);
        itemHeight = 40 * density;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setCurrentItem(int currentItem) {
        selectedItem = currentItem;
        invalidate();
    }

    public int getCurrentItem() {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return 0;
        }
        int count = adapter.getItemsCount();
        return cyclic ? ((selectedItem % count) + count) % count : Math.max(0, Math.min(selectedItem, count - 1));
    }

    private String rowText(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0 || (!cyclic && (index < 0 || index >= count))) {
            return null;
        }
        Object item = adapter.getItem(((index % count) + count) % count);
        return item == null ? "" : item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight * (2 * SIDE_ROWS + 1));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        int current = getCurrentItem();
        int shift = Math.round(-dragY / itemHeight);
        for (int row = -SIDE_ROWS - 1; row <= SIDE_ROWS + 1; row++) {
            String text = rowText(current + shift + row);
            if (text == null) {
                continue;
            }
            float y = centerY + row * itemHeight + (dragY + shift * itemHeight);
            textPaint.setColor(row == 0 ? 0xFF2A2A2A : 0xFFA8A8A8);
            canvas.drawText(text, centerX, y - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
        float half = dividerType == DividerType.WRAP && rowText(current) != null
                ? textPaint.measureText(rowText(current)) / 2 + itemHeight / 4 : centerX;
        float top = centerY - itemHeight / 2;
        float bottom = centerY + itemHeight / 2;
        canvas.drawLine(centerX - half, top, centerX + half, top, dividerPaint);
        canvas.drawLine(centerX - half, bottom, centerX + half, bottom, dividerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragY = event.getY() - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                float moved = event.getY() - downY;
                int rows = Math.abs(moved) < itemHeight / 4
                        ? Math.round((event.getY() - getHeight() / 2f) / itemHeight)
                        : Math.round(-moved / itemHeight);
                dragY = 0;
                select(getCurrentItem() + rows);
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragY = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void select(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            invalidate();
            return;
        }
        selectedItem = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(index, count - 1));
        invalidate();
        if (onItemSelectedListener != null) {
            final int chosen = selectedItem;
            post(new Runnable() {
                @Override
                public void run() {
                    onItemSelectedListener.onItemSelected(chosen);
                }
            });
        }
    }
}
