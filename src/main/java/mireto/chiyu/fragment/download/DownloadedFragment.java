/*
 * Shows finished downloads from two sources in one list: BJY entries come first, then 96k entries.
 * Tapping a row opens the matching local player, or in editing mode toggles that row's selection.
 * edit() and complete() switch the mode and show or hide the bottom bar. resetSelectNum keeps the
 * select-all and delete labels in step with the adapter's selection count. The list is rebuilt
 * whenever a DownloadComplateEvent arrives.
 */
package mireto.chiyu.fragment.download;

import android.os.Handler;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baijiahulian.downloader.download.DownloadInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mireto.chiyu.Interface.OnCheckedListener;
import mireto.chiyu.R;
import mireto.chiyu.adapter.DownloadedAdapter;
import mireto.chiyu.baijiayun.BaiJiaYunLocalPlayActivity;
import mireto.chiyu.base.BaseFragment;
import mireto.chiyu.course96k.Play96k.LocalPlayVideo96keActivity;
import mireto.chiyu.data.greendaoentity.OwnDownloadInfo;
import mireto.chiyu.entity.DownloadedEntity;
import mireto.chiyu.utils.EventBus.DownloadComplateEvent;
import mireto.chiyu.utils.download.Video96kController;
import mireto.chiyu.utils.download.VideoBJYController;

import org.greenrobot.eventbus.Subscribe;

public class DownloadedFragment extends BaseFragment implements OnCheckedListener, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private final static String TAG = DownloadedFragment.class.getSimpleName();
    private RecyclerView rv_content;
    private DownloadedAdapter mAdapter;
    private LinearLayout ll_bottom;
    private TextView tv_check_all, tv_delete;
    /**
     * True only when the selected count equals the row count. It is recomputed in resetSelectNum
     * and read by the select-all button to pick the direction of the toggle.
     */
    private boolean isCheckAll = false;
    /**
     * While this is true, row taps change the selection instead of starting playback.
     */
    private boolean isEditing = false; //正处于编辑状态

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_downloaded, null);
        rv_content = view.findViewById(R.id.rv_content);
        ll_bottom = view.findViewById(R.id.ll_bottom);
        tv_check_all = view.findViewById(R.id.tv_check_all);
        tv_delete = view.findViewById(R.id.tv_delete);
        // The bar with select-all and delete stays hidden until edit() shows it.
        ll_bottom.setVisibility(View.GONE);

        tv_check_all.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        return view;
    }

    @Override
    public void registerListener() {
    }

    @Override
    public void initData() {
        rv_content.setLayoutManager(new LinearLayoutManager(mContext));
        rv_content.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        // The adapter starts empty and loadData fills it right after it is attached.
        mAdapter = new DownloadedAdapter(R.layout.item_dl_complete, new ArrayList<>());
        rv_content.setAdapter(mAdapter);

        mAdapter.setOnCheckedListener(this);
        mAdapter.setOnItemClickListener(this);


        loadData();

    }

    @Subscribe
    public void onDownloadComplateEvent(DownloadComplateEvent event) {
        // The handler posts to the Looper of the thread that delivers the event, and the list is
        // rebuilt half a second after a completion is reported.
        new Handler().postDelayed(() -> loadData(), 500);

    }


    /**
     * setNewData replaces the whole list with BJY entries and addData then appends the 96k ones,
     * so the calls must stay in this order. If addData ran first, its rows would be wiped.
     */
    private void loadData() {
        List<DownloadedEntity> bjyComplete = VideoBJYController.getInstence().obtainForComplete();
        mAdapter.setNewData(bjyComplete);
        List<DownloadedEntity> dl96kComplete = Video96kController.getInstence().obtainForComplete();
        mAdapter.addData(dl96kComplete);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // In editing mode a tap only flips that row's selection and never starts playback.
        if (isEditing) {
            mAdapter.switchSelectItem(position);
        } else {
            DownloadedEntity entity = mAdapter.getItem(position);
            // BJY rows play the downloaded file only if it exists at targetPath; otherwise a toast
            // shows the missing path. 96k rows pass url and name to their player without any file
            // check.
            if (entity.isBJVideo()) {
                DownloadInfo downloadInfo = entity.infoByBJ;
                String targetPath = downloadInfo.getTargetPath();
                File file = new File(targetPath);
                if (file.exists()) {
                    String fileName = downloadInfo.getFileName();
                    String taskKey = downloadInfo.getTaskKey();
                    startActivity(BaiJiaYunLocalPlayActivity.getCalling(getContext(), targetPath, fileName, taskKey));
                }else {
                    Toast.makeText(mContext, targetPath + "文件不存在", Toast.LENGTH_SHORT).show();
                }
            } else if (entity.is96KVideo()) {
                OwnDownloadInfo downloadInfo = entity.ownDownloadInfo;
                String url = downloadInfo.getUrl();
                String name = downloadInfo.getName();
                startActivity(LocalPlayVideo96keActivity.getCalling(getContext(), url, name));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_check_all:
                // isCheckAll is inverted, so the same button selects all or clears all.
                switchSelectAll(!isCheckAll);
                break;
            case R.id.tv_delete:
                mAdapter.delSelectItem();
                // The labels are recounted after deletion, because the selected and total counts
                // have both changed.
                resetSelectNum();
                break;
            default:
                break;
        }
    }

    @Override
    public void onChecked(boolean isChecked) {
        resetSelectNum();
    }

    private void switchSelectAll(boolean isChecked) {
        mAdapter.switchSelectAll(isChecked);
        resetSelectNum();
    }


    public void edit() {
        // mAdapter is null until initData runs, so edit() and complete() do nothing before then.
        if (mAdapter == null) return;
        isEditing = true;
        mAdapter.setCheckBoxVisible(true);
        ll_bottom.setVisibility(View.VISIBLE);
        resetSelectNum();
    }

    public void complete() {
        if (mAdapter == null) return;
        isEditing = false;
        mAdapter.setCheckBoxVisible(false);
        ll_bottom.setVisibility(View.GONE);
    }

    public void resetSelectNum() {
        int selectCount = mAdapter.getSelectCount();
        int totalCount = mAdapter.getItemCount();
        // With 3 rows and 2 selected, isCheckAll is false and delete reads "(2)删除". With an empty
        // list, 0 equals 0, so isCheckAll becomes true.
        isCheckAll = selectCount == totalCount;
        tv_check_all.setText(isCheckAll ? "取消全选" : "全选");
        tv_delete.setText(selectCount > 0 ? String.format("(%d)删除", selectCount) : "删除");
    }

}
