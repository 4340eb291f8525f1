/*
 * Background task that flags the downloader as running while it deletes the download's database
 * file and directory.
 */
package com.calvelia.sdk;

import java.io.File;

final class DeleteTask_ extends Task_ {

    DeleteTask_(Downloader_ downloader) {
        super(downloader);
    }

    protected void onPreExecute() {
        downloader.isRunning = true;
        super.onPreExecute();
    }

    @Override
    void run() throws Exception {
        // The directory is removed only when the database file was deleted; the status becomes
        // DELETED either way.
        if (new File(downloader.database()).delete()) {
            FileDeleter_.delete(downloader.dir());
        }
        // 已经被删除
        downloader.downloadInfo.setStatus(Status_.DELETED);
    }

    protected void onPostExecute(Exception e) {
        downloader.isRunning = false;
        super.onPostExecute(e);
    }
}
