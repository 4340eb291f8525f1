/*
 * Lists finished downloads from two sources, chosen per row by the entity's type string, and lets
 * the user tick rows to delete. convert binds the shared checkbox, then hands the name, size and
 * time text to the method for that source. The edit-mode flag and each entity's isCheck field are
 * the state that the selection methods read and write. delSelectItem removes each ticked task
 * through its source's controller before rebuilding the list without it.
 */
package mireto.chiyu.adapter;

import android.text.format.Formatter;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import mireto.chiyu.Interface.OnCheckedListener;
import mireto.chiyu.R;
import mireto.chiyu.entity.DownloadedEntity;
import mireto.chiyu.utils.GlobalUtils;
import mireto.chiyu.utils.download.Video96kController;
import mireto.chiyu.utils.download.VideoBJYController;

/**
 * 已下载页面
 *
 */

public class DownloadedAdapter extends BaseQuickAdapter<DownloadedEntity, BaseViewHolder> {

    /**
     * Receives every user tick so the host can refresh its selection UI; it must be set before any
     * checkbox is touched, since the change callback in convert calls it directly.
     */
    private OnCheckedListener listener;
    private boolean isCheckBoxVisible;

    public DownloadedAdapter(int layoutResId, List<DownloadedEntity> data) {
        super(layoutResId, data);
    }


    public void setOnCheckedListener(OnCheckedListener listener) {
        this.listener = listener;

    }

    @Override
    protected void convert(BaseViewHolder holder, final DownloadedEntity item) {

        // The old listener is detached before setChecked, so restoring a recycled row's saved
        // state cannot fire the previous item's callback and overwrite that item's isCheck; the
        // new listener is attached only afterwards.
        holder.setGone(R.id.id_cb_select_all, isCheckBoxVisible)
                .setOnCheckedChangeListener(R.id.id_cb_select_all, null)
                .setChecked(R.id.id_cb_select_all, item.isCheck)
                .setOnCheckedChangeListener(R.id.id_cb_select_all, new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        item.isCheck = isChecked;
                        listener.onChecked(isChecked);
                    }
                });

        // Types other than the two handled values get only the checkbox binding.
        switch (item.type) {
            case "baijiayun":
                handleBJY(holder, item);
                break;
            case "96ke":
                handle96k(holder, item);
                break;
            default:
                break;
        }

    }

    /**
     * 处理96k已下载视频
     *
     * @param holder 适配器控件集合
     * @param item   item实例对象
     */

    private void handle96k(BaseViewHolder holder, DownloadedEntity item) {

        String name = "";
        // A name joined by "&" that splits into exactly two parts shows the second part, otherwise
        // the first: "a&b" shows "b", "b" shows "b", "a&b&c" shows "a".
        String[] nameAndUrl = item.ownDownloadInfo.getName().split("&");
        if (nameAndUrl.length == 2) {
            name = nameAndUrl[1];
        } else {
            name = nameAndUrl[0];
        }

        // The size is divided by 1024 before formatting, e.g. 2097152 reaches formatBytes as 2048;
        // this source shows the "未知" label for time.
        holder.setText(R.id.tv_dl_complete, name)
                .setText(R.id.tv_size_complete, GlobalUtils.formatBytes(item.infoBy96K.getSize() / 1024))
                .setText(R.id.tv_time_complete, "未知");

    }

    /**
     * 处理百家云已下载视频
     *
     * @param holder 适配器控件集合
     * @param item   item实例对象
     */

    private void handleBJY(BaseViewHolder holder, DownloadedEntity item) {
        // Only the text before the first "_" of the file name and before the first "," of the
        // extra info is shown, e.g. "Lesson1_x" shows "Lesson1".
        holder.setText(R.id.tv_dl_complete, item.infoByBJ.getFileName().split("_")[0])
                .setText(R.id.tv_size_complete, Formatter.formatFileSize(holder.itemView.getContext(),
                        item.infoByBJ.getTotalLength()))
                .setText(R.id.tv_time_complete, item.infoByBJ.getExtraInfo().split(",")[0]);
    }


    /**
     * A full rebind is needed because every visible row must show or hide its checkbox.
     */
    public void setCheckBoxVisible(boolean visible) {
        isCheckBoxVisible = visible;
        notifyDataSetChanged();
    }

    /**
     * 选中或不选中
     *
     * @param pos 对应positon
     */
    public void switchSelectItem(int pos) {
        // convert restores the checkbox from isCheck with its listener detached, so toggling
        // through this path does not notify the OnCheckedListener.
        getData().get(pos).isCheck = !getData().get(pos).isCheck;
        notifyItemChanged(pos);
    }


    /**
     * 删除操作
     */
    public void delSelectItem() {
        // Looping over a copy-on-write snapshot lets entities be removed mid-loop: each remove
        // makes a new array while the iterator keeps walking the old one.
        CopyOnWriteArrayList<DownloadedEntity> dataList = new CopyOnWriteArrayList<>(getData());
        for (DownloadedEntity entity : dataList) {
            if (entity.isCheck) {

                // Entities of neither source are still dropped from the list, just without a
                // controller call.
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
     * 获取选中的个数
     */
    public int getSelectCount() {
        List<DownloadedEntity> dataList = getData();
        int count = 0;
        for (int i = 0; i < dataList.size(); i++) {
            if (getItem(i).isCheck) {
                count++;
            }
        }

        return count;
    }

    /**
     * 全选操作
     *
     * @param isCheck 是否全选
     */
    public void switchSelectAll(boolean isCheck) {
        // Only the flags change and rows are notified one by one; OnCheckedListener is not called.
        for (int i = 0; i < getItemCount(); i++) {
            getItem(i).isCheck = isCheck;
            notifyItemChanged(i);
        }
    }
}
