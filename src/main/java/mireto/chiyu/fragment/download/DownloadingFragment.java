/*
 * Lists in-progress downloads from the 96k and BJY sources, wires progress listeners to them, and
 * offers two buttons that mean start-all and pause-all normally but select-all and delete in
 * editing mode. 96k updates arrive through one listener set on DownloadManager_ that finds rows by
 * id. Each BJY DownloadInfo gets its own listener. When a download finishes, a
 * DownloadComplateEvent is posted, the source controller's startAllTask is called, and the row is
 * removed. Errors also call startAllTask but leave the row in place.
 */
package mireto.chiyu.fragment.download;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baijiahulian.downloader.download.DownloadInfo;
import com.baijiahulian.downloader.listener.DownloadListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvelia.sdk.DownloadInfo_;
import com.calvelia.sdk.DownloadManager_;

import java.util.ArrayList;
import java.util.List;

import mireto.chiyu.Interface.OnCheckedListener;
import mireto.chiyu.R;
import mireto.chiyu.adapter.DownloadingAdapter;
import mireto.chiyu.base.BaseFragment;
import mireto.chiyu.entity.DownloadedEntity;
import mireto.chiyu.utils.EventBus.DownloadComplateEvent;
import mireto.chiyu.utils.download.Video96kController;
import mireto.chiyu.utils.download.VideoBJYController;

import org.greenrobot.eventbus.EventBus;

public class DownloadingFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, OnCheckedListener {

    private RecyclerView rv_content;
    private DownloadingAdapter mAdapter;
    private TextView tv_start, tv_pause;
    private boolean isCheckAll = false;
    /**
     * isEditing decides what tv_start and tv_pause do when clicked; edit() and complete() relabel
     * them to match.
     */
    private boolean isEditing = false; //正处于编辑状态

    @Override
    public void registerListener() {

    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_downloading, null);
        rv_content = view.findViewById(R.id.rv_content);
        tv_start = view.findViewById(R.id.tv_start);
        tv_pause = view.findViewById(R.id.tv_pause);

