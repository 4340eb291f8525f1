/*
 * Draws a grey full ring and a blue arc over it whose sweep is currentStep / stepMax, starting at
 * the top and going clockwise, with the same share shown as a whole percentage in the middle. The
 * two setters store the numbers and redraw. The ring is centred in the largest square that fits,
 * and the view asks for 120dp square unless the parent decides.
 */
package mireto.chiyu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Result ring: an arc of currentStep / stepMax with the share as a percentage in its centre.
 */
public class ResultsStepView extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float ringWidth;
    private int stepMax = 100;
    private int currentStep;

    public ResultsStepView(Context context) {
        this(context, null);
    }

    public ResultsStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringWidth = 8 * density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(22 * density);
        textPaint.setColor(Color.parseColor("#3478f4"));
    }

    public void setStepMax(int stepMax) {
        this.stepMax = stepMax;
        invalidate();
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (120 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = ringWidth / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2, top = (getHeight() - size) / 2;
        // The oval is inset by half the stroke width because the stroke is centred on it; without
        // the inset, the outer half of the ring would be cut off at the view's edge.
        oval.set(left + half, top + half, left + size - half, top + size - half);
        ringPaint.setColor(Color.parseColor("#e6e6e6"));
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // A stepMax of 0 or less gives a share of 0 instead of a division by zero. The share is
        // not clamped, so a currentStep above stepMax sweeps more than a full circle and shows
        // over 100%.
        float share = stepMax > 0 ? (float) currentStep / stepMax : 0;
        ringPaint.setColor(Color.parseColor("#3478f4"));
        canvas.drawArc(oval, -90, 360 * share, false, ringPaint);
        // Moving the baseline by half of (ascent + descent) centres the text vertically.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        // For example, 3 of 8 gives 0.375, which Math.round shows as 38%.
        canvas.drawText(Math.round(share * 100) + "%", getWidth() / 2f, baseline, textPaint);
    }
}
