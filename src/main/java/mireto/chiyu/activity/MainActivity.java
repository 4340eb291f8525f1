/*
 * Hosts the main screen, where a bottom RadioGroup and a pop-up menu switch home,
 * course/live/package, me, exam and information fragments inside one container. selectTab is where
 * each switch happens: it hides every created fragment, clears the back stack, then adds or shows
 * the chosen one. The position field records the shown tab, so the back key can return home before
 * allowing exit. Callers set courseType and subjectId before selectTab(1), which rebuilds the
 * course fragment from them. On start it also checks the server for a newer version, may show a
 * login-elsewhere alert, and shows a privacy dialog until it is accepted.
 */
package mireto.chiyu.activity;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadFailedListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.utils.Log;

import java.util.HashMap;

import mireto.chiyu.MyAppliction;
import mireto.chiyu.R;
import mireto.chiyu.activity.mepage.loginpage.LoginPageActivity;
import mireto.chiyu.activity.mepage.privacyprotocol.DialogProtocol;
import mireto.chiyu.activity.mepage.privacyprotocol.PrivacyProtocolActivity;
import mireto.chiyu.clazz.activity.classlist.ClassListActivity;
import mireto.chiyu.entity.SwitchEntity;
import mireto.chiyu.fragment.main.course.CourseFragment;
import mireto.chiyu.fragment.main.home.HomeNewFragment;
import mireto.chiyu.fragment.main.infomation.InfomationFragment;
import mireto.chiyu.fragment.main.me.MeFragment;
import mireto.chiyu.fragment.main.test.TestFragment;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.test.fragment.testlist.TestListFragment;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.DialogUtil;
import mireto.chiyu.utils.PopupWindowUtils;
import mireto.chiyu.utils.SPCacheUtils;
import mireto.chiyu.utils.StorageUtils;
import mireto.chiyu.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 新版 首页
 */

public class MainActivity extends FragmentActivity implements View.OnClickListener {

    private HomeNewFragment homeFragment;//首页
    private MeFragment meFragment;//我的
    private boolean isExit = false;//是否退出
    private RadioGroup rg_bottom_tag;
    /**
     * Id of the last tab the listener handled, so a repeat of the same id is ignored. It becomes 0
     * after rg_bottom_tag.check(0).
     */
    private int mCheckedId = 0;
    private CourseFragment courseFragment;
    private FragmentManager manager;
    /**
     * Restarted by each selectTab call, and hideFragment adds its hide steps to it, so a
     * transaction must be open before hideFragment runs.
     */
    private FragmentTransaction ft;
    private InfomationFragment infomationFragment;
    private TestFragment examinationFragment;
    /**
     * Tab index last shown (0 home, 1 course, 2 me, 3 exam, 4 info), read by onKeyDown to decide
     * what the back key does.
     */
    private int position; //页面位置
    private Intent intent;
    /**
     * Read only when selectTab(1) builds the course fragment, passed as its "sellType" argument.
     */
    private String courseType = "";//课程类型 课程 或 直播
    /**
     * Passed as the course fragment's "subjectId" argument; 0 means no category filter from the
     * home page.
     */
    private int subjectId = 0;//科目Id 首页分类进入
    private PopupWindow mPopupWindow;//底部弹出window
    private boolean useRecord = false;//试学记录

    /**
     * Filled by MainActivity_ViewBinding, which also sends this view's clicks to onViewClicked.
     */
    RelativeLayout RlMainMenu;
    private MainInterface mMainInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dropping the saved fragment state stops the support library from restoring old fragments
        // on recreation. The fragment fields start null and would not know about restored copies,
        // so selectTab would add duplicates over them.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }//防止重叠

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        rg_bottom_tag = (RadioGroup) findViewById(R.id.rg_bottom_tag);
        mMainInterface = RetrofitManager.getInstace().create(MainInterface.class);
        useRecord = getIntent().getBooleanExtra("useRecord", false);
        // An intent flagged "useRecord" opens on the course tab instead of home.
        if (useRecord) {
            //课程
            selectTab(1);
            rg_bottom_tag.check(R.id.rb_course);
        } else {
            //首页
            selectTab(0);
            rg_bottom_tag.check(R.id.rb_home);
        }

        checkVersion();

        // The listener is attached only after the initial check above, so that check neither fires
        // it nor changes mCheckedId. mCheckedId stays 0, and the first tap on any tab, even the
        // preselected one, still runs selectTab.
        rg_bottom_tag.setOnCheckedChangeListener(new MyOnCheckedChangeListener());

