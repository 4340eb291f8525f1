/*
 * Drives one download, identified by id, channel and speed, through a queue of tasks, and keeps
 * its state in a small line-based database file. start queues loading, URL lookup, config download
 * and the download itself, while stop, pause and delete drop what is pending and queue their own
 * task. Only the head of the queue runs; onPostExecute advances the queue on success, or clears it
 * and marks ERROR on failure. The listener receives the shared DownloadInfo_ at construction, on
 * status refreshes and on progress updates. load and save read and write the url, the status and
 * the segment list that addSegment totals into downloadInfo.
 */
package com.calvelia.sdk;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

final class Downloader_ {
    String url = null;
    int channel = Channel_.CHANNEL_LOW;
    int speed = Speed_.SPEED_10X;

    /**
     * Reset to false on each fresh start.
     */
    AtomicBoolean isCancelled = new AtomicBoolean(false);
    /**
     * Set when start queues the task chain. stop and pause act only while it is true, and a second
     * start only re-notifies the listener.
     */
    boolean isRunning = false;
    /**
     * FIFO queue; index 0 is the task running or about to run.
     */
    List<Task_> tasks = new ArrayList<>();
    List<Segment_> segments = new ArrayList<>();

    DownloadInfo_ downloadInfo = new DownloadInfo_();
    DownloadManager_.OnDownloadStatusChangedListener onDownloadStatusChangedListener = null;

    Downloader_(String id, int channel, int speed, DownloadManager_.OnDownloadStatusChangedListener onDownloadStatusChangedListener) {
        // The composite id keeps each channel and speed variant apart on disk. For example, id
        // "v7" with channel 2 and speed 3 gives "v7.2.3". name keeps the bare id for the URL
        // lookup.
        downloadInfo.id = String.format("%s.%d.%d", id, channel, speed);
        downloadInfo.name = id;
        this.channel = channel;
        this.speed = speed;
        this.onDownloadStatusChangedListener = onDownloadStatusChangedListener;
        if (this.onDownloadStatusChangedListener != null) {
            // Notified once at construction, so listeners see the entry before any start.
            this.onDownloadStatusChangedListener.onDownloadStatusChanged(this.downloadInfo);
        }
    }

    void start() {
        // Finished or deleted downloads are never restarted.
        if (downloadInfo.getStatus() == Status_.COMPLETED || downloadInfo.getStatus() == Status_.DELETED) {
            return;
        }

        if (!isRunning) {
            isRunning = true;
            isCancelled.set(false);
            downloadInfo.stopRecord();
            // Each push calls execute, but only the head task starts. The rest wait in this order
            // until onPostExecute removes the head and starts the next.
            push(new LoadTask_(this));
            push(new GetUrlTask_(this));
            push(new DownloadConfigTask_(this));
            push(new DownloadTask_(this));
        }else{
            // Already running: no new tasks, only a status refresh.
            if (onDownloadStatusChangedListener != null) {
                onDownloadStatusChangedListener.onDownloadStatusChanged(downloadInfo);
            }
        }
    }

    void resume() {
        // A download in STOPPED state stays stopped; only other states go on to start.
        if (downloadInfo.getStatus() == Status_.STOPPED) {
            return;
        }

        start();
    }

    void stop() {
        if (isRunning) {
            // Dropping pending tasks makes the StopTask_ the head, so it starts at once instead of
            // waiting behind them.
            tasks.clear();
            push(new StopTask_(this));
        }
    }

    void pause() {
        if (isRunning) {
            tasks.clear();
            push(new PauseTask_(this));
        }
    }

    void delete() {
        // When not running, stop queues nothing and the DeleteTask_ is pushed alone.
        stop();
        push(new DeleteTask_(this));
    }

    void push(Task_ task) {
        tasks.add(task);
        execute();
    }

    void execute() {
        // Starts the head only if it is not already running, so repeated calls from push never
        // start it twice.
        if (tasks.size() > 0 && !tasks.get(0).isRunning) {
            tasks.get(0).execute();
        }
    }

