/*
 * Runs the system settings screen. initData binds the views, registers for EventBus messages and
 * creates the presenter's service. It then fills in the size of the cache directory, the size of
 * the external download folder, the installed version name, the Wi-Fi switch state and a login or
 * logout label. onViewClicked sends each row click to one of three things: a shared confirm popup
 * keyed by a type code, a presenter version check, or another screen. The presenter answers
 * through updataVersion, which either starts a background APK download or shows a toast. A "Login"
 * event from elsewhere switches the label back to logout.
 */
package mireto.chiyu.activity.mepage.systemset;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadFailedListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;

import java.io.File;

import mireto.chiyu.MyAppliction;
import mireto.chiyu.R;
import mireto.chiyu.activity.mepage.about.AboutActivity;
import mireto.chiyu.activity.mepage.loginpage.LoginPageActivity;
import mireto.chiyu.mvp.MVPBaseActivity;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.DialogUtil;
import mireto.chiyu.utils.EventBus.MessageEvent;
import mireto.chiyu.utils.PopupWindowUtils;
import mireto.chiyu.utils.SPCacheUtils;
import mireto.chiyu.utils.Utils;
import mireto.chiyu.view.SlideSwitchButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as both the MVP view for SystemSetPersenter and the listener for the Wi-Fi slide switch,
 * so switch changes arrive in openState.
 */
public class SystemSetActivity extends MVPBaseActivity<SystemSetContract.View, SystemSetPersenter> implements SystemSetContract.View, SlideSwitchButton.SlideListener {


    ImageView ivBack;
    TextView tvMany;
    TextView tvExitApp;
    TextView tvTitle;
    TextView tvDigital;
    RelativeLayout rlRemove;
    TextView tvUpdate;
    RelativeLayout rlUpdate;
    RelativeLayout rlAbout;
    SlideSwitchButton btWifi;
    /**
     * Raw byte count of the cache directory. It is computed once in initData and only used to
     * produce the formatted text below.
     */
    private long cacheSize;
    /**
     * The cache directory captured in initData. Confirming type 1 in the popup later deletes the
     * contents of this same directory.
     */
    private File files;
    private String formetFileSize;
    //清除缓存
    private PopupWindow popupWindow;
    /**
     * The popup fields are reassigned every time popupWindow runs, so they always refer to the
     * most recently shown dialog.
     */
    private Button btLoginCancel;
    private Button btLoginDetermine;
    private TextView tvTiltePapa;
    private TextView tvPrompt;
    private View view;

