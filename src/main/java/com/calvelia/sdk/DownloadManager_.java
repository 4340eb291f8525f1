/*
 * Keeps a static registry of downloaders keyed by url.channel.level and offers add, start, stop,
 * delete, pause and listing calls over it. init must finish first: it creates the download
 * directory and rebuilds the registry from disk on a background AsyncTask. Until that succeeds,
 * getDownloadInfo, add, start, stop and delete return null or do nothing. Every public call except
 * resumeAll locks the class, and so does the loading thread. Each downloader gets its own
 * listener, which drops it from the registry once it is deleted and forwards every change to the
 * single global listener.
 */
package com.calvelia.sdk;

import android.os.AsyncTask;

import java.io.File;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下载管理器
 */
public final class DownloadManager_ {

    /**
     * Maps each id to its single downloader; init's background load clears and refills it.
     */
    private static HashMap<String, Downloader_> downloaders;
    private static OnDownloadStatusChangedListener onDownloadStatusChangedListener;

    /**
     * Set only on the main thread after a successful load, so a failed init can be retried.
     */
    private static boolean isInitialized = false;

    static  {
        downloaders = new HashMap<>();
    }

    // 下载目录
    static String downloadDir = "";

    // 私有化构造函数
    private DownloadManager_() {}

    /**
     * 初始化下载器监听器
     */
    public interface OnDownloaderInitCompleteListener {
        /**
         * 初始化成功
         */
        void onComplete();

        /**
         * 初始化失败
         */
        void onError(Exception e);
    }

    /**
     * 下载管理器初始化
     * @param dlDir   下载管理器的下载目录
     * @param listener 下载器初始化完成后的回调
     */
    @SuppressWarnings("UnusedDeclaration")
    public static void init(String dlDir, final OnDownloaderInitCompleteListener listener) {
        synchronized (DownloadManager_.class) {
            // A repeat call after success reports completion at once, on the caller's thread,
            // without reloading.
            if (isInitialized) {
                if (listener != null) listener.onComplete();
                return;
            }
            // The directory is stored before the task runs, because doInBackground reads
            // downloadDir.
            downloadDir = dlDir;
            new AsyncTask<Void, Void, Exception>() {
                @Override
                protected Exception doInBackground(Void... params) {
                    // Holding the class lock through the load makes the guarded public calls wait
                    // until the registry is rebuilt.
                    synchronized (DownloadManager_.class) {
                        try {
                            downloaders.clear();
                            mkdirs(downloadDir);
                            DownloadManager_.load(downloadDir);
                            return null;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return e;
                        }
                    }
                }

                @Override
                protected void onPostExecute(Exception e) {
                    // Runs on the main thread; on failure isInitialized stays false and the error
                    // goes to onError.
                    if (e == null) {
                        isInitialized = true;
                        if (listener != null) listener.onComplete();
                    } else {
                        if (listener != null) listener.onError(e);
                    }
                }
            }.execute();
        }
    }

    /**
     * 获取下载器
     */
    @SuppressWarnings("UnusedDeclaration")
    public static DownloadInfo_ getDownloadInfo(String id) {
        synchronized (DownloadManager_.class) {
            if (!isInitialized) {
                return null;
            }
            // Returns null before init finishes or for an unknown id.
            if (downloaders.containsKey(id)) {
                return downloaders.get(id).downloadInfo;
            }
            return null;
        }
    }

    /**
     * 设置下载状态改变监听器，所有下载器都会调用该监听器，所以该监听器与DownloadManager_关联
     *
     * @param listener 下载Item状态改变监听器
     */
    public static void setOnDownloadStatusChangedListener(OnDownloadStatusChangedListener listener) {
        synchronized (DownloadManager_.class) {
            onDownloadStatusChangedListener = listener;
        }
    }

