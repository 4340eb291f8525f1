/*
 * Turns a room id or a local file suffix into a playable address and hands it to a listener that
 * the caller registers. Each public setter stores its listener in a field and then starts the
 * lookup at once; the callback reads that field later, when the answer arrives. Network lookups
 * call MediaServer_.prepareNetworkStreamAsync, take one key from the returned JSON in
 * onPrepared(JSONObject), and pass its value through MediaServer_.preparePlay before calling back.
 * The object is shared through getInstance, so calling the same setter again replaces the listener
 * that any earlier, still pending lookup will use.
 */
package mireto.chiyu.utils;

import android.text.TextUtils;
import android.util.Log;

import com.calvelia.sdk.Channel_;
import com.calvelia.sdk.MediaServer_;
import com.calvelia.sdk.Speed_;

import mireto.chiyu.course96k.ToastUtil;

import org.json.JSONObject;

public class NSKUtils {
    /**
     * Created on first use by getInstance and shared by every caller afterwards.
     */
    private static NSKUtils instance;
    public static String DOWNLOAD96K_LOW_URL = "96k_low_url";
    public static String DOWNLOAD96K_HIGH_URL = "96k_high_url";
    public static String AUDIO_URL = "96k_audio_url";
    /**
     * Each listener starts null and is replaced by its setter. It is read only when the matching
     * lookup answers.
     */
    protected NskStandardResultUrlListener nskStandardResultUrlListener; //标清回调
    protected NskHDResultUrlListener nskHDResultUrlListener;//高清回调
    protected NskAudioResultUrlListener nskAudioResultUrlListener;//音频回调
    protected NskLocalResultUrlListener nskLocalResultUrlListener;//本地视频回调

    /**
     * The null check and the creation both run under the class lock, so concurrent first calls
     * create only one instance. Every later call also takes the lock.
     */
    public static NSKUtils getInstance() {
        synchronized (NSKUtils.class){
           if (instance == null){
               instance = new NSKUtils();
           }
        }
        return instance;
    }

    /**
     * These are the JSON keys read from the prepared play info. VIDEO_LOW_URL_BACKUP is tried only
     * when reading or preparing VIDEO_LOW_URL throws.
     */
    public String VIDEO_LOW_URL_BACKUP = "video_low_url";
    public String VIDEO_LOW_URL = "96ke_low_url";
    public String VIDEO_HIGH_URL = "96ke_high_url";
    public String MP3_AUDIO_URL = "96ke_audio_url";
    public String DOWNLOAD_FILE_NAME = "/DownJiuliuk/";

    public void setNskStandardResultUrlListener(NskStandardResultUrlListener nskResultUrlListener,String roomId) {
        // The listener must be set before the lookup starts, because the success path calls it
        // outside any try block. A null listener there throws instead of returning quietly.
        this.nskStandardResultUrlListener = nskResultUrlListener;
        getStandardNetUrl(roomId);
    }

    public interface NskStandardResultUrlListener{
        void nskStandardResultUrl(String nskStandardResultUrl);//标清最后播放地址
    }

    /**
     * 标清
     */
    private void getStandardNetUrl(String roomId) {
        // The second argument is true here and false for the HD and audio lookups. The answer is
        // handled in onPrepared(JSONObject); the String variant only logs.
        MediaServer_.prepareNetworkStreamAsync(roomId, true, new MediaServer_.OnPreparedListener() {
            @Override
            public void onPrepared(String playUrl) {
                Log.e("getStandardNetUrl", playUrl);
            }
            @Override
            public void onPrepared(JSONObject playInfo) {
                // The empty default means that if both keys fail, control falls through to the
                // toast below rather than to the listener.
                String standardUrl = "";
                try {
                    standardUrl = MediaServer_.preparePlay(playInfo.getString(VIDEO_LOW_URL));
                }catch (Exception e){
                    // Any exception from the first key starts the fallback to
                    // VIDEO_LOW_URL_BACKUP. For example, getString throws a JSONException when the
                    // key is absent.
                    try {
                        standardUrl = MediaServer_.preparePlay(playInfo.getString(VIDEO_LOW_URL_BACKUP));
                    }catch (Exception e1){
                        Log.e("96刻视频数据解析失败", e.getMessage() + "--------------catch");
                    }
                }
                // A null or empty address from preparePlay also counts as missing. The listener is
                // called only with a non-empty string.
                if (TextUtils.isEmpty(standardUrl)){
                    ToastUtil.showShort("视频不存在");
                }else {
                    nskStandardResultUrlListener.nskStandardResultUrl(standardUrl);//回调给界面播放
                }

            }
            @Override
            public void onError() {
                return;
            }

        });
    }

