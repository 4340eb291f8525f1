/*
 * Publishes a class post or a shop comment through a Retrofit service created in Frist, using one
 * network step or two. With images, uploadHideImage compresses each one with Luban into files, and
 * the last completed compression triggers upLoadImage. upLoadImage sends the files as a multipart
 * form, and on success the returned url array becomes the images parameter of the second step.
 * changeHideImg builds a query map from the stored classId, type and text and posts it to
 * addCircle for type 2, or to the comment endpoint otherwise. Results reach the view as toast or
 * onNext, and detachView cancels both stored subscriptions.
 */
package mireto.chiyu.clazz.activity.publish;

import android.util.Log;

import com.google.gson.Gson;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Constants;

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

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PublishPresenter extends BasePresenterImpl<PublishContract.View> implements PublishContract.Presenter {
    /**
     * Kept so detachView can cancel a request in flight; each new request overwrites the
     * reference.
     */
    private Subscription subscriptionUploadHideImage;
    private Subscription changeHideImgSubscription;
    private PublishInterface publishInterface;
    private List<String> stringsUrl;
    /**
     * classId, type and strContext are stored for each request so the asynchronous upload callback
     * can pass them on to changeHideImg(String).
     */
    private int classId;            //班级id
    private int type;               //信息类型
    private String strContext;      //文字内容
    @Override
    public void Frist() {
        // Every request method uses publishInterface, so this must run before any of them.
        publishInterface = RetrofitManager.getInstace().create(PublishInterface.class);
    }
    //局部拍照获取本地图片地址
    private List<String> stUrlarray = new ArrayList<>();
    private int counter = 0;

    public PublishPresenter() {

    }

    @Override
    public void uploadHideImage(final ArrayList<ImageItem> arrayList,final  String strContext,final int classId,final int type) {
        // Compressed files from an earlier attempt are cleared here, because the completion check
        // compares files.size() with this call's image count.
        this.files.clear();
        this.strContext = strContext;
        this.classId = classId;
        this.type = type;
        stringsUrl = new ArrayList<>();
        // Compression runs asynchronously for each image. The upload starts once every image has
        // been compressed. If any image fails, the upload never starts.
        for (int i =0 ; i<arrayList.size();i++){
            stringsUrl.add(arrayList.get(i).path);
            final  int finalI = i;
            // Luban compresses each image asynchronously and reports through the listener. Images
            // below the ignoreBy threshold are passed through without compression.
            Luban.with(mView.getContext())
                    .load(arrayList.get(i).path)                                   //传入要压缩的图片
                    .ignoreBy(100)                                  //忽略不压缩图片的大小
                    .setCompressListener(new OnCompressListener() { //设置回调
                        @Override
                        public void onStart() {
                            // TODO 压缩开始前调用，可以在方法内启动 loading UI
                        }

                        @Override
                        public void onSuccess(File file) {
                            // TODO 压缩成功后调用，返回压缩后的图片文件
                            if (files.size() != arrayList.size()-1){
                                files.add(file);
                            }else{
                                files.add(file);
                                Log.i("TAG", "onSuccess()"+ file);
                                upLoadImage();
                            }

                        }
                        @Override
                        public void onError(Throwable e) {
                            // TODO 当压缩过程出现问题时调用
                            Log.e("TAG", "Throwable():"+ e.getLocalizedMessage());
                        }
                    }).launch();
        }
    }

    public void upLoadImage() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        {
            builder.addFormDataPart("token", Constants.getToken());
            builder.addFormDataPart("tokenTime", Constants.getTime());
        }
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            Log.e("TAG","大小::::"+files.size()+ "=="+file.getName());
            // Each file goes out with the generic multipart/form-data media type rather than an
            // image type.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("imgFiles", file.getName() , requestBody);
        }
        List<MultipartBody.Part> parts = builder.build().parts();
        subscriptionUploadHideImage = observe(publishInterface.uploadHideImage(parts)).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "onError: 上传头像" + e.toString());
                mView.toast("上传图片失败");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String response = new String(responseBody.bytes());
                    Log.e("TAG", "response:" + response);
                    JSONObject object = new JSONObject(response);
                    Integer error = object.getInt("error");
                    String message = object.getString("message");
                    if (error == 0) {
                        String array = object.getJSONArray("url").toString();
                        changeHideImg(array);
                    } else {
                        mView.toast(message);
                    }
                } catch (JSONException e) {
                    Log.e("TAG", "onResponse: "+e.getLocalizedMessage() );
                    e.printStackTrace();
                } catch (IOException e) {
                    Log.e("TAG", "IOException: "+e.getLocalizedMessage() );
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Compressed files for the current upload, filled by the Luban callbacks and read by
     * upLoadImage.
     */
    private List<File> files = new ArrayList<>();

    @Override
    public void detachView() {
        super.detachView();
        if (subscriptionUploadHideImage != null && !subscriptionUploadHideImage.isUnsubscribed()) {
            subscriptionUploadHideImage.unsubscribe();
        }
        if (changeHideImgSubscription != null && !changeHideImgSubscription.isUnsubscribed()) {
            changeHideImgSubscription.unsubscribe();
        }
    }

    /**
     * Serves both the text-only path and the end of the image path: it stores the request values
     * and delegates. jsonArray is the url array's JSON text, or an empty string when no images
     * were uploaded.
     */
    public void changeHideImg(int classId,String strContext,int type,String jsonArray){
        this.classId = classId;
        this.type = type;
        this.strContext = strContext;
        this.changeHideImg(jsonArray);
    }
    /**
     * Field names depend on type. Type 2 sends words and classId to addCircle. Any other type,
     * such as 14, sends content, otherId and a fixed commentScore of 10 to the comment endpoint.
     * token, tokenTime, userId, images and type are sent in both cases.
     */
    private  void changeHideImg(String imgs) {
        Log.e("TAG","打印下：" + imgs);
        HashMap<String, String> queryMap = new HashMap<>();
        queryMap.put("token", Constants.getToken());
        queryMap.put("tokenTime", Constants.getTime());
        queryMap.put("userId", String.valueOf(Constants.ID));
        if (type ==2){
            queryMap.put("words", strContext);
            queryMap.put("classId",String.valueOf(classId));
        }else{
            queryMap.put("content", strContext);
            queryMap.put("otherId",classId+"");
            queryMap.put("commentScore","10");
        }
        queryMap.put("images", imgs);
        queryMap.put("type",type+"");
        if (type ==2){
            addClass(queryMap);
        }else{
            addShop(queryMap);
        }
    }
    // 发表 商店
    private void addShop(HashMap<String, String> queryMap) {
        changeHideImgSubscription = observe(publishInterface.shopAddComment(queryMap)).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "onError: 评论发表："+e.getLocalizedMessage() );
                mView.toast("发表失败");
            }

            @Override
            public void onNext(Object o) {
                // The response is typed as a plain Object, so it is serialised back to JSON with
                // Gson to read success and message. A missing field is only printed, and the view
                // gets no callback.
                String json = new Gson().toJson(o);
                try {
                    JSONObject object = new JSONObject(json);
                    boolean success = object.getBoolean("success");
                    String message = object.getString("message");
                    if (success){
                        mView.onNext(message);
                    }else{
                        mView.toast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }


    // 发表 班级
    private void addClass(HashMap<String, String> queryMap) {
        changeHideImgSubscription = observe(publishInterface.addCircle(queryMap)).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "onError: 上传图片失败："+e.getLocalizedMessage() );
                mView.toast("发表失败");
            }

            @Override
            public void onNext(Object o) {
                // Same success and message handling as addShop, reporting to the view through
                // onNext or toast.
                String json = new Gson().toJson(o);
                try {
                    JSONObject object = new JSONObject(json);
                    boolean success = object.getBoolean("success");
                    String message = object.getString("message");
                    if (success){
                        mView.onNext(message);
                    }else{
                        mView.toast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private interface PublishInterface {
        @Multipart
        @POST("/image/appupload2")
        Observable<ResponseBody> uploadHideImage(@Part List<MultipartBody.Part> builder);
        // 添加圈子内容(上传数据)
        @POST("/webapp/addCircle")
        Observable<Object> addCircle(@QueryMap HashMap<String, String> queryMap);
        // 添加商店评论
        @POST("/webapp/app/addcomment")
        Observable<Object> shopAddComment(@QueryMap HashMap<String, String> queryMap);
    }
}
