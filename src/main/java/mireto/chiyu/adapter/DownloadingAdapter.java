/*
 * Shows in-progress downloads from two sources, each row holding the shared checkbox, a progress
 * bar, size text, a status label and a start/stop icon. Clicks on that icon are passed to the host
 * as child clicks. Progress events reach updata, which picks the handler by the info object's
 * class, finds the entity with the same id, swaps in the new info and rebinds only that row.
 * removeBJYInfo and remove96KInfo drop the first row that matches. Starting and stopping tasks
 * goes through the two controllers, while selection and deletion work as they do in the
 * finished-download list.
 */
package mireto.chiyu.adapter;

import android.text.TextUtils;
import android.text.format.Formatter;

import com.baijiahulian.downloader.download.DownloadInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvelia.sdk.DownloadInfo_;
import com.calvelia.sdk.Status_;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import mireto.chiyu.Interface.OnCheckedListener;
import mireto.chiyu.R;
import mireto.chiyu.data.greendaoentity.OwnDownloadInfo;
import mireto.chiyu.entity.DownloadedEntity;
import mireto.chiyu.utils.GlobalUtils;
import mireto.chiyu.utils.download.Video96kController;
import mireto.chiyu.utils.download.VideoBJYController;

public class DownloadingAdapter extends BaseQuickAdapter<DownloadedEntity, BaseViewHolder> {

    /**
     * Receives each user tick; it must be set before a checkbox is toggled, because the change
     * callback calls it directly.
     */
    private OnCheckedListener listener;
    private boolean isCheckBoxVisible; //控制checkbox的显隐

    public DownloadingAdapter(int layoutResId, List<DownloadedEntity> data) {
        super(layoutResId, data);
    }

    public void setOnCheckedListener(OnCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, DownloadedEntity item) {

        // Registering iv_dl_image as a child click hands icon taps to the host's item-child click
        // listener with the row position.
        holder.setGone(R.id.dl_cb_select_all, isCheckBoxVisible)
                .addOnClickListener(R.id.iv_dl_image)
                .setOnCheckedChangeListener(R.id.dl_cb_select_all, null)
                .setChecked(R.id.dl_cb_select_all, item.isCheck)       //此方法不可少，因为每次绑定数据时&该字段逻辑有其他变化,都可能导致数据乱套
                .setOnCheckedChangeListener(R.id.dl_cb_select_all, ((buttonView, isChecked) -> {
                    item.isCheck = isChecked;
                    listener.onChecked(isChecked);
                }));

        // There is no default branch, so other types get only the checkbox binding.
        switch (item.type) {
            case "baijiayun":
                handlBJYVideo(holder, item);
                break;
            case "96ke":
                handle96Video(holder, item);
                break;
        }


    }


    /**
     * 处理96k视频下载显示
     *
     * @param holder BaseViewHolder
     * @param item   entity
     */

    private void handle96Video(BaseViewHolder holder, DownloadedEntity item) {

        OwnDownloadInfo ownInfo = item.ownDownloadInfo;
        DownloadInfo_ videoInfo = item.infoBy96K;


        // Here the part before the first "&" is shown, so "a&b" shows "a"; a missing
        // ownDownloadInfo gives an empty name.
        String name = ownInfo != null ? ownInfo.getName().split("&")[0] : "";
        // The size text uses values divided by 1024, while the progress bar takes the raw values
        // cast to int, so its max and progress stay on one scale.
        String progress = GlobalUtils.formatBytes(item.infoBy96K.getProgress() / 1024);
        String totalSize = GlobalUtils.formatBytes(item.infoBy96K.getSize() / 1024);

        holder.setText(R.id.tv_downloading, name)
                .setText(R.id.tv_size, progress + "/" + totalSize)
                .setMax(R.id.dl_progressbar, (int) item.infoBy96K.getSize())
                .setProgress(R.id.dl_progressbar, (int) videoInfo.getProgress());

        // The icon follows the status: the drawable named downloading for failed, stopped or
        // paused tasks, and dl_waiting for downloading or waiting ones.
        switch (videoInfo.getStatus()) {
            case Status_.ERROR:
                holder.setText(R.id.tv_state, "失败")
                        .setImageResource(R.id.iv_dl_image, R.drawable.downloading);
                break;
            case Status_.STOPPED:
            case Status_.PAUSED:
                holder.setText(R.id.tv_state, "暂停中")
                        .setImageResource(R.id.iv_dl_image, R.drawable.downloading);
                break;
            case Status_.DOWNLOADING:
                holder.setText(R.id.tv_state, "下载中")
                        .setImageResource(R.id.iv_dl_image, R.drawable.dl_waiting);
                break;
            case Status_.WAITING:
                holder.setText(R.id.tv_state, "等待中")
                        .setImageResource(R.id.iv_dl_image, R.drawable.dl_waiting);
                break;

        }

    }


