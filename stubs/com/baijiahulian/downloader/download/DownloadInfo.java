// Stand-in for the BaiJiaYun downloader's task record (vendor-distributed, not served by the registry).
// States: 0 none, 1 waiting, 2 downloading, 3 paused, 4 finished, 5 error. VideoDownloadManager
// persists these records (without the listener) and reads them back after a restart. The stand-in's
// request is the path the task's file would be written to.
package com.baijiahulian.downloader.download;

import com.baijiahulian.downloader.listener.DownloadListener;

public class DownloadInfo {
    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int DOWNLOADING = 2;
    public static final int PAUSE = 3;
    public static final int FINISH = 4;
    public static final int ERROR = 5;

    String taskKey;
    String fileName;
    String targetPath;
    String request;
    int videoId;
    int videoType;
    int encryptType;
    String videoToken;
    String extraInfo;
    int state;
    long downloadLength;
    long totalLength;
    transient DownloadListener listener;

    public String getTaskKey() {
        return taskKey;
    }

    public String getFileName() {
        return fileName;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public String getRequest() {
        return request;
    }

    public int getVideoId() {
        return videoId;
    }

    public int getVideoType() {
        return videoType;
    }

    public int getEncryptType() {
        return encryptType;
    }

    public String getVideoToken() {
        return videoToken;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public int getState() {
        return state;
    }

    public long getDownloadLength() {
        return downloadLength;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public DownloadListener getListener() {
        return listener;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }
}
