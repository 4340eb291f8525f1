/*
 * Watches global layouts of the activity's decor view and compares the visible window height with
 * a stored baseline. A drop of more than 200px is reported as the keyboard showing, and a rise of
 * more than 200px as it hiding, each with the size of the change. The first layout pass only
 * records the baseline. Each setListener call adds another global layout listener to the view tree
 * observer.
 */
package mireto.chiyu.test.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes over an activity, from the change in the visible
 * height of its window.
 */
public class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    /** Height changes smaller than this are not taken for the keyboard. */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final View rootView;
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    private SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // Zero means no baseline yet. The first pass stores the height and reports
                // nothing.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                // Example: baseline 1800 and visible 1000 give diff 800, so keyBoardShow(800) is
                // called; going back to 1800 gives -800, so keyBoardHide(800) is called. Changes
                // of 200 or less keep the old baseline.
                int diff = rootViewVisibleHeight - visibleHeight;
                if (diff > MIN_KEYBOARD_HEIGHT) {
                    if (listener != null) {
                        listener.keyBoardShow(diff);
                    }
                    // The baseline moves only after a reported change. Small shifts are therefore
                    // measured against the last reported height and can add up to a report.
                    rootViewVisibleHeight = visibleHeight;
                } else if (-diff > MIN_KEYBOARD_HEIGHT) {
                    if (listener != null) {
                        listener.keyBoardHide(-diff);
                    }
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // The listener is assigned after construction. The layout callback reads it on each pass,
        // so it takes effect from the first pass after this returns.
        new SoftKeyBoardListener(activity).listener = listener;
    }
}
