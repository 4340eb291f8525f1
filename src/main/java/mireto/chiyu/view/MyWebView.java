package mireto.chiyu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * WebView for option rows: it leaves taps to the row, so the list's item click still selects
 * the option.
 */
public class MyWebView extends WebView {
    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Never consumes a touch, so the page cannot be scrolled or tapped. The events go on to
        // the parent row.
        return false;
    }
}
