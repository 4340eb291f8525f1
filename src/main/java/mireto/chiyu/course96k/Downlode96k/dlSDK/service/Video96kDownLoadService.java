/*
 * Runs as a started service that adds video and audio download tasks to a download SDK, records
 * each one in a greenDAO table, and limits how many downloads run at once. startCalling packs a
 * request into intent extras and onStartCommand reads them back. handleDownload then skips
 * duplicates, creates the record and the SDK task, starts the task only while at most two are
 * unfinished, and saves the record. EventBus events start the first waiting task after a
 * completion or stop an extra running one.
 */
package mireto.chiyu.course96k.Downlode96k.dlSDK.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.calvelia.sdk.Channel_;
import com.calvelia.sdk.DownloadInfo_;
import com.calvelia.sdk.DownloadManager_;
import com.calvelia.sdk.Speed_;
import com.calvelia.sdk.Status_;

import java.util.ArrayList;
import java.util.List;

import mireto.chiyu.course96k.ToastUtil;
import mireto.chiyu.data.greendao.GreenDaoManager;
import mireto.chiyu.data.greendao.OwnDownloadInfoDao;
import mireto.chiyu.data.greendaoentity.OwnDownloadInfo;
import mireto.chiyu.utils.EventBus.DownloadComplateEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Video96kDownLoadService extends Service {

    private List<DownloadInfo_> allDownloadInfoList;
    private ArrayList<DownloadInfo_> unfinishedInfoList;
    private OwnDownloadInfoDao downloadInfoDao;
    /**
     * These keys must match the literal extra names in startCalling, or onStartCommand reads
     * nulls.
     */
    private String FILETYPE = "fileType";
    private String VIDEOURL = "videoUrl";
    private String COURSENAME = "courseName";
    private String COURSEPARENTNAME = "COURSEPARENTNAME";
    private String COURSEPARENTID = "courseParentID";
    private String userDownLoadId;
    private boolean listener_switch;

    public static void startCalling(Context context, String fileType, String videoUrl, String courseName, String courseParentName, String courseParentID) {
        Intent intent = new Intent(context, Video96kDownLoadService.class);
        intent.putExtra("fileType", fileType);
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("courseName", courseName);
        intent.putExtra("COURSEPARENTNAME", courseParentName);
        intent.putExtra("courseParentID", courseParentID);
        context.startService(intent);
    }

    public Video96kDownLoadService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding throws, so the service can only be driven through startService.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unfinishedInfoList = new ArrayList<>();
        listener_switch = false;
        downloadInfoDao = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao();
        // Registering here keeps the subscriber methods live for the whole service lifetime.
        // onDestroy must unregister so EventBus stops holding the destroyed service.
        EventBus.getDefault().register(this);


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unfinishedInfoList.clear();
        unfinishedInfoList = null;
        downloadInfoDao = null;
        EventBus.getDefault().unregister(this);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With START_STICKY the system may restart the service with a null intent, and such a call
        // queues nothing.
        if (null == intent) {
            return super.onStartCommand(intent, flags, startId);
        }
        String fileType = intent.getStringExtra(FILETYPE);
        String videoUrl = intent.getStringExtra(VIDEOURL);
        String name = intent.getStringExtra(COURSENAME);
        String courseParentName = intent.getStringExtra(COURSEPARENTNAME);
        String courseParentId = intent.getStringExtra(COURSEPARENTID);

        handleDownload(videoUrl, fileType, name, courseParentName, courseParentId);
        return START_STICKY;
    }

    /**
     * The duplicate check uses flag 10 and type 3 for AUDIO, type 1 otherwise.
     */
    private void handleDownload(String videoUrl, String fileType, String name, String courseParentName, String courseParentId) {

        //判断是否已在下载列表中
        if (isVideoDownload(videoUrl, "AUDIO".equals(fileType) ? Channel_.CHANNEL_AUDIO : Channel_.CHANNEL_LOW, Speed_.SPEED_10X)) {
            ToastUtil.showShort(name+"已在下载列表中");
            return;
        }

        OwnDownloadInfo info = generateInfo(videoUrl, fileType, name, courseParentId);
        String downloadId = addDownloadTask(info);
        /*********控制列表同时下载个数****/
        allDownloadInfoList = DownloadManager_.listDownloadInfo();
        unfinishedInfoList.clear();
        for (DownloadInfo_ i : allDownloadInfoList) {
            // status 4: finished
            if (i.getStatus() != Status_.COMPLETED) {
                unfinishedInfoList.add(i);
            }
        }
        // The new task is started only when one or two unfinished tasks are listed; with three
        // unfinished tasks, start is not called here.
        if (unfinishedInfoList.size() > 0) {
            if (unfinishedInfoList.size() <= 2) {
                DownloadManager_.start(downloadId);
            }
        }

        // The record is inserted after addDownloadTask has set its downloadId, which is the column
        // that isVideoDownload queries.
        downloadInfoDao.insert(info);
        ToastUtil.showShort(name+"已加入到下载列表中");
    }


    private OwnDownloadInfo generateInfo(String videoUrl, String fileType, String name, String courseParentId) {
        OwnDownloadInfo info = new OwnDownloadInfo();
        // courseParentId must be a decimal long string. Null or other text makes parseLong throw
        // NumberFormatException before any task is added.
        info.setAuthorId(Long.parseLong(courseParentId));
        info.setName(name);
        info.setUrl(videoUrl);
        info.setStatus(0);
        info.setType(fileType);
        return info;
    }

    private String addDownloadTask(OwnDownloadInfo info) {
        String downloadId = "";
        // type 1: video, type 3: audio
        if ("VIDEO".equals(info.getType()))
            downloadId = DownloadManager_.add(info.getUrl(), Channel_.CHANNEL_LOW, Speed_.SPEED_10X);
        if ("AUDIO".equals(info.getType()))
            downloadId = DownloadManager_.add(info.getUrl(), Channel_.CHANNEL_AUDIO, Speed_.SPEED_10X);

        info.setDownloadId(downloadId);
        return downloadId;
    }

    private boolean isVideoDownload(String videoUrl, int type, int flag) {
        // The key joins url, channel and speed with dots, so url u with channel c and speed s
        // gives u.c.s, and is looked up in the stored downloadId column. unique() throws if more
        // than one row matches.
        String downloadId = String.format("%s.%d.%d", videoUrl, type, flag);
        OwnDownloadInfo unique = downloadInfoDao.queryBuilder().where(OwnDownloadInfoDao.Properties.DownloadId.eq(downloadId)).build().unique();
        return unique != null;
    }

    /*********------------------监听控制同时下载个数----------*********/

    public void get() {
        allDownloadInfoList = DownloadManager_.listDownloadInfo();
        unfinishedInfoList.clear();
        for (DownloadInfo_ i : allDownloadInfoList) {
            if (i.getStatus() != Status_.COMPLETED) {
                unfinishedInfoList.add(i);
            }
        }
    }

    @Subscribe
    public void onDownloadComplate(DownloadComplateEvent event) {
        // Only completion events whose videoType is 96ke start the next task; TextUtils.equals
        // also accepts a null type without throwing.
        if (TextUtils.equals(event.videoType, "96ke"))
            startWaitingDownLoadInfo();
    }

    private void startWaitingDownLoadInfo() {

        // Starts at most one task: the first WAITING entry in list order.
        List<DownloadInfo_> allList = DownloadManager_.listDownloadInfo();
        for (DownloadInfo_ i : allList) {
            // status 2: waiting
            if (i.getStatus() == Status_.WAITING) {
                DownloadManager_.start(i.getId());
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDownLoadResultEvent(String eventTag) {
        // downLoadStop stops the first running task whose id differs from userDownLoadId, and at
        // most one task per event.
        if (eventTag.equals("downLoadStop")) {
            List<DownloadInfo_> downloadInfoList = DownloadManager_.listDownloadInfo();
            for (DownloadInfo_ info : downloadInfoList) {
                //回调限制只运行一个下载任务
                if (info.getStatus() == Status_.DOWNLOADING && !info.getId().equals(userDownLoadId)) {
                    DownloadManager_.stop(info.getId());
                    break;
                }
            }
        } else if (eventTag.equals("changeListener")) {
            // Once changeListener arrives, later unrecognised tags no longer install the status
            // listener; only onCreate sets the switch false.
            listener_switch = true;
        } else if (!listener_switch) {
            // Any other tag, while the switch is off, installs a status listener that starts the
            // next waiting task whenever one completes.
            DownloadManager_.setOnDownloadStatusChangedListener(new DownloadManager_.OnDownloadStatusChangedListener() {
                @Override
                public void onDownloadStatusChanged(DownloadInfo_ info) {
                    if (info.getStatus() == Status_.COMPLETED) {
                        startWaitingDownLoadInfo();
                    }
                }
            });
        }
    }

}
