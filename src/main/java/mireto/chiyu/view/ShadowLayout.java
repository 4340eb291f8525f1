/*
 * A ConstraintLayout that paints a rounded-rectangle background with a drop shadow behind its
 * children, optionally outlines it with a border, and masks the children to the same rounded
 * shape. The constructor reads colors, sizes and per-corner radii from styled attributes, then
 * initialize builds the paints and enlarges the padding on shadowed sides to leave room for the
 * shadow. onMeasure grows the measure specs by the same amounts, and onSizeChanged builds the
 * rounded path shared by every drawing step. dispatchDraw paints the shadow directly, then draws
 * children, border and mask into an offscreen layer composited back on restore.
 */
package mireto.chiyu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;

import mireto.chiyu.R;

public class ShadowLayout extends ConstraintLayout {

    /**
     * Each side flag occupies its own hex digit, so flags can be OR'd together in mShadowSides and
     * tested with a mask.
     */
    private static final int SIDE_LEFT   = 0x0001;

    private static final int SIDE_TOP    = 0x0010;

    private static final int SIDE_RIGHT  = 0x0100;

    private static final int SIDE_BOTTOM = 0x1000;

    private static final int SIDE_ALL    = SIDE_LEFT | SIDE_TOP | SIDE_RIGHT | SIDE_BOTTOM;

    private Paint   mPaint;

    private Paint   mShadowPaint;

    private Path    mPath          = new Path();

    private RectF   mContentRect;

    /**
     * Radii in the x,y pair order Path.addRoundRect expects: top-left, top-right, bottom-right,
     * bottom-left, with both values of a pair equal so corners are circular.
     */
    private float[] mRadii         = new float[8];

    private int     mShadowColor;

    private int     mShadowRadius;

    private int     mOffsetX;

    private int     mOffsetY;

    private int     mShadowSides;

    private int     mBackgroundColor;

    private int     mCornerRadois;

    private int     mBorderSize;