        // With no item animator, the frequent updata calls from progress listeners redraw rows
        // without a change animation.
        rv_content.setItemAnimator(null);
        tv_start.setOnClickListener(this);
        tv_pause.setOnClickListener(this);
        return view;
    }

    @Override
    public void initData() {
        rv_content.setLayoutManager(new LinearLayoutManager(mContext));
        rv_content.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mAdapter = new DownloadingAdapter(R.layout.item_downloading, new ArrayList<>());
        rv_content.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnCheckedListener(this);

        loadData();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start:
                // In editing mode tv_start toggles select-all; otherwise it asks the adapter to
                // start every task.
                if (isEditing)
                    switchSelectAll(!isCheckAll);
                else
                    mAdapter.startAllTask();
                break;
            case R.id.tv_pause:
                // In editing mode tv_pause deletes the selected rows and recounts the labels;
                // otherwise it stops every task.
                if (isEditing) {
                    mAdapter.delSelectItem();
                    resetSelectNum();
                } else
                    mAdapter.stopAllTask();
                break;
            default:
                break;
        }


    }

    private void switchSelectAll(boolean isChecked) {
        mAdapter.switchSelectAll(isChecked);
        resetSelectNum();
    }

    /**
     * 96k rows are set first and BJY rows appended, so BJY rows follow the 96k ones. The 96k
     * listener is set through a static setter on DownloadManager_, so it is not tied to any single
     * entry.
     */
    private void loadData() {
        List<DownloadedEntity> dl96kForDownload = Video96kController.getInstence().obtainForDownloading();
        mAdapter.setNewData(dl96kForDownload);
        DownloadManager_.setOnDownloadStatusChangedListener(get96keDownloadListener());

        List<DownloadedEntity> bjyForDownload = VideoBJYController.getInstence().obtainForDownloading();
        // Each BJY DownloadInfo gets a fresh listener that writes into this fragment's adapter.
        for (DownloadedEntity entity : bjyForDownload) {
            DownloadInfo info = entity.infoByBJ;
            DownloadListener listener = getBJYDownloadListener();
            info.setListener(listener);
        }
        mAdapter.addData(bjyForDownload);
    }

    private DownloadManager_.OnDownloadStatusChangedListener get96keDownloadListener() {

        return new DownloadManager_.OnDownloadStatusChangedListener() {
            @Override
            public void onDownloadStatusChanged(DownloadInfo_ info) {
                // Every 96k row whose infoBy96K id equals the reported id gets updata. Rows with a
                // null infoBy96K are skipped.
                List<DownloadedEntity> data = mAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    DownloadedEntity newinfo = mAdapter.getItem(i);
                    if (newinfo.is96KVideo()) {
                        if (newinfo.infoBy96K != null) {
                            if (TextUtils.equals(newinfo.infoBy96K.getId(), info.getId())) {
                                mAdapter.updata(info);
                            }
                        }

                    }
                }
                // On completion the event lets the downloaded list reload, the controller is asked
                // to start its tasks again, and the finished row is removed.
                if (info.isComplete()) {
                    EventBus.getDefault().post(new DownloadComplateEvent(info));
                    Video96kController.getInstence().startAllTask();
                    mAdapter.remove96KInfo(info);
                }
                // On an error the controller is asked to start its tasks again, but the row stays
                // in the list.
                if (info.isError()) {
                    Video96kController.getInstence().startAllTask();
                }
            }
        };
    }

    private DownloadListener getBJYDownloadListener() {
        DownloadListener listener = new DownloadListener() {
            @Override
            public void onProgress(DownloadInfo downloadInfo) {
                mAdapter.updata(downloadInfo);
            }

            @Override
            public void onFinish(DownloadInfo downloadInfo) {
                // This follows the same order as the 96k completion path: post the event, restart
                // the BJY controller's tasks, then drop the row.
                EventBus.getDefault().post(new DownloadComplateEvent(downloadInfo));
                VideoBJYController.getInstence().startAllTask();
                mAdapter.removeBJYInfo(downloadInfo);
            }

            @Override
            public void onError(DownloadInfo downloadInfo, String base_url, Exception e) {
                // The exception text is shown in a toast and logged. The row is not removed.
                Toast.makeText(mContext, e.toString(), Toast.LENGTH_SHORT).show();
                Log.e("TAG", "onError:百家下载== " + e.toString());
                VideoBJYController.getInstence().startAllTask();
            }
        };
        return listener;
    }

    public void edit() {
        if (mAdapter == null) return;
        isEditing = true;
        mAdapter.setCheckBoxVisible(true);
        tv_start.setText("全选");
        tv_pause.setText("删除");
        resetSelectNum();
    }

    public void complete() {
        if (mAdapter == null) return;
        isEditing = false;
        mAdapter.setCheckBoxVisible(false);
        tv_start.setText("全部开始");
        tv_pause.setText("全部暂停");
    }

    @Override
    public void onChecked(boolean isChecked) {
        resetSelectNum();
    }

    /**
     * The count is taken directly from each entity's isCheck flag. With 4 rows and 1 checked,
     * tv_start reads "全选" and tv_pause reads "(1)删除". With an empty list, 0 equals 0, so
     * isCheckAll becomes true.
     */
    public void resetSelectNum() {
        int selectCount = 0;
        List<DownloadedEntity> data = mAdapter.getData();
        for (DownloadedEntity entity : data) {
            if (entity.isCheck) selectCount++;
        }
        if (selectCount == data.size()) {
            tv_start.setText("取消全选");
            isCheckAll = true;
        } else {
            tv_start.setText("全选");
            isCheckAll = false;
        }
        if (selectCount > 0)
            tv_pause.setText(String.format("(%1$d)删除", selectCount));
        else
            tv_pause.setText("删除");
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        DownloadedEntity item = mAdapter.getItem(position);
        // A child click hands the row to the adapter's switch method for its source. Rows that are
        // neither BJY nor 96k are ignored.
        if (item.isBJVideo()) {
            mAdapter.switchBJYTask(item);
        } else if (item.is96KVideo()) {
            mAdapter.switch96kTask(item);
        }
    }
}
