// Stand-in for the BaiJiaYun video downloader (vendor-distributed, not served by the registry).
// It keeps the tasks the app adds, with their states, and persists them in the app's preferences
// (JSON) so getAllTask returns them after a restart; BJVideoPlayerSDK.init supplies the context.
// Nothing is transferred: the vendor's video service is not available, so a started task stays in
// the downloading state at 0 bytes until it is paused or removed. State changes are reported to the
// task's listener through onProgress.
package com.baijiahulian.downloader.download;

import android.content.Context;
import android.content.SharedPreferences;

import com.baijiahulian.BJVideoPlayerSDK;
import com.baijiahulian.downloader.listener.DownloadListener;
import com.baijiayun.download.constant.VideoDefinition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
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
    }

    public void resumeTaskNow(String taskKey) {
        DownloadInfo info = getTask(taskKey);
        if (info != null) {
            changeState(info, DownloadInfo.DOWNLOADING);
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