    void onPreExecute() {
        if (onDownloadStatusChangedListener != null) {
            onDownloadStatusChangedListener.onDownloadStatusChanged(downloadInfo);
        }
    }

    void onPostExecute(Exception e) {
        // A failure clears the whole chain, so no later task runs after a failed step.
        if (e != null) {
            tasks.clear();
            downloadInfo.setStatus(Status_.ERROR);
        } else {
            // Guards against a queue already emptied, for example by stop or pause, before this
            // call.
            if (tasks.size() > 0) {
                tasks.remove(0);
            }
            execute();
        }
        if (onDownloadStatusChangedListener != null) {
            onDownloadStatusChangedListener.onDownloadStatusChanged(downloadInfo);
        }
    }

    void onProgressUpdate() {
        if (onDownloadStatusChangedListener != null) {
            onDownloadStatusChangedListener.onDownloadStatusChanged(downloadInfo);
        }
    }

    void addSegment(String name, long size, boolean isDownloaded) {
        // The first segment resets the totals, so the reload in load rebuilds them from scratch.
        // For example, segments (100, done) and (50, not done) give size 150 and downloadSize 100.
        if (segments.size() == 0) {
            downloadInfo.downloadSize = 0;
            downloadInfo.size = 0;
        }

        Segment_ segment = new Segment_();
        segment.name = name;
        segment.size = size;
        segment.isDownloaded = isDownloaded;
        downloadInfo.size += segment.size;
        downloadInfo.downloadSize += segment.isDownloaded ? segment.size : 0;
        segments.add(segment);
    }

    String database() {
        return String.format("%s/db", dir());
    }

    String dir() {
        return String.format("%s/%s", DownloadManager_.downloadDir, downloadInfo.id);
    }

    /**
     * Database layout, one value per line: the url, the status number, then a name, a size and a
     * 1/0 downloaded flag for each segment.
     */
    void load() throws Exception {
        BufferedReader br = null;

        try {
            File database = new File(database());
            if (database.exists()) {
                br = new BufferedReader(new InputStreamReader(new FileInputStream(database)));
                url = br.readLine();
                String downloadStatus_ = br.readLine();
                // A file with fewer than two lines, such as the empty one created below, leaves
                // url, status and segments untouched.
                if (url != null && downloadStatus_ != null) {
                    downloadInfo.setStatus(Integer.parseInt(downloadStatus_));
                    segments.clear();
                    String name = br.readLine();
                    String size = br.readLine();
                    String isDownloaded = br.readLine();
                    while (name != null && size != null && isDownloaded != null) {
                        addSegment(name, Integer.parseInt(size), (Integer.parseInt(isDownloaded) > 0));
                        name = br.readLine();
                        size = br.readLine();
                        isDownloaded = br.readLine();
                    }
                    // A cut-short record, for example a file ending after a segment name, throws,
                    // so the task fails rather than using partial data.
                    if (name != null || size != null || isDownloaded != null) {
                        throw new Exception();
                    }
                }
            } else {
                (new File(dir())).mkdirs();
                database.createNewFile();
            }
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    void save() {
        FileOutputStream fileOutputStream = null;

        try {
            StringBuilder databaseContent = new StringBuilder();
            // With no url the file is overwritten empty, which load treats as no saved state.
            if (url != null) {
                databaseContent.append(url + "\n");
                databaseContent.append(String.format("%d\n", downloadInfo.getStatus()));
                for (Segment_ segment : segments) {
                    databaseContent.append(String.format("%s\n", segment.name));
                    databaseContent.append(String.format("%d\n", segment.size));
                    databaseContent.append(String.format("%d\n", segment.isDownloaded ? 1 : 0));
                }
            }
            // Append is false, so each save replaces the whole file.
            fileOutputStream = new FileOutputStream(database(), false);
            fileOutputStream.write(databaseContent.toString().getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
