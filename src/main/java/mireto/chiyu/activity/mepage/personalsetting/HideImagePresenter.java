/*
 * first builds the Retrofit interface that every call uses. An upload posts the file as multipart
 * form data and reads the returned JSON. On error 0 it passes the first returned URL to
 * changeHideImg, which saves it as the avatar on the server and, on success, in local storage.
 * personalModify sends the given map unchanged and closes the keyboard on success. Each call keeps
 * its Subscription in a field, and detachView cancels those still running.
 */
package mireto.chiyu.activity.mepage.personalsetting;

import android.util.Log;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.SPCacheUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

/**
 * Profile screen: uploads a new avatar image and stores it as the user's avatar, and saves the
 * profile fields.
 */
public class HideImagePresenter extends BasePresenterImpl<HideImageContract.View> implements HideImageContract.Presenter {
    private Subscription subscriptionUploadHideImage;
    private Subscription changeHideImgSubscription;
    private Subscription personalModifySubscription;
    /**
     * Null until first runs; every request method dereferences it.
     */
    private HideImageInterface hideImageInterface;

    @Override
    public void first() {
        hideImageInterface = RetrofitManager.getInstace().create(HideImageInterface.class);
    }

    @Override
    public void uploadHideImage(File file) {
        // Token and tokenTime travel as ordinary form fields next to the file part.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("token", Constants.getToken());
        builder.addFormDataPart("tokenTime", Constants.getTime());
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The file goes under the part name imgFiles, with its own name as the filename.
        builder.addFormDataPart("imgFiles", file.getName(), requestBody);
        subscriptionUploadHideImage = observe(hideImageInterface.uploadHideImage(builder.build().parts())).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "onError: 上传头像" + e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body is read whole and parsed by hand: a reply with error 0 and url
                    // ["a.jpg"] leads to changeHideImg("a.jpg"), and any other error code shows
                    // the server's message. A reply without these keys throws JSONException, which
                    // is only printed.
                    JSONObject object = new JSONObject(new String(responseBody.bytes()));
                    if (object.getInt("error") == 0) {
                        changeHideImg(object.getJSONArray("url").getString(0));
                    } else {
                        mView.toast(object.getString("message"));
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Stores the uploaded image as the user's avatar.
     */
    private void changeHideImg(final String picImg) {
        // Unlike the upload, these values go out as query parameters through @QueryMap, with the
        // user id taken from Constants.ID.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        map.put("picImg", picImg);
        changeHideImgSubscription = observe(hideImageInterface.updateImg(map)).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "onError: 修改头像" + e.toString());
            }

            @Override
            public void onNext(Object o) {
                try {
                    // The reply arrives as an untyped Object, so Gson turns it back into JSON text
                    // to read success and message.
                    JSONObject object = new JSONObject(new Gson().toJson(o));
                    if (object.getBoolean("success")) {
                        // Cached under user_icon, with the URL from the upload, only when the
                        // server reports success.
                        SPCacheUtils.putString(mView.getContext(), "user_icon", picImg);
                    }
                    // The message is shown whether or not the change succeeded.
                    mView.toast(object.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void personalModify(Map<String, String> map) {
        // The caller's map goes out unchanged as query parameters; nothing is added here, unlike
        // in changeHideImg.
        personalModifySubscription = observe(hideImageInterface.updateUser(map)).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "onError: 修改个人信息" + e.toString());
            }

            @Override
            public void onNext(Object o) {
                try {
                    JSONObject object = new JSONObject(new Gson().toJson(o));
                    if (object.getBoolean("success")) {
                        // The keyboard is closed only on success; the message is shown in both
                        // cases.
                        mView.hideSoftInput();
                    }
                    mView.toast(object.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void detachView() {
        // Each check skips a call that never started (null field) or has already ended, so
        // detachView also works before any request.
        super.detachView();
        if (subscriptionUploadHideImage != null && !subscriptionUploadHideImage.isUnsubscribed()) {
            subscriptionUploadHideImage.unsubscribe();
        }
        if (changeHideImgSubscription != null && !changeHideImgSubscription.isUnsubscribed()) {
            changeHideImgSubscription.unsubscribe();
        }
        if (personalModifySubscription != null && !personalModifySubscription.isUnsubscribed()) {
            personalModifySubscription.unsubscribe();
        }
    }

    /**
     * Retrofit generates the implementation in first. The two update calls put their map in the
     * URL query even though they are POSTs, while the upload sends a multipart body built from the
     * parts list.
     */
    private interface HideImageInterface {
        @Multipart
        @POST("/image/appupload2")
        Observable<ResponseBody> uploadHideImage(@Part List<MultipartBody.Part> parts);

        // 修改头像
        @POST("/webapp/updateImg")
        Observable<Object> updateImg(@QueryMap Map<String, String> map);

        // 修改个人信息
        @POST("/webapp/updateUser")
        Observable<Object> updateUser(@QueryMap Map<String, String> map);
    }
}
