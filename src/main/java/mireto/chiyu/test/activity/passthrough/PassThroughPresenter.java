/*
 * Sends pass-through exam requests through a Retrofit interface and hands the results to the
 * attached view. first() must run before any request method, because each one dereferences the
 * proxy that first() creates. Each request stores its Subscription in its own field so that
 * detachView can cancel it. The submit and favorite endpoints return untyped objects, which are
 * turned back into JSON with Gson. For the favorite calls, that JSON is then read with org.json to
 * check the success flag.
 */
package mireto.chiyu.test.activity.passthrough;

import android.util.Log;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.test.entity.PassThroughEntity;
import mireto.chiyu.utils.Constants;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class PassThroughPresenter extends BasePresenterImpl<PassThroughContract.View> implements PassThroughContract.Presenter {
    /**
     * Stays null until first() runs; a request made before that throws a NullPointerException.
     */
    private PassThroughInterface passThroughInterface;
    /**
     * Each of these four fields holds only the most recent subscription of its kind, because a new
     * call overwrites it, and detachView cancels whatever is stored.
     */
    private Subscription getNetDataSubscription;
    private Subscription submitExamSubscription;
    private Subscription sendCollentionSubscription;
    private Subscription sendNoCollectionSubscription;
    @Override
    public void first() {
        passThroughInterface = RetrofitManager.getInstace().create(PassThroughInterface.class);
    }

    /**
     * 获取网络数据
     */
    @Override
    public void getNetData(int id) {
        // Shown before the request and dismissed in both onCompleted and onError, so the dialog
        // closes whether the request succeeds or fails.
        mView.showProgressDialog();
        // Numeric ids go out as strings in URL query parameters, and the call passes through the
        // base class's observe() before subscribing.
        getNetDataSubscription = observe(passThroughInterface.getNetData(String.valueOf(id), String.valueOf(Constants.ID),Constants.getToken(),Constants.getTime()))
                .subscribe(new Observer<PassThroughEntity>() {
                    @Override
                    public void onCompleted() {
                        mView.exitProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.exitProgressDialog();
                        Log.e("TAG", "onError: ======" + e.getMessage());
                    }

                    @Override
                    public void onNext(PassThroughEntity passThroughEntity) {
                        mView.parseData(passThroughEntity);
                    }
                });
    }
    /**
     * 提交试卷
     */
    @Override
    public void submitExam(Map<String, String> subMap, int index,String recordId) {
        // This runs synchronously, before the progress dialog and the network call.
        mView.mapSub(index);
        mView.showProgressDialog();
        // subMap becomes the form-encoded request body unchanged.
        submitExamSubscription = observe(passThroughInterface.submitExamPaper(subMap)).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {
                mView.exitProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                mView.exitProgressDialog();
                Log.e("TAG", "onError: ========="+e.getMessage() );
            }

            @Override
            public void onNext(Object o) {
                // Because the response type is Object, Gson writes the parsed value back to a JSON
                // string, which the view receives as its first argument.
                String subJson = new Gson().toJson(o);
                mView.submitExitPager(subJson,recordId);
            }
        });
    }
    /**
     * 题目收藏
     * @param qstId
     */
    @Override
    public void sendCollention(int qstId) {
        // These four values go out as query parameters; for example, qstId 42 is sent as "42" and
        // userId as the string form of Constants.ID.
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("token",Constants.getToken());
        hashMap.put("tokenTime",Constants.getTime());
        hashMap.put("qstId",String.valueOf(qstId));
        hashMap.put("userId",String.valueOf(Constants.ID));
        sendCollentionSubscription = observe(passThroughInterface.sendCollention(hashMap)).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failure is only logged, so the view's favorite text stays as it was, and no
                // progress dialog is involved in either favorite call.
                Log.e("TAG", "onError: =======试题收藏联网失败" );
            }
            @Override
            public void onNext(Object o) {
                String categoryJson = new Gson().toJson(o);
                JSONObject object;
                try {
                    object = new JSONObject(categoryJson);
                    // The result is discarded, but getString still throws a JSONException when
                    // "message" is missing, so such a reply goes to the catch block even if
                    // success is true.
                    object.getString("message");
                    Boolean success = object.getBoolean("success");
                    // Only a true success flag updates the view; false is logged together with the
                    // whole reply.
                    if (success) {
                        mView.showCollectionText(true);
                    }else {
                        Log.e("TAG", "onNext: ============"+object );
                    }
                } catch (JSONException e) {
                    Log.e("TAG", "CourseDetailsPresenter" + "解析数据失败：" + e.getLocalizedMessage());
                    e.printStackTrace();

                }
            }
        });
    }

    /**
     * 取消收藏
     * @param qstId
     */
    @Override
    public void sendNoCollection(int qstId) {
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("token",Constants.getToken());
        hashMap.put("tokenTime",Constants.getTime());
        hashMap.put("qstId",String.valueOf(qstId));
        hashMap.put("userId",String.valueOf(Constants.ID));
        // Sends the same four parameters as sendCollention, but to the notFavorite endpoint.
        sendNoCollectionSubscription = observe(passThroughInterface.sendNoCollection(hashMap)).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "onError: =======试题取消收藏联网失败" );
            }

            @Override
            public void onNext(Object o) {
                String categoryJson = new Gson().toJson(o);
                JSONObject object;
                try {
                    object = new JSONObject(categoryJson);
                    object.getString("message");
                    Boolean success = object.getBoolean("success");
                    // A false success flag is silently ignored here; only true switches the view
                    // to the not-collected text.
                    if (success) {
                        mView.showCollectionText(false);
                    }
                } catch (JSONException e) {
                    Log.e("TAG", "CourseDetailsPresenter" + "解析数据失败：" + e.getLocalizedMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void detachView() {
        // The base class detaches first, then each stored subscription that is non-null and still
        // active is cancelled, so a late reply does not reach the view.
        super.detachView();
        if (getNetDataSubscription!=null&&!getNetDataSubscription.isUnsubscribed()){
            getNetDataSubscription.unsubscribe();
        }
        if (submitExamSubscription!=null&&!submitExamSubscription.isUnsubscribed()){
            submitExamSubscription.unsubscribe();
        }
        if (sendCollentionSubscription!=null&&!sendCollentionSubscription.isUnsubscribed()){
            sendCollentionSubscription.unsubscribe();
        }
        if (sendNoCollectionSubscription!=null&&!sendNoCollectionSubscription.isUnsubscribed()){
            sendNoCollectionSubscription.unsubscribe();
        }
    }

    /**
     * Paths are relative to the base URL configured in RetrofitManager. getNetData and the two
     * favorite calls send their data as URL query parameters on POST, while submitExamPaper sends
     * a form body.
     */
    private interface PassThroughInterface {
        @POST("/webapp/exam/passThrough")
        Observable<PassThroughEntity> getNetData(@Query("id") String id, @Query("userId") String userId, @Query("token") String token, @Query("tokenTime") String tokenTime);

        @FormUrlEncoded
        @POST("/webapp/exam/addPaperRecord")
        Observable<Object> submitExamPaper(@FieldMap Map<String, String> subMap);

        @POST("/webapp/exam/toFavorite")
        Observable<Object> sendCollention(@QueryMap HashMap<String, String> hashMap);

        @POST("/webapp/exam/notFavorite")
        Observable<Object> sendNoCollection(@QueryMap HashMap<String, String> hashMap);
    }

}
