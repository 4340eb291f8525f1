/*
 * Drives the app's start-up, login, registration, password, profile, logout and screen-layout
 * flows through Robolectric, against the local test server that `TestServer` starts. Each test
 * builds activities with `open` or `shownOpen`, acts on them through `type` and `click`, and
 * checks the results in shared preferences (`SPCacheUtils`), the static `Constants` values,
 * toasts, dialogs and the next started intent. Server replies arrive off the main thread, so
 * checks poll through `TestServer.waitFor` and `assertToast` rather than asserting at once. Static
 * state is reset in `setUp`. Tests that need a user either log in through the screen or call
 * `loggedIn`, which writes the user id only.
 */
package mireto.chiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import mireto.chiyu.activity.mepage.loginpage.LoginPageActivity;
import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.design.widget.TabLayout;
import android.webkit.WebView;
import android.widget.PopupWindow;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.Set;
import java.util.TreeSet;

import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;

import org.json.JSONObject;

import org.robolectric.shadows.ShadowDialog;

import mireto.chiyu.activity.MainActivity;
import mireto.chiyu.activity.loginadvertising.GuideActivity;
import mireto.chiyu.activity.loginadvertising.SplashActivity;
import mireto.chiyu.activity.mepage.bundinglogin.BundingLoginActivity;
import mireto.chiyu.activity.mepage.forgetpwd.ForgetPwdActivity;
import mireto.chiyu.activity.mepage.modifypwd.ModifyPwdActivity;
import mireto.chiyu.activity.mepage.personalsetting.HideImageActivity;
import mireto.chiyu.activity.mepage.privacyprotocol.PrivacyProtocolActivity;
import mireto.chiyu.activity.mepage.registered.RegisteredActivity;
import mireto.chiyu.activity.mepage.systemset.SystemSetActivity;
import mireto.chiyu.data.greendao.GreenDaoManager;
import mireto.chiyu.data.greendao.OwnDownloadInfoDao;
import mireto.chiyu.data.greendaoentity.OwnDownloadInfo;
import mireto.chiyu.entity.SwitchEntity;
import mireto.chiyu.fragment.main.course.CourseFragment;
import mireto.chiyu.fragment.main.home.HomeNewFragment;
import mireto.chiyu.fragment.main.infomation.InfomationFragment;
import mireto.chiyu.fragment.main.me.MeFragment;
import mireto.chiyu.fragment.main.test.TestFragment;
import stubserver.StubServer;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.SPCacheUtils;
import mireto.chiyu.api.ConfigurationApi;
import mireto.chiyu.http.RetrofitManager;

