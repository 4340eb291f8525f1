package mireto.chiyu.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView inside the paper detail scroll view: it leaves the scrolling to the page.
 */
public class TestRecyclerView extends RecyclerView {
    public TestRecyclerView(Context context) {
        this(context, null);
    }

    public TestRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Nested scrolling is off so drags and flings go to the enclosing scroll view instead.
        setNestedScrollingEnabled(false);
    }
}
