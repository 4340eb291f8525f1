/*
 * Draws five stars from one Path built in the constructor; each star is painted grey, then painted
 * gold clipped to its share of the rating. The rating lives in the star field. setStar clamps it
 * and redraws, and touch events turn the finger's x position into a half-star step that is passed
 * through setStar. onMeasure asks for five stars, four gaps and the padding.
 */
package mireto.chiyu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five drawn stars. setStar shows a value (halves are drawn as half stars); a tap or drag selects
 * in half stars, which getSelectStarValue returns.
 */
public class MyRatingBar extends View {

    private static final int STAR_COUNT = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final float starSize;
    private final float starSpace;
    private float star;

    public MyRatingBar(Context context) {
        this(context, null);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        starSize = 18 * density;
        starSpace = 4 * density;
        buildStar();
    }

    public void setStar(float star) {
        // The value is clamped to 0..5 so that no more than five stars are ever filled: 7 becomes
        // 5 and -1 becomes 0.
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    public float getSelectStarValue() {
        return star;
    }

    private void buildStar() {
        // The outer radius is half the star size and the inner corners sit at 40% of it, so the
        // path fits inside a starSize square.
        float r = starSize / 2, inner = r * 0.4f;
        for (int i = 0; i < 10; i++) {
            // There are ten points a fifth of pi apart, starting straight up at -pi/2; even points
            // are the tips and odd points are the inner corners.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float len = i % 2 == 0 ? r : inner;
            float x = r + (float) (len * Math.cos(angle));
            float y = r + (float) (len * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (STAR_COUNT * starSize + (STAR_COUNT - 1) * starSpace) + getPaddingLeft() + getPaddingRight();
        int height = (int) starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < STAR_COUNT; i++) {
            canvas.save();
            canvas.translate(getPaddingLeft() + i * (starSize + starSpace), getPaddingTop());
            paint.setColor(Color.parseColor("#dddddd"));
            canvas.drawPath(starPath, paint);
            // This is the share of star i to fill. With star 3.5, stars 0 to 2 get 1, star 3 gets
            // 0.5 and star 4 gets -0.5, which draws no gold.
            float fill = Math.min(1f, star - i);
            if (fill > 0) {
                // The clip keeps only the left part of the gold path, and the restore below
                // removes the clip before the next star.
                canvas.clipRect(0, 0, starSize * fill, starSize);
                paint.setColor(Color.parseColor("#ffb400"));
                canvas.drawPath(starPath, paint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            float x = event.getX() - getPaddingLeft();
            // Each star plus its gap counts as two halves. At density 1 (size 18, gap 4), x = 30
            // gives ceil(60/22) = 3, which is 1.5 stars. A touch left of the padding gives 0 or
            // less, and setStar clamps that.
            setStar((float) Math.ceil(x * 2 / (starSize + starSpace)) / 2);
            return true;
        }
        // ACTION_UP returns true without calling super, so View's own click handling does not run
        // for it.
        return action == MotionEvent.ACTION_UP || super.onTouchEvent(event);
    }
}
