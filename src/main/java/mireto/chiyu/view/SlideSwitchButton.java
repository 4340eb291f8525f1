/*
 * Keeps one boolean, isOpen, which picks both the track colour and the end of the track where the
 * knob is drawn. Taps reach performClick because the constructor makes the view clickable.
 * performClick flips the state first and then reports the new value to the listener. The size
 * defaults to 48 by 28 dp.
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
 * On/off switch: a rounded track with a round knob at its right end when open. A tap flips it
 * and tells the SlideListener; changeOpenState sets it without telling.
 */
public class SlideSwitchButton extends View {

    public interface SlideListener {
        void openState(boolean isOpen, View view);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean isOpen;
    private SlideListener slideListener;

    public SlideSwitchButton(Context context) {
        this(context, null);
    }

    public SlideSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this, View's touch handling would not treat taps as clicks, and performClick
        // would not run.
        setClickable(true);
    }

    public void changeOpenState(boolean isOpen) {
        this.isOpen = isOpen;
        invalidate();
    }

    public void setSlideListener(SlideListener slideListener) {
        this.slideListener = slideListener;
    }

    @Override
    public boolean performClick() {
        changeOpenState(!isOpen);
        if (slideListener != null) {
            slideListener.openState(isOpen, this);
        }
        // super.performClick also runs any OnClickListener set on the view, after the listener
        // above has been told.
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        track.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // Half the track height makes the ends fully round. The knob's centre sits that far in
        // from the end, and its radius is 85% of that, so a rim of track shows around it.
        float radius = track.height() / 2;
        paint.setColor(isOpen ? Color.parseColor("#3478f4") : Color.parseColor("#dddddd"));
        canvas.drawRoundRect(track, radius, radius, paint);
        float knobX = isOpen ? track.right - radius : track.left + radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(knobX, track.centerY(), radius * 0.85f, paint);
    }
}
