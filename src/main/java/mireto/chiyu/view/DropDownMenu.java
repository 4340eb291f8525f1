/*
 * Vertical layout made of a 44 dp tab row, a 1 px line, then a FrameLayout stacking the content, a
 * dim mask and a holder of popup views. That drawing order puts the popup above the mask and the
 * mask above the content. setDropDownMenu fills them from lists matched by index, so tab i opens
 * child i of the holder. currentTabPosition is the only changing field, -1 when closed, and
 * switchMenu and closeMenu keep tab colour, arrow, popup and mask in step with it.
 */
package mireto.chiyu.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of tabs above a content view. Tapping a tab drops its popup view down over the content,
 * on a dim mask; tapping the same tab or the mask, or closeMenu(), folds it up again.
 */
public class DropDownMenu extends LinearLayout {

    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_SELECTED = Color.parseColor("#3478f4");

    private final LinearLayout tabMenuView;
    private final FrameLayout containerView;
    private final FrameLayout popupMenuViews;
    private final View maskView;
    /**
     * Index of the tab whose popup is showing, or -1 when none is.
     */
    private int currentTabPosition = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(Color.WHITE);
        addView(tabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#e6e6e6"));
        // A height of 1 is in pixels, not dp, so the line stays one pixel thick on every screen.
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        containerView = new FrameLayout(context);
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        maskView = new View(context);
        // ARGB with alpha 0x88, about half-opaque black.
        maskView.setBackgroundColor(0x88000000);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        // Added to the container only in setDropDownMenu; before that call neither the holder nor
        // the mask is shown.
        popupMenuViews = new FrameLayout(context);
    }

    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        // Clears everything first so the method can be called again with new lists; the mask and
        // holder are re-added below.
        tabMenuView.removeAllViews();
        containerView.removeAllViews();
        popupMenuViews.removeAllViews();
        currentTabPosition = -1;
        for (int i = 0; i < tabTexts.size(); i++) {
            addTab(tabTexts.get(i), i);
        }
        // A View can have only one parent, so the content is detached first; addView would throw
        // IllegalStateException otherwise.
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        containerView.addView(contentView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The mask and holder are added after the content so they draw above it; both start
        // hidden.
        maskView.setVisibility(GONE);
        containerView.addView(maskView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        popupMenuViews.setVisibility(GONE);
        containerView.addView(popupMenuViews, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // Each popup's height wraps its content, and hidden children are skipped when the holder
        // is measured, so the holder is as tall as the open popup. A tab with no popup at its
        // index is ignored by switchMenu.
        for (View popup : popupViews) {
            popup.setVisibility(GONE);
            popupMenuViews.addView(popup, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    public void closeMenu() {
        // Nothing is open, so there is nothing to undo.
        if (currentTabPosition == -1) {
            return;
        }
        setTabSelected(currentTabPosition, false);
        // Hides only the open popup; the others are already GONE.
        popupMenuViews.getChildAt(currentTabPosition).setVisibility(GONE);
        popupMenuViews.setVisibility(GONE);
        maskView.setVisibility(GONE);
        currentTabPosition = -1;
    }

    private void addTab(String text, final int position) {
        TextView tab = new TextView(getContext());
        tab.setText(text);
        tab.setSingleLine();
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setCompoundDrawablePadding(dp(4));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMenu(position);
            }
        });
        tabMenuView.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        // Must run after the addView above, because setTabSelected finds the tab by its index in
        // the row. It gives the tab the normal colour and a down arrow.
        setTabSelected(position, false);
    }

    private void switchMenu(int position) {
        // Tapping the open tab again closes it.
        if (currentTabPosition == position) {
            closeMenu();
            return;
        }
        // Closing first resets any other open tab and popup, so at most one popup shows. A tab
        // index with no popup leaves the menu closed.
        closeMenu();
        if (position >= popupMenuViews.getChildCount()) {
            return;
        }
        currentTabPosition = position;
        setTabSelected(position, true);
        popupMenuViews.getChildAt(position).setVisibility(VISIBLE);
        popupMenuViews.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
    }

    private void setTabSelected(int position, boolean selected) {
        // Tabs are found by index in the row, which matches the order addTab added them.
        TextView tab = (TextView) tabMenuView.getChildAt(position);
        int color = selected ? COLOR_SELECTED : COLOR_NORMAL;
        tab.setTextColor(color);
        // a small triangle after the text, pointing up while the tab's popup is open
        Path path = new Path();
        if (selected) {
            path.moveTo(0, 6);
            path.lineTo(5, 0);
            path.lineTo(10, 6);
        } else {
            path.moveTo(0, 0);
            path.lineTo(5, 6);
            path.lineTo(10, 0);
        }
        path.close();
        // PathShape scales its 10×6 standard size to the drawable's bounds, so the triangle
        // stretches to 10×6 dp.
        ShapeDrawable arrow = new ShapeDrawable(new PathShape(path, 10, 6));
        arrow.getPaint().setColor(color);
        // setCompoundDrawables uses the bounds as given, so they must be set first.
        arrow.setBounds(0, 0, dp(10), dp(6));
        tab.setCompoundDrawables(null, null, arrow, null);
    }

    private int dp(int dp) {
        // Rounds to nearest, using this view's resources.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
