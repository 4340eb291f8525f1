/*
 * Background task that resumes a download through load, unless its status is already completed or
 * deleted.
 */
package com.calvelia.sdk;

final class LoadTask_ extends Task_ {
    LoadTask_(Downloader_ downloader) {
        super(downloader);
    }

    @Override
    void run() throws Exception {
        if (downloader.downloadInfo.getStatus() != Status_.COMPLETED &&
                downloader.downloadInfo.getStatus() != Status_.DELETED) {
            downloader.load();
        }
    }
}
