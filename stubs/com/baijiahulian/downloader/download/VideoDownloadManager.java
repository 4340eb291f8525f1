// Stand-in for the BaiJiaYun video downloader (vendor-distributed, not served by the registry).
// It keeps the tasks the app adds, with their states, and persists them in the app's preferences
// (JSON) so getAllTask returns them after a restart; BJVideoPlayerSDK.init supplies the context.
// The vendor's video service is not available: a started task fetches the video's answer (vid and
// token) from the server stand-in named by the system property main.url over loopback, writes it to
// the task's target path and finishes (onFinish), or fails (onError); without main.url it stays in the
// downloading state at 0 bytes. State changes are reported to the task's listener through onProgress.
package com.baijiahulian.downloader.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.baijiahulian.BJVideoPlayerSDK;
import com.baijiahulian.downloader.listener.DownloadListener;
import com.baijiayun.download.constant.VideoDefinition;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class VideoDownloadManager {
    private static final String PREFS = "bjy_video_downloader";
    private static final String KEY_TASKS = "tasks";
    private static VideoDownloadManager instance;

    private final List<DownloadInfo> tasks = new ArrayList<>();
    private String targetFolder;
    private long partnerId;

    public interface OnVideoInfoGetListener {
        void onVideoInfoGetSuccess();

        void onVideoInfoGetFailed(VideoNetExceptionBean bean);
    }

    private VideoDownloadManager() {
        String json = prefs().getString(KEY_TASKS, null);
        if (json != null) {
            List<DownloadInfo> saved = new Gson().fromJson(json, new TypeToken<List<DownloadInfo>>() {
            }.getType());
            tasks.addAll(saved);
        }
    }

    public static synchronized VideoDownloadManager getInstance() {
        if (instance == null) {
            instance = new VideoDownloadManager();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return BJVideoPlayerSDK.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void save() {
        prefs().edit().putString(KEY_TASKS, new Gson().toJson(tasks)).apply();
    }

    public void initDownloadPartner(long partnerId, int deployType) {
        this.partnerId = partnerId;
    }

    public void setTargetFolder(String targetFolder) {
        this.targetFolder = targetFolder;
    }

    public List<DownloadInfo> getAllTask() {
        return new ArrayList<>(tasks);
    }

    private DownloadInfo getTask(String taskKey) {
        for (DownloadInfo info : tasks) {
            if (info.taskKey.equals(taskKey)) {
                return info;
            }
        }
        return null;
    }

    private void changeState(DownloadInfo info, int state) {
        info.state = state;
        save();
        if (info.listener != null) {
            info.listener.onProgress(info);
        }
    }

    /** Adds a task for the video and starts it; the listener hears that the video info was got. */
    public void addDownloadVideoTask(String fileName, int videoId, String videoToken,
                                     List<VideoDefinition> definitions, int encryptType, String extraInfo,
                                     OnVideoInfoGetListener listener) {
        String taskKey = String.valueOf(videoId);
        String targetPath = new File(targetFolder, fileName + ".mp4").getPath();
        addVideoTask(fileName, taskKey, targetPath, null, videoId, 0, encryptType, videoToken, extraInfo);
        listener.onVideoInfoGetSuccess();
    }

    /** Adds the task again from its stored data (or restarts it if still listed). */
    public void addVideoTask(String fileName, String taskKey, String request, DownloadListener listener,
                             int videoId, int videoType, int encryptType, String videoToken, String extraInfo) {
        DownloadInfo info = getTask(taskKey);
        if (info == null) {
            info = new DownloadInfo();
            info.taskKey = taskKey;
            info.fileName = fileName;
            info.targetPath = request;
            info.request = request;
            info.videoId = videoId;
            info.videoType = videoType;
            info.encryptType = encryptType;
            info.videoToken = videoToken;
            info.extraInfo = extraInfo;
            tasks.add(info);
        }
        if (listener != null) {
            info.listener = listener;
        }
        changeState(info, DownloadInfo.DOWNLOADING);
        transfer(info);
    }

    public void resumeTaskNow(String taskKey) {
        DownloadInfo info = getTask(taskKey);
        if (info != null) {
            changeState(info, DownloadInfo.DOWNLOADING);
            transfer(info);
        }
    }

    /** Fetches the task's video into its target path off the main thread, then finishes or fails it there. */
    private void transfer(final DownloadInfo info) {
        final String base = System.getProperty("main.url");
        if (base == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                IOException error = null;
                long length = 0;
                try {
                    URL url = new URL(base.replaceAll("/+$", "") + "/bjy/video?vid=" + info.videoId
                            + "&token=" + URLEncoder.encode(String.valueOf(info.videoToken), "UTF-8"));
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    try (InputStream in = url.openStream()) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            body.write(buf, 0, n);
                        }
                    }
                    if (!new JsonParser().parse(body.toString("UTF-8")).getAsJsonObject().get("success").getAsBoolean()) {
                        throw new IOException("video not found: " + info.videoId);
                    }
                    File file = new File(info.targetPath);
                    file.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(file)) {
                        body.writeTo(out);
                    }
                    length = body.size();
                } catch (IOException e) {
                    error = e;
                }
                final IOException failure = error;
                final long size = length;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        finish(info, size, failure, base);
                    }
                });
            }
        }).start();
    }

    private void finish(DownloadInfo info, long size, IOException failure, String base) {
        if (!tasks.contains(info) || info.state != DownloadInfo.DOWNLOADING) {
            return;
        }
        if (failure != null) {
            changeState(info, DownloadInfo.ERROR);
            if (info.listener != null) {
                info.listener.onError(info, base, failure);
            }
            return;
        }
        info.downloadLength = size;
        info.totalLength = size;
        changeState(info, DownloadInfo.FINISH);
        if (info.listener != null) {
            info.listener.onFinish(info);
        }
    }

    public void pauseTask(String taskKey) {
        DownloadInfo info = getTask(taskKey);
        if (info != null) {
            changeState(info, DownloadInfo.PAUSE);
        }
    }

    public void removeTask(String taskKey) {
        DownloadInfo info = getTask(taskKey);
        if (info != null) {
            tasks.remove(info);
            save();
        }
    }
}
