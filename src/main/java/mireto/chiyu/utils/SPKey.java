package mireto.chiyu.utils;

/**
 * Describe  存储SP的KEY
 */

public class SPKey {
    /**
     * 切换地址
     */
    public static final String ONLINE_URL = "onlineUrl";//线上线下环境
}
