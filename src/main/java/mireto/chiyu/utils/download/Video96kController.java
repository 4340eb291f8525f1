/*
 * Adapts the DownloadManager_ SDK to IDownloadController. Each SDK DownloadInfo_ is paired with
 * the OwnDownloadInfo record in the greenDAO store that has the same download id, and the pair is
 * wrapped in a DownloadedEntity typed "96ke". The query methods rebuild these pairs from both
 * sources on every call. Start, stop and delete act on the SDK by task id. startAllTask and
 * stopAllTask call a query method first and then run startTask or stopTask on each entity.
 * addDownloadTask initializes the SDK with the 96k storage folder and hands the download to
 * Video96kDownLoadService.
 */
package mireto.chiyu.utils.download;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.calvelia.sdk.DownloadInfo_;
import com.calvelia.sdk.DownloadManager_;
import com.calvelia.sdk.Status_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import mireto.chiyu.MyAppliction;
import mireto.chiyu.course96k.Downlode96k.dlSDK.service.Video96kDownLoadService;
import mireto.chiyu.course96k.ToastUtil;
import mireto.chiyu.data.greendao.GreenDaoManager;
import mireto.chiyu.data.greendao.OwnDownloadInfoDao;
import mireto.chiyu.data.greendaoentity.OwnDownloadInfo;
import mireto.chiyu.entity.DownloadedEntity;
import mireto.chiyu.utils.StorageUtils;

public class Video96kController implements IDownloadController<DownloadedEntity>{

    private static Video96kController INSTANCE;

    /**
     * The number of tasks startAllTask counts as running before it stops starting more.
     */
    private static final int MAX_DOWNLOAD = 2;

