/*
 * Base AsyncTask for download operations. It forwards pre-execute, progress and post-execute
 * callbacks to the Downloader_ and runs the subclass's run method in the background.
 */
package com.calvelia.sdk;

import android.os.AsyncTask;
import android.util.Log;

class Task_ extends AsyncTask<Void, Void, Exception> {
    Downloader_ downloader = null;
    /**
     * Tracks this task only; it is separate from downloader.isRunning.
     */
    boolean isRunning = false;

    Task_(Downloader_ downloader) {
        this.downloader = downloader;
    }

    @Override
    protected void onPreExecute() {
        isRunning = true;
        downloader.onPreExecute();
    }

    @Override
    protected Exception doInBackground(Void... params) {
        Exception exception = null;
        try {
            run();
        } catch (Exception e) {
            exception = e;
            e.printStackTrace();
            downloader.downloadInfo.setStatus(Status_.ERROR);
            downloader.save();
            Log.i("ceshi", e.getMessage() + "---------------------Exception");
        }
        return exception;
    }

    @Override
    protected void onPostExecute(Exception o) {
        isRunning = false;
        downloader.onPostExecute(o);
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        downloader.onProgressUpdate();
    }

    /**
     * Default does nothing; subclasses override it with their work.
     */
    void run() throws Exception {

    }

}
