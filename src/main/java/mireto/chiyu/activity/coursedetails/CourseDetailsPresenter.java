/*
 * Runs the four network calls of the course details screen through Retrofit and RxJava. Each
 * request is built from a map holding the stored token, tokenTime and userId plus call-specific
 * fields, and is sent as query parameters of a POST. Requests run on the io scheduler, and their
 * results are handled on the main thread. Course data goes to the attached view. Favourite changes
 * swap the passed icon, and comments post an EventBus refresh event. Each Subscription is kept in
 * a field so that detachView can cancel any call still in flight.
 */
package mireto.chiyu.activity.coursedetails;

import android.app.Activity;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.HashMap;

import mireto.chiyu.R;
import mireto.chiyu.course96k.ToastUtil;
import mireto.chiyu.entity.CoursePlayEntity;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.EventBus.MessageEvent;
import mireto.chiyu.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CourseDetailsPresenter extends BasePresenterImpl<CourseDetailsContract.View> implements CourseDetailsContract.Presenter {
    /**
     * Reassigned on every call. If getNetInitData runs twice, only the latest request can be
     * cancelled by detachView.
     */
    private Subscription getNetInitDataSubscription;

    /**
     * 获取要展现的数据*
     *
     * @param activity
     * @param id
     */
    @Override
    public void getNetInitData(Activity activity, String id) {
        // This debug log prints a fixed masked text in place of the token. The token actually sent
        // is the one from Constants.getToken() below.
        Log.i("TAG", "https://www.edu-portal.example/webapp/front/couinfo?&token=***"
                + "&tokenTime=" + Constants.getTime()
                + "&courseId=" + id
                + "&userId=" + Constants.ID
        );

        // @QueryMap turns each entry into a query parameter. userId is stringified from
        // Constants.ID, for example 42 becomes "42".
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("courseId", id);
        map.put("userId", String.valueOf(Constants.ID));
        // subscribeOn moves the HTTP call off the main thread. observeOn moves every operator
        // after it, including both hooks and the Observer, back onto the main thread.
        getNetInitDataSubscription = RetrofitManager.getInstace().create(CourseDetailsInterface.class)
                .getNetInitData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    // The view may be detached by the time the subscription starts, so it is
                    // checked before showLoading is called.
                    if (mView != null)
                        mView.showLoading();
                })
                .doOnTerminate(() -> {
                    if (mView != null)
                        mView.hideLoading();
                })
                .subscribe(new Observer<CoursePlayEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CoursePlayEntity o) {
                        // Only a successful response reaches the view. Otherwise the server's
                        // message is shown as a short toast, and the view keeps its previous
                        // content.
                        if (o.isSuccess()) {
                            mView.getNetInitData(o.getEntity());
                        } else {
                            ToastUtil.showShort(o.getMessage());
                        }

                    }
                });
    }

    /****
     * 收藏逻辑*
     */
    private Subscription sendCollentionSubscription;

    /**
     * 请求收藏操作的http请求*
     *
     * @param activity
     * @param courseId
     * @param ivCollection
     */
    @Override
    public void sendCollention(Activity activity, int courseId, ImageView ivCollection) {

        // Uses the same keys as the course data request, with the int courseId turned into text,
        // for example 7 becomes "7".
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("courseId", String.valueOf(courseId));
        map.put("userId", String.valueOf(Constants.ID));

        // The body is typed as Object, so the fields are read by hand below instead of through an
        // entity class.
        sendCollentionSubscription = RetrofitManager.getInstace().create(CourseDetailsInterface.class).sendCollention(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "收藏联网失败==" + e);
                    }

                    @Override
                    public void onNext(Object s) {
                        // Gson turns the parsed object back into JSON text so that org.json can
                        // read its message and success fields.
                        String json = new Gson().toJson(s);
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // getString and getBoolean throw JSONException when a key is missing.
                            // In that case the catch below only logs, and neither the icon nor a
                            // toast changes.
                            String message = jsonObject.getString("message");
                            boolean success = jsonObject.getBoolean("success");
                            // Only a successful response switches the icon to collect_click. The
                            // server message is toasted in both branches.
                            if (success) {//成功收藏
                                //设置提示
                                ivCollection.setImageResource(R.drawable.collect_click);
                                Utils.setToast(message);
                            } else
                            {
                                Utils.setToast(message);
                            }
                        } catch (JSONException e) {
                            Log.e("TAG", "CourseDetailsPresenter==sendCollention==解析数据失败：" + e.getLocalizedMessage());
                            e.printStackTrace();
                        }
                    }
                });

    }

    private Subscription sendNoCollectionSubscription;

    @Override
    public void sendNoCollection(Activity activity, int courseId, ImageView ivCollection) {

        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("courseId", String.valueOf(courseId));
        map.put("userId", String.valueOf(Constants.ID));
        sendNoCollectionSubscription = RetrofitManager.getInstace().create(CourseDetailsInterface.class).sendNoCollection(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "课程收藏联网失败==" + e);
                    }

                    @Override
                    public void onNext(Object s) {
                        String json = new Gson().toJson(s);
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String message = jsonObject.getString("message");
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {//取消收藏成功
                                //设置提示
                                ivCollection.setImageResource(R.drawable.collect);
                                Utils.setToast(message);
                            } else
                            {
                                Utils.setToast(message);
                            }
                        } catch (JSONException e) {
                            Log.e("TAG", "CourseDetailsPresenter解析数据失败：" + e.getLocalizedMessage());
                            e.printStackTrace();
                        }
                    }
                });
    }

    /***********
     * 发布评论*
     */
    private Subscription commentsPresenterSubscription;

    /**
     * The third argument is declared as courseId in the contract but is sent here as the type
     * parameter. otherId carries the id the comment is attached to.
     */
    @Override
    public void CommentsPresenter(String otherId, String content, String type, EditText etComments, float rating) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("otherId", otherId);
        map.put("userId", String.valueOf(Constants.ID));
        map.put("content", content);
        // String.valueOf on a null type yields the text "null". A null otherId or content, by
        // contrast, is put into the map as a null value.
        map.put("type", String.valueOf(type));
        // The score is twice the stars: 3.5 stars gives 7.
        map.put("commentScore", (int) (rating * 2) + "");
        commentsPresenterSubscription = RetrofitManager.getInstace().create(CourseDetailsInterface.class)
                .commentsPresenter(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "评论发布联网错误==" + e);

                    }

                    @Override
                    public void onNext(Object o) {
                        String s = new Gson().toJson(o);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            boolean success = jsonObject.getBoolean("success");
                            String message = jsonObject.getString("message");
                            Log.e("TAG", "message==评论==" + message);
                            if (success) {//发布成功
                                // Posts a MessageEvent with "shuaxin" and "comments" so that
                                // subscribers elsewhere can reload the comment list.
                                EventBus.getDefault().post(new MessageEvent("shuaxin", "comments"));
                                Utils.setToast(message);
                            } else {//发布失败、
                                // This failure toast uses the view's context, so it relies on
                                // mView still being attached when the response arrives.
                                Toast.makeText(mView.getContext(), message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            Log.e("TAG", "CourseDetailsPresenter类CommentsPresenter方法：解析数据错误" + e.getLocalizedMessage());
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Each subscription is cancelled only if it was created and is still active. After this, none
     * of the callbacks above can touch the view or the passed icons.
     */
    @Override
    public void detachView() {
        super.detachView();
        if (sendCollentionSubscription != null && !sendCollentionSubscription.isUnsubscribed())
            sendCollentionSubscription.unsubscribe();

        if (sendNoCollectionSubscription != null && !sendNoCollectionSubscription.isUnsubscribed())
            sendNoCollectionSubscription.unsubscribe();

        if (commentsPresenterSubscription != null && !commentsPresenterSubscription.isUnsubscribed())
            commentsPresenterSubscription.unsubscribe();

        if (getNetInitDataSubscription != null && !getNetInitDataSubscription.isUnsubscribed())
            getNetInitDataSubscription.unsubscribe();

    }

    /**
     * Retrofit builds this interface. Each path is resolved against the base URL configured in
     * RetrofitManager, and the map is appended as the query string of the POST.
     */
    public interface CourseDetailsInterface {

        /**
         * Only this endpoint is typed to an entity class, so the converter fills CoursePlayEntity
         * directly. The other three return Object and are parsed manually.
         */
        @POST("/webapp/front/couinfo")
        Observable<CoursePlayEntity> getNetInitData(@QueryMap HashMap<String, String> map);

        @POST("/webapp/user/createfavorites")
        Observable<Object> sendCollention(@QueryMap HashMap<String, String> map);

        @POST("/webapp/user/deleteFaveorite")
        Observable<Object> sendNoCollection(@QueryMap HashMap<String, String> map);

        @POST("/webapp/app/addcomment")
        Observable<Object> commentsPresenter(@QueryMap HashMap<String, String> map);
    }
}