    /**
     * 添加下载项，添加完成不会主动下载，需要调用start方法
     */
    public static String add(String url, int channel, int level) {
        synchronized (DownloadManager_.class) {
            if (!isInitialized) {
                return null;
            }
            try {
                // An out-of-range channel makes newDownloader return null; reading its info then
                // throws a NullPointerException, which is caught, so add returns null. An existing
                // id returns the existing downloader's id.
                Downloader_ downloader = DownloadManager_.newDownloader(url, channel, level);
                return downloader.downloadInfo.getId();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * 开始下载
     *
     * @param id 下载ID
     */
    public static void start(String id) {
        synchronized (DownloadManager_.class) {
            if (!isInitialized) {
                return;
            }
            // Unknown ids are ignored here, and likewise in stop and delete.
            if (downloaders.containsKey(id)) {
                downloaders.get(id).start();
            }
        }
    }

    /**
     * 停止下载，每一项的下载状态总是通过OnDownloadStatusChangedListener通知
     *
     * @param id 下载ID
     */
    @SuppressWarnings("UnusedDeclaration")
    public static void stop(String id) {
        synchronized (DownloadManager_.class) {
            if (!isInitialized) {
                return;
            }
            if (downloaders.containsKey(id)) {
                downloaders.get(id).stop();
            }
        }
    }

    /**
     * 删除下载Item，丢弃缓存文件
     *
     * @param id 下载ID
     */
    @SuppressWarnings("UnusedDeclaration")
    public static void delete(String id) {
        synchronized (DownloadManager_.class) {
            if (!isInitialized) {
                return;
            }
            if (downloaders.containsKey(id)) {
                downloaders.get(id).delete();
            }
        }
    }

    // 不存在的话创建实例，存在的话返回引用
    private static Downloader_ newDownloader(String url, int channel, int level) {
        // Only channels 1 to 3 are accepted; any other value yields null.
        if (channel < Channel_.CHANNEL_LOW || channel > Channel_.CHANNEL_AUDIO)
            return null;
        // Example: url v, channel 2 and level 0 give the id v.2.0, and the same triple always maps
        // to the same downloader.
        final String id = String.format("%s.%d.%d", url, channel, level);
        if (!downloaders.containsKey(id))
        {
            downloaders.put(id, new Downloader_(url, channel, level, new OnDownloadStatusChangedListener() {
                @Override
                public void onDownloadStatusChanged(DownloadInfo_ info) {
                    //  如果已经被删除了，就从列表中删除
                    if (info.getStatus() == Status_.DELETED)
                        downloaders.remove(id);
                    // The global listener is read at each event, so setting it later also covers
                    // existing downloaders.
                    if (onDownloadStatusChangedListener != null)
                        onDownloadStatusChangedListener.onDownloadStatusChanged(info);
                    switch (info.getStatus())
                    {
                    default:
                    break;
                    }
                }
            }));
        }
        return downloaders.get(id);
    }

    private static void load(String dir) {
        File file;
        file = new File(dir);
        // Each subdirectory holding a db file is reloaded; any other entry, whether a file or a
        // directory, is deleted from the download directory.
        for (File item : file.listFiles())
        {
            if (!item.isDirectory() ||
                    !new File(item.getAbsolutePath() + "/db").exists())
            {
                FileDeleter_.delete(item.getAbsolutePath());
                continue;
            }
            try
            {
                // A name must split on dots into exactly three parts, read as url, channel and
                // level. Other names are skipped but kept, and a bad channel or level number fails
                // only that entry.
                String[] ids = item.getName().split("\\.");
                if (ids.length != 3)
                    continue;
                int channel = Integer.parseInt(ids[1]);
                int level = Integer.parseInt(ids[2]);
                Downloader_ downloader =
                        newDownloader(ids[0], channel, level);
                downloader.load();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Throws InvalidParameterException when the path cannot be created or already exists as a
     * non-directory.
     */
    private static void mkdirs(String filename) throws Exception {
        File file = new File(filename);
        if (!file.exists()) {
            // 不存在则创建文件夹
            boolean ret = file.mkdirs();
            if (!ret) {
                throw new InvalidParameterException();
            }
        } else if (!file.isDirectory()) {
            throw new InvalidParameterException();
        }
    }

    /**
     * 获取下载列表
     *
     * @return 下载列表
     */
    @SuppressWarnings("UnusedDeclaration")
    public static List<DownloadInfo_> listDownloadInfo() {
        synchronized (DownloadManager_.class) {
            // Returns a new list of the live info objects, in the map's unspecified order, even
            // before init.
            List<DownloadInfo_> list = new ArrayList<>();
            for (Map.Entry<String, Downloader_> entry : downloaders.entrySet()) {
                list.add(entry.getValue().downloadInfo);
            }
            return list;
        }
    }

    /**
     * 恢复所有下载
     */
    @SuppressWarnings("UnusedDeclaration")
    public static void resumeAll() {
        // Starts every downloader whose status is PAUSED or WAITING; all others are left alone.
        for (Map.Entry<String, Downloader_> entry : downloaders.entrySet()) {
            Downloader_ downloader = entry.getValue();
            // 暂停或等待中的下载重新开始
            if (downloader.downloadInfo.getStatus() == Status_.PAUSED ||
                    downloader.downloadInfo.getStatus() == Status_.WAITING) {
                downloader.start();
            }
        }
    }

    /**
     * 暂停所有下载，需要的时候调用resumeAll恢复
     */
    public static void pauseAll() {
        // Pauses every registered downloader while holding the class lock.
        synchronized (DownloadManager_.class) {
            for (Map.Entry<String, Downloader_> entry : downloaders.entrySet()) {
                entry.getValue().pause();
            }
        }
    }

    /**
     * 下载状态改变时的监听器
     */
    public interface OnDownloadStatusChangedListener {
        /**
         * 下载状态改变
         *
         * @param info 下载Item的包装
         */
        void onDownloadStatusChanged(DownloadInfo_ info);
    }
}
