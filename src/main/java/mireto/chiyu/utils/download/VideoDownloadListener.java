/*
 * Callback contract for progress, failure with task name and exception, and completion, generic
 * over the download type.
 */
package mireto.chiyu.utils.download;

public interface VideoDownloadListener<DownloadType> {
    void onProgress(DownloadType downloadType);
    void onError(DownloadType downloadType,String taskName,Exception e);
    void onComplete(DownloadType downloadType);

}