    /**
     * 百家云视频下载处理
     *
     * @param holder BaseViewHolder
     * @param item   item实例对象
     */

    private void handlBJYVideo(BaseViewHolder holder, DownloadedEntity item) {

        final DownloadInfo bjyInfo = item.infoByBJ;
        String fileName = bjyInfo.getFileName();
        String curDlSize = Formatter.formatFileSize(mContext, bjyInfo.getDownloadLength());
        String totalSize = Formatter.formatFileSize(mContext, bjyInfo.getTotalLength());


        // The state label is preset to "等待中", so a state not matched below still shows that text.
        holder.setMax(R.id.dl_progressbar, (int) bjyInfo.getTotalLength())
                .setProgress(R.id.dl_progressbar, (int) bjyInfo.getDownloadLength())
                .setText(R.id.tv_size, curDlSize + "/" + totalSize)
                .setText(R.id.tv_state, "等待中")
                .setText(R.id.tv_downloading, fileName);

        // Each numeric state sets a label and an icon: 0 and 1 both say "等待中" but use different
        // icons, 2 says "下载中", 3 "暂停中", 4 "下载完成" and 5 "下载出错".
        if (bjyInfo.getState() == 0) {
            holder.setText(R.id.tv_state, "等待中")
                    .setImageResource(R.id.iv_dl_image, R.drawable.downloading);
        } else if (bjyInfo.getState() == 3) {
            holder.setText(R.id.tv_state, "暂停中")
                    .setImageResource(R.id.iv_dl_image, R.drawable.downloading);
        } else if (bjyInfo.getState() == 5) {
            holder.setText(R.id.tv_state, "下载出错")
                    .setImageResource(R.id.iv_dl_image, R.drawable.downloading);
        } else if (bjyInfo.getState() == 1) {
            holder.setText(R.id.tv_state, "等待中")
                    .setImageResource(R.id.iv_dl_image, R.drawable.dl_waiting);
        } else if (bjyInfo.getState() == 4) {
            holder.setText(R.id.tv_state, "下载完成")
                    .setImageResource(R.id.iv_dl_image, R.drawable.downloading);
        } else if (bjyInfo.getState() == 2) {
            holder.setText(R.id.tv_state, "下载中")
                    .setImageResource(R.id.iv_dl_image, R.drawable.dl_waiting);
        }
    }

    /**
     * 开启所有任务并更新
     */
    public void startAllTask() {
        // No row is notified here; rows rebind when new info arrives through updata or through
        // another notify.
        Video96kController.getInstence().startAllTask();
        VideoBJYController.getInstence().startAllTask();
    }

    /**
     * 停止所有任务并更新
     */
    public void stopAllTask() {
        Video96kController.getInstence().stopAllTask();
        VideoBJYController.getInstence().stopAllTask();
    }

    /**
     * 删除所选中的item
     */
    public void delSelectItem() {
        // Iterating a copy-on-write snapshot allows removal during the loop; entities of neither
        // source are dropped without a controller call.
        CopyOnWriteArrayList<DownloadedEntity> dataList = new CopyOnWriteArrayList<>(getData());
        for (DownloadedEntity entity : dataList) {
            if (entity.isCheck) {

                if (entity.isBJVideo()) {
                    VideoBJYController.getInstence().remoteTask(entity);
                } else if (entity.is96KVideo()) {
                    Video96kController.getInstence().remoteTask(entity);
                }

                dataList.remove(entity);
            }
        }

        setNewData(dataList);

    }


