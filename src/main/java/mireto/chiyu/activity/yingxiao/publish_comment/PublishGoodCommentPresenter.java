/*
 * Drives the publish-a-goods-comment screen: it compresses picked images, uploads them, then posts
 * the comment, reporting each result back to the view. getZipImage runs one Luban compression per
 * picked image and gives the view the file list only once all of them have succeeded.
 * getUpLoadingImage posts those files as one multipart form and passes the raw success response to
 * the view. getPublishGoodCommentData sends the comment text with an images string and closes the
 * screen on success; the view chains these calls itself, and both requests are held as
 * subscriptions so detachView can cancel them.
 */
package mireto.chiyu.activity.yingxiao.publish_comment;

import android.util.Log;

import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mireto.chiyu.course96k.ToastUtil;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Constants;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.Subscriber;
import rx.Subscription;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PublishGoodCommentPresenter extends BasePresenterImpl<PublishGoodCommentContract.View> implements PublishGoodCommentContract.Presenter {
    /**
     * Subscription for the comment post, kept so detachView can cancel it if the screen goes away
     * first.
     */
    private Subscription mPublishGoodSubscription;
    /**
     * Subscription for the image upload, cancelled the same way in detachView.
     */
    private Subscription uploadingSubscribe;

    @Override
    public void getPublishGoodCommentData(String otherId, String content, String images) {
        // Each request pairs shwoDialog here with dismissDialog in onNext or onError; onCompleted
        // does nothing.
        mView.shwoDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", Constants.ID + "");
        map.put("otherId", otherId);
        map.put("content", content);
        // The type is fixed at 14, the same type ShopDetialPresenter uses when it queries goods
        // comments, and commentScore is always sent as 10.
        map.put("type", "14");
        map.put("images", images);
        map.put("commentScore", "10");
        mPublishGoodSubscription = observe(RetrofitManager.getInstace()
                .create(PublishGoodCommentApi.class)
                .getPublishGoodCommentData(map))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissDialog();
                        Log.e("TAG", "onError: " + e.toString());
                    }

                    @Override
                    public void onNext(String s) {
                        mView.dismissDialog();
                        Log.e("TAG", "onNext: " + s);
                        try {
                            JSONObject object = new JSONObject(s);
                            boolean success = object.getBoolean("success");
                            String message = object.getString("message");
                            // Only a true success flag closes the screen, but the server message
                            // is toasted either way; a reply lacking success or message throws
                            // JSONException, which is only logged.
                            if (success) {
                                mView.finishActivity();
                            }
                            ToastUtil.showShort(message);
                        } catch (JSONException e) {
                            Log.e("TAG", "onNext: " + e.toString());
                        }
                    }
                });
    }

    @Override
    public void getUpLoadingImage(List<File> files) {
        mView.shwoDialog();
        // FORM type makes the body multipart/form-data; token and tokenTime go in as plain fields
        // before any file, so an empty file list still yields a body with two parts.
        MultipartBody.Builder imageBuild = new MultipartBody.Builder().setType(MultipartBody.FORM);
        imageBuild.addFormDataPart("token", Constants.getToken());
        imageBuild.addFormDataPart("tokenTime", Constants.getTime());
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            Log.e("TAG", "大小：：：：" + files.size() + "==" + file.getName());
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // Every file is added under the same field name imgFiles, so the server receives them
            // as a repeated field in list order.
            imageBuild.addFormDataPart("imgFiles", file.getName(), body);
        }
        MultipartBody multipartBody = imageBuild.build();
        // The built body is split back into its parts because the API method takes a list of parts
        // rather than a whole body.
        List<MultipartBody.Part> parts = multipartBody.parts();
        uploadingSubscribe = observe(RetrofitManager.getInstace().create(PublishGoodCommentApi.class)
                .getImagePath(parts))
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissDialog();
                        Log.e("TAG", "onError: " + e.toString());
                    }

                    @Override
                    public void onNext(String s) {
                        mView.dismissDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String error = jsonObject.getString("error");
                            String message = jsonObject.getString("message");
                            // An error value of "0" counts as success, and the whole response
                            // string, not a parsed field, goes to the view; the message is toasted
                            // whenever it is non-empty, whatever the outcome.
                            if ("0".equals(error)) {
                                mView.upLoadingImage(s);
                            }
                            if (message != null && !"".equals(message)) {
                                ToastUtil.showShort(message);
                            }
                        } catch (JSONException e) {
                            // A reply that can't be parsed falls back to a fixed failure toast.
                            e.printStackTrace();
                            ToastUtil.showShort("上传失败");

                        }
                    }
                });
    }
    @Override
    public void detachView() {
        // super runs first, then each request still in flight is unsubscribed so its callbacks no
        // longer reach the detached view.
        super.detachView();
        if (mPublishGoodSubscription != null && !mPublishGoodSubscription.isUnsubscribed()) {
            mPublishGoodSubscription.unsubscribe();
        }
        if (uploadingSubscribe != null && !uploadingSubscribe.isUnsubscribed()) {
            uploadingSubscribe.unsubscribe();
        }
    }

    @Override
    public void getZipImage(final List<ImageItem> imageItems) {
        // Shared by all compress callbacks; files are appended in the order compressions finish,
        // which need not match the order of imageItems.
        final List files = new ArrayList();
        for (int i = 0; i < imageItems.size(); i++) {
            final int index = i;
            // ignoreBy(100) tells Luban to leave images under about 100 KB uncompressed; launch
            // starts the work asynchronously and each result comes back through the listener.
            Luban.with(mView.getContext())
                    .load(imageItems.get(i).path).ignoreBy(100)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            if (file == null || files == null) {
                                return;
                            }
                            // The list goes to the view only when every image has finished
                            // compressing; if any one fails, the view never gets the list.
                            if (files.size() == imageItems.size() - 1) {
                                // Worked case: with 3 images, the third success sees size 2, equal
                                // to 3 - 1, so it appends and sends a list of 3; with an empty
                                // imageItems no callback runs and the view gets nothing.
                                files.add(file);
                                mView.getZipImage(files);
                            } else {
                                files.add(file);

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed image is only logged and adds nothing to files.
                            Log.e("TAG", "Throwable():" + e.getLocalizedMessage());
                        }
                    }).launch();
        }

    }
}
