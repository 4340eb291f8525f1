/*
 * Stop task: marks the downloader as running and cancelled before it starts. It then sets STOPPED
 * and saves, unless the download is completed, errored or deleted. PauseTask_ reuses this setup
 * and cleanup.
 */
package com.calvelia.sdk;

class StopTask_ extends Task_ {
    StopTask_(Downloader_ downloader) {
        super(downloader);
    }

    @Override
    protected void onPreExecute() {
        // Sets the downloader's own running flag, not the task's, and raises the shared cancel
        // flag before the base callback notifies the downloader.
        downloader.isRunning = true;
        downloader.isCancelled.set(true);
        super.onPreExecute();
    }

    @Override
    void run() throws Exception {
        if (downloader.downloadInfo.getStatus() != Status_.COMPLETED &&
                downloader.downloadInfo.getStatus() != Status_.ERROR &&
                downloader.downloadInfo.getStatus() != Status_.DELETED) {
            downloader.downloadInfo.setStatus(Status_.STOPPED);
            downloader.save();
        }
    }

    @Override
    protected void onPostExecute(Exception e) {
        // Clears the downloader's running flag before the downloader is notified of the result.
        downloader.isRunning = false;
        super.onPostExecute(e);
    }
}