    /**
     * Double-checked lazy creation: the outer check skips the lock once an instance exists, and
     * the inner check stops two racing threads from each creating one.
     */
    public static Video96kController getInstence() {
        if (INSTANCE == null) {
            synchronized (Video96kController.class) {
                if (INSTANCE == null) {
                    INSTANCE = new Video96kController();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public List<DownloadedEntity> obtainForComplete() {
        List<DownloadedEntity> infos = new ArrayList<>();
        // Each call opens a new DAO session and loads every record, and then compares every SDK
        // task against every record. An SDK task with no matching record is left out. A task
        // matched by several records yields one entity per record.
        OwnDownloadInfoDao ownDownloadInfoDao = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao();
        List<OwnDownloadInfo> list = ownDownloadInfoDao.loadAll();
        for (DownloadInfo_ downloadInfo : DownloadManager_.listDownloadInfo()) {
            // 4: download completed
            if (downloadInfo.getStatus() == Status_.COMPLETED) {
                for (OwnDownloadInfo info : list) {
                    if (TextUtils.equals(downloadInfo.getId(), String.valueOf(info.getDownloadId()))) {
                        DownloadedEntity entity = new DownloadedEntity();
                        entity.type = "96ke";
                        entity.infoBy96K = downloadInfo;
                        entity.ownDownloadInfo = info;
                        infos.add(entity);
                    }
                }
            }
        }
        return infos;
    }

    @Override
    public List<DownloadedEntity> obtainForDownloading() {
        List<DownloadedEntity> infos = new ArrayList<>();
        OwnDownloadInfoDao ownDownloadInfoDao = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao();
        List<OwnDownloadInfo> list = ownDownloadInfoDao.loadAll();
        for (DownloadInfo_ downloadInfo : DownloadManager_.listDownloadInfo()) {
            // Any status other than COMPLETED counts here, including paused and error tasks.
            if (downloadInfo.getStatus() != Status_.COMPLETED) {
                for (OwnDownloadInfo info : list) {
                    if(TextUtils.equals(info.getDownloadId(),downloadInfo.getId())) {
                        DownloadedEntity entity = new DownloadedEntity();
                        entity.type = "96ke";
                        entity.infoBy96K = downloadInfo;
                        entity.ownDownloadInfo = info;
                        infos.add(entity);
                    }
                }
            }
        }
        return infos;
    }


    @Override
    public List<DownloadedEntity> obtainAllTask() {
        List<DownloadedEntity> downloadInfos = new ArrayList<>();
        OwnDownloadInfoDao ownDownloadInfoDao = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao();
        List<OwnDownloadInfo> list = ownDownloadInfoDao.loadAll();
        for (DownloadInfo_ downloadInfo : DownloadManager_.listDownloadInfo()) {
            for (OwnDownloadInfo info : list) {
                if (TextUtils.equals(downloadInfo.getId(),String.valueOf(info.getDownloadId()))) {
                    DownloadedEntity entity = new DownloadedEntity();
                    entity.type = "96ke";
                    entity.infoBy96K = downloadInfo;
                    entity.ownDownloadInfo = info;
                    downloadInfos.add(entity);
                }
            }
        }
        return downloadInfos;
    }

    @Override
    public void startTask(DownloadedEntity entity) {
        DownloadInfo_ infoBy96K = entity.infoBy96K;
        if(infoBy96K.getStatus() == Status_.ERROR){// stop a task in status 5 before starting it again
            DownloadManager_.stop(infoBy96K.getId());
        }
        DownloadManager_.start(infoBy96K.getId());
    }

    @Override
    public void stopTask(DownloadedEntity entity) {
        DownloadInfo_ infoBy96K = entity.infoBy96K;
        // Stopping an already paused task is a no-op.
        if(infoBy96K.getStatus() == Status_.PAUSED){
            return;
        }
        // The status is marked PAUSED on the caller's entity before the SDK stop, so that object
        // reads as paused immediately.
        infoBy96K.setStatus(Status_.PAUSED);
        DownloadManager_.stop(infoBy96K.getId());
    }

    @Override
    public void startAllTask() {
        // Walks non-completed tasks in list order. A DOWNLOADING task counts toward the limit
        // without a start call, an ERROR task is skipped uncounted, and any other task is started
        // and counted. Example: statuses DOWNLOADING, ERROR, PAUSED, PAUSED give count 1, a skip,
        // a start that brings count to 2, and then a break.
        List<DownloadedEntity> downloadInfos = obtainForDownloading();
        int count = 0;
        for (DownloadedEntity downloadedEntity : downloadInfos) {
            if (count >= MAX_DOWNLOAD) {
                break;
            }
            int status = downloadedEntity.infoBy96K.getStatus();
            if (status != Status_.DOWNLOADING && status != Status_.ERROR ) {
                startTask(downloadedEntity);
            } else if (status != Status_.DOWNLOADING ) {
                continue;
            }
            count++;
        }
    }

    @Override
    public void stopAllTask() {
        List<DownloadedEntity> downloadInfos = obtainAllTask();
        for (DownloadedEntity downloadInfo : downloadInfos) {
            int status = downloadInfo.infoBy96K.getStatus();
            // Only tasks that are not completed, failed or paused are stopped.
            if (status == Status_.COMPLETED ||
                    status == Status_.ERROR ||
                    status == Status_.PAUSED) {
                continue;
            }
            stopTask(downloadInfo);
        }
    }


    /**
     * Runs SDK init with the 96k folder on every call, and the task is queued only in its
     * completion callback. Holding the context weakly keeps the pending callback from retaining
     * it. If the context is gone by then, neither the service nor the toast runs.
     */
    public void addDownloadTask(Context context, String videoUrl, final String courseName, String courseParentName, String courseParentID) {
        final WeakReference weakContext = new WeakReference(context);
        DownloadManager_.init(StorageUtils.get96kVideoPath(), new DownloadManager_.OnDownloaderInitCompleteListener() {
            @Override
            public void onComplete() {
                if (weakContext.get() == null) {
                    return;
                }
                Video96kDownLoadService.startCalling((Context) weakContext.get(), "VIDEO", videoUrl, courseName, courseParentName, courseParentID);
                ToastUtil.showShort(courseName + " 已添加到下载列表");
            }

            @Override
            public void onError(Exception e) {
                // The failure toast uses the application context, so it shows even if the weakly
                // held context is gone.
                Toast.makeText(MyAppliction.getApplication(), String.format("%1$s 视频不存在", courseName), Toast.LENGTH_SHORT).show();
            }

        });
    }

    @Override
    public void remoteTask(DownloadedEntity entity) {
        DownloadInfo_ infoBy96K = entity.infoBy96K;
        OwnDownloadInfoDao ownDownloadInfoDao = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao();
        // Finds the one DAO record for this SDK id; greenDAO's unique() throws if more than one
        // record matches. The record is deleted before the SDK task.
        OwnDownloadInfo unique = ownDownloadInfoDao.queryBuilder().where(OwnDownloadInfoDao.Properties.DownloadId.eq(infoBy96K.getId())).build().unique();
        ownDownloadInfoDao.delete(unique);
        DownloadManager_.delete(infoBy96K.getId());
    }

}
