/*
 * Bundles one downloaded item's course name, video URL, stored download record and a selection
 * flag. A type string decides which of two SDK download records, held in separate fields, applies
 * to the item.
 */
package mireto.chiyu.entity;

import com.baijiahulian.downloader.download.DownloadInfo;
import com.calvelia.sdk.DownloadInfo_;

import mireto.chiyu.data.greendaoentity.OwnDownloadInfo;

public class DownloadedEntity {
    public String courseName;
    public String videoUrl;
    public OwnDownloadInfo ownDownloadInfo;
    public String type;
    // 96ke 视频
    public DownloadInfo_ infoBy96K;
    // 百家云 视频
    public DownloadInfo infoByBJ;
    /**
     * Calls type.equals, so a null type throws NullPointerException; the match is exact and
     * case-sensitive.
     */
    public boolean isBJVideo(){
        if (type .equals("baijiayun")) {
            return true;
        }
        return false;
    }
    /**
     * Follows the same null and case rules as isBJVideo; a type that matches neither literal makes
     * both checks false.
     */
    public boolean is96KVideo(){
        if (type .equals("96ke")) {
            return true;
        }
        return false;
    }

    /**
     * Public and false by default, so a new item starts unselected.
     */
    public boolean isCheck;//是否选中

}
