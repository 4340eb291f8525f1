/*
 * Forwards every scroll change to one listener and calls onScrollStop(true) after scrolling has
 * paused for 100 ms. Each change cancels the pending stop check and posts a new one, so the stop
 * fires only once changes cease. With no listener set, nothing is reported.
 */
package mireto.chiyu.test.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * NestedScrollView that reports each scroll change, and reports once the scrolling has stopped.
 */
public class ScrollChangedScrollView extends NestedScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(NestedScrollView scrollView, int x, int y, int oldx, int oldy);

        void onScrollStop(boolean isStop);
    }

    private static final int STOP_DELAY = 100;

    private ScrollViewListener scrollViewListener;

    /**
     * This runs later from the view's message queue and checks the listener at that point, so
     * clearing the listener before it runs suppresses the stop report.
     */
    private final Runnable stopCheck = new Runnable() {
        @Override
        public void run() {
            if (scrollViewListener != null) {
                scrollViewListener.onScrollStop(true);
            }
        }
    };

    public ScrollChangedScrollView(Context context) {
        super(context);
    }

    public ScrollChangedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
        // the stop is reported when no further change comes within STOP_DELAY ms
        removeCallbacks(stopCheck);
        postDelayed(stopCheck, STOP_DELAY);
    }
}
