/*
 * Marker interface with no members, implemented by the countdown screen activity.
 */
package mireto.chiyu.activity.yingxiao.count_down_test;

public interface CountDownApi {
}
