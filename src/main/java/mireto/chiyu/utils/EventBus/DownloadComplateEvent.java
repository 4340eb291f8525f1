/*
 * Download-finished event that sorts its payload by runtime type into one of two SDK fields and
 * sets videoType to match.
 */
package mireto.chiyu.utils.EventBus;

import com.baijiahulian.downloader.download.DownloadInfo;
import com.calvelia.sdk.DownloadInfo_;

/**
 * 下载完成的eventbus
 */
public class DownloadComplateEvent {
    public DownloadInfo videoBJY;
    public DownloadInfo_ video96ke;
    public String videoType;

    /**
     * Any other object, including null, leaves all three fields null.
     */
    public DownloadComplateEvent(Object o) {
        if (o instanceof DownloadInfo) {
            videoType = "baijiayun";
            videoBJY = (DownloadInfo) o;
        } else if (o instanceof DownloadInfo_) {
            videoType = "96ke";
            video96ke = (DownloadInfo_) o;
        }

    }
}
