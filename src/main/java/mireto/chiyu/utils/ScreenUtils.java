/*
 * Reads the display height and width in pixels from the resources of the application object
 * returned by MyAppliction.getApplication().
 */
package mireto.chiyu.utils;

import mireto.chiyu.MyAppliction;

public class ScreenUtils {


    /**
     * 获取屏幕高度
     * @return
     */
    public static  int getScreenHeight(){

        return MyAppliction.getApplication().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取屏幕宽度
     * @return
     */
    public static   int getScreenWidth(){
        return MyAppliction.getApplication().getResources().getDisplayMetrics().widthPixels;
    }
}
