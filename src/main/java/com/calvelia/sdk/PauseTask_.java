/*
 * Pause task: inherits StopTask_'s cancel flag and running bookkeeping. It marks the download
 * PAUSED and saves it, unless the status is already completed, error, stopped or deleted.
 */
package com.calvelia.sdk;

final class PauseTask_ extends StopTask_ {
    PauseTask_(Downloader_ downloader) {
        super(downloader);
    }

    @Override
    void run() throws Exception {
        if (downloader.downloadInfo.getStatus() != Status_.COMPLETED &&
                downloader.downloadInfo.getStatus() != Status_.ERROR &&
                downloader.downloadInfo.getStatus() != Status_.STOPPED &&
                downloader.downloadInfo.getStatus() != Status_.DELETED) {
            downloader.downloadInfo.setStatus(Status_.PAUSED);
            downloader.save();
        }
    }
}
