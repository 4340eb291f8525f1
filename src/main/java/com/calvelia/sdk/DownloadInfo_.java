/*
 * Holds one download's public state: status, id, name, total and downloaded size, and a smoothed
 * speed. startRecord opens a measuring run, record feeds it the byte count of each chunk, and
 * stopRecord clears it. setStatus zeroes the speed for the completed, error, deleted and stopped
 * states.
 */
package com.calvelia.sdk;

public final class DownloadInfo_ {

    private int status = Status_.WAITING;  // 状态值

    String id; // 视频ID
    String name; // 下载名称
    long size; // 视频大小
    long downloadSize; // 已经下载的大小
    float speed = 0.0f;   // 下载速度
    /**
     * Zero means no measuring run is open; startRecord tests this.
     */
    long startTimeMillis = 0; // 记录开始下载的时间戳
    long recentTimeMillis = 0; // 记录最后一次调用record的时间戳
    long totalDownloadBytes = 0; // 记录下载开始后下载的字节数
    long recentDownloadBytes = 0; // 记录最近一次调用record以来下载的字节数

    DownloadInfo_() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 开始记录下载
     */
    void startRecord() {
        // The counters reset only when no run is open, so a later call, such as one per segment,
        // keeps the totals and start time of the ongoing run.
        if (0 == startTimeMillis) {
            speed = 0;
            startTimeMillis = recentTimeMillis = System.currentTimeMillis();
            totalDownloadBytes = recentDownloadBytes = 0;
        }
    }

    /**
     * 停止记录下载
     */
    void stopRecord() {
        recentTimeMillis = startTimeMillis = 0;
        recentDownloadBytes = totalDownloadBytes = 0;
        speed = 0;
    }

    /**
     * 记录下载总的字节数，至少间隔800毫秒重新计算速度，如果重新计算速度，返回true
     *
     * @param bytes 下载字节数
     * @return 是否重新计算了速度
     */
    @SuppressWarnings("UnusedReturnValue")
    boolean record(int bytes) {
        totalDownloadBytes += bytes;
        recentDownloadBytes += bytes;
        long currentTimeMillis = System.currentTimeMillis();
        // The absolute value keeps the interval non-negative if the clock steps back.
        long period = Math.abs(currentTimeMillis - recentTimeMillis);
        if (period >= 800) {
            long allPeriod = currentTimeMillis - startTimeMillis;
            recentTimeMillis = currentTimeMillis;
            // Speed blends 40% of the average rate since start with 60% of the rate since the last
            // update, both in bytes per millisecond, then multiplies by 0.9765625 (1000/1024) to
            // give KiB per second. For example, 200000 bytes over 2000 ms and 80000 bytes over 800
            // ms give (40 + 60) × 0.9765625 ≈ 97.7.
            speed = ((float) totalDownloadBytes * 0.4f / (float) allPeriod
                    + (float) recentDownloadBytes * 0.6f / (float) period)
                    * 0.9765625f;
            recentDownloadBytes = 0;
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取下载大小
     */
    @SuppressWarnings("UnusedDeclaration")
    public long getSize() {
        return size;
    }

    /**
     * 设置下载状态
     *
     * @param status 下载状态
     */
    @SuppressWarnings("UnusedDeclaration")
    public void setStatus(int status) {
        this.status = status;
        switch (this.status)
        {
            case Status_.COMPLETED: {
                this.speed = 0;
                // Completion pins progress to the full size, so getProgress equals getSize
                // afterwards.
                downloadSize = size;
            }
            break;
            // Error, deleted and stopped only zero the speed; any other status, such as
            // DOWNLOADING or PAUSED, leaves speed and progress unchanged.
            case Status_.ERROR:
            case Status_.DELETED:
            case Status_.STOPPED: {
                this.speed = 0;
            }
            break;
        }
    }

    /**
     * 获取下载的状态
     */
    @SuppressWarnings("UnusedDeclaration")
    public int getStatus() {
        return status;
    }

    @SuppressWarnings("UnusedDeclaration")
    public String getId() {
        return id;
    }

    /**
     * 获取当前下载的进度
     */
    @SuppressWarnings("UnusedDeclaration")
    public long getProgress() {
        return downloadSize;
    }

    /**
     * 获取当前下载的速度
     */
    @SuppressWarnings("UnusedDeclaration")
    public float getSpeed() {
        return speed;
    }

    /**
     * 获取总下载大小
     */
    @SuppressWarnings("UnusedDeclaration")
    public long getTotalDownloadBytes() {
        // Counts bytes since the current run began; stopRecord resets it to zero.
        return totalDownloadBytes;
    }

    /**
     * 设置已下载的总字节数
     */
    @SuppressWarnings("UnusedDeclaration")
    public void setTotalDownloadBytes(long totalDownloadBytes) {
        this.totalDownloadBytes = totalDownloadBytes;
    }

    /**
     * 下载是否完成
     */
    @SuppressWarnings("UnusedDeclaration")
    public boolean isComplete()
    {
        // A size of zero or less never counts as complete, whatever has been downloaded.
        return size > 0 && downloadSize >= size;
    }

    /**
     * 下载是否出错
     */
    @SuppressWarnings("UnusedDeclaration")
    public boolean isError() {
        return status == Status_.ERROR;
    }

    @Override
    public String toString() {
        return "DownloadInfo_{" +
                "status=" + status +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", size=" + size +
                ", downloadSize=" + downloadSize +
                ", speed=" + speed +
                ", startTimeMillis=" + startTimeMillis +
                ", recentTimeMillis=" + recentTimeMillis +
                ", totalDownloadBytes=" + totalDownloadBytes +
                ", recentDownloadBytes=" + recentDownloadBytes +
                '}';
    }
}
