/*
 * Shows a course's downloadable lessons as an expandable two-level list and lets the user tick
 * lessons or tick all, then sends the ticked ones to the presenter for download. initData builds
 * the presenter's service through Frist, asks for storage permission and fetches data for the
 * course id in the intent. showData then stores the returned group list, which every later handler
 * reads and changes in place. Child clicks, select-all and countDownloadNum keep the check flags,
 * the select-all box and the selected count in step, and the download row checks a saved
 * preference and the network state before calling download.
 */
package mireto.chiyu.activity.coursedownload;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import mireto.chiyu.R;
import mireto.chiyu.adapter.CourseDownloadAdapter;
import mireto.chiyu.entity.CourseDownloadEntity;
import mireto.chiyu.mvp.MVPBaseActivity;
import mireto.chiyu.utils.NetUtil;
import mireto.chiyu.utils.SPCacheUtils;
import mireto.chiyu.utils.Utils;

public class CourseDownloadActivity extends MVPBaseActivity<CourseDownloadContract.View, CourseDownloadPresenter> implements CourseDownloadContract.View, ExpandableListView.OnChildClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.expandable)
    ExpandableListView expandable;
    @BindView(R.id.ll_All_Download)
    LinearLayout llAllDownload;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.ll_Choice_Download)
    LinearLayout llChoiceDownload;
    @BindView(R.id.id_cb_select_all)
    CheckBox idCbSelectAll;

    /**
     * Number of ticked lessons whose canDown is "true"; only countDownloadNum recomputes it, so it
     * is stale until that method runs.
     */
    private int count;
    /**
     * Overwritten in initData by the intent extra, which is null if the extra is absent.
     */
    private String courseId = "0";

    private CourseDownloadAdapter courseDownloadAdapter;

    private ProgressDialog progressDialog;
    /**
     * Null until showData runs; checkAll and countDownloadNum guard against that, while
     * onChildClick relies on child clicks only arriving after showData has set an adapter built
     * from this same list.
     */
    private List<CourseDownloadEntity.EntityBean.ParentKpointDownListBean> parentKpointDownList;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_download_course;
    }

    @Override
    protected void initData() {
        // Must come before getNetData, because the presenter's service object is created there.
        mPresenter.Frist();
        //权限
        verifyStoragePermissions(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("课程下载");
        tvTitle.setVisibility(View.VISIBLE);

        progressDialog = new ProgressDialog(this);

        courseId = getIntent().getStringExtra("course_download");
        mPresenter.getNetData(courseId);

    }

    @Override
    public void showData(CourseDownloadEntity courseDownloadEntity) {
        parentKpointDownList = courseDownloadEntity.getEntity().getParentKpointDownList();
        // When the list is null or empty no adapter is set, so the screen stays empty and
        // courseDownloadAdapter stays null.
        if (parentKpointDownList != null && parentKpointDownList.size() > 0) {
            courseDownloadAdapter = new CourseDownloadAdapter(this, parentKpointDownList);
            expandable.setAdapter(courseDownloadAdapter);
            //按照默认展开全部
            for (int i = 0; i < parentKpointDownList.size(); i++) {
                expandable.expandGroup(i);
            }
        }

        expandable.setOnChildClickListener(this);
    }

    @OnClick({R.id.iv_back, R.id.ll_Choice_Download, R.id.id_cb_select_all})
    public void onViewClicked(View view) {
        int netWorkState;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_Choice_Download:
                //检测网络状态：如果有网络，环境是wifi还是流量
                // wifi可直接下载
                netWorkState = NetUtil.getNetWorkState(this); //网络状态
                // With the "wifi" preference true only network state 1 lets the download go ahead;
                // with it false states 0 and 1 both do, and any other state shows a toast. In both
                // branches a count of zero shows a toast instead of downloading.
                boolean wifi = SPCacheUtils.getBoolean(CourseDownloadActivity.this, "wifi");//开启
                // Recounts right before the checks so count matches the current ticks.
                countDownloadNum();
                if (wifi) {
                    if (netWorkState == 1) {
                        if (count > 0)
                            mPresenter.download(this, parentKpointDownList,count);
                        else
                            Utils.setToast(this, "您没有选中");
                    } else {
                        Utils.setToast(this, "请在wifi下下载");
                    }
                } else {//关闭
                    if (netWorkState == 0 || netWorkState == 1) {
                        if (count > 0)
                            mPresenter.download(this, parentKpointDownList,count);
                        else
                            Utils.setToast(this, "您没有选中");
                    } else {
                        Utils.setToast(this, "请连接网络");
                    }
                }

                break;
            case R.id.id_cb_select_all:
                // A CheckBox toggles itself before its click listener runs, so isChecked is
                // already the new state.
                checkAll(idCbSelectAll.isChecked());
                break;
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
        // Toggles the tapped lesson, then marks its group checked only if every lesson with
        // canDown "true" in it is checked, so lessons that cannot be downloaded never block the
        // group. Example: a group with three downloadable lessons, two ticked, becomes checked
        // when the third is tapped.
        parentKpointDownList.get(groupPosition).getKpointList().get(childPosition).setCheck(!parentKpointDownList.get(groupPosition).getKpointList().get(childPosition).isCheck());
        List<CourseDownloadEntity.EntityBean.ParentKpointDownListBean.KpointListBean> kpointList = parentKpointDownList.get(groupPosition).getKpointList();
        boolean isCheckAll = true;
        for (int i = 0; i < kpointList.size(); i++) {
            if (TextUtils.equals(kpointList.get(i).getCanDown(), "true")) {
                if (!kpointList.get(i).isCheck()) {
                    isCheckAll = false;
                    break;
                }
            }
        }
        parentKpointDownList.get(groupPosition).setCheck(isCheckAll);
        courseDownloadAdapter.notifyDataSetChanged();
        countDownloadNum();
        // Returning false tells the ExpandableListView the click was not consumed.
        return false;
    }

    /**
     * Sets every group whose canDown is "true", and every downloadable lesson in every group, to
     * the given state; lessons are changed even when their group's own canDown is not "true".
     */
    public void checkAll(boolean isChecked) {
        if (parentKpointDownList == null || parentKpointDownList.isEmpty()) {
            return;
        }
        for (int i = 0; i < parentKpointDownList.size(); i++) {
            if (TextUtils.equals(parentKpointDownList.get(i).getCanDown(), "true")) {
                parentKpointDownList.get(i).setCheck(isChecked);
            }
            for (int j = 0; j < parentKpointDownList.get(i).getKpointList().size(); j++) {
                if (TextUtils.equals(parentKpointDownList.get(i).getKpointList().get(j).getCanDown(), "true")) {
                    parentKpointDownList.get(i).getKpointList().get(j).setCheck(isChecked);
                }
            }
        }
        // Recounting also resets the select-all box and its label to match the new state.
        countDownloadNum();
        courseDownloadAdapter.notifyDataSetChanged();
    }

    public void countDownloadNum() { //统计已选中的可下载项，并同步全选状态
        // An empty list leaves count, the check box and the counter text as they were.
        if (parentKpointDownList == null || parentKpointDownList.isEmpty()) {
            return;
        }
        count = 0;
        int canDownLoadCount = 0;
        for (int i = 0; i < parentKpointDownList.size(); i++) {
            for (int j = 0; j < parentKpointDownList.get(i).getKpointList().size(); j++) {
                if (TextUtils.equals(parentKpointDownList.get(i).getKpointList().get(j).getCanDown(), "true")) {
                    canDownLoadCount++;
                    if (parentKpointDownList.get(i).getKpointList().get(j).isCheck()) {
                        count++;
                    }
                }
            }
        }
        // Example: with 5 downloadable lessons, 5 ticked gives a checked box labelled cancel-all,
        // while 3 or 0 ticked give an unchecked box labelled select-all.
        if (count > 0) {
            if (count == canDownLoadCount) {
                idCbSelectAll.setChecked(true);
                idCbSelectAll.setText("取消全选");
            } else {
                idCbSelectAll.setChecked(false);
                idCbSelectAll.setText("全部选择");
            }
        } else {
            idCbSelectAll.setChecked(false);
            idCbSelectAll.setText("全部选择");
        }
        // Shows the count in parentheses, such as "(已选3)" for three ticked lessons.
        tvDownload.setText("(" + "已选" + count + ")");
    }

    public void verifyStoragePermissions(Activity activity) {

        // 权限
        String[] PERMISSIONS_STORAGE = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        try {
            //检测是否有写的权限
            int permission = ActivityCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Only the write permission is checked, but when it is missing both read and write are
            // requested; this class does not handle the answer.
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // 没有写的权限，去申请写的权限，会弹出对话框
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showProgressDialog() {
        // The dialog is created in initData before getNetData, which is the first call that shows
        // it.
        Utils.showProgressDialog(progressDialog);
    }

    @Override
    public void exitProgressDialog() {
        Utils.exitProgressDialog(progressDialog);
    }
}
