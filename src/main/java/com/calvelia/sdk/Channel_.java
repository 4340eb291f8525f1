/*
 * Integer codes for the selectable streams (low, high and audio); DownloadManager_ accepts only
 * values from CHANNEL_LOW to CHANNEL_AUDIO.
 */
package com.calvelia.sdk;

public final class Channel_ {

    /**
     * 低清通道
     */
    public static final int CHANNEL_LOW = 1;

    /**
     * 高清通道
     */
    public static final int CHANNEL_HIGH = 2;

    /**
     * 音频通道
     */
    @SuppressWarnings("UnusedDeclaration")
    public static final int CHANNEL_AUDIO = 3;
}
