/*
 * Draws a gray rounded track, a blue part over progress percent of it, and the percent label to
 * its right. setProgress clamps the value and redraws. onMeasure takes the full offered width and
 * a 16dp height plus vertical padding. onDraw keeps textSpace free at the right edge, so the label
 * fits even at 100%.
 */
package mireto.chiyu.test.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Share of the users who picked an option: a rounded bar filled to the percent, with the percent
 * written at its right end.
 */
public class OptionsProPortionProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float textSpace;
    private int progress;

    public OptionsProPortionProgressView(Context context) {
        this(context, null);
    }

    public OptionsProPortionProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * density);
        // This is the width reserved for the label: the text "100%" measured at the 12dp size set
        // just before, plus a 6dp gap.
        textSpace = paint.measureText("100%") + 6 * density;
    }

    public void setProgress(int progress) {
        // Out-of-range input is pinned: 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (16 * getResources().getDisplayMetrics().density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight() - textSpace;
        float centerY = getHeight() / 2f;
        float half = 3 * density;
        // The track is 6dp tall (half is 3dp) and centred vertically. Its corner radius equals
        // half the height, so the ends are fully round.
        rect.set(left, centerY - half, right, centerY + half);
        paint.setColor(Color.parseColor("#e6e6e6"));
        canvas.drawRoundRect(rect, half, half, paint);
        if (progress > 0) {
            // The fill reuses rect with a shorter right edge. For a track 200px wide, progress 25
            // gives right = left + 50. At 0 no fill is drawn.
            rect.right = left + (right - left) * progress / 100f;
            paint.setColor(Color.parseColor("#3478f4"));
            canvas.drawRoundRect(rect, half, half, paint);
        }
        paint.setColor(Color.parseColor("#666666"));
        // The label starts 6dp after the track's end. The baseline is centerY minus half of
        // (descent + ascent); ascent is negative, so the glyphs sit centred on the bar.
        canvas.drawText(progress + "%", right + 6 * density, centerY - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