    @Override
    protected void initData() {
        // Binding must come first, because every view field stays null until it runs and the lines
        // below use them straight away.
        ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("系统设置");
        // Registration is what lets EventBusSys receive MessageEvent posts on the main thread.
        EventBus.getDefault().register(this);
        // First creates the Retrofit service. Without it, a later checkVersion call from the
        // update row would have no interface to call.
        mPresenter.First();
        //缓存数据计算
        try {
            // Any failure while sizing or formatting is only logged, so tvDigital keeps whatever
            // text the layout gave it.
            files = this.getCacheDir();
            cacheSize = Utils.getFolderSize(files);
            formetFileSize = Utils.FormetFileSize(cacheSize);
            tvDigital.setText(formetFileSize);
        } catch (Exception e) {
            Log.e("TAG", "清楚缓存数据失败：" + e.getLocalizedMessage());
        }

        //Wifi
        boolean wifi = SPCacheUtils.getBoolean(this, "wifi");
        Log.e("TAG", "wwwwwwwwwifi===" + wifi);
        // Brings the switch into line with the stored "wifi" flag. From the line below onward,
        // openState writes each toggle back under that same key.
        if (wifi) {
            btWifi.changeOpenState(true);
        } else {
            btWifi.changeOpenState(false);
        }
        btWifi.setSlideListener(this);
        tvUpdate.setText(Utils.getVersionName(this));
        // A positive Constants.ID is taken as logged in and shows the exit label. Zero or a
        // negative value shows the login label.
        if (Constants.ID > 0) {
            tvExitApp.setText(R.string.exit_app);
        } else {
            tvExitApp.setText(R.string.logo_app);
        }
        // Measures the "aindexudownloade" folder on external storage. An empty result is shown as
        // "0.0M" rather than as blank text.
        String autoFileOrFilesSize = Utils.getAutoFileOrFilesSize(Environment.getExternalStorageDirectory().getAbsolutePath() + "/aindexudownloade/");
        Log.e("TAG", "onCreate:autoFileOrFilesSize:::::: " + autoFileOrFilesSize);
        if (!TextUtils.isEmpty(autoFileOrFilesSize)) {
            tvMany.setText("" + autoFileOrFilesSize);
        } else {
            tvMany.setText("0.0M");
        }
    }
    /**
     * Only the "Login" type is acted on. Any other type falls through the switch and changes
     * nothing.
     */
    @Subscribe(priority = 100, sticky = false, threadMode = ThreadMode.MAIN)
    public void EventBusSys(MessageEvent messageEvent) {
        String type = messageEvent.type;
        switch (type) {
            case "Login":
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvExitApp.setText(R.string.exit_app);
                    }
                });
                break;
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_set;
    }


    /**
     * Popup type codes are 0 for logout, 1 for clearing the cache directory and 2 for clearing the
     * download folder. Clicks on bt_wifi also reach this method, but no case matches them; switch
     * changes are handled in openState instead.
     */
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_remove:
                popupWindow(1);
                break;
            case R.id.rl_update:
                mPresenter.checkVersion(this,"appAboutUs");
                break;
            case R.id.rl_about:
                intent.setClass(this, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_clear_course:
                popupWindow(2);//清除数据
                break;
            case R.id.rl_app_exit:
                // A nonzero ID opens the logout confirmation. With an ID of 0 the user is sent to
                // the login page instead.
                if (Constants.ID != 0) {
                    popupWindow(0);
                } else {
                    intent.setClass(this, LoginPageActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void openState(boolean sOpen, View view) {
        Log.e("TAG", "i====sOpen===" + sOpen);
        switch (view.getId()) {
            case R.id.bt_wifi:
                if (sOpen) {
                    SPCacheUtils.putBoolean(this, "wifi", true);
                } else {
                    SPCacheUtils.putBoolean(this, "wifi", false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new focusable popup on each call. view must be inflated before popupInItView runs,
     * because that method looks up the title, prompt and buttons inside it. The popup is anchored
     * to a freshly inflated copy of the screen layout and centred.
     */
    private void popupWindow(int type) {
        view = LayoutInflater.from(this).inflate(R.layout.exit_login_papawin, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(view);
        PopupWindowUtils popupWindowUtils = new PopupWindowUtils();
        popupWindowUtils.popupWindow(this, popupWindow, true);
        popupInItView(type);
        View inflate = LayoutInflater.from(this).inflate(R.layout.activity_system_set, null);
        popupWindow.showAtLocation(inflate, Gravity.CENTER, 0, 0);
    }

    /**
     * Types 1 and 2 set their own title and prompt. Type 0 keeps the layout's default text for the
     * logout dialog.
     */
    private void popupInItView(final int type) {
        tvTiltePapa = (TextView) view.findViewById(R.id.tv_tilte_papa);
        tvPrompt = (TextView) view.findViewById(R.id.tv_prompt);
        if (type == 1) {
            tvTiltePapa.setText("清空缓存");
            tvPrompt.setText("确定清空？");
        } else if (type == 2) {
            tvTiltePapa.setText("清空文件夹数据");
            tvPrompt.setText("确定清空？");
        }
        btLoginCancel = (Button) view.findViewById(R.id.bt_login_cancel);
        btLoginDetermine = (Button) view.findViewById(R.id.bt_login_determine);
        btLoginCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // Each action dismisses the popup after doing its work, so the dialog stays open only if
        // the delete or logout step throws.
        btLoginDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 1) {
                    Utils.deleteFolderFile(files.getAbsolutePath(), true);//删除缓存
                    // The cached size is not measured again. The label is simply set to "0.0M"
                    // once the delete has been called.
                    tvDigital.setText("0.0M");
                    popupWindow.dismiss();
                    Utils.setToast(SystemSetActivity.this, "清除完成");
                } else if (type == 0) {
                    // Logout clears the in-memory ID and the stored "user_id", disconnects the
                    // socket and then posts a sticky "Hide" event. Because the event is sticky,
                    // subscribers that register later still receive it.
                    Constants.ID = 0;
                    tvExitApp.setText(R.string.logo_app);
                    SPCacheUtils.putInt(SystemSetActivity.this, "user_id", 0);
                    //断开连接
                    MyAppliction.disconnectSocket();
                    //发送消息
                    EventBus.getDefault().postSticky(new MessageEvent("", "Hide"));
                    popupWindow.dismiss();
                } else if (type == 2) {
                    Utils.deleteFolderFile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/aindexudownloade/", true);
                    tvMany.setText("0.0M");
                    popupWindow.dismiss();
                }
            }
        });
    }

    @Override
    public void updataVersion(int compareValue, String downUrl) {
        if (compareValue == -1) {//有新版本
            updateApk(downUrl);
        } else {
            Toast.makeText(this, "您已经是最新版本了！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The APK goes to "inxedu" on external storage when it is mounted, and to the app cache
     * directory otherwise.
     */
    private void updateApk(String downUrl) {
        String targetPath = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            targetPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/inxedu/";
        } else {
            targetPath = this.getCacheDir().getAbsolutePath() + "/inxedu/";
        }
        //下载更新
        AllenVersionChecker
                .getInstance()
                .downloadOnly(
                        UIData.create().setDownloadUrl(downUrl)
                )
                .setShowDownloadingDialog(false)
                .setShowNotification(true)
                .setDownloadAPKPath(targetPath)
                .setForceRedownload(true)
                .setCustomVersionDialogListener(new CustomVersionDialogListener() {
                    @Override
                    public Dialog getCustomVersionDialog(Context context, UIData versionBundle) {
                        return DialogUtil.showDoubleButtonDialog(context, "检测到新版本是否更新？", false);
                    }
                })
                .setCustomDownloadFailedListener(new CustomDownloadFailedListener() {
                    @Override
                    public Dialog getCustomDownloadFailed(Context context, UIData versionBundle) {
                        return DialogUtil.showDoubleButtonDialog(context, "下载失败是否重试？", true);
                    }
                })
                .setNotificationBuilder(
                        NotificationBuilder.create()
                                .setRingtone(true)
                                .setIcon(R.mipmap.logo)
                )
                .executeMission(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.bind(this).unbind();
    }
}
