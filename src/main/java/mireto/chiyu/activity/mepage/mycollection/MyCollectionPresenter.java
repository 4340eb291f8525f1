/*
 * Sends the favourites request and the cancel-favourite request through a Retrofit interface that
 * Frist builds, so Frist must be called before either one. Each request puts the token, token time
 * and user id into a query map, and its Subscription is kept so detachView can stop it. Pages and
 * network errors go back to the view. A successful cancel instead posts "refresh_collection" on
 * EventBus, which makes the activity reload its list.
 */
package mireto.chiyu.activity.mepage.mycollection;

import com.google.gson.Gson;

import java.util.HashMap;

import mireto.chiyu.entity.MeCollectionEntity;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.EventBus.MessageEvent;
import mireto.chiyu.utils.LogUtil;
import mireto.chiyu.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class MyCollectionPresenter extends BasePresenterImpl<MyCollectionContract.View> implements MyCollectionContract.Presenter {
    /**
     * Null until Frist runs.
     */
    MyCollectionInterface myCollectionInterface;
    /**
     * 获取收藏
     */
    private Subscription getNetDataSubscription;
    /**
     * 取消收藏
     */
    private Subscription cancelCollectionSubscription;

    @Override
    public void Frist() {
        myCollectionInterface = RetrofitManager.getInstace().create(MyCollectionInterface.class);
    }

    /**
     * 我的收藏 请求接口
     */
    @Override
    public void getNetData(MyCollectionActivity collectionActivity, String type, String currentPage) {
        // The map's entries travel as URL query parameters through @QueryMap, even though both
        // requests are POSTs.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", Constants.getToken());
        hashMap.put("tokenTime", Constants.getTime());
        hashMap.put("type", type);
        hashMap.put("userId", String.valueOf(Constants.ID));
        hashMap.put("currentPage", currentPage);
        // Fixed page size of 10 rows; the activity's page count comes from the server's
        // totalPageSize for this size.
        hashMap.put("pageSize", String.valueOf(10));
        // Each call replaces the stored subscription, so detachView can stop only the most recent
        // request.
        getNetDataSubscription = observe(myCollectionInterface.getNetData(hashMap)).subscribe(new Observer<MeCollectionEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Only the message reaches the view, which uses its own state to undo a load-more
                // page step.
                mView.onError(e.getLocalizedMessage());
            }

            @Override
            public void onNext(MeCollectionEntity o) {
                mView.onResponse(o);
            }
        });
    }

    /**取消收藏*/
    @Override
    public void cancelCollection(MyCollectionActivity collectionActivity, String qstId) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", Constants.getToken());
        hashMap.put("tokenTime", Constants.getTime());
        hashMap.put("qstId", qstId);
        hashMap.put("userId", String.valueOf(Constants.ID));
        // The response is taken as a plain Object and read by hand below.
        cancelCollectionSubscription = observe(myCollectionInterface.cancelCollection(hashMap)).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged; the user sees no message.
                LogUtil.e("onError  取消收藏失败");
            }

            @Override
            public void onNext(Object o) {
                // Gson turns the parsed object back into JSON text so org.json can read success
                // and message; if either key is missing, the exception is printed and no toast or
                // event follows.
                String toJson = new Gson().toJson(o);
                try {
                    JSONObject jsonObject = new JSONObject(toJson);
                    Boolean aBoolean = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");
                    if (aBoolean) {
                        // The activity's onEvent picks this up and reloads from page 1.
                        EventBus.getDefault().post(new MessageEvent("refresh_collection", ""));//刷新界面
                    }
                    Utils.setToast(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Only subscriptions that are still live are stopped; null means that request was never
        // made.
        if (getNetDataSubscription != null && !getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();
        }
        if (cancelCollectionSubscription != null && !cancelCollectionSubscription.isUnsubscribed()) {
            cancelCollectionSubscription.unsubscribe();
        }
    }

    /**
     * 接口类
     */
    private interface MyCollectionInterface {
        /**
         * 请求接口获取数据
         */
        @POST("/webapp/user/myFavorites")
        Observable<MeCollectionEntity> getNetData(@QueryMap HashMap<String, String> hashMap);

        /**取消收藏*/
        @POST("/webapp/exam/notFavorite")
        Observable<Object> cancelCollection(@QueryMap HashMap<String, String> hashMap);
    }
}