    /**
     * 高清
     */
    public void setNskHDResultUrlListener(NskHDResultUrlListener nskHDResultUrlListener , String roomid) {
        this.nskHDResultUrlListener = nskHDResultUrlListener;
        getHDNetUrl(roomid);
    }

    private static String getStandardDownloadUrl(String url){
       return null;
    }//标清下载地址
    private static String getHDDownloadUrl(String url){
        return null;
    }
    private static String getAudioDownloadUrl(String url){
        return null;
    }
    public interface NskHDResultUrlListener{
        void nskHDResultUrl(String nskHDResultUrl);
    }
    /**
     * Unlike the standard lookup, this has no backup key and no empty check. If VIDEO_HIGH_URL is
     * absent, the catch prints a stack trace and the listener is not called.
     */
    private void getHDNetUrl(String roomId) {
        MediaServer_.prepareNetworkStreamAsync(roomId, false, new MediaServer_.OnPreparedListener() {
            @Override
            public void onPrepared(JSONObject payInfo) {
                try {
                    String hdPlayUrl = MediaServer_.preparePlay(payInfo.getString(VIDEO_HIGH_URL));
                    nskHDResultUrlListener.nskHDResultUrl(hdPlayUrl);//回调给界面播放
                } catch (Exception e) {

                    e.printStackTrace();

                }
            }

            @Override
            public void onPrepared(String playUrl) {
            }

            @Override
            public void onError() {

                return;
            }
        });
    }

    public interface NskAudioResultUrlListener{
        void nskAudioResultUrl(String nskAudioResultUrl);//音频播放地址
    }

    /**
     * 音频
     * */
    public void setNskAudioResultUrlListener(NskAudioResultUrlListener nskAudioResultUrlListener , String roomid) {
        this.nskAudioResultUrlListener = nskAudioResultUrlListener;
        getAudioNetUrl(roomid);
    }

    /**
     * Follows the same path as the HD lookup but reads MP3_AUDIO_URL. A failure is logged with the
     * exception message and the listener is not called.
     */
    private void getAudioNetUrl(final String roomId) {
        MediaServer_.prepareNetworkStreamAsync(roomId, false, new MediaServer_.OnPreparedListener() {

            @Override
            public void onPrepared(JSONObject payInfo) {
                try {
                    // The prepared audio address is passed on to the callback.
                    String audioPlayUrl = MediaServer_.preparePlay(payInfo.getString(MP3_AUDIO_URL)); // 获取音频资源地址
                    nskAudioResultUrlListener.nskAudioResultUrl(audioPlayUrl);
                } catch (Exception e) {
                    Log.e("后台返回的96K播放码", e.getMessage() + "--------------" + "catch");
                    e.printStackTrace();

                }
            }

            @Override
            public void onPrepared(String playUrl) {

            }

            @Override
            public void onError() {

                return;
            }
        });
    }

    public interface NskLocalResultUrlListener{
        //回调本地视频播放
        void nskLocalResultUrl(String nskLocalResultUrl);
    }
    /**
     * The listener is stored first because the String callback reads it when the local file is
     * ready.
     */
    public void setNskLocalResultUrlListener(NskLocalResultUrlListener nskLocalResultUrlListener , String postfix) {
        this.nskLocalResultUrlListener = nskLocalResultUrlListener;
        getLocalUrl(postfix);
    }

    private void getLocalUrl(String postfix) {
        // The path is StorageUtils.get96kVideoPath() with postfix appended directly, with no
        // separator added. Only the onPrepared(String) variant delivers the result here.
        MediaServer_.prepareLocalFileAsync(StorageUtils.get96kVideoPath()+postfix, Channel_.CHANNEL_LOW, Speed_.SPEED_10X, new MediaServer_.OnPreparedListener() {
            @Override
            public void onPrepared(JSONObject playInfo) {

            }

            @Override
            public void onPrepared(String playUrl) {
                try {
                    nskLocalResultUrlListener.nskLocalResultUrl(playUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {

            }
        });
    }
}
