/*
 * Draws a horizontal progress bar itself in place of the stock drawable: onDraw splits the inner
 * width into a filled part, a money label set through SetSumMoney, and a grey remainder. The label
 * sits right after the filled part, so it moves along as progress rises. onMeasure reserves the
 * height of whichever is taller, the bar or the text. The maximum is set to 100 in the constructor
 * unless changed later.
 */
package mireto.chiyu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal bar: the reached part, then the bargained sum as text at the reached point, then
 * the rest of the bar.
 */
public class HorizontalProgressBarWithNumber extends ProgressBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barHeight;
    private final float textOffset;
    private String text = "";

    public HorizontalProgressBarWithNumber(Context context) {
        this(context, null);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        float density = getResources().getDisplayMetrics().density;
        barHeight = 4 * density;
        textOffset = 4 * density;
        paint.setTextSize(12 * density);
        setMax(100);
    }

    public void SetSumMoney(double sumMoney) {
        // The sum always has two decimals, so 12.5 becomes ¥12.50, and invalidate redraws with the
        // new text.
        text = String.format("¥%.2f", sumMoney);
        invalidate();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This is the height of one text line from ascent to descent, so the view is tall enough
        // even when the label is taller than the bar.
        int textHeight = (int) (paint.descent() - paint.ascent());
        int height = (int) Math.max(barHeight, textHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float centerY = getHeight() / 2f;
        float textWidth = paint.measureText(text);
        // The progress share is clamped to 0..1, and a max of 0 gives 0 instead of a division by
        // zero.
        float share = getMax() > 0 ? Math.min(1f, Math.max(0f, (float) getProgress() / getMax())) : 0;
        // The text and the gaps on both sides of it are kept out of the bar length, so at full
        // progress the label still ends at the right edge. For example, width 300, text 60,
        // offsets of 8 and a share of 0.5 give (300-60-16)*0.5 = 112.
        float reached = (width - textWidth - 2 * textOffset) * share;
        float x = getPaddingLeft();
        paint.setStrokeWidth(barHeight);
        paint.setColor(Color.parseColor("#ff771f"));
        if (reached > 0) {
            canvas.drawLine(x, centerY, x + reached, centerY, paint);
        }
        float textX = x + reached + textOffset;
        // Moving the baseline by half of (ascent + descent) centres the text vertically on the
        // bar.
        canvas.drawText(text, textX, centerY - (paint.descent() + paint.ascent()) / 2, paint);
        float rest = textX + textWidth + textOffset;
        if (rest < x + width) {
            paint.setColor(Color.parseColor("#e6e6e6"));
            canvas.drawLine(rest, centerY, x + width, centerY, paint);
        }
    }
}
