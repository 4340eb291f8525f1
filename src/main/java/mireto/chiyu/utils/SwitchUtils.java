/*
 * Compile-time feature switches that hold the strings "YES" or "NO". Every switch shown aliases
 * SWITCH_YES, so turning one off means pointing it at SWITCH_NO.
 */
package mireto.chiyu.utils;

/**
 * Describe : 此类用于控制整个项目的开关
 *
 */

public final class SwitchUtils {

    public static final String SWITCH_NO = "NO";
    public static final String SWITCH_YES = "YES";

    /**
     * 默认页
     */

    public static final String SWITCH_MASTER = SWITCH_YES;//控制名师默认展示

    public static final String SWITCH_CLASS = SWITCH_YES;//控制直播默认展示

    /**
     * 我的页面
     */
    public static final String SWITCH_INFO = SWITCH_YES;//控制我的页面点击跳转

    /**
     * 课程支付
     */
    public static final String SWITCH_PAY_WX = SWITCH_YES;//控制微信支付相关功能显示

    /**
     * 筛选
     */
    public static final String SWITCH_COURSE = SWITCH_YES;//控制切换课程

    /**
     * 套餐
     */
    public static final String SWITCH_PACKAGE = SWITCH_YES;//控制点击套餐事件


}
