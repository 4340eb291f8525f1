/*
 * Adapts the Baijiayun VideoDownloadManager singleton to IDownloadController. Each manager task is
 * wrapped in a DownloadedEntity typed "baijiayun". Task states are raw ints: state 4 marks
 * completion in the queries, states 0, 1 and 3 are the only ones startTask acts on, and states 2,
 * 3, 4 and 5 get special handling in the bulk loops. addDownloadTask rejects a video id already
 * present, configures the manager's partner and folder, and asks it to fetch video info and queue
 * the task.
 */
package mireto.chiyu.utils.download;

import android.text.TextUtils;
import android.widget.Toast;

import com.baijiahulian.downloader.download.DownloadInfo;
import com.baijiahulian.downloader.download.VideoDownloadManager;
import com.baijiahulian.downloader.download.VideoNetExceptionBean;
import com.baijiayun.download.constant.VideoDefinition;
import com.mob.tools.utils.FileUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mireto.chiyu.MyAppliction;
import mireto.chiyu.course96k.ToastUtil;
import mireto.chiyu.entity.DownloadedEntity;
import mireto.chiyu.utils.StorageUtils;

public class VideoBJYController implements IDownloadController<DownloadedEntity>{

    private static VideoBJYController INSTANCE;

    /**
     * Set to the manager singleton in the constructor and fetched again in addDownloadTask.
     */
    private VideoDownloadManager downloadManager;

    private static final int MAX_DOWNLOAD = 2;

    private VideoBJYController() {
        downloadManager = VideoDownloadManager.getInstance();

    }

