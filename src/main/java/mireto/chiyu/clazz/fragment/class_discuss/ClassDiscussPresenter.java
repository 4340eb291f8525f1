/*
 * Backs the discussion screen with network calls made through Retrofit and RxJava. fist creates
 * the ClassDiscussInterface proxy, which fistData and addComment then use to post query-string
 * parameters with the current token; their results go back to the view. getMemfix and
 * getSocketAddress form a chain: the entity string of the first reply is the socket prefix, which
 * is sent to get the socket address, and both values are then handed to the view's connectSocket.
 */
package mireto.chiyu.clazz.fragment.class_discuss;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;

import mireto.chiyu.api.ConfigurationApi;
import mireto.chiyu.clazz.entity.ClassDiscussListEntity;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.SPCacheUtils;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClassDiscussPresenter extends BasePresenterImpl<ClassDiscussContract.View> implements ClassDiscussContract.Presenter {
    /**
     * This stays null until fist() runs, so fist() must be called before fistData or addComment,
     * which both dereference it.
     */
    ClassDiscussInterface classDiscussInterface;

    @Override
    public void fist() {
        classDiscussInterface = RetrofitManager.getInstace().create(ClassDiscussInterface.class);
    }

    @Override
    public void fistData(String userId, String otherId, String type, String pageSize, String currentPage) {
        // All parameters travel as strings; the fragment's call gives pageSize "2147483647",
        // currentPage "1" and type "13".
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", userId);
        map.put("otherId", otherId);
        map.put("type", type);
        map.put("pageSize", pageSize);
        map.put("currentPage", currentPage);

        Observable<ClassDiscussListEntity> observable = classDiscussInterface.classChatList(map);
        observe(observable).subscribe(new Subscriber<ClassDiscussListEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Load failures reach the view's errorFistData with the exception message, and
                // addComment failures use the same callback.
                mView.errorFistData(e.getLocalizedMessage());
                Log.e("TAG", "ClassDiscussPresenter类联网fistData错误:" + e.getLocalizedMessage());
            }

            @Override
            public void onNext(ClassDiscussListEntity classDiscussListEntity) {
                Log.i("TAG", classDiscussListEntity.isSuccess() + "++++++++++++++" + classDiscussListEntity.getEntity().getChatList().size());
                mView.fistDataRespsone(classDiscussListEntity);
            }
        });
    }

    @Override
    public void addComment(String content, String otherId, Context context) {
        // The name and avatar cached under user_name and user_icon are sent with the comment as
        // showName and picImg, and are also passed back to the view with the reply.
        String user_name = SPCacheUtils.getString(context, "user_name");
        String user_icon = SPCacheUtils.getString(context, "user_icon");
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        map.put("otherId", otherId);
        // Type "13" is the same type the fragment uses to load the list, and otherId carries the
        // class id.
        map.put("type", "13");
        map.put("content", content);
        map.put("picImg", user_icon);
        map.put("showName", user_name);
        Observable<Object> observable = classDiscussInterface.addComment(map);
        observe(observable).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.errorFistData(e.getLocalizedMessage());
                Log.e("TAG", "ClassDiscussPresenter类联网addComment提交聊天错误:" + e.getLocalizedMessage());
            }

            @Override
            public void onNext(Object response) {
                // The body is typed Object, so Gson yields generic maps and lists. It is
                // serialized back to a JSON string for the view to parse with JSONObject.
                String resultJson = new Gson().toJson(response);
                mView.sendMsgSuccess(resultJson, user_name, user_icon);
            }
        });
    }

    @Override
    public void getMemfix() {
        RetrofitManager.getInstace()
                .create(ConfigurationApi.class)
                .getMemfix()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "onError:getMemfix " + e.toString());
            }

            @Override
            public void onNext(ResponseBody netBasicEntity) {
                try {
                    String jsonString = new String(netBasicEntity.bytes());
                    JSONObject jsonObject = new JSONObject(jsonString);
                    String socketPrefix = jsonObject.getString("entity");
                    getSocketAddress(socketPrefix);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Second step of the chain: it sends the prefix, reads the address from the reply's entity
     * field and passes address and prefix to the view on the main thread. Any failure here also
     * ends without a connection.
     */
    private void getSocketAddress(String socketPrefix) {
        RetrofitManager.getInstace()
                .create(ConfigurationApi.class)
                .getSocketAddrs(socketPrefix)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "onError:getSocketAddress " + e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody netBasicEntity) {
                        try {
                            String jsonString = new String(netBasicEntity.bytes());
                            JSONObject jsonObject = new JSONObject(jsonString);
                            String socketAddrs = jsonObject.getString("entity");
                            mView.connectSocket(socketAddrs, socketPrefix);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    public interface ClassDiscussInterface {
        @POST("/webapp/classChatList?")
        Observable<ClassDiscussListEntity> classChatList(@QueryMap HashMap<String, String> map);

        @POST("/webapp/addComment?")
        Observable<Object> addComment(@QueryMap HashMap<String, String> map);


    }
}