    private int     mBorderColor;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout);
        try {
            mShadowColor = mTypedArray.getColor(8, Color.WHITE);
            mShadowRadius = mTypedArray.getDimensionPixelSize(11, 0);
            mOffsetX = mTypedArray.getDimensionPixelSize(9, 0);
            mOffsetY = mTypedArray.getDimensionPixelSize(10, 0);
            mBorderSize = mTypedArray.getDimensionPixelSize(2, 0);
            mBorderColor = mTypedArray.getColor(1, Color.TRANSPARENT);
            mShadowSides = mTypedArray.getInt(12, SIDE_ALL);
            mBackgroundColor = mTypedArray.getColor(0, Color.WHITE);
            mCornerRadois = mTypedArray.getDimensionPixelSize(3, 0);
            // Each corner falls back to mCornerRadois when its own attribute is absent, so one
            // radius value rounds all four corners.
            float leftTopCornerRadois = mTypedArray.getDimensionPixelSize(6, mCornerRadois);
            mRadii[0] = leftTopCornerRadois;
            mRadii[1] = leftTopCornerRadois;
            float rightTopCornerRadois = mTypedArray.getDimensionPixelSize(7, mCornerRadois);
            mRadii[2] = rightTopCornerRadois;
            mRadii[3] = rightTopCornerRadois;
            float rightBottomCornerRadois = mTypedArray.getDimensionPixelSize(5, mCornerRadois);
            mRadii[4] = rightBottomCornerRadois;
            mRadii[5] = rightBottomCornerRadois;
            float leftBottomCornerRadois = mTypedArray.getDimensionPixelSize(4, mCornerRadois);
            mRadii[6] = leftBottomCornerRadois;
            mRadii[7] = leftBottomCornerRadois;
        } catch (Exception e) {
            // If a read throws, the fields not yet assigned keep their Java default of zero and
            // construction continues.
            e.printStackTrace();
        } finally {
            mTypedArray.recycle();
        }

        // Must follow the attribute reads, since the shadow paint and padding are built from those
        // fields.
        initialize();
    }
    private void initialize() {
        mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mShadowPaint.setStyle(Paint.Style.FILL);
        mShadowPaint.setColor(mBackgroundColor);
        // The fill uses mBackgroundColor, so the shape itself is the background and the shadow,
        // blurred by mShadowRadius and shifted by the offsets, spreads around it.
        mShadowPaint.setShadowLayer(mShadowRadius, mOffsetX, mOffsetY, mShadowColor);
        mShadowPaint.setDither(true);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        setupPadding();

        // shadow layers on shapes are only drawn with software rendering
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    private void setupPadding() {
        // Example: radius 8, offsets 2 and 4 with SIDE_ALL adds 10 to left and right padding and
        // 12 to top and bottom, on top of any padding already set.
        int padding = mShadowRadius + mOffsetX;
        int paddingTop = mShadowRadius + mOffsetY;

        int paddingLeft = getPaddingLeft() + ((mShadowSides & SIDE_LEFT) == SIDE_LEFT ? padding : 0);
        int paddingTop2 = getPaddingTop() + ((mShadowSides & SIDE_TOP) == SIDE_TOP ? paddingTop : 0);
        int paddingRight = getPaddingRight() + ((mShadowSides & SIDE_RIGHT) == SIDE_RIGHT ? padding : 0);
        int paddingBottom = getPaddingBottom() + ((mShadowSides & SIDE_BOTTOM) == SIDE_BOTTOM ? paddingTop : 0);
        setPadding(paddingLeft, paddingTop2, paddingRight, paddingBottom);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Only EXACTLY and AT_MOST sizes are grown; UNSPECIFIED passes through. Example: exact
        // width 200, SIDE_ALL, radius 8, offset X 2 becomes 220, and the 20 pixels of added
        // padding leave a 200-wide content area.
        widthMeasureSpec = widthMode == MeasureSpec.EXACTLY ||
                widthMode == MeasureSpec.AT_MOST ?
                (MeasureSpec.makeMeasureSpec(
                        MeasureSpec.getSize(widthMeasureSpec) +
                                ((mShadowSides & SIDE_LEFT) == SIDE_LEFT ? mShadowRadius + mOffsetX : 0) +
                                ((mShadowSides & SIDE_RIGHT) == SIDE_RIGHT ? mShadowRadius + mOffsetX : 0)
                        , widthMode)
                ) : widthMeasureSpec;
        heightMeasureSpec = heightMode == MeasureSpec.EXACTLY ||
                heightMode == MeasureSpec.AT_MOST ?
                (MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) +
                                ((mShadowSides & SIDE_TOP) == SIDE_TOP ? mShadowRadius + mOffsetY : 0) +
                                ((mShadowSides & SIDE_BOTTOM) == SIDE_BOTTOM ? mShadowRadius + mOffsetY : 0)
                        , heightMode)
                ) : heightMeasureSpec;

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The path is rebuilt here because it depends on the view size; it lies inside the
        // padding, so the shadow has room in the margin around it.
        mContentRect = new RectF(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());

        mPath.reset();
        mPath.addRoundRect(mContentRect, mRadii, Path.Direction.CW);
    }
    @Override
    public void dispatchDraw(Canvas canvas) {
        drawShadow(canvas);
        // Children, border and mask go to an offscreen layer so the DST_OUT erasures below remove
        // pixels only from that layer and leave the shadow already drawn underneath.
        canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        drawBorder(canvas);
        drawClip(canvas);
        canvas.restore();
    }
    private void drawShadow(Canvas canvas) {
        canvas.save();
        canvas.drawPath(mPath, mShadowPaint);
        canvas.restore();
    }
    private void drawBorder(Canvas canvas) {
        if (mBorderSize <= 0) {
            return;
        }
        // The stroke is centered on the path, so a width of twice mBorderSize erases mBorderSize
        // pixels of children inside the edge; the outer half falls where drawClip erases anyway.
        // Example: mBorderSize 3 gives a 6-pixel stroke, 3 inside.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(mBorderSize * 2);
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(mPath, mPaint);

        // The colored stroke reuses the stroke width set above, and SRC_OVER paints it over the
        // erased band.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        mPaint.setColor(mBorderColor);
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(mPath, mPaint);
    }
    private void drawClip(Canvas canvas) {
        // mPaint is shared with drawBorder, so style, color and transfer mode are reset here
        // before drawing.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        // Both branches build the region outside the rounded shape and erase it with DST_OUT: this
        // one by subtracting the shape from the full view rectangle with Path.op.
        if (Build.VERSION.SDK_INT >= 27) {
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            Path clipByPath = new Path();
            clipByPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            clipByPath.op(mPath, Path.Op.DIFFERENCE);
            canvas.drawPath(clipByPath, mPaint);
        } else {
            Path clipByPath = new Path();
            clipByPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            clipByPath.addRoundRect(mContentRect, mRadii, Path.Direction.CW);
            // With even-odd filling, the area covered by both the rectangle and the rounded shape
            // stays unfilled, leaving only the outside region to erase.
            clipByPath.setFillType(Path.FillType.EVEN_ODD);
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            canvas.drawPath(clipByPath, mPaint);
        }
    }
}
