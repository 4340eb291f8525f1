/*
 * A touch handle that stores in pulled how far the finger has moved down since it touched, and
 * draws its arrow lower as that distance grows. On release it calls the listener only when the
 * pull was longer than the view's height. Release and cancel both reset pulled to zero. The height
 * is 36dp unless the parent fixes it.
 */
package mireto.chiyu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Pull handle: a bar with a downward arrow that follows the finger. Pulling it down further than
 * its own height and letting go calls OnPullListener.pullEnd().
 */
public class PullView extends View {

    public interface OnPullListener {
        void pullEnd();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPullListener onPullListener;
    private float downY;
    private float pulled;

    public PullView(Context context) {
        this(context, null);
    }

    public PullView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnPullListener(OnPullListener onPullListener) {
        this.onPullListener = onPullListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (36 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates measure the finger's movement independently of where the
                // view sits on screen.
                downY = event.getRawY();
                pulled = 0;
                // This stops the parent, such as a scrolling container, from taking over the rest
                // of this gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving above the starting point counts as zero, never as a negative pull.
                pulled = Math.max(0, event.getRawY() - downY);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // The distance is read before the reset. With a 36dp view at density 2 (72px), a
                // 100px pull calls pullEnd and a 60px pull does not.
                boolean far = pulled > getHeight();
                pulled = 0;
                invalidate();
                if (far && onPullListener != null) {
                    onPullListener.pullEnd();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                pulled = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f;
        // The arrow moves by half the pull and stops when its tip is 4dp above the bottom: in a
        // 36dp view its top starts at 14dp and can reach 24dp.
        float top = getHeight() / 2f - 4 * density + Math.min(pulled / 2, getHeight() / 2f - 8 * density);
        paint.setColor(Color.parseColor("#e6e6e6"));
        canvas.drawLine(cx - 20 * density, 4 * density, cx + 20 * density, 4 * density, paint);
        paint.setColor(Color.parseColor("#999999"));
        canvas.drawLine(cx - 8 * density, top, cx, top + 8 * density, paint);
        canvas.drawLine(cx, top + 8 * density, cx + 8 * density, top, paint);
    }
}