    /**
     * Double-checked lazy creation: the outer check skips the lock once an instance exists, and
     * the inner check stops two racing threads from each creating one.
     */
    public static VideoBJYController getInstence() {
        if (INSTANCE == null) {
            synchronized (VideoBJYController.class) {
                if (INSTANCE == null) {
                    INSTANCE = new VideoBJYController();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Linear scan of every task in any state. The numeric id is turned into a string for the
     * comparison, so a task with id 123 matches "123", and a null videoId matches nothing.
     */
    public boolean isDownload(String videoId){
        List<DownloadInfo> tasks = downloadManager.getAllTask();
        for (DownloadInfo task : tasks) {
            if (TextUtils.equals(task.getVideoId()+"",videoId)){
                return true;
            }
        }
        return false;
    }

    @Override
    public List<DownloadedEntity> obtainForComplete() {
        List<DownloadInfo> downloadInfos = downloadManager.getAllTask();
        List<DownloadedEntity> infos = new ArrayList<>();
        for (DownloadInfo info : downloadInfos) {
            // 4: download completed
            if(info.getState() == 4) {
                DownloadedEntity entity = new DownloadedEntity();
                entity.type = "baijiayun";
                entity.infoByBJ = info;
                infos.add(entity);
            }
        }
        return infos;
    }

    @Override
    public List<DownloadedEntity> obtainForDownloading() {
        List<DownloadInfo> downloadInfos = downloadManager.getAllTask();
        List<DownloadedEntity> infos = new ArrayList<>();
        for (DownloadInfo info : downloadInfos) {
            // Every state except 4 counts as not finished.
            if(info.getState() != 4) {
                DownloadedEntity entity = new DownloadedEntity();
                entity.type = "baijiayun";
                entity.infoByBJ = info;
                infos.add(entity);
            }
        }
        return infos;
    }

    @Override
    public List<DownloadedEntity> obtainAllTask() {
        List<DownloadInfo> downloadInfos = downloadManager.getAllTask();
        List<DownloadedEntity> infos = new ArrayList<>();
        for (DownloadInfo info : downloadInfos) {
            DownloadedEntity entity = new DownloadedEntity();
            entity.type = "baijiayun";
            entity.infoByBJ = info;
            infos.add(entity);
        }
        return infos;
    }

    @Override
    public void startTask(DownloadedEntity entity) {
        DownloadInfo downloadInfo = entity.infoByBJ;
        VideoDownloadManager downloadManager = VideoDownloadManager.getInstance();
        // States 0 and 3 re-add the task from its stored name, key, request, listener, id, type,
        // encryption, token and extra info. State 1 resumes the task by key. Any other state
        // leaves the task untouched.
        switch (downloadInfo.getState()) {
            case 0:
            case 3:
                //添加视频下载任务
                downloadManager.addVideoTask(downloadInfo.getFileName(), downloadInfo.getTaskKey(),
                        downloadInfo.getRequest(), downloadInfo.getListener(), downloadInfo.getVideoId(),
                        downloadInfo.getVideoType(), downloadInfo.getEncryptType(),
                        downloadInfo.getVideoToken(), downloadInfo.getExtraInfo());
                break;
            case 1:
                //恢复任务下载
                downloadManager.resumeTaskNow(downloadInfo.getTaskKey());
                break;
            default:
                break;
        }
    }

    @Override
    public void stopTask(DownloadedEntity entity) {
        DownloadInfo downloadInfo = entity.infoByBJ;
        // Pauses by task key in every state except 3, including tasks already complete.
        if (downloadInfo.getState() != 3) {
            //停止下载任务
            downloadManager.pauseTask(downloadInfo.getTaskKey());
        }
    }

    @Override
    public void startAllTask() {
        // Scans all tasks, including completed ones, which the state checks below skip. Example:
        // states 2, 4, 0, 1 give count 1, a skip, a start of the state-0 task that brings count to
        // 2, and then a break before the state-1 task.
        List<DownloadedEntity> downloadInfos = obtainAllTask();
        int count = 0;
        for (DownloadedEntity downloadedEntity : downloadInfos) {
            if (count >=  MAX_DOWNLOAD) {
                break;
            }
            int state = downloadedEntity.infoByBJ.getState();
            // State 2 is counted toward the limit of 2 without a start call; states 4 and 5 are
            // skipped and not counted.
            if (state != 2 && state != 5 && state != 4) {
                startTask(downloadedEntity);
            } else if (state != 2 ) {
                continue;
            }
            count++;
        }

    }

    @Override
    public void stopAllTask() {
        List<DownloadedEntity> downloadInfos = obtainAllTask();
        for (DownloadedEntity downloadInfo : downloadInfos) {
            int state = downloadInfo.infoByBJ.getState();
            // States 3, 4 and 5 are left alone; every other task is paused through stopTask.
            if (state == 4 ||
                    state == 5 ||
                    state == 3) {
                continue;
            }
            stopTask(downloadInfo);
        }
    }

    /**
     * Both pt and videoId must be numeric strings, because they are parsed with Long.parseLong and
     * Integer.valueOf, which throw NumberFormatException otherwise.
     */
    public void addDownloadTask(String pt, String videoId, final String name, String prelineUrl, String token) {
        // A video id already known to the manager ends the call here with a toast, and no task is
        // added.
        if (isDownload(videoId)){
            Toast.makeText(MyAppliction.getApplication(), String.format("%1$s 视频不存在", name), Toast.LENGTH_SHORT).show();
            return;
        }
        String targetFolder = StorageUtils.getBJYVideoPath();
        downloadManager = VideoDownloadManager.getInstance();
        downloadManager.initDownloadPartner(Long.parseLong(pt), 2);
        downloadManager.setTargetFolder(targetFolder);
        // The definitions are passed to the SDK in this order: 720P, SHD, HD, SD, 1080P.
        List<VideoDefinition> definitionList = new ArrayList<>(Arrays.asList(
                VideoDefinition._720P, VideoDefinition.SHD, VideoDefinition.HD, VideoDefinition.SD,
                VideoDefinition._1080P));
        downloadManager.addDownloadVideoTask(name, Integer.valueOf(videoId),
                prelineUrl, definitionList, 1,token,
                new VideoDownloadManager.OnVideoInfoGetListener() {

                    @Override
                    public void onVideoInfoGetSuccess() {
                        ToastUtil.showShort(name + " 已添加到下载列表");
                    }

                    @Override
                    public void onVideoInfoGetFailed(VideoNetExceptionBean videoNetExceptionBean) {
                        Toast.makeText(MyAppliction.getApplication(), String.format("%1$s 添加下载失败", name), Toast.LENGTH_SHORT).show();
                    }

                });
    }


    @Override
    public void remoteTask(DownloadedEntity entity) {
        DownloadInfo downloadInfo = entity.infoByBJ;
        // Removes the manager's task by key, then deletes its file at the target path.
        downloadManager.removeTask(downloadInfo.getTaskKey());
        FileUtils.deleteFile(downloadInfo.getTargetPath());
    }

}
