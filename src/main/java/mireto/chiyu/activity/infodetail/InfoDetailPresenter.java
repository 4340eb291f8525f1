/*
 * Sends the two article requests for the detail screen and hands the results to its view. First
 * must be called before either request, since it creates the Retrofit service. getDetailData and
 * addLike each build a parameter map with the saved token, token time and Constants.ID, then
 * subscribe to the call and keep the Subscription so detachView can cancel it. Detail replies
 * reach parseData only when they are marked successful, and failures reach requestError. Like
 * replies are read as loose JSON and go either to parseLike or to a toast.
 */
package mireto.chiyu.activity.infodetail;

import android.util.Log;

import com.google.gson.Gson;

import java.util.HashMap;

import mireto.chiyu.entity.InfoDetailEntity;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class InfoDetailPresenter extends BasePresenterImpl<InfoDetailContract.View> implements InfoDetailContract.Presenter {
    InfoDetailInterface infoDetailInterface;

    @Override
    public void First() {
        infoDetailInterface = RetrofitManager.getInstace().create(InfoDetailInterface.class);
    }

    private Subscription getDetailDataSubscription;

    @Override
    public void getDetailData(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("id", id);
        map.put("userId", String.valueOf(Constants.ID));
        getDetailDataSubscription = observe(infoDetailInterface.getDetailData(map))
                .subscribe(new Observer<InfoDetailEntity>() {

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "资讯详情失败onError: " + e.toString());
                        // Passes the exception's localized message to the view, which closes its
                        // progress dialog.
                        mView.requestError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(InfoDetailEntity entity) {
                        // A reply with success false is dropped without any view call.
                        if (entity.isSuccess()){
                            mView.parseData(entity);
                        }
                    }
                });
    }

    private Subscription addLikeSubscription;

    @Override
    public void addLike(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime",Constants.getTime());
        // The like request names the article "articleId", while the detail request uses "id".
        map.put("articleId",String.valueOf(id));
        map.put("userId",String.valueOf(Constants.ID));
        addLikeSubscription = observe(infoDetailInterface.addLike(map))
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors here are only logged, and the view gets no callback.
                        Log.e("TAG", "点赞失败onError: "+e.toString());
                    }

                    @Override
                    public void onNext(Object o) {
                        // The body is typed as Object, so it is re-serialized with Gson and parsed
                        // as a JSONObject to read "success" and "message". A missing key throws
                        // JSONException, which is only logged.
                        String s = new Gson().toJson(o);
                        try {
                            JSONObject object = new JSONObject(s);
                            boolean success = object.getBoolean("success");
                            String message = object.getString("message");
                            if (success){
                                mView.parseLike(message);
                            }else{
                                // On a refused like the view is not called, so its isLike flag and
                                // icon stay as they were.
                                Utils.setToast(message);
                            }
                        } catch (JSONException e) {
                            Log.e("TAG", "InfoDetailPresenter类addLike方法解析数据失败："+e.getLocalizedMessage());
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Unsubscribing stops further callbacks from reaching the detached view.
        if (getDetailDataSubscription != null && !getDetailDataSubscription.isUnsubscribed()) {
            getDetailDataSubscription.unsubscribe();
        }
        if (addLikeSubscription != null && !addLikeSubscription.isUnsubscribed()) {
            addLikeSubscription.unsubscribe();
        }
    }

    public interface InfoDetailInterface{
        @POST("/webapp/articleinfo")
        Observable<InfoDetailEntity> getDetailData(@QueryMap HashMap<String, String> map);

        /**
         * 资讯点赞
         */
        @POST("/webapp/article/addPraiseCount")
        Observable<Object> addLike(@QueryMap HashMap<String,String> map);
    }
}
