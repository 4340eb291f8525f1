package mireto.chiyu.test.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The same small gap (5dp) around every item, used between the cells of the answer cards.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(Context context) {
        // 5dp rounded to whole pixels: at density 2.75, 13.75 + 0.5 gives 14.
        space = (int) (5 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every side gets the gap, so two neighbouring items sit two gaps (10dp) apart.
        outRect.set(space, space, space, space);
    }
}