/** Start-up, shell and account jobs against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShellAccountTest {

    /**
     * The Robolectric application, fetched again before each test so preference reads and writes
     * go to the current test's instance.
     */
    private Application app;

    /**
     * Runs before each test: starts the test server, lets replies from earlier screens settle,
     * then clears the static login, socket, room and exam values so every test begins logged out.
     */
    @Before
    public void setUp() {
        TestServer.start();
        // replies to the screens of the test before land before this one acts
        TestServer.quiet();
        app = RuntimeEnvironment.getApplication();
        // These statics are set by login and start-up code, and by `loggedIn`; zeroing them here
        // keeps one test's user from carrying into the next.
        Constants.ID = 0;
        Constants.SOCKET = "";
        Constants.ROOMKEY = "";
        Constants.EXAM = "";
    }

    @Test
    public void loginStoresUserAndRemembersAccount() {
        // Logging in with a good password finishes the screen once the server replies, so the test
        // waits on `isFinishing` rather than asserting straight away.
        LoginPageActivity login = open(LoginPageActivity.class, null);
        type(login, R.id.et_account, "student");
        type(login, R.id.et_password, "123456");
        click(login, R.id.tv_login);
        TestServer.waitFor(login::isFinishing);
        // Account "student" maps to user id 1 on the test server; the id is written both to
        // `Constants.ID` and to the "user_id" preference.
        assertEquals(1, Constants.ID);
        assertEquals(1, SPCacheUtils.getInt(app, "user_id", 0));
        assertEquals("小明", SPCacheUtils.getString(app, "user_name"));

        // the next login offers the last account as hint and uses it when the field is left empty
        LoginPageActivity again = open(LoginPageActivity.class, null);
        // The remembered account is shown as the field's hint, not as its text, so the account
        // field is still empty for the second login.
        assertEquals("student", ((EditText) again.findViewById(R.id.et_account)).getHint().toString());
        // Clearing the id first proves that the second login, which leaves the account field
        // empty, sets it again by itself.
        Constants.ID = 0;
        type(again, R.id.et_password, "123456");
        click(again, R.id.tv_login);
        TestServer.waitFor(again::isFinishing);
        assertEquals(1, Constants.ID);
    }

    // input checks and the server's message
    @Test
    public void loginChecksPasswordAndShowsServerMessage() {
        // The checks run in order: empty password, then a password under six characters, both
        // rejected on the device; only the third attempt reaches the server, which answers with
        // its error message.
        LoginPageActivity login = open(LoginPageActivity.class, null);
        type(login, R.id.et_account, "student");
        click(login, R.id.tv_login);
        assertToast("密码不能为空");
        type(login, R.id.et_password, "12345");
        click(login, R.id.tv_login);
        assertToast("密码不能少于六位");
        type(login, R.id.et_password, "wrong-password");
        click(login, R.id.tv_login);
        assertToast("账号或密码错误");
        // A failed login leaves the screen open and the user id at zero.
        assertTrue(!login.isFinishing());
        assertEquals(0, Constants.ID);
    }

    @Test
    public void launchOpensGuideOnNewWelcomeThenHome() {
        // The first launch sees a welcome value it has not stored yet, so it starts the guide and
        // stores "1" as "showWelcome".
        open(SplashActivity.class, null);
        assertEquals(GuideActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("1", SPCacheUtils.getString(app, "showWelcome"));
        // The switch settings arrive asynchronously: the exam switch lands in `Constants.EXAM` and
        // the others in preferences, with the full switch object stored as JSON under
        // "swich_bean".
        TestServer.waitFor(() -> "ON".equals(Constants.EXAM));
        assertEquals("OFF", SPCacheUtils.getString(app, "login_limit"));
        assertEquals("ON", new Gson().fromJson(SPCacheUtils.getString(app, "swich_bean"),
                SwitchEntity.EntityBean.class).getVerifyQQ());

        // the same welcome value again: home after the wait, or at once through the skip button
        open(SplashActivity.class, null);
        // `next` advances the main looper's clock, so the splash's timed wait elapses and
        // `MainActivity` is started.
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        // No clock is advanced for this third splash, so the start that follows can only come from
        // tapping the skip button.
        SplashActivity third = open(SplashActivity.class, null);
        click(third, R.id.bt_jump);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // with the server out of reach the app does not crash (a failed request's error reaches the thread's
        // uncaught handler, which ends the app on a device), and the skip button still goes home
        TestServer.unreachable(() -> {
            // A one-element array lets the lambda hand the opened activity out to the code after
            // `crashIn`.
            SplashActivity[] offline = {null};
            // A null result from `crashIn` means nothing reached the uncaught-exception handler
            // while the splash opened and its failed requests settled.
            assertEquals(null, TestServer.crashIn(() -> {
                offline[0] = open(SplashActivity.class, null);
                TestServer.quiet();
            }));
            click(offline[0], R.id.bt_jump);
            assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        });
    }

    @Test
    public void guideAsksPermissionsAndStartsHomeFromLastPage() {
        GuideActivity guide = open(GuideActivity.class, null);
        // The guide first shows a dialog explaining the permissions; confirming it issues the
        // permission request that the shadow records.
        Dialog explain = ShadowDialog.getLatestDialog();
        assertTrue(explain.isShowing());
        explain.findViewById(R.id.bt_login_determine).performClick();
        String[] asked = shadowOf(guide).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.CAMERA));
        // Grants every requested permission: 0 is `PackageManager.PERMISSION_GRANTED`, and four
        // results are passed for the request.
        guide.onRequestPermissionsResult(0, asked, new int[]{0, 0, 0, 0});

        View start = guide.findViewById(R.id.btn_start_main);
        // The start button stays hidden until the pager reaches page index 4; `idle` lets the
        // page-change callback run before the visibility check.
        assertEquals(View.GONE, start.getVisibility());
        ((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(4);
        idle();
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        // Tapping start records `START_MAIN` in preferences as well as opening the main screen.
        assertTrue(SPCacheUtils.getBoolean(app, GuideActivity.START_MAIN));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyDialogOpensPolicyAndIsShownUntilAccepted() {
        open(MainActivity.class, null);
        // With "DialogProtocol" not yet stored, the main screen shows the agreement dialog;
        // tapping its text opens the policy screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog.findViewById(R.id.protocol_contend_tv);
        assertTrue(content.getText().toString().contains("《用户协议》和《隐私政策》"));
        content.performClick();
        // The policy screen is built from the intent the tap started, so it receives whatever
        // extras the dialog put on it.
        PrivacyProtocolActivity policy = open(PrivacyProtocolActivity.class, shadowOf(app).getNextStartedActivity());
        assertEquals("https://www.edu-portal.example/static/privacyAgreement/privacyAgreement.html",
                shadowOf((WebView) policy.findViewById(R.id.wv_content)).getLastLoadedUrl());
        click(policy, R.id.tv_back);
        assertTrue(policy.isFinishing());

        // Accepting dismisses the dialog and stores "DialogProtocol" as true.
        dialog.findViewById(R.id.protocol_enter).performClick();
        assertTrue(!dialog.isShowing());
        assertTrue(SPCacheUtils.getBoolean(app, "DialogProtocol"));
        // The shown-dialog count is taken before reopening the main screen; an equal count
        // afterwards means no agreement dialog appeared a second time.
        int shown = ShadowDialog.getShownDialogs().size();
        open(MainActivity.class, null);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void bottomTabsAndMorePopupOpenEachSection() {
        // Runs the splash through to the screen it starts, so the start-up values it fetches are
        // stored, and marks the agreement as accepted so no dialog covers the tabs.
        open(SplashActivity.class, null);
        next();
        SPCacheUtils.putBoolean(app, "DialogProtocol", true);
        MainActivity main = open(MainActivity.class, null);
        // The course and live tabs show the same fragment type; only its "sellType" argument tells
        // them apart.
        shown(main, HomeNewFragment.class);
        click(main, R.id.rb_course);
        assertEquals("COURSE", shown(main, CourseFragment.class).getArguments().getString("sellType"));
        click(main, R.id.rb_live);
        assertEquals("LIVE", shown(main, CourseFragment.class).getArguments().getString("sellType"));
        click(main, R.id.rb_me);
        shown(main, MeFragment.class);
        click(main, R.id.rb_home);
        shown(main, HomeNewFragment.class);

        // Each "more" popup entry switches the main screen to its section; the package entry
        // reuses the course fragment with "PACKAGE".
        assertEquals("COURSE", shown(more(main, R.id.ll_popup_course), CourseFragment.class)
                .getArguments().getString("sellType"));
        assertEquals("LIVE", shown(more(main, R.id.ll_popup_live), CourseFragment.class)
                .getArguments().getString("sellType"));
        assertEquals("PACKAGE", shown(more(main, R.id.ll_popup_package), CourseFragment.class)
                .getArguments().getString("sellType"));
        shown(more(main, R.id.ll_popup_test), TestFragment.class);
        shown(more(main, R.id.ll_popup_info), InfomationFragment.class);
    }

    @Test
    public void updateCheckOffersNewVersionAndRetriesFailedDownload() {
        // With the installed version as shipped, the update check in settings finds nothing newer
        // and says so in a toast.
        SystemSetActivity settings = open(SystemSetActivity.class, null);
        click(settings, R.id.rl_update);
        assertToast("您已经是最新版本了！");

        SPCacheUtils.putBoolean(app, "DialogProtocol", true);
        // Lowering the installed version name to "1.0.6" makes the server's version count as
        // newer, so the next main-screen start offers an update.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.6";
        open(MainActivity.class, null);
        // The offer arrives after a server reply, so the test polls until a dialog is both present
        // and showing.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("检测到新版本是否更新？", shadowOf(offer).getMessage().toString());
        offer.findViewById(R.id.versionchecklib_version_dialog_commit).performClick();
        // nothing serves the APK here, so the download fails and the retry dialog follows
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != offer);
        // The retry dialog replaces the offer, which is why the wait above compares the latest
        // dialog against the offer itself.
        AlertDialog failed = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("下载失败是否重试？", shadowOf(failed).getMessage().toString());
        assertNotNull(failed.findViewById(R.id.versionchecklib_failed_dialog_retry));
        failed.findViewById(R.id.versionchecklib_failed_dialog_cancel).performClick();
        assertTrue(!failed.isShowing());
    }

    // with login_limit ON a login listens on the account's room; another phone's login of the account logs
    // it out and MainActivity offers login; with allTerminal a PC login does not.
    @Test
    public void loginLimitLogsOutWhenAnotherPhoneLogsIn() throws Exception {
        // the other device, with the app's socket.io client on the address the server hands out
        Socket other = IO.socket(new JSONObject(RetrofitManager.getInstace().create(ConfigurationApi.class)
                .getSocketAddrs("edu01").toBlocking().first().string()).getString("entity"));
        // A thread-safe list, because socket.io callbacks add to it off the test thread while
        // `waitFor` reads its size.
        List<String> heard = new CopyOnWriteArrayList<>();
        // Listens on the room event for user 1; every login notice sent to the room is recorded as
        // its raw string.
        other.on("webLimit_data1edu01", args -> heard.add((String) args[0]));
        other.connect();
        // The second socket must be connected before this phone logs in, or it would miss the
        // first notice.
        TestServer.waitFor(other::connected);
        // Both values are read by login: "ON" makes it join the account's room, and "allTerminal"
        // decides which terminals count as a competing login.
        SPCacheUtils.putString(app, "login_limit", "ON");
        SPCacheUtils.putString(app, "login_type", "allTerminal");
        logIn("student", "123456");
        // this phone's own notice: it is connected and ignores it
        TestServer.waitFor(() -> heard.size() == 1);
        // A login notice for the same room claiming the PC terminal; the same object is later
        // resent with the terminal changed.
        JSONObject login = new JSONObject().put("sid", "other-phone").put("clientid", 1)
                .put("roomKey", "webLimit_data1edu01").put("loginDatatime", "2024-06-01 09:00:00").put("terminal", "PC");
        other.emit("LIMIT-LOGIN", login);
        TestServer.waitFor(() -> heard.size() == 2);
        // The timed `waitFor` returns false on timeout instead of failing; a false result here
        // means the id stayed set for a full second after the PC notice, so no logout happened.
        assertTrue(!TestServer.waitFor(() -> Constants.ID == 0, 1000));
        // `put` changes the same object and returns it, so this resends the notice with only the
        // terminal changed to "APP".
        other.emit("LIMIT-LOGIN", login.put("terminal", "APP"));
        TestServer.waitFor(() -> Constants.ID == 0);
        other.close();
        // Logging out writes 0 to "user_id"; a default of 1 for the read proves the value was
        // actually written rather than missing.
        assertEquals(0, SPCacheUtils.getInt(app, "user_id", 1));
        Intent back = next();
        // The logout starts the main screen with "isSidBack" set, which is what makes it show the
        // other-device notice.
        assertTrue(back.getBooleanExtra("isSidBack", false));

        SPCacheUtils.putBoolean(app, "DialogProtocol", true);
        // The main screen is opened with the logout intent so it receives the "isSidBack" extra.
        open(MainActivity.class, back);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("您的账号在另一台移动设备上登录，密码可能泄露建议修改!",
                ((TextView) notice.findViewById(R.id.tv_prompt)).getText().toString());
        notice.findViewById(R.id.bt_socket_determine).performClick();
        assertEquals(LoginPageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startUpRestoresUserAndDropsOrphanDownloads() {
        // The row's task id matches no download task, so start-up should treat it as orphaned and
        // delete it.
        OwnDownloadInfoDao dao = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao();
        dao.insert(new OwnDownloadInfo(null, 1, "orphan", "/video/x.mp4", 0, "VIDEO", "no-such-task"));
        // A stored user id of 2 should be copied into `Constants.ID` when the application starts.
        SPCacheUtils.putInt(app, "user_id", 2);
        // Calls the application's start-up again, now with the planted row and user id in place;
        // the cleanup runs asynchronously, hence the wait for an empty table.
        app.onCreate();
        TestServer.waitFor(() -> dao.loadAll().isEmpty());
        assertEquals(2, Constants.ID);
        assertEquals(app, MyAppliction.getApplication());
    }

    @Test
    public void thirdPartyLoginFollowsSwitchesAndReportsMissingApps() {
        // The switches stored under "swich_bean" decide which third-party buttons appear: the
        // weibo switch is "OFF", so `tv_weibo` is hidden.
        SPCacheUtils.putString(app, "swich_bean", "{\"verifyQQ\":\"ON\",\"verifySINA\":\"OFF\",\"verifyWeiXin\":\"ON\"}");
        LoginPageActivity login = open(LoginPageActivity.class, null);
        assertEquals(View.GONE, login.findViewById(R.id.tv_weibo).getVisibility());
        // Without that platform's client installed, the tap ends in a toast and never logs in.
        click(login, R.id.tv_weixin);
        assertToast("亲，请安装微信客户端");
        click(login, R.id.tv_QQ);
        assertToast("登录失败");
        assertEquals(0, Constants.ID);
    }

    // bind to an existing account
    @Test
    public void thirdPartyAccountBindsToOldAccount() {
        // `bindScreen` leaves the bind screen ready with its registration switches loaded; the
        // title shows which platform handed over.
        BundingLoginActivity bind = bindScreen("wx-old-bind", Wechat.NAME);
        assertEquals("微信登录", text(bind, R.id.tv_login_name));
        click(bind, R.id.tv_old_account);
        // The old-account tab hides every new-account input, including the verification code
        // field.
        for (int id : new int[]{R.id.et_new_account, R.id.et_new_email, R.id.et_new_mobile, R.id.et_bunding}) {
            assertFalse(bind.findViewById(id).isShown());
        }
        assertTrue(bind.findViewById(R.id.et_old_account).isShown() && bind.findViewById(R.id.et_old_pwd).isShown());
        type(bind, R.id.et_old_account, "teacher");
        type(bind, R.id.et_old_pwd, "wrong1");
        // A wrong old password is rejected by the server with the same message as a failed login.
        click(bind, R.id.bt_bd_registered);
        assertToast("账号或密码错误");
        type(bind, R.id.et_old_pwd, "abc123");
        click(bind, R.id.bt_bd_registered);
        TestServer.waitFor(bind::isFinishing);
        // Binding to account "teacher" logs in as its user id, 2.
        assertEquals(2, Constants.ID);

        // the bound account now logs straight in
        Constants.ID = 0;
        // Calling the presenter directly skips the platform's own sign-in and submits the same
        // login value, which is now bound to account 2.
        LoginPageActivity login = open(LoginPageActivity.class, null);
        login.mPresenter.getNetSubmit(login, "微信用户", "wx-old-bind", "", Wechat.NAME);
        TestServer.waitFor(login::isFinishing);
        assertEquals(2, Constants.ID);
    }

    // register a new account for it
    @Test
    public void thirdPartyAccountRegistersNewAccountWithCode() {
        // The new-account tab shows the account, mobile, password and code inputs; the old-account
        // input is hidden while `et_old_pwd` is reused for the new password.
        BundingLoginActivity bind = bindScreen("wb-new-bind", SinaWeibo.NAME);
        click(bind, R.id.tv_new_account);
        assertFalse(bind.findViewById(R.id.et_old_account).isShown());
        for (int id : new int[]{R.id.et_new_account, R.id.et_new_mobile, R.id.et_old_pwd, R.id.et_bunding}) {
            assertTrue(bind.findViewById(id).isShown());
        }
        assertEquals("获取验证码", text(bind, R.id.bt_bunding));
        type(bind, R.id.et_new_account, "weiboer");
        type(bind, R.id.et_new_mobile, "13900000031");
        type(bind, R.id.et_old_pwd, "secret1");
        // Requesting a code needs the mobile number typed first; `StubServer.codeFor` gives the
        // code the server issued for that number.
        click(bind, R.id.bt_bunding);
        assertToast("验证码已发送");
        type(bind, R.id.et_bunding, StubServer.codeFor("13900000031"));
        click(bind, R.id.bt_bd_registered);
        TestServer.waitFor(bind::isFinishing);
        // A newly registered account receives an id greater than 5, and its name is stored as the
        // current user's.
        assertTrue(Constants.ID > 5);
        assertEquals("weiboer", SPCacheUtils.getString(app, "user_name"));
    }

    @Test
    public void registerChecksInputAndCreatesAccountWithCode() {
        LoginPageActivity login = open(LoginPageActivity.class, null);
        click(login, R.id.tv_register);
        // The register screen is built from the intent the login screen started on tapping
        // register.
        RegisteredActivity reg = open(RegisteredActivity.class, next());
        // Each `submit` expects the first failing check's toast, so the steps below show the check
        // order: account, password confirmation, code, agreement box, then the server's verdict on
        // the code.
        submit(reg, "请输入账号");
        type(reg, R.id.et_account, "newbie");
        type(reg, R.id.et_phone, "13900000041");
        type(reg, R.id.et_email, "newbie@example.com");
        type(reg, R.id.et_pwd_input, "secret1");
        type(reg, R.id.et_pwd_input_again, "secret2");
        submit(reg, "请确认密码");
        type(reg, R.id.et_pwd_input_again, "secret1");
        submit(reg, "请输入验证码");
        // "1234567" passes every local check; only the server rejects it, once the agreement box
        // is ticked.
        type(reg, R.id.et_validation, "1234567");
        submit(reg, "请勾选同意用户协议和隐私政策");
        click(reg, R.id.cb_check);
        submit(reg, "验证码错误");

        click(reg, R.id.btn_send);
        assertToast("验证码已发送");
        type(reg, R.id.et_validation, StubServer.codeFor("13900000041"));
        // A null toast means nothing is expected after submitting; the screen finishing is the
        // sign of success.
        submit(reg, null);
        TestServer.waitFor(reg::isFinishing);
        assertTrue(Constants.ID > 5);
        // The id in `Constants` and the stored "user_id" must agree after registering.
        assertEquals(Constants.ID, SPCacheUtils.getInt(app, "user_id", 0));
        assertEquals("newbie", SPCacheUtils.getString(app, "user_name"));
    }

    @Test
    public void forgottenPasswordIsResetWithCode() {
        LoginPageActivity login = open(LoginPageActivity.class, null);
        click(login, R.id.tv_forget_pwd);
        // The forgot-password screen checks the input's format locally before asking the server
        // for a code.
        ForgetPwdActivity forget = open(ForgetPwdActivity.class, next());
        type(forget, R.id.et_forget, "not-an-account");
        click(forget, R.id.bt_forget_validation);
        assertToast("您输入的格式不正确");
        type(forget, R.id.et_forget, "13800000005");
        click(forget, R.id.bt_forget_validation);
        assertToast("验证码已发送");
        // Appending a digit makes the code wrong while keeping it the issued one otherwise, so the
        // server rejects it.
        type(forget, R.id.et_forget_validation, StubServer.codeFor("13800000005") + "1");
        click(forget, R.id.bt_forget_registered);
        assertToast("验证码错误");
        type(forget, R.id.et_forget_validation, StubServer.codeFor("13800000005"));
        click(forget, R.id.bt_forget_registered);
        // A verified code moves on to the change screen, opened without the old-password field
        // because the code stands in for it.
        ModifyPwdActivity modify = open(ModifyPwdActivity.class, next());
        assertFalse(modify.findViewById(R.id.et_old_original).isShown());
        type(modify, R.id.et_one_original, "newpass5");
        type(modify, R.id.et_two_original, "newpass6");
        click(modify, R.id.bt_modify);
        assertToast("两次密码不一样");
        type(modify, R.id.et_two_original, "newpass5");
        click(modify, R.id.bt_modify);
        assertToast("密码修改成功");
        assertTrue(modify.isFinishing());
        // Logging in with the new password as "forgetful" gives user id 5, proving the reset
        // changed that account.
        logIn("forgetful", "newpass5");
        assertEquals(5, Constants.ID);
    }

    @Test
    public void passwordChangeChecksInputAndOldPassword() {
        // Sets user 4 as logged in without a server login; the change screen reads only the stored
        // id.
        loggedIn(4);
        ModifyPwdActivity modify = open(ModifyPwdActivity.class, null);
        // With every field empty, the screen shows its message in `tv_modify_null`, not in a
        // toast.
        click(modify, R.id.bt_modify);
        assertEquals("输入密码不能为空", text(modify, R.id.tv_modify_null));
        type(modify, R.id.et_old_original, "wrong44");
        type(modify, R.id.et_one_original, "pass4444");
        type(modify, R.id.et_two_original, "pass4445");
        click(modify, R.id.bt_modify);
        assertEquals("两次密码输入不一致", text(modify, R.id.tv_modify_null));
        type(modify, R.id.et_two_original, "pass4444");
        click(modify, R.id.bt_modify);
        // The wrong-old-password message comes from the server's reply, so the test polls the
        // label instead of reading it once.
        TestServer.waitFor(() -> "原密码错误".equals(text(modify, R.id.tv_modify_null)));
        type(modify, R.id.et_old_original, "pass444");
        click(modify, R.id.bt_modify);
        assertToast("密码修改成功");
        assertTrue(modify.isFinishing());
    }

    @Test
    public void profileFillsEmptyFieldsAndUploadsAvatar() throws Exception {
        // User 4 is marked as logged in and the agreement as accepted, so the main screen opens
        // without a dialog.
        loggedIn(4);
        SPCacheUtils.putBoolean(app, "DialogProtocol", true);
        MainActivity main = open(MainActivity.class, null);
        HideImageActivity profile = openProfile(main);
        assertEquals("小芳", text(profile, R.id.tv_user));
        assertEquals("13800000004", text(profile, R.id.tv_phone));
        assertTrue(profile.findViewById(R.id.et_email).isShown());
        // The phone row is read-only; tapping it only shows a toast.
        click(profile, R.id.rl_hide_phone);
        assertToast("手机号不可进行更改");
        // Because the server's email for this user is empty, the email input is shown inside its
        // own row and takes focus when that row is tapped.
        click(profile, R.id.rl_hide_email); // the server's "" email is editable, in its row
        View email = profile.findViewById(R.id.et_email);
        assertTrue(email.isFocused() && email.getParent() == profile.findViewById(R.id.rl_hide_email));
        type(profile, R.id.et_name, "xiaofang");
        type(profile, R.id.et_email, "xiaofang@example.com");
        click(profile, R.id.tv_right);
        assertToast("修改成功");

        click(profile, R.id.rl_hide_image);
        // The avatar popup's pictures entry starts a pick-for-result; the test captures that
        // intent to answer it.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pictures).performClick();
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        File photo = new File(app.getCacheDir(), "avatar.jpg");
        // A three-byte file is enough, since only its path and upload are exercised.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        Gallery.path = photo.getPath();
        // Registers `Gallery` under the "media" authority so the returned content address resolves
        // to the file written above.
        Robolectric.setupContentProvider(Gallery.class, "media");
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // The upload finishes off the main thread; success is seen when the stored icon path
        // starts with the server's upload folder.
        TestServer.waitFor(() -> SPCacheUtils.getString(app, "user_icon").startsWith("/images/upload/"));

        // the next visit shows what the server stored
        click(main, R.id.rb_home);
        // On the second visit the saved name and email appear in plain text views, `tv_user_naem`
        // and `tv_email`, rather than in inputs.
        HideImageActivity again = openProfile(main);
        assertEquals("xiaofang", text(again, R.id.tv_user_naem));
        assertEquals("xiaofang@example.com", text(again, R.id.tv_email));
        click(again, R.id.rl_hide_pwd);
        assertEquals(ModifyPwdActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    // the screens of these jobs and the ones the other tests open (courses, exams, classes, mall, "my" screens), laid out as shown
    @Test
    public void screensShowNoIdMadeWordsNorZeroSizedControls() {
        // Runs the splash to its end, accepts the agreement and logs in as user 16 before walking
        // every screen.
        open(SplashActivity.class, null);
        next();
        SPCacheUtils.putBoolean(app, "DialogProtocol", true);
        loggedIn(16);
        // A sorted set keeps duplicates out and prints the faults in a stable order, so the final
        // assertion lists them all at once.
        Set<String> faults = new TreeSet<>();
        MainActivity main = (MainActivity) shownOpen(new Intent(app, MainActivity.class), faults);
        // Walks the main screen with each bottom tab selected in turn.
        for (int tab : new int[]{R.id.rb_course, R.id.rb_live, R.id.rb_home, R.id.rb_me}) {
            click(main, tab);
            look(main, faults);
        }
        // Each "me" row should open a screen; `tapOpen` also walks the screen it opens.
        for (int row : new int[]{R.id.tv_me_profile, R.id.tv_me_account, R.id.tv_me_jifen, R.id.tv_me_associator,
                R.id.tv_me_course, R.id.tv_me_live, R.id.tv_me_class, R.id.tv_me_coupons, R.id.tv_me_test,
                R.id.tv_me_test_record, R.id.tv_me_error_topic, R.id.tv_me_collection, R.id.tv_me_course_card,
                R.id.tv_me_message, R.id.tv_me_order, R.id.tv_me_distribution, R.id.tv_me_feedback,
                R.id.tv_me_download, R.id.tv_me_set}) {
            tapOpen(main, row, faults);
        }
        // Reopens the "more" popup for each entry, since tapping an entry closes it.
        for (int entry : new int[]{R.id.ll_popup_test, R.id.ll_popup_info, R.id.ll_popup_package, R.id.ll_popup_class}) {
            click(main, R.id.Rl_main_menu);
            View popup = shadowOf(app).getLatestPopupWindow().getContentView();
            // A popup with no background would show the home screen through it.
            if (popup.getBackground() == null) {
                faults.add("more popup: lies see-through over the home screen");
            }
            walk(popup, "more popup", faults, new ArrayList<>());
            popup.findViewById(entry).performClick();
            Intent started = shadowOf(app).getNextStartedActivity();
            // Entries that start no activity switch the main screen's tab instead, so the main
            // screen is walked again.
            if (started == null) {
                look(main, faults);
            } else {
                shownOpen(started, faults);
            }
        }
        // Screens started directly by class name, each with the extras it reads; `to` prefixes the
        // app's package.
        for (Intent i : Arrays.asList(to("activity.mepage.loginpage.LoginPageActivity"),
                to("activity.mepage.registered.RegisteredActivity"), to("activity.mepage.forgetpwd.ForgetPwdActivity"),
                to("activity.mepage.modifypwd.ModifyPwdActivity"), to("activity.mepage.about.AboutActivity"),
                to("activity.buynowtwo.AccountRechargeActivity").putExtra("type_pay", "ACCOUNT"),
                to("activity.coursedetails.CourseDetailsActivity").putExtra("key_free", "3").putExtra("key_zhibo", 1),
                to("activity.coursedownload.CourseDownloadActivity").putExtra("course_download", "1"),
                to("activity.kpointdetails.KpointDetailsActivity").putExtra("key_free", "4").putExtra("key_zhibo", 0),
                to("activity.coupon.CouponHomeActivity"), to("activity.search.SearchActivity").putExtra("search", "course"),
                to("activity.infodetail.InfoDetailActivity").putExtra("id", 1),
                to("test.activity.testdetails.TestDetailsActivity").putExtra("memberPaperId", 1),
                to("test.activity.answer.AnswerActivity").putExtra("paperId", 1),
                to("test.activity.result.ResultActivity").putExtra("paperId", "161"),
                to("test.activity.passthrough.PassThroughActivity").putExtra("id", 4),
                to("test.activity.practise.PractiseActivity").putExtra("questionsNum", 30).putExtra("id", 3).putExtra("type", "Practise"),
                to("test.activity.practise_order.PractiseOrderActivity").putExtra("id", "3").putExtra("type", "Practise"),
                to("activity.yingxiao.count_down_test.CountdownActivity").putExtra("time", "2099-01-01 09:00:00")
                        .putExtra("name", "日语定时考试").putExtra("id", 5).putExtra("number", 0),
                to("test.activity.questioninfo.QuestionInfoActivity").putExtra("qstId", "1,3"),
                to("activity.yingxiao.sign_center.SignCenterActivity"),
                to("activity.yingxiao.confirm_order.ConfirmOrderActivity").putExtra("shopInfo", new String[]{"1", "1", "11"}),
                to("activity.yingxiao.exchange_record.ExchangeRecordActivity"),
                to("clazz.activity.RelatedToMeActivity"), to("clazz.activity.publishdetail.PublishDetailActivity").putExtra("id", 1),
                to("clazz.activity.mypublish.MyPublishActivity").putExtra("classId", 5),
                to("clazz.activity.classsign.ClassSignActivity").putExtra("classId", 5),
                to("clazz.activity.publish.PublishActivity").putExtra("classId", 5).putExtra("type", 2),
                to("clazz.activity.EvaluateActivity").putExtra("otherId", 5).putExtra("className", "会计实训班"))) {
            shownOpen(i, faults);
        }
        // The class detail screen is walked once as opened and again after tapping
        // `tv_class_break`.
        Activity clazz = shownOpen(to("clazz.activity.classdetails.ClassDetailActivity").putExtra("classId", 5), faults);
        click(clazz, R.id.tv_class_break);
        look(clazz, faults);
        // screens a tap opens: buying (for a user who buys nothing in any test), the mall's lists and forms
        loggedIn(21);
        // Each of these screens is opened and then tapped further, so the screen behind the tap is
        // walked too.
        tapOpen(shownOpen(to("activity.coursedetails.CourseDetailsActivity").putExtra("key_free", "2").putExtra("key_zhibo", 0), faults),
                R.id.bt_course_buy, faults);
        tapOpen(shownOpen(to("test.activity.testdetails.TestDetailsActivity").putExtra("memberPaperId", 2), faults), R.id.bt_test_buy, faults);
        tapOpen(shownOpen(to("activity.yingxiao.intergral_mail.IntegralMallActivity"), faults), R.id.tv_more, faults);
        tapOpen(shownOpen(to("activity.yingxiao.shop_detail.ShopDetialActivity").putExtra("shopId", "1"), faults), R.id.watch_all, faults);
        tapOpen(shownOpen(to("activity.address.activity.ReceiptAddressActivity"), faults), R.id.tv_newaddress, faults);
        // Any fault recorded anywhere in the walk makes the set non-empty and fails here, listing
        // every fault.
        assertEquals("[]", faults.toString());
    }

    @Test
    public void logoutFromSettingsClearsUserAndOffersLogin() {
        // Marks user 1 as logged in so settings offers logout; the label switches to the login
        // text afterwards.
        loggedIn(1);
        SystemSetActivity settings = open(SystemSetActivity.class, null);
        assertEquals(app.getString(R.string.exit_app), text(settings, R.id.tv_exit_app));
        click(settings, R.id.rl_app_exit);
        // Logout asks for confirmation in a popup window; only its confirm button clears the user.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.bt_login_determine).performClick();
        assertEquals(0, Constants.ID);
        // A default of -1 for the read proves that 0 was actually written rather than the key
        // removed.
        assertEquals(0, SPCacheUtils.getInt(app, "user_id", -1));
        assertEquals(app.getString(R.string.logo_app), text(settings, R.id.tv_exit_app));
        // Once logged out, the same row opens the login screen instead of the popup.
        click(settings, R.id.rl_app_exit);
        assertEquals(LoginPageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    // ---------------------------------------------------------------- helpers
    private void logIn(String account, String password) {
        // Logs in through the real screen and returns once it finishes; it asserts nothing itself,
        // so callers check the resulting id.
        LoginPageActivity login = open(LoginPageActivity.class, null);
        type(login, R.id.et_account, account);
        type(login, R.id.et_password, password);
        click(login, R.id.tv_login);
        TestServer.waitFor(login::isFinishing);
    }

    /** The bind screen as a third-party login hands on to it once the platform has answered. */
    private BundingLoginActivity bindScreen(String loginValue, String platform) {
        // The presenter's third-party submit is called directly with a login value the server has
        // not bound, so it starts the bind screen.
        LoginPageActivity login = open(LoginPageActivity.class, null);
        login.mPresenter.getNetSubmit(login, "三方用户", loginValue, "", platform);
        Intent intent = next();
        assertEquals(BundingLoginActivity.class.getName(), intent.getComponent().getClassName());
        BundingLoginActivity bind = open(BundingLoginActivity.class, intent);
        // Picking a tab reads the registration switches the screen fetches on opening; their reply
        // shows nothing until then, so wait for the field it fills.
        TestServer.waitFor(() -> {
            // The field is private, so reflection is the only way to see that the switch reply has
            // arrived; a missing field fails the test as an `AssertionError`.
            try {
                java.lang.reflect.Field f = BundingLoginActivity.class.getDeclaredField("nameRegister");
                f.setAccessible(true);
                return f.get(bind) != null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        return bind;
    }

    /** Register waits out its fast-click guard (one second) before each submit. */
    private void submit(RegisteredActivity reg, String toast) {
        // The condition is never true, so this just lets 1.1 s pass, longer than the screen's
        // one-second fast-click guard, before the next tap.
        TestServer.waitFor(() -> false, 1100);
        click(reg, R.id.tv_register);
        if (toast != null) {
            assertToast(toast);
        }
    }

    /** Opens the "me" tab, waits for the account it fetches, and opens the profile from it. */
    private HideImageActivity openProfile(MainActivity main) {
        // Clearing the balance label first makes the wait below see a fresh fetch, not text left
        // from an earlier visit.
        TextView balance = main.findViewById(R.id.tv_me_balance);
        if (balance != null) {
            balance.setText("");
        }
        click(main, R.id.rb_me);
        // The balance line starts with "余额" only after the account reply fills it, so the profile
        // row opens with loaded data.
        TestServer.waitFor(() -> text(main, R.id.tv_me_balance).startsWith("余额"));
        click(main, R.id.tv_me_profile);
        return open(HideImageActivity.class, shadowOf(app).getNextStartedActivity());
    }

    /**
     * Waits 800 ms for the fragment transaction to take effect, then returns the first fragment of
     * the given type that is visible, failing the test if none is.
     */
    private Fragment shown(FragmentActivity a, Class<? extends Fragment> type) {
        TestServer.waitFor(() -> false, 800);
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return f;
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /** Opens the "more" popup and taps one entry, shown and laid out as a user sees it; the popup closes. */
    private MainActivity more(MainActivity main, int entry) {
        // The entry must be shown with a non-zero height, as a user would see it, before it is
        // tapped.
        click(main, R.id.Rl_main_menu);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        View item = popup.getContentView().findViewById(entry);
        assertTrue(item.isShown() && item.getHeight() > 0);
        item.performClick();
        // A tapped entry also closes the popup.
        assertTrue(!popup.isShowing());
        return main;
    }


    /** The intent that opens a screen of the app, named from its package down. */
    private Intent to(String screen) {
        // For example, `to("activity.search.SearchActivity")` names
        // `mireto.chiyu.activity.search.SearchActivity`; a wrong name only fails later, when
        // `shownOpen` loads the class.
        return new Intent().setClassName(app, "mireto.chiyu." + screen);
    }

    /** Opens a screen as shown on a phone, lets it load and notes its faults, with each tab and page shown. */
    private Activity shownOpen(Intent intent, Set<String> faults) {
        // The activity class is loaded from the intent's component name; `visible()` attaches its
        // window so views are laid out and `isShown` and sizes hold real values.
        try {
            Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().visible().get();
            look(a, faults);
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a view of a screen and looks at the screen that this opens. */
    private void tapOpen(Activity a, int id, Set<String> faults) {
        // Clears earlier starts so that an intent left over from another screen cannot count as
        // this tap's result.
        shadowOf(app).clearNextStartedActivities();
        // a tap before the screen's data came does nothing, as on a phone: tap again until it opens
        TestServer.waitFor(() -> a.findViewById(id) != null);
        // Taps repeatedly for up to five seconds; peeking leaves the intent in place for
        // `getNextStartedActivity` below.
        TestServer.waitFor(() -> {
            click(a, id);
            return shadowOf(app).peekNextStartedActivity() != null;
        }, 5000);
        Intent started = shadowOf(app).getNextStartedActivity();
        // If the taps never started anything, the test fails with the screen's name.
        assertNotNull(a.getClass().getSimpleName() + " opened nothing", started);
        shownOpen(started, faults);
    }

    /** Lets the screen load, notes its faults, then again with each other tab and page of its strips and pagers. */
    private static void look(Activity a, Set<String> faults) {
        // Lets pending server replies and main-thread work finish so the screen is walked with its
        // data in place.
        TestServer.quiet();
        String where = a.getClass().getSimpleName();
        List<View> switches = new ArrayList<>();
        // Only tab strips and pagers found on the screen itself are gathered; dialogs are walked
        // with a throwaway list.
        walk(a.getWindow().getDecorView(), where, faults, switches);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                walk(d.getWindow().getDecorView(), "dialog", faults, new ArrayList<>());
            }
        }
        for (View s : switches) {
            // For a strip the page count is its tab count; for a pager it is the adapter count,
            // which `walk` has already checked is present.
            int n = s instanceof TabLayout ? ((TabLayout) s).getTabCount() : ((ViewPager) s).getAdapter().getCount();
            // Page 0 was walked above; at most seven further pages are visited, so for example 10
            // tabs visit indices 1 to 7.
            for (int i = 1; i < Math.min(n, 8); i++) {
                if (s instanceof TabLayout) {
                    ((TabLayout) s).getTabAt(i).select();
                } else {
                    ((ViewPager) s).setCurrentItem(i);
                }
                // Each page change may load data, so the screen settles before it is walked again;
                // strips and pagers found on these pages are not revisited.
                TestServer.quiet();
                walk(a.getWindow().getDecorView(), where, faults, new ArrayList<>());
            }
        }
    }

    /** Notes each shown view that listens for taps but is 0 px, whose word is made from its id, or an input with no word nor hint; gathers tab strips and pagers. */
    private static void walk(View v, String where, Set<String> faults, List<View> switches) {
        // Hidden views and all their children are skipped, so faults count only for what a user
        // could see.
        if (!v.isShown()) {
            return;
        }
        // Ids whose top byte is zero are generated at run time, not resource ids, and have no
        // entry name to look up; those and views without an id get an empty name.
        String id = v.getId() == View.NO_ID || v.getId() >>> 24 == 0 ? "" : v.getResources().getResourceEntryName(v.getId());
        // A tappable view with zero width or height cannot be tapped; the fault names it by id, or
        // by class if it has none.
        if (v.hasOnClickListeners() && (v.getWidth() == 0 || v.getHeight() == 0)) {
            faults.add(where + ": " + (id.isEmpty() ? v.getClass().getSimpleName() : id) + " is 0 px");
        }
        String word = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        // Flags text that repeats the end of the view's id: for id "tv_login_name" and text
        // "Name", "tvloginname" ends with "name", so it is reported. Text under two characters, or
        // containing other characters, is never checked.
        if (word.matches("[A-Za-z0-9 ]{2,}") && id.replace("_", "").toLowerCase().endsWith(word.replace(" ", "").toLowerCase())) {
            faults.add(where + ": " + id + " says " + word);
        }
        // An input is flagged only when it has neither text nor a hint.
        if (v instanceof EditText && word.isEmpty() && TextUtils.isEmpty(((EditText) v).getHint())) {
            faults.add(where + ": " + id + " has no hint");
        }
        // A pager without an adapter is not gathered, because `look` reads its page count from the
        // adapter.
        if (v instanceof TabLayout || v instanceof ViewPager && ((ViewPager) v).getAdapter() != null) {
            switches.add(v);
        }
        // Recurses depth first through child views, passing the same fault set and switch list
        // down.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            walk(((ViewGroup) v).getChildAt(i), where, faults, switches);
        }
    }

    /**
     * `setup` runs the activity through create, start and resume; `idle` then runs whatever it
     * posted to the main looper.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return a;
    }

    /**
     * Runs every task currently due on the main looper without advancing its clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly, so it only works on views that are `EditText`s.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Idles before tapping so pending layout and posted work is done, and after so the tap's own
     * posted results run before the caller checks them.
     */
    private static void click(Activity a, int id) {
        idle();
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * Toasts often follow a server reply, so this polls until the latest toast has exactly this
     * text.
     */
    private static void assertToast(String text) {
        TestServer.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Fails with a `ClassCastException` if the view is not a `TextView`.
     */
    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The next activity the app starts, waiting for it while the main looper's clock runs. */
    private Intent next() {
        // Up to 100 rounds, each advancing the looper clock by 100 ms and waiting 50 ms for
        // background replies, so timed starts of up to about ten seconds are caught.
        Intent[] found = new Intent[1];
        for (int i = 0; i < 100 && found[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Taking the intent removes it from the queue, so a second call returns the start
            // after it.
            found[0] = shadowOf(app).getNextStartedActivity();
            if (found[0] == null) {
                TestServer.waitFor(() -> false, 50);
            }
        }
        assertNotNull("nothing was started", found[0]);
        return found[0];
    }

    /** The gallery's side of a picked picture: the file path behind the content address it returns. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by the test before registering the provider; every query returns it.
         */
        static String path;

        /**
         * Nothing to prepare; returning true marks the provider as loaded.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Answers any address with one row holding the path, under whatever column the caller asks
         * for; the row has one value, so it fits a projection of one column.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        /**
         * Every address is reported as a JPEG image.
         */
        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        /**
         * Inserting is not supported and returns no address.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        /**
         * Deleting touches no rows.
         */
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        /**
         * Updating touches no rows.
         */
        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** What login stores, for tests that need a logged-in user. */
    private void loggedIn(int id) {
        // Only the id is set; no name, icon or other stored user data is written.
        SPCacheUtils.putInt(app, "user_id", id);
        Constants.ID = id;
    }
}
