// Stand-in for MagicViewPager (com.zhy.magicviewpager, not served by the registry): a page transformer that
// shows the centred page at full size and scales the pages beside it down towards 85%.
package com.zhy.magicviewpager.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ScaleInTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        page.setPivotY(page.getHeight() / 2f);
        page.setPivotX(position < 0 ? page.getWidth() : 0);
        float p = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * p;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
