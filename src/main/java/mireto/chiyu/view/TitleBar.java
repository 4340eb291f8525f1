package mireto.chiyu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Title bar of a screen: holds the back button, the title and the action buttons that its layout
 * puts in it, 48dp high unless the layout sets a height, with a thin line along its bottom.
 */
public class TitleBar extends RelativeLayout {

    private final Paint linePaint = new Paint();

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.parseColor("#e6e6e6"));
        // A ViewGroup skips onDraw by default; without this the bottom line is never painted.
        setWillNotDraw(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only a height the layout left open is replaced: AT_MOST and UNSPECIFIED both become
        // exactly 48dp, e.g. 144px at density 3.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = (int) (48 * getResources().getDisplayMetrics().density);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A one-pixel strip in the last pixel row, from getHeight() - 1 to getHeight().
        canvas.drawRect(0, getHeight() - 1, getWidth(), getHeight(), linePaint);
    }
}