        // A "isSidBack" extra means the account was logged in elsewhere, and the blocking alert is
        // shown.
        if (getIntent().getBooleanExtra("isSidBack", false))
            showLimitDialog();//异地登陆

        isShowProtocol();
    }

    /**
     * Retrofit interface; the response is kept as an untyped Object and parsed by hand in
     * checkVersion.
     */
    private interface MainInterface {
        //查询网站配置信息（含版本信息）
        @POST("/webapp/websiteProfile/info")
        Observable<Object> checkVersion(@QueryMap HashMap<String, String> map);
    }

    /**
     * The dialog is shown on each start while the stored "DialogProtocol" flag is false.
     */
    private void isShowProtocol() {
        boolean dialogProtocol = SPCacheUtils.getBoolean(this, "DialogProtocol");

        if (!dialogProtocol){
            new DialogProtocol(this).setDialogListener(new DialogProtocol.OnDialogListener() {
                @Override
                public void onDialogListener(int id) {
                    // Opening the protocol text leaves the flag unset, so the dialog returns on
                    // the next start. Any other id the dialog reports stores true and stops it.
                    if (id==R.id.protocol_contend_tv){
                        startActivity(new Intent(MainActivity.this,PrivacyProtocolActivity.class));
                    }else {
                        SPCacheUtils.putBoolean(MainActivity.this,"DialogProtocol",true);
                    }
                }
            }).show();
        }
    }

    private void checkVersion() {

        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime",Constants.getTime());
        map.put("type", "appAboutUs");
        //获取版本信息
        mMainInterface.checkVersion(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is only logged, and no update prompt appears.
                        Log.e("TAG", "onError: 检查版本更新"+e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        // Gson turns the untyped response back into JSON so org.json can read it.
                        // Both entity.android_version and entity.android_downUrl must exist,
                        // otherwise a JSONException is caught and no prompt appears.
                        String json = new Gson().toJson(o);
                        String version;
                        try {
                            JSONObject object = new JSONObject(json);
                            JSONObject obj = object.getJSONObject("entity");
                            version = obj.getString("android_version");//APP版本号
                            String android_downUrl = obj.getString("android_downUrl");//APP下载APP地址
                            // The update prompt appears only when compareVersion returns -1 for
                            // the installed version name against the server's version.
                            if (Utils.compareVersion(Utils.getVersionName(MainActivity.this), version) == -1) {
                                updateApk(android_downUrl);//弹出更新框
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Hands the URL to AllenVersionChecker in download-only mode. The library asks first through
     * the two-button dialog, saves to the storage update path with notification-bar progress, and
     * offers a retry dialog if the download fails. Forced redownload ignores any copy fetched
     * earlier.
     */
    private void updateApk(String apkUrl){
        android.util.Log.e("TAG", "updateApk: "+apkUrl );
        String updataPath = StorageUtils.getUpdataPath();
        AllenVersionChecker
                .getInstance()
                .downloadOnly(UIData.create().setDownloadUrl(apkUrl))

                .setShowDownloadingDialog(false)//是否显示正在下载的对话框
                .setShowNotification(true)//是否在通知栏显示下载进度
                .setDownloadAPKPath(updataPath)
                .setForceRedownload(true)//是否强制重新下载apk，不管之前是否下载过
                .setNotificationBuilder(NotificationBuilder
                        .create()
                        .setRingtone(true)
                        .setIcon(R.mipmap.logo))
                .setCustomVersionDialogListener(new CustomVersionDialogListener() {
                    @Override
                    public Dialog getCustomVersionDialog(Context context, UIData versionBundle) {
                        return DialogUtil.showDoubleButtonDialog(context,"检测到新版本是否更新？",false);
                    }
                })
                .setCustomDownloadFailedListener(new CustomDownloadFailedListener() {
                    @Override
                    public Dialog getCustomDownloadFailed(Context context, UIData versionBundle) {
                        return  DialogUtil.showDoubleButtonDialog(context,"下载失败是否重试？",true);
                    }
                }).executeMission(this);
    }

    /**
     * 异地登陆弹框
     */
    private void showLimitDialog() {
        // Not cancelable, so back or an outside tap cannot close it; the user has to press one of
        // the two buttons.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(false);
        final AlertDialog alterDialog = alert.create();
        // The dialog is shown before its window content is replaced, because AlertDialog installs
        // its own layout while showing and would cover login_socket if set earlier.
        alterDialog.show();
        Window window = alterDialog.getWindow();
        window.setContentView(R.layout.login_socket);

        Button bt_socket_cancel = (Button) window.findViewById(R.id.bt_socket_cancel);
        Button bt_socket_determine = (Button) window.findViewById(R.id.bt_socket_determine);

        TextView tv_prompt = (TextView) window.findViewById(R.id.tv_prompt);
        tv_prompt.setText("您的账号在另一台移动设备上登录，密码可能泄露建议修改!");

        //设置透明背景
        window.setBackgroundDrawableResource(android.R.color.transparent);
        //设置居中
        window.setGravity(Gravity.CENTER);
        //设置动画
        window.setWindowAnimations(R.style.select_anim);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 9f; //0.0-1.0

        window.setAttributes(lp);

        bt_socket_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling dismisses the alert and calls MyAppliction.exit().
                alterDialog.dismiss();
                MyAppliction.exit();
            }
        });

        bt_socket_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming opens the login screen on top of this activity, which stays below it.
                Intent intent = new Intent();
                alterDialog.dismiss();
                intent.setClass(MainActivity.this, LoginPageActivity.class);//跳去登陆界面
                startActivity(intent);
            }
        });
    }

    /**
     * Opens the course tab filtered by the given subject id with an empty course type. The fields
     * are set first because selectTab(1) builds the new fragment from them.
     */
    public void menuEight(int id) {
        this.courseType = "";
        this.subjectId = id;
        // check(0) unchecks every tab button and passes 0 to the listener. The listener stores 0
        // in mCheckedId but matches no case, so a later tap on any tab switches again.
        rg_bottom_tag.check(0);
        position = 1;
        selectTab(position);
    }

    //首页底部选项卡点击事件处理
    class MyOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int i) {
            // RadioGroup can report the same id again, and this guard keeps it from rebuilding the
            // current tab.
            if (mCheckedId == i) {
                return;
            }

            mCheckedId = i;
            switch (i) {
                case R.id.rb_home://首页
                    selectTab(0);
                    position = 0;
                    break;
                case R.id.rb_course://课程
                    // Course and live share tab 1, and courseType decides which list the rebuilt
                    // fragment shows. subjectId goes back to 0 so an earlier home-page category
                    // filter does not carry over.
                    courseType = "COURSE";//课程类型 课程 直播
                    subjectId = 0;//科目Id 首页分类进入
                    selectTab(1);
                    position = 1;
                    break;
                case R.id.rb_live://直播
                    courseType = "LIVE";//课程类型 课程 直播
                    subjectId = 0;//科目Id 首页分类进入
                    selectTab(1);
                    position = 1;
                    break;
                case R.id.rb_me://我的
                    selectTab(2);
                    position = 2;
                    break;
            }
        }
    }


    /**
     * Each tap on the menu builds a new focusable popup from popu_main_menu, wires it through
     * initPopuView, and shows it at the bottom of the window. mPopupWindow then points at this
     * popup so onClick can dismiss it.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.Rl_main_menu:
                //查看更多
                View MenuView = View.inflate(MainActivity.this, R.layout.popu_main_menu, null);
                mPopupWindow = new PopupWindow(MenuView,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        true);

                mPopupWindow.setContentView(MenuView);

                new PopupWindowUtils().MainpopupWindow(MainActivity.this, mPopupWindow, true);

                //弹出视图的渲染
                initPopuView(MenuView);

                mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;

        }
    }

    /**
     * 弹出动画
     *
     * @param gridLayout
     */
    private void animaorPopu(GridLayout gridLayout) {
        // Moves the grid from 500 pixels below its place up to 0 over 800 ms, and the bounce
        // interpolator makes it overshoot and settle.
        ObjectAnimator animator = ObjectAnimator.ofFloat(gridLayout, "translationY", 500, 0);
        animator.setDuration(800);
        animator.setInterpolator(new BounceInterpolator());
        animator.start();
    }

    /**
     * 弹出菜单视图渲染
     *
     * @param MenuView
     */
    private void initPopuView(View MenuView) {
        ImageView ivColse = (ImageView) MenuView.findViewById(R.id.iv_colse);
        LinearLayout llPopupCourse = (LinearLayout) MenuView.findViewById(R.id.ll_popup_course);
        LinearLayout llPopupLive = (LinearLayout) MenuView.findViewById(R.id.ll_popup_live);
        LinearLayout llPopupPackage = (LinearLayout) MenuView.findViewById(R.id.ll_popup_package);
        LinearLayout llPopupTest = (LinearLayout) MenuView.findViewById(R.id.ll_popup_test);
        LinearLayout llPopupInfo = (LinearLayout) MenuView.findViewById(R.id.ll_popup_info);
        LinearLayout llPopupClass = (LinearLayout) MenuView.findViewById(R.id.ll_popup_class);
        //背景动画
        GridLayout glPopup = (GridLayout) MenuView.findViewById(R.id.gl_popup);
        // Feature switches come from the JSON cached under "swich_bean". The package entry shows
        // only when its packageSwitch is "ON".
        SwitchEntity.EntityBean switchBean = new Gson()
                .fromJson(SPCacheUtils.getString(this, "swich_bean"), SwitchEntity.EntityBean.class);

        llPopupInfo.setVisibility(TextUtils.equals("YES", "NO") ? View.GONE : View.VISIBLE);
        llPopupPackage.setVisibility(TextUtils.equals(switchBean.getPackageSwitch(),"ON") ? View.VISIBLE : View.GONE);

        //考试控制
        llPopupTest.setVisibility(TextUtils.equals(Constants.EXAM, "ON") ? View.VISIBLE : View.GONE);
        //班级
        llPopupClass.setVisibility( View.GONE );

        //点击事件
        ivColse.setOnClickListener(this);
        // Every entry, and the close icon, is handled by this activity's onClick.
        llPopupCourse.setOnClickListener(this);
        llPopupLive.setOnClickListener(this);
        llPopupPackage.setOnClickListener(this);
        llPopupTest.setOnClickListener(this);
        llPopupInfo.setOnClickListener(this);
        llPopupClass.setOnClickListener(this);

        //弹出动画
        animaorPopu(glPopup);

    }


    @Override
    public void onClick(View view) {
        // Handles the popup ids; every branch except close acts first and then dismisses the
        // popup.
        switch (view.getId()) {
            case R.id.iv_colse:
                mPopupWindow.dismiss();//关闭弹出窗口
                break;

            case R.id.ll_popup_course:
            case R.id.ll_popup_live:
                // Course and live go through jumpToFragment(String), which also checks the
                // matching bottom tab.
                jumpToFragment(view.getId() == R.id.ll_popup_course ? "COURSE" : "LIVE");
                mPopupWindow.dismiss();//关闭弹出窗口
                break;

            case R.id.ll_popup_package:
                // Package has no bottom tab, so the tabs are cleared and the course fragment is
                // rebuilt with courseType "PACKAGE".
                rg_bottom_tag.check(0);
                this.courseType = "PACKAGE";//课程类型 课程 直播
                subjectId = 0;//科目Id 首页分类进入
                position = 1;
                selectTab(position);
                mPopupWindow.dismiss();//关闭弹出窗口
                break;

            case R.id.ll_popup_test:
                rg_bottom_tag.check(0);
                // The exam fragment has no bottom tab either, so the tabs are cleared before
                // showing index 3.
                selectTab(3);
                position = 3;
                mPopupWindow.dismiss();//关闭弹出窗口

                break;
            case R.id.ll_popup_class:
                startActivity(new Intent(this, ClassListActivity.class));
                mPopupWindow.dismiss();//关闭弹出窗口
                break;
            case R.id.ll_popup_info:
                rg_bottom_tag.check(0);
                // Information likewise clears the tabs and shows index 4.
                selectTab(4);
                position = 4;
                mPopupWindow.dismiss();//关闭弹出窗口
                break;
        }
    }

    //选项卡切换
    public void selectTab(int position) {
        // Each call opens a new transaction in ft and lets hideFragment hide all tabs and clear
        // the back stack. It then adds the chosen fragment on first use or shows the existing one,
        // and commits. An index outside 0–4 commits with every fragment hidden.
        manager = getSupportFragmentManager();
        ft = manager.beginTransaction();

        //隐藏当前所有Fragment
        hideFragment();

        //替换帧布局中的Fragment
        if (intent == null) {
            intent = new Intent();
        }
        // The switch reads the parameter, which shadows the position field, so callers update the
        // field themselves.
        switch (position) {
            case 0:

                //首页
                if (homeFragment == null) {
                    homeFragment = new HomeNewFragment();
                    ft.add(R.id.fl_main_content, homeFragment);
                } else {
                    ft.show(homeFragment);
                }
                break;

            // A new course fragment is built on each visit, so the current subjectId and
            // courseType reach it as arguments.
            case 1:
                //课程 直播
                if (courseFragment == null) {
                    courseFragment = new CourseFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("subjectId", subjectId);
                    bundle.putString("sellType", courseType);
                    courseFragment.setArguments(bundle);
                    ft.add(R.id.fl_main_content, courseFragment);
                } else {//已存在则重建
                    // Removing the old fragment and adding the new one in the same transaction
                    // keeps only one course fragment in the container.
                    ft.remove(courseFragment);
                    courseFragment = null;
                    courseFragment = new CourseFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("subjectId", subjectId);
                    bundle.putString("sellType", courseType);
                    courseFragment.setArguments(bundle);
                    ft.add(R.id.fl_main_content, courseFragment);
                }
                break;

            case 2:
                //我的
                if (meFragment == null) {
                    meFragment = new MeFragment();
                    ft.add(R.id.fl_main_content, meFragment);
                } else {
                    ft.show(meFragment);
                }
                break;
            case 3:
                //考试
                if (examinationFragment == null) {
                    examinationFragment = new TestFragment();
                    ft.add(R.id.fl_main_content, examinationFragment);
                } else {
                    ft.show(examinationFragment);
                }
                break;
            case 4:
                //信息
                if (infomationFragment == null) {
                    infomationFragment = new InfomationFragment();
                    ft.add(R.id.fl_main_content, infomationFragment);
                } else {
                    ft.show(infomationFragment);
                }
                break;
        }
        ft.commit();
    }

    //跳转Fragment
    public void jumpToFragment(Fragment fragment) {
        // Depends on manager, which is set by selectTab, so it works only after onCreate has run.
        // The back-stack entry lets onKeyDown undo this replace.
        ft = manager.beginTransaction();
        ft.replace(R.id.fl_main_content, fragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    //跳转Fragment
    public void jumpToFragmentWithId(Fragment fragment) {
        ft = manager.beginTransaction();
        // The tag "one" lets the fragment be found by tag. The back-stack entry takes the
        // fragment's tag as it is at the time of the call.
        ft.replace(R.id.fl_main_content, fragment, "one");
        ft.addToBackStack(fragment.getTag());
        ft.commit();
    }

    //跳转Fragment1
    public void jumpToFragment1(Fragment fragment) {
        ft = manager.beginTransaction();
        // Without a back-stack entry, the back key cannot return to the view this replace removes.
        ft.replace(R.id.fl_main_content, fragment);
        ft.commit();
    }

    //fragment间跳转
    public void jumpToFragment(String type) {
        // "COURSE" and "LIVE" map to tab 1 with the matching radio button, "TEST" maps to exam tab
        // 3, and any other value, null included, only shows a toast. Checking a different radio
        // button runs the listener, which already rebuilds tab 1; the following selectTab(1)
        // rebuilds it again.
        if (TextUtils.equals(type, "COURSE")) {
            //课程
            this.courseType = type;
            rg_bottom_tag.check(R.id.rb_course);
            selectTab(1);
            position = 1;
        } else if (TextUtils.equals(type, "LIVE")) {
            //直播
            this.courseType = type;
            rg_bottom_tag.check(R.id.rb_live);
            selectTab(1);
            position = 1;
        } else if (TextUtils.equals(type, "TEST")) {
            //题库
            rg_bottom_tag.check(0);
            selectTab(3);
            position = 3;
        } else {
            Toast.makeText(this, "暂未开放此功能", Toast.LENGTH_SHORT).show();
        }
    }

    //隐藏所有Fragment
    private void hideFragment() {
        // Needs the transaction opened in selectTab, and hides only fragments already created.
        if (homeFragment != null) {
            ft.hide(homeFragment);
        }
        if (meFragment != null) {
            ft.hide(meFragment);
        }
        if (courseFragment != null) {
            ft.hide(courseFragment);
        }
        if (examinationFragment != null) {
            ft.hide(examinationFragment);
        }
        if (infomationFragment != null) {
            ft.hide(infomationFragment);
        }

        Fragment fragment = new TestListFragment();
        ft.hide(fragment);

        // popBackStack only queues a pop, so the count does not drop inside the loop, and one pop
        // is queued per entry.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            for (int i = 0; i < getSupportFragmentManager().getBackStackEntryCount(); i++) {
                getSupportFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key tries three steps in order: pop a jumped-to fragment, return to home, then
        // require a second press to exit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击了退出键
            if (0 != getSupportFragmentManager().getBackStackEntryCount()) {
                getSupportFragmentManager().popBackStack();
                return true;
            }

            // From any tab other than home, back switches to home first and checks its radio
            // button.
            if (position != 0) {
                //首页
                this.position = 0;
                selectTab(position);
                rg_bottom_tag.check(R.id.rb_home);
                return true;
            }
            // The first press sets isExit, which resets after 2000 ms. A second press inside that
            // window falls through to super, which by default finishes the activity.
            if (!isExit) {
                isExit = true;
                Toast.makeText(this, "再次点击退出程序", Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        isExit = false;
                    }
                }, 2000);
                return true;
            }

        }
        // Other keys, and the second back press, get the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
