package mireto.chiyu.activity.address.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

/**
 * RecyclerView whose context menu tells which item was long-pressed: the menu info is a
 * RecyclerViewContextInfo holding the item's adapter position.
 */
public class RecyclerViewWithContextMenu extends RecyclerView {

    /**
     * One shared info object is reused, and its position is overwritten on every menu opening.
     * Read it in the menu callbacks before the next long press.
     */
    private final RecyclerViewContextInfo contextInfo = new RecyclerViewContextInfo();

    public RecyclerViewWithContextMenu(Context context) {
        super(context);
    }

    public RecyclerViewWithContextMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        // a long press on an item then opens this view's context menu
        child.setLongClickable(true);
    }

    @Override
    public boolean showContextMenuForChild(View originalView) {
        // This yields NO_POSITION (-1) when the item is not currently bound to an adapter
        // position.
        contextInfo.position = getChildAdapterPosition(findContainingItemView(originalView));
        return super.showContextMenuForChild(originalView);
    }

    @Override
    protected ContextMenu.ContextMenuInfo getContextMenuInfo() {
        // Returning this in place of the default lets onCreateContextMenu and
        // onContextItemSelected receive the position.
        return contextInfo;
    }

    public static class RecyclerViewContextInfo implements ContextMenu.ContextMenuInfo {
        private int position = -1;

        public int getPosition() {
            return position;
        }
    }
}
