// Stand-in for the BaiJiaYun downloader's task listener (vendor-distributed, not served by the registry).
package com.baijiahulian.downloader.listener;

import com.baijiahulian.downloader.download.DownloadInfo;

public abstract class DownloadListener {
    public abstract void onProgress(DownloadInfo downloadInfo);

    public abstract void onFinish(DownloadInfo downloadInfo);

    public abstract void onError(DownloadInfo downloadInfo, String errorMsg, Exception e);
}
