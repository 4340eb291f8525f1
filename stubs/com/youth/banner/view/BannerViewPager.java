// Stand-in for youth5201314 banner 1.4.x (com.youth.banner, not served by the registry): the ViewPager inside
// Banner (the app reaches it through Banner's private field "viewPager").
package com.youth.banner.view;

import android.content.Context;
import android.support.v4.view.ViewPager;

public class BannerViewPager extends ViewPager {

    public BannerViewPager(Context context) {
        super(context);
    }
}
