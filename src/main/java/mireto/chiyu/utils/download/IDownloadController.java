/*
 * Shared contract for a download backend: list tasks by completion state, and start, stop or
 * remove one task or every task. DownloadInfo is only a type parameter name here.
 */
package mireto.chiyu.utils.download;

import java.util.List;

public  interface IDownloadController<DownloadInfo>{
    List<DownloadInfo> obtainForComplete();
    List<DownloadInfo> obtainForDownloading();
    List<DownloadInfo> obtainAllTask();
    void startTask(DownloadInfo infoByBJ);
    void stopTask(DownloadInfo infoByBJ);
    void startAllTask();
    void stopAllTask();
    void remoteTask(DownloadInfo infoByBJ);
}
