/*
 * Holds three public static, non-final int fields with distinct negative values.
 */
package com.baijiahulian.player.utils;

/**
 * 这里放了许许多多的魔幻值
 */
public class SentinelValues {
    public static int cx = -1;
    public static int cy = -2;
    public static int cz = -3;
}