    /**
     * 切换百家云下载任务状态
     *
     * @param data 当前item对象
     */
    public void switchBJYTask(DownloadedEntity data) {
        // State 2, the one convert labels "下载中", stops the task; any other state, including paused
        // or error, starts it. The row is then rebound from whatever infoByBJ holds.
        if (data.infoByBJ.getState() == 2) {
            VideoBJYController.getInstence().stopTask(data);
        } else {
            VideoBJYController.getInstence().startTask(data);
        }

        notifyItemChanged(getData().indexOf(data));
    }

    /**
     * 切换96k下载任务状态
     *
     * @param data 当前item对象
     */
    public void switch96kTask(DownloadedEntity data) {
        // Only Status_.DOWNLOADING stops the task; waiting, paused, stopped or failed tasks are
        // started.
        if (data.infoBy96K.getStatus() == Status_.DOWNLOADING) {
            Video96kController.getInstence().stopTask(data);
        } else {
            Video96kController.getInstence().startTask(data);
        }

        notifyItemChanged(getData().indexOf(data));
    }


    /**
     * Every visible row must show or hide its checkbox, hence the full rebind.
     */
    public void setCheckBoxVisible(boolean visible) {
        isCheckBoxVisible = visible;
        notifyDataSetChanged();
    }

    /**
     * 移出对应的删数据源以及视图更新
     *
     * @param info 百家云下载信息实例对象
     */

    public void removeBJYInfo(DownloadInfo info) {

        // Returning right after remove(i) keeps the cached count from indexing past the shrunken
        // list; only the first matching row goes. Ids are compared as strings by appending "", so
        // two nulls match as "null".
        for (int i = 0, count = getItemCount(); i < count; i++) {
            DownloadedEntity node = getItem(i);
            if (node.isBJVideo() &&
                    TextUtils.equals(info.getVideoId() + "", node.infoByBJ.getVideoId() + "")) {
                remove(i);
                return;
            }
        }
    }


    /**
     * 移出对应的删数据源以及视图更新
     *
     * @param info 96K下载信息实例对象
     */

    public void remove96KInfo(DownloadInfo_ info) {

        for (int i = 0, count = getItemCount(); i < count; i++) {
            DownloadedEntity node = getItem(i);
            // 96k rows are matched by name here, while updata96KInfo matches them by id.
            if (node.is96KVideo() &&
                    TextUtils.equals(info.getName(), node.infoBy96K.getName())) {
                remove(i);
                return;
            }
        }
    }

    /**
     * Objects of any other class are ignored.
     */
    public void updata(Object obj) {
        if (obj instanceof DownloadInfo) {    //百家云任务
            updataBJYInfo((DownloadInfo) obj);
        } else if (obj instanceof DownloadInfo_) { // 96k
            updata96KInfo((DownloadInfo_) obj);
        }
    }

    /**
     * 更新百家云下载任务
     *
     * @param info 下载信息实例对象
     */
    private void updataBJYInfo(DownloadInfo info) {
        // Unlike removal, every entity with a matching id is updated; its info is replaced by
        // reference and indexOf supplies the position to rebind.
        for (DownloadedEntity entity : getData()) {
            if (entity.isBJVideo() &&
                    TextUtils.equals(info.getVideoId() + "", entity.infoByBJ.getVideoId() + "")) {
                entity.infoByBJ = info;
                notifyItemChanged(getData().indexOf(entity));
            }
        }
    }


    /**
     * 更新96k下载任务
     *
     * @param info 下载信息实例对象
     */
    private void updata96KInfo(DownloadInfo_ info) {

        for (DownloadedEntity entity : getData()) {
            // Ids are compared as strings, and each match gets the new info object and a
            // single-row rebind.
            if (entity.is96KVideo() && TextUtils.equals(info.getId() + "", entity.infoBy96K.getId() + "")) {
                entity.infoBy96K = info;
                notifyItemChanged(getData().indexOf(entity));
            }
        }

    }



    /**
     * 全选操作
     *
     * @param isCheck 是否全选
     */
    public void switchSelectAll(boolean isCheck) {
        // Only the flags change and each row is notified; OnCheckedListener is not called.
        for (int i = 0; i < getItemCount(); i++) {
            getItem(i).isCheck = isCheck;
            notifyItemChanged(i);
        }
    }

}
