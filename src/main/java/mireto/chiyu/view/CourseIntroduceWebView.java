/*
 * A WebView that measures with an effectively unbounded height, so that a scrolling parent can
 * show the whole page at its full length.
 */
package mireto.chiyu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CourseIntroduceWebView extends WebView {
    public CourseIntroduceWebView(Context context) {
        this(context, null);
    }

    public CourseIntroduceWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CourseIntroduceWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Let the height grow to fit the whole content
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 fits in the 30 size bits that a MeasureSpec keeps below its two
        // mode bits.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
