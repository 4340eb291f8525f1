/*
 * Asks the server for the playable resource behind a course point and routes the reply by content
 * type to the right player, viewer or live SDK. A single shared instance, reached through the
 * static holder, keeps the Retrofit interface and the last Activity passed to setUrlPlay.
 * setUrlPlay must run first, because the network check and every parse method read that stored
 * activity. Video and audio replies are posted as PalyEvent messages on the default EventBus. PDF
 * and text replies open LoadPDFActivity, and live replies log in through the matching SDK before a
 * screen opens.
 */
package mireto.chiyu.activity.coursedetails;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.baijiahulian.live.ui.LiveSDKWithUI;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.google.gson.Gson;

import java.util.HashMap;

import mireto.chiyu.activity.LoadPDFActivity;
import mireto.chiyu.course96k.Live96k.LiveOther96kActivity;
import mireto.chiyu.course96k.ToastUtil;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.new96K.activity.DWLivePlayActivity;
import mireto.chiyu.new96K.activity.ReplayPlayActivity;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.EventBus.PalyEvent;
import mireto.chiyu.utils.NetUtil;
import mireto.chiyu.utils.SPCacheUtils;
import mireto.chiyu.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CourseAndLivePlayUtils {
    /**
     * Overwritten on each setUrlPlay call; asynchronous callbacks read it when they fire, so they
     * use whichever Activity was passed most recently.
     */
    private Activity activity;
    private CourseAndLiveInterface courseAndLiveInterface;

    public CourseAndLivePlayUtils() {
        // The Retrofit proxy is built once per instance, and the singleton means once per process.
        this.courseAndLiveInterface = RetrofitManager.getInstace().create(CourseAndLiveInterface.class);
    }


    /**
     * Holder pattern: the static final field is initialised when this nested class is first
     * touched, which happens on the first getNewCourseAndLivePlayUtils call, and class
     * initialisation makes that creation happen once.
     */
    public static class getNewCourseAndLivePlayUtils {
        public static final CourseAndLivePlayUtils coursePlayUtils = new CourseAndLivePlayUtils();
    }

    public static CourseAndLivePlayUtils getNewCourseAndLivePlayUtils() {
        return getNewCourseAndLivePlayUtils.coursePlayUtils;
    }

    /**
     * 视频播放请求
     */
    public void setUrlPlay(Activity activityClass, String kpointId) {
        activity = activityClass;
        // When the network check fails it has already shown a toast, so the method returns without
        // sending any request.
        if (!playBoolean()) {
            return;
        }
        Log.e("TAG", "播放url获取：https://www.course-host.example/webapp/video/url?&kpointId=" + kpointId + "&userId=" + Constants.ID);
        // Auth token, its time and the user id go with the point id as query parameters on every
        // request.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("kpointId", kpointId);
        map.put("userId", String.valueOf(Constants.ID));
        // The request runs on the IO scheduler and results are delivered on the main thread, so
        // the parse methods can show toasts and start activities directly.
        courseAndLiveInterface.getUrlPlay(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the user gets no feedback.
                        Log.e("TAG", "CourseAndLivePlayUtils类setUrlPlay方法请求数据失败：" + e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        // The body is declared as a plain Object, so Gson turns it back into JSON
                        // text for org.json to read.
                        String s = new Gson().toJson(o);
                        parseDataListener(s);
                    }

                });

    }

    /**
     * 解析数据
     */
    private void parseDataListener(String s) {
        // Only the TXT branch uses this intent; the PDF and live branches build their own.
        Intent intent = new Intent();
        try {
            JSONObject jsonObject = new JSONObject(s);
            // A missing "success", "message" or "entity" key throws JSONException, which is caught
            // below, so nothing is shown to the user.
            boolean success = jsonObject.getBoolean("success");
            String message = jsonObject.getString("message");
            if (success) {
                JSONObject entity = jsonObject.getJSONObject("entity");
                String type = entity.getString("type");
                Log.e("TAG", type);
                // Exact, case-sensitive matches on "type"; any other value, such as "video",
                // reaches the toast in the final else.
                if (TextUtils.equals(type, "VIDEO")) {
                    parseVideoEntity(entity);
                } else if (TextUtils.equals(type, "LIVE")) {
                    parseLiveEntity(entity);
                } else if (TextUtils.equals(type, "PDF")) {
                    parsePdfEntity(entity);
                } else if (TextUtils.equals(type, "TXT")) {
                    parseTextEntity(intent, entity, "text", "TXT");
                } else if (TextUtils.equals(type, "AUDIO")) {
                    parseAudioentity(entity);
                } else {
                    Utils.setToast(activity, "请前往pc端使用");
                }

            } else {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Also catches missing keys thrown from every parse method below, because they all
            // declare JSONException.
            Log.i("TAG", "CourseAndLivePlayUtils类parseDataListener方法解析数据失败：" + e.getLocalizedMessage());
            e.printStackTrace();
        }

    }

    /**
     * 判断网络来决定是否播放
     */
    private boolean playBoolean() {
        // Returns false for state -1 in either mode. When the cached "wifi" preference is true,
        // state 0 is also refused. Example: wifi=true with state 0 shows the wifi toast and
        // returns false, while wifi=false with state 0 returns true.
        int netWorkState = NetUtil.getNetWorkState(activity);
        boolean wifi = SPCacheUtils.getBoolean(activity, "wifi");
        boolean b;
        if (wifi) {
            if (netWorkState == -1 || netWorkState == 0) {
                Utils.setToast(activity, "请在wifi下观看");
                b = false;
            } else {
                b = true;
            }
        } else {
            if (netWorkState == -1) {
                Utils.setToast(activity, "请您连接网络");
                b = false;
            } else {
                b = true;
            }
        }
        return b;
    }

    /**
     * 96k音频解析
     */
    private void parseAudioentity(JSONObject entity) throws JSONException {
        String url = entity.getString("url");
        // The audio "url" is a relative path, so the host is prepended; the two trailing event
        // fields stay empty for this player.
        EventBus.getDefault().post(new PalyEvent("96k音频播放", "96koo", "https://www.course-host.example" + url, "", ""));
    }

    /**
     * 文本解析
     */
    private void parseTextEntity(Intent intent, JSONObject entity, String text, String TXT) throws JSONException {
        // The JSON key to read arrives as a parameter, and the caller passes "text".
        // LoadPDFActivity therefore gets the content itself rather than a link, with the "type"
        // extra telling it how to handle the value.
        String playUrl = entity.getString(text);
        intent.setClass(activity, LoadPDFActivity.class);
        intent.putExtra("PDFURL", playUrl);
        intent.putExtra("type", TXT);
        activity.startActivity(intent);
    }

    /**
     * pdf文档解析
     */
    private void parsePdfEntity(JSONObject entity) throws JSONException {
        String url = entity.getString("url");
        Intent intent = new Intent(activity, LoadPDFActivity.class);
        intent.putExtra("PDFURL", url);
        intent.putExtra("type", "PDF");
        activity.startActivity(intent);
    }

    /**
     * 直播相关解析
     */
    private void parseLiveEntity(JSONObject entity) throws JSONException {
        // "videotype" picks the live back end, and a value matching no branch does nothing. "url"
        // is read up front because the playback branch uses it as the room id, so it must be
        // present for every live reply.
        String videostype = entity.getString("videotype");
        String url = entity.getString("url");
        if (videostype.equals("baijiayun")) {
            String userName = entity.getString("userName");
            String student_code = entity.getString("student_code");
            String user_icon = SPCacheUtils.getString(activity, "user_icon");
            // The baijiayun entry passes a full avatar URL built from the cached icon path; the
            // 96koo entry below calls the overload without an avatar.
            LiveSDKWithUI.enterRoom(activity, student_code, userName, "https://www.course-host.example" + user_icon, new LiveSDKWithUI.LiveSDKEnterRoomListener() {
                @Override
                public void onError(String s) {
                    Log.e("TAG", "直播错误回调==" + s);
                }
            });
        } else if (videostype.equals("96koo")) {
            String userName = entity.getString("userName");
            String student_code = entity.getString("student_code");
            String user_icon = SPCacheUtils.getString(activity, "user_icon");
            LiveSDKWithUI.enterRoom(activity, student_code, userName, new LiveSDKWithUI.LiveSDKEnterRoomListener() {
                @Override
                public void onError(String s) {
                    Log.e("TAG", "直播错误回调==" + s);
                }
            });
        } else if (videostype.equals("other")) {
            Log.i("TAG", "我是回放记录。。。。。=");
            String otherUrl = entity.getString("url");
            Intent intent = new Intent(activity, LiveOther96kActivity.class);
            intent.putExtra("otherUrl96k", otherUrl);
            activity.startActivity(intent);
        } else if (videostype.equals("keNewLive")) { //新版直播
            // The room id comes from "url" and the viewer token from "playPass". Login parameters
            // must be set before startLogin; on success the listener opens DWLivePlayActivity, and
            // on failure it shows the SDK message as a short toast.
            LoginInfo loginInfo = new LoginInfo();
            loginInfo.setRoomId(entity.getString("url"));
            loginInfo.setUserId(entity.getString("userId"));
            loginInfo.setViewerName(SPCacheUtils.getString(activity, "user_name"));
            loginInfo.setViewerToken(entity.getString("playPass"));
            DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
                @Override
                public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                    Intent intent = new Intent(activity, DWLivePlayActivity.class);
                    activity.startActivity(intent);
                }

                @Override
                public void onException(DWLiveException e) {
                    ToastUtil.showShort(e.getMessage());
                }
            }, loginInfo);
            DWLive.getInstance().startLogin();
        } else if (videostype.equals("keNewLivePlayBack")) { //新版直播回放
            // "recordId" fills both the live id and the record id. As with live login,
            // setLoginParams has to come before startLogin, and ReplayPlayActivity opens only from
            // onLogin.
            ReplayLoginInfo replayLoginInfo = new ReplayLoginInfo();
            replayLoginInfo.setUserId(entity.getString("userId"));
            replayLoginInfo.setRoomId(url);
            replayLoginInfo.setLiveId(entity.getString("recordId"));
            replayLoginInfo.setRecordId(entity.getString("recordId"));
            replayLoginInfo.setViewerName(SPCacheUtils.getString(activity, "user_name"));
            replayLoginInfo.setViewerToken(entity.getString("playPass"));
            DWLiveReplay.getInstance().setLoginParams(new DWLiveReplayLoginListener() {
                @Override
                public void onException(DWLiveException e) {
                    ToastUtil.showShort(e.getMessage());
                }

                @Override
                public void onLogin(TemplateInfo templateInfo) {
                    Intent intent = new Intent(activity, ReplayPlayActivity.class);
                    activity.startActivity(intent);
                }
            }, replayLoginInfo);
            DWLiveReplay.getInstance().startLogin();
        }

    }

    /**
     * 视频播放
     */
    private void parseVideoEntity(JSONObject entity) throws JSONException {
        String videotype = entity.getString("videotype");
        Log.e("TAG", "parseVideoEntity: "+videotype );
        if (videotype.equals("LOCALVIDEO") || videotype.equals("aliyun")) {
            String url = entity.getString("url");
            String playUrl;
            if (videotype.equals("aliyun")) {
                playUrl = url;
            } else {
                playUrl = "https://www.course-host.example" + url;
            }
            EventBus.getDefault().post(new PalyEvent("本地上传播放", "LOCALVIDEO", playUrl, "", ""));
        } else if (videotype.equals("baijiayun")) {
            String token = entity.getString("token");
            String vid = entity.getString("vid");
            String PartnerId = entity.getString("PartnerId");
            // The baijiayun event carries vid, token and PartnerId in its last three slots, while
            // the 96koo event carries only vid.
            EventBus.getDefault().post(new PalyEvent("百家云", "baijiayun", vid, token, PartnerId));
        } else if (videotype.equals("96koo")) {
            String vid = entity.getString("vid");
            EventBus.getDefault().post(new PalyEvent("96k播放", "96koo", vid, "", ""));
        }
    }

    /**
     * retrofit网络请求接口
     */
    public interface CourseAndLiveInterface {
        @POST("/webapp/video/url")
        Observable<Object> getUrlPlay(@QueryMap HashMap<String, String> map);
    }
}
