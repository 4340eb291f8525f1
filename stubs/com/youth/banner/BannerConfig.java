// Stand-in for youth5201314 banner 1.4.x (com.youth.banner, not served by the registry): the style and
// indicator-gravity values the app passes to Banner.
package com.youth.banner;

public class BannerConfig {
    public static final int CIRCLE_INDICATOR = 1;
    public static final int CENTER = 6;
}
