/*
 * Download event wrapping either SDK's download info; the constructor picks the field by
 * instanceof and records which one via videoType.
 */
package mireto.chiyu.utils.EventBus;

import com.baijiahulian.downloader.download.DownloadInfo;
import com.calvelia.sdk.DownloadInfo_;

public class VideoDownloadEvent {
    public String videoType;
    public DownloadInfo videoBJY;
    public DownloadInfo_ video96ke;
    /**
     * Unrecognized or null input leaves every field null.
     */
    public VideoDownloadEvent(Object o) {
        if (o instanceof DownloadInfo){
            videoType = "baijiayun";
            videoBJY = (DownloadInfo) o;
        }else if (o instanceof DownloadInfo_){
            videoType = "96ke";
            video96ke = (DownloadInfo_) o;
        }

    }
}
