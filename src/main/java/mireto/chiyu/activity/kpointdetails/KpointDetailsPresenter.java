/*
 * Implements the course presenter. Each request method fills a parameter map with the token, its
 * time, the user id and request-specific values, posts it through the Retrofit interface declared
 * below, and keeps the resulting RxJava subscription. Results reach the view through mView or as
 * toasts, and the favourite calls also swap the image on the ImageView they are handed. First must
 * run before any request because it creates kpointDetailsInterface, and detachView cancels
 * requests that are still pending.
 */
package mireto.chiyu.activity.kpointdetails;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.google.gson.Gson;

import java.util.HashMap;

import mireto.chiyu.R;
import mireto.chiyu.entity.CoursePlayEntity;
import mireto.chiyu.entity.LikeEntity;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class KpointDetailsPresenter extends BasePresenterImpl<KpointDetailsContract.View> implements KpointDetailsContract.Presenter {
    /**
     * Each field holds only the latest subscription of its kind, because every call overwrites it.
     */
    private Subscription getNetInitDataSubscription;
    private Subscription getCommentsSubscription;
    private Subscription sendNoCollectionSubscription;
    private Subscription sendCollentionSubscription;
    /**
     * This stays null until First runs, so any request method called earlier throws
     * NullPointerException here.
     */
    KpointDetailsInterface kpointDetailsInterface;

    @Override
    public void First() {
        kpointDetailsInterface = RetrofitManager.getInstace().create(KpointDetailsInterface.class);
    }

    @Override
    public void getNetInitData(Context context, String courseId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Constants.getToken());
        params.put("tokenTime", Constants.getTime());
        params.put("courseId", courseId);
        params.put("userId", String.valueOf(Constants.ID));
        // A successful response goes to parseData. A response flagged unsuccessful only shows its
        // message as a toast and leaves the view unchanged.
        getNetInitDataSubscription = observe(kpointDetailsInterface.getNetInitData(params))
                .subscribe(new Subscriber<CoursePlayEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Transport or conversion failures reach the view as getNetError with the
                    // throwable's localized message, which may be null.
                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", " 打印的数据 " + e);
                        mView.getNetError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(CoursePlayEntity coursePlayEntity) {
                        if (coursePlayEntity.isSuccess()) {
                            mView.parseData(coursePlayEntity);
                        } else {
                            Utils.setToast(coursePlayEntity.getMessage());
                        }
                    }
                });
    }

    /**
     * Posts a comment on otherId with the given type. Casting the doubled rating to int truncates,
     * so 2.25 stars gives 4.5 and then 4.
     */
    @Override
    public void getComments(Context context,String id,String content,String type,float rating) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Constants.getToken());
        params.put("tokenTime", Constants.getTime());
        params.put("otherId", id);
        params.put("userId",String.valueOf(Constants.ID));
        params.put("content",content);
        params.put("type", String.valueOf(type));
        // The score is twice the stars: 3.5 stars gives 7.
        params.put("commentScore",(int)(rating*2)+"");
        getCommentsSubscription = observe(kpointDetailsInterface.getComments(params)).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            // A failed request is only logged. The view gets neither parseDataComments nor an
            // error callback.
            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "评论发布联网错误==" + e);
            }

            @Override
            public void onNext(Object bean) {
                // The body arrives as an untyped object, so it is serialized back to JSON text and
                // read with JSONObject. A body lacking success or message throws JSONException,
                // which is logged, and then nothing reaches the view.
                String s = new Gson().toJson(bean);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    boolean success = jsonObject.getBoolean("success");
                    String message1 = jsonObject.getString("message");
                    Log.e("TAG", "message==评论==" + message1);
                    // The view is notified only on success, before the toast. On failure the
                    // server's message is shown alone.
                    if (success) {
                        mView.parseDataComments();
                        Utils.setToast(message1);
                    } else {
                        Utils.setToast(message1);
                    }
                } catch (JSONException e1) {
                    Log.e("TAG", "KpointDetailsPresenter聊天数据解析失败:" + e1.getLocalizedMessage());
                    e1.printStackTrace();
                }


            }
        });
    }

    /**
     * Removes the course from favourites. On success the icon becomes the collect drawable, and in
     * both outcomes the server message is toasted with the passed context.
     */
    @Override
    public void sendNoCollection(Context context,int id, final ImageView ivCollection) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Constants.getToken());
        params.put("tokenTime", Constants.getTime());
        params.put("courseId", String.valueOf(id));
        params.put("userId",String.valueOf(Constants.ID));
        sendNoCollectionSubscription = observe(kpointDetailsInterface.sendNoCollection(params)).subscribe(new Subscriber<LikeEntity>() {
            @Override
            public void onCompleted() {

            }

            // Network errors are only logged, so the icon keeps its previous image.
            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "收藏联网失败==" + e);
            }

            @Override
            public void onNext(LikeEntity likeEntity) {
                if (likeEntity.isSuccess()) {
                    ivCollection.setImageResource(R.drawable.collect);
                    Utils.setToast(context,likeEntity.getMessage());
                }else {
                    Utils.setToast(context,likeEntity.getMessage());
                }
            }
        });
    }
    /**
     * Adds the course to favourites, the mirror of sendNoCollection: on success the icon switches
     * to collect_click.
     */
    @Override
    public void sendCollention(Context context,int id, final ImageView ivCollection) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Constants.getToken());
        params.put("tokenTime", Constants.getTime());
        params.put("courseId", String.valueOf(id));
        params.put("userId",String.valueOf(Constants.ID));
        sendCollentionSubscription = observe(kpointDetailsInterface.sendCollection(params)).subscribe(new Subscriber<LikeEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "收藏联网失败==" + e);
            }

            @Override
            public void onNext(LikeEntity likeEntity) {
                if (likeEntity.isSuccess()) {
                    ivCollection.setImageResource(R.drawable.collect_click);
                    Utils.setToast(context,likeEntity.getMessage());
                }else {
                    Utils.setToast(context,likeEntity.getMessage());
                }
            }
        });
    }

    /**
     * The base detach runs first. Then each held subscription that is set and still active is
     * unsubscribed, so its callbacks stop reaching mView or the passed views. The null checks
     * cover requests that were never started.
     */
    @Override
    public void detachView() {
        super.detachView();
        if (getNetInitDataSubscription != null && !getNetInitDataSubscription.isUnsubscribed()) {
            getNetInitDataSubscription.unsubscribe();
        }
        if (getCommentsSubscription != null && !getCommentsSubscription.isUnsubscribed()) {
            getCommentsSubscription.unsubscribe();
        }
        if (sendNoCollectionSubscription!= null && !sendNoCollectionSubscription.isUnsubscribed()) {
            sendNoCollectionSubscription.unsubscribe();
        }
        if (sendCollentionSubscription != null && !sendCollentionSubscription.isUnsubscribed()) {
            sendCollentionSubscription.unsubscribe();
        }
    }


    public interface KpointDetailsInterface {
        @POST("/webapp/front/couinfo")
        Observable<CoursePlayEntity> getNetInitData(@QueryMap HashMap<String, String> params);
        @POST("/webapp/app/addcomment")
        Observable<Object>getComments(@QueryMap HashMap<String, String> params);
        @POST("/webapp/user/createfavorites")
        Observable<LikeEntity> sendCollection(@QueryMap HashMap<String, String> params);
        @POST("webapp/user/deleteFaveorite")
        Observable<LikeEntity> sendNoCollection(@QueryMap HashMap<String, String> params);
    }

}
