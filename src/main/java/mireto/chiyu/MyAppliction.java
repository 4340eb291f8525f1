/*
 * Sets up process-wide state when the app starts: SDKs, the database, the download store and the
 * saved user id, and it tracks every live activity so exit() can finish them all. Its other job is
 * single-login enforcement over socket.io. connectSocket may first run a chain of two HTTP calls:
 * getMemfix stores a room key, getSocketAddress stores the server address, and then connectSocket
 * is called again. The socket then announces this login and listens on a per-user room. If a
 * notice shows the same user logged in elsewhere, the app clears the user id and reopens
 * MainActivity. Constants.ROOMKEY, Constants.SOCKET and the static socket are shared by all of
 * these steps.
 */
package mireto.chiyu;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.baijiahulian.BJVideoPlayerSDK;
import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.hjq.toast.ToastUtils;
import com.calvelia.sdk.DownloadInfo_;
import com.calvelia.sdk.DownloadManager_;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.HashSet;
import java.util.List;

import mireto.chiyu.activity.MainActivity;
import mireto.chiyu.api.ConfigurationApi;
import mireto.chiyu.data.greendao.GreenDaoManager;
import mireto.chiyu.data.greendao.OwnDownloadInfoDao;
import mireto.chiyu.data.greendaoentity.OwnDownloadInfo;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.SPCacheUtils;
import mireto.chiyu.utils.StorageUtils;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyAppliction extends Application {
    public static int mainThreadId;//全局变量  线程ID
    public static Thread mainThread; //全局变量  主线程
    /**
     * Set to the application context in onCreate; the socket listeners use it to read and write
     * preferences and to start activities after the launching screen may be gone.
     */
    public static Context mContext;        // 全局上下文变量
    public static Context mContextVideo;
    /**
     * Activities added in onActivityCreated and removed in onActivityDestroyed, so it holds the
     * ones exit() still has to finish.
     */
    private static HashSet<Activity> mSet = new HashSet<Activity>();
    /**
     * The one live socket.io connection; connectSocket replaces it and disconnectSocket closes it,
     * and it is null until the first connect.
     */
    private static Socket socket;


    /**
     * Runs before any activity is created, so the globals and the activity tracker are ready
     * before the first screen starts.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        mainThread = Thread.currentThread();//获得主线程
        mainThreadId = android.os.Process.myTid();//获得主线程ID
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy vmPolicy = new StrictMode.VmPolicy.Builder().build();
            StrictMode.setVmPolicy(vmPolicy);
        }
        BJVideoPlayerSDK.getInstance().init(MyAppliction.this);
        DWLiveEngine.init(MyAppliction.this);
        GreenDaoManager.getInstance();
        ToastUtils.init(MyAppliction.this);
        // Must run after GreenDaoManager is ready, because the downloader's completion callback
        // reads the download table through it.
        initDownloadManager();
        // The default 0 stands for no saved user, which connectSocket also treats as no login
        // because it needs id > 0.
        int user_id = SPCacheUtils.getInt(mContext, "user_id", 0);
        Log.e("TAG", "onCreate: Constants.ID="+user_id);
        Constants.ID=user_id;

        // Only activities created after this registration are tracked, which covers all of them
        // because Application.onCreate runs first.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mSet.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (mSet.contains(activity)) {
                    mSet.remove(activity);
                }
            }

        });
    }

    /**
     * Finishes every tracked activity and then kills the process; System.exit(0) does not return,
     * so callers must not rely on code after it.
     */
    public static void exit() {
        for (Activity activity : mSet) {
            activity.finish();
        }
        System.exit(0);
    }

    // 返回上下文
    public static Context getApplication() {
        return mContext;
    }

    /**
     * Points the downloader at its storage folder, then checks its own records against the
     * OwnDownloadInfo table once it has loaded them.
     */
    private static void initDownloadManager() {
        // 初始化下载下载器的工作目录 , 可以存放下载信息以及下载的文件
        DownloadManager_.init(StorageUtils.get96kVideoPath(), new DownloadManager_.OnDownloaderInitCompleteListener() {
            @Override
            public void onComplete() {
                // 做一些本地数据的恢复
                List<DownloadInfo_> downloadInfos = DownloadManager_.listDownloadInfo();
                OwnDownloadInfoDao ownDownloadInfoDao = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao();
                List<OwnDownloadInfo> ownDownloadInfos = ownDownloadInfoDao.loadAll();
                // The two stores are treated as in step only when their sizes match, e.g. 3
                // downloader entries and 3 rows, and then every task is restarted whatever state
                // it was in.
                if (downloadInfos.size() == ownDownloadInfos.size()) {
                    // 做本地恢复
                    for (int i = 0; i < downloadInfos.size(); i++) {
                        DownloadInfo_ downloadInfo = downloadInfos.get(i);
                        // 这里控制一下启动后任务的状态， 这样即使上次是下载中， 下次启动后也会直接开始下载
                        // 如果要暂停的话 可以修改这里控制下状态
                        DownloadManager_.start(downloadInfo.getId());
                    }
                } else {
                    // A size mismatch, e.g. 3 downloader entries but 2 rows, deletes all 3
                    // downloader tasks; the contents of the records are never compared.
                    for (int i = 0; i < downloadInfos.size(); i++) {
                        DownloadInfo_ downloadInfo = downloadInfos.get(i);
                        //删除飘忽在数据库以外的数据
                        DownloadManager_.delete(downloadInfo.getId());
                    }
                    // The table is wiped too, so both stores start empty after a mismatch.
                    ownDownloadInfoDao.deleteAll();
                }

            }

            // When the downloader fails to start, neither store is changed and no error is shown.
            @Override
            public void onError(Exception e) {
            }
        });
    }

    /**
     * MultiDex must be installed here, before onCreate, so classes in secondary dex files can be
     * loaded by any startup code.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        MultiDex.install(MyAppliction.this);

    }

    /**
     * Safe to call before any connect; a socket that is still connecting is closed too.
     */
    public static  void disconnectSocket(){
        if (socket != null) {
            socket.disconnect();
        }
    }

    /**
     * Connects the single-login socket for user id, but only when the "login_limit" preference is
     * "ON", id > 0 and id equals the saved user_id. If Constants.SOCKET is still empty, it fetches
     * the room key and address first, and that chain calls this method again.
     */
    public static  void connectSocket(int id){

        Log.e("TAG", "connectSocket: ========我走了一遍  id="+id+"  Constants.SWITCH="+ SPCacheUtils.getString(MyAppliction.mContext, "login_limit") );
        if (SPCacheUtils.getString(MyAppliction.mContext, "login_limit").equals("ON")){
            if (id >0){
                // The old socket is closed before the user check, so even a call for an id that
                // does not match still drops the previous connection.
                disconnectSocket();

                if (id==SPCacheUtils.getInt(MyAppliction.mContext, "user_id", 0)){
                    Log.e("TAG", "connectSocket: Constants.SOCKET="+Constants.SOCKET );

                    // Starts the getMemfix → getSocketAddress chain, which fills Constants.SOCKET
                    // and then calls back into this method to pass this check.
                    if (TextUtils.isEmpty(Constants.SOCKET)){
                        getMemfix(id);
                        return;
                    }

                    try {
                        IO.Options mOptions = new IO.Options();
                        // Without forceNew, IO.socket can reuse a cached Manager for the same URL
                        // and keep the old connection's state.
                        mOptions.forceNew = true;//true强制每次请求产生新的Manager
                        socket = IO.socket(Constants.SOCKET, mOptions);
                        // Read once per connect and captured by both listeners, so the time this
                        // socket announces is the same one it later compares against.
                        String time = SPCacheUtils.getString(MyAppliction.mContext, "user_last_system_time");

                        // Announces this login on connect with the device serial, user id, room
                        // key, saved login time and terminal "APP", so other sessions of the same
                        // user can react.
                        socket.on(Socket.EVENT_CONNECT, new Emitter.Listener() {
                            @Override
                            public void call(Object... args) {
                                //连接成功之后  发送消息
                                Log.e("TAG", "call: 链接socket成功  发送消息 id="+id );
                                JSONObject json=new JSONObject();
                                try {
                                    json.put("sid", Build.SERIAL);
                                    json.put("clientid",id);
                                    // The room name is "webLimit_data" + id + room key, e.g. id 42
                                    // with key K gives "webLimit_data42K", and it must match the
                                    // room this socket listens on.
                                    json.put("roomKey","webLimit_data"+id+Constants.ROOMKEY);
                                    json.put("loginDatatime",time);
                                    json.put("terminal","APP");
                                    socket.emit("LIMIT-LOGIN", json);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                        /**
                         * 根据返回的房间号监听websocket
                         */

                        // 监听房间
                        socket.on("webLimit_data" + id+Constants.ROOMKEY, new Emitter.Listener() {
                            @Override
                            public void call(Object... args) {
                                // The first argument is expected to be the notice as a JSON
                                // string; the cast throws if the server sends anything else.
                                if (args.length > 0) {
                                    String res = (String) args[0];

                                    Log.e("TAG", "是否有人登录==" + res);

                                    try {
                                        JSONObject json = new JSONObject(res);

                                        String sid = json.getString("sid");
                                        String clientid = json.getString("clientid");
                                        // Its value is discarded, but getString throws when the
                                        // key is missing, so a notice without a login time goes to
                                        // the catch block before any logout.
                                        json.getString("loginDatatime");
                                        String terminal = json.getString("terminal");

                                        // A notice with this device's serial and this socket's
                                        // login time is our own login echoed back and is ignored.
                                        // Only another login by the same user can force a logout here.
                                        if (!TextUtils.equals(Build.SERIAL, sid) || !TextUtils.equals(time, json.getString("loginDatatime"))) {
                                            // Only a notice whose clientid, as text, equals this
                                            // socket's id can log the user out, e.g. "42" for id
                                            // 42.
                                            if (TextUtils.equals(String.valueOf(id), clientid)) {
                                                Log.e("TAG", "call: 请求强制退出！"+SPCacheUtils.getString(mContext, "login_type"));

                                                // In "oneTerminal" mode, a login from any terminal
                                                // forces the logout; a missing "login_type"
                                                // preference matches neither branch.
                                                if (SPCacheUtils.getString(mContext, "login_type").equals("oneTerminal")){
                                                    // Clears the user both in memory and in preferences,
                                                    // so the next app start does not reconnect for this
                                                    // user.
                                                    Constants.ID=0;
                                                    SPCacheUtils.putInt(mContext, "user_id", 0);
                                                    disconnectSocket();
                                                    Intent intent = new Intent();
                                                    // FLAG_ACTIVITY_NEW_TASK is required because the
                                                    // activity is started from the application context,
                                                    // not from an activity.
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    intent.setClass(mContext, MainActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    // "isSidBack" tells MainActivity that it was opened
                                                    // by a forced logout.
                                                    bundle.putBoolean("isSidBack", true);
                                                    intent.putExtras(bundle);
                                                    mContext.startActivity(intent);
                                                }else if (SPCacheUtils.getString(mContext, "login_type").equals("allTerminal")){
                                                    // In "allTerminal" mode, only another app login
                                                    // forces the logout; a "PC" login leaves this
                                                    // session running.
                                                    if (terminal.equals("APP")){
                                                        Constants.ID=0;
                                                        SPCacheUtils.putInt(mContext, "user_id", 0);
                                                        disconnectSocket();
                                                        Intent intent = new Intent();
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        intent.setClass(mContext, MainActivity.class);
                                                        Bundle bundle = new Bundle();
                                                        bundle.putBoolean("isSidBack", true);
                                                        intent.putExtras(bundle);
                                                        mContext.startActivity(intent);
                                                    }else  if (terminal.equals("PC")){

                                                    }
                                                }
                                            }
                                        }

                                    }  catch (JSONException e) {
                                        // A malformed notice is only logged; the socket stays
                                        // connected and the user stays logged in.
                                        e.printStackTrace();
                                        Log.e("TAG", "call: ===" + e.getMessage());
                                    }
                                }
                            }
                        });


                        // Connects only after both listeners are registered, so the connect event
                        // cannot fire before its handler exists.
                        socket.connect();
                    } catch (URISyntaxException e) {
                        // Thrown when Constants.SOCKET is not a valid URI; the socket field still
                        // holds the previous, already disconnected instance.
                        Log.e("TAG", "connectSocket:链接失败 ");
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    //拿到roomkey
    private static void  getMemfix(final int id) {
        // Fetches the room key over HTTP on an IO thread and handles the reply on the main thread;
        // any failure is only logged and ends the chain.
        RetrofitManager.getInstace().create(ConfigurationApi.class).getMemfix()
                .subscribeOn(Schedulers.io())//网络请求的线程
                .unsubscribeOn(Schedulers.io())//取消线程
                .observeOn(AndroidSchedulers.mainThread())//回调线程
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "onError:getMemfix " + e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        Log.e("TAG", "onNext:getMemfix ");

                        try {
                            // The body is decoded with the platform default charset before it is
                            // parsed as JSON.
                            String result = new String(responseBody.bytes());
                            Log.e("TAG", "onNext:getMemfix response=" + result);
                            JSONObject object = new JSONObject(result);
                            // The key is kept globally because both the emitted roomKey and the
                            // listened room name append it.
                            Constants.ROOMKEY=object.getString("entity");

                            // The address lookup needs this key as a parameter, so it runs only
                            // after the key is stored.
                            getSocketAddress(Constants.ROOMKEY,id);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /*
   获取socket服务器地址
    */
    private static void  getSocketAddress(String roomKey, final int id) {
        // Looks up the socket server address for the given room key, with the same thread setup as
        // getMemfix.
        RetrofitManager.getInstace().create(ConfigurationApi.class).getSocketAddrs(roomKey)
                .subscribeOn(Schedulers.io())//网络请求的线程
                .unsubscribeOn(Schedulers.io())//取消线程
                .observeOn(AndroidSchedulers.mainThread())//回调线程
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure Constants.SOCKET stays empty, so the next connectSocket call
                        // runs the whole lookup chain again.
                        Log.e("TAG", "onError:getSocketAddress " + e.toString());

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        Log.e("TAG", "onNext:getSocketAddress ");

                        try {
                            String result = new String(responseBody.bytes());
                            Log.e("TAG", "onNext:getSocketAddress response=" + result);
                            JSONObject object = new JSONObject(result);
                            // Stored globally so later connectSocket calls skip both lookups.
                            Constants.SOCKET=object.getString("entity");

                            // Calls back into connectSocket, which checks "login_limit" and the
                            // saved user id again, so a user who logged out during the lookups is
                            // not connected.
                            connectSocket(id);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


}
