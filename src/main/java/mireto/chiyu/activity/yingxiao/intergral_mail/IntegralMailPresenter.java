/*
 * Runs the two mall requests for the attached view and sends their results back to it. Both
 * methods build a query map with the session token and send it through IntegralMailApi on an IO
 * thread. The reply is handled on the Android main thread: when success is true, the entity text
 * goes to setLoadDate (home) or loadMoreData (list page); otherwise the message is toasted. The
 * view gets showLoading when the request subscribes and hideLoading when it ends, and detachView
 * cancels the stored subscription.
 */
package mireto.chiyu.activity.yingxiao.intergral_mail;

import com.google.gson.Gson;

import java.util.HashMap;

import mireto.chiyu.course96k.ToastUtil;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Constants;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IntegralMailPresenter extends BasePresenterImpl<IntegralMailContract.View> implements IntegralMailContract.Presenter {
    /**
     * Holds the subscription of the latest request. Each call to either method replaces it, and
     * detachView unsubscribes whatever it holds at that moment.
     */
    private Subscription mMailsubscription;

    @Override
    public void getIntegralMailData() {
        // Both keys are read from Constants on every call, so a request always carries the token
        // current at call time.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime",Constants.getTime());

        // hideLoading can reach the view up to three times per request (doOnTerminate, the
        // terminal callback, and onNext before it). Views must therefore tolerate repeated calls.
        mMailsubscription= RetrofitManager.getInstace().create(IntegralMailApi.class)
                .getNetData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    if (mView != null) {
                        mView.showLoading();
                    }
                })
                .doOnTerminate(() -> {
                    if (mView != null) {
                        mView.hideLoading();
                    }

                })
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        mView.hideLoading();

                    }

                    @Override
                    public void onError(Throwable e) {
                                        mView.hideLoading();

                    }

                    @Override
                    public void onNext(Object o) {
                        mView.hideLoading();
                        // The body arrives as a plain Object, so it is written back to JSON with
                        // Gson and re-read with org.json to pick out message, success and entity.
                        Gson gson=new Gson();
                        String json=gson.toJson(o);

                        try {
                            JSONObject jsonObject=new JSONObject(json);
                            // getString and getBoolean throw JSONException when a key is absent.
                            // The catch below then only prints the trace, and the view gets no
                            // data and no toast.
                            String message = jsonObject.getString("message");
                            boolean success = jsonObject.getBoolean("success");
                            // entity is handed on as a string, and the view parses it again with
                            // Gson into its own entity class.
                            String entity = jsonObject.getString("entity");
                            if (success){
                                mView.setLoadDate(entity);
                            }else{
                                ToastUtil.showShort(message);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void getMoreListData(String id,int currentPage) {
        // Example: getMoreListData("0", 1) sends currentPage=1, pageSize=10 and commodityClass=0
        // together with the token pair.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime",Constants.getTime());
        map.put("currentPage",String.valueOf(currentPage));
        // Page size is fixed here, so the totalPageSize in the reply is counted in pages of 10
        // items.
        map.put("pageSize",String.valueOf(10));
        map.put("commodityClass",id);


        mMailsubscription= RetrofitManager.getInstace().create(IntegralMailApi.class)
                .getMoreListData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    if (mView != null) {
                        mView.showLoading();
                    }
                })
                .doOnTerminate(() -> {
                    if (mView != null) {
                        mView.hideLoading();
                    }

                })
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        mView.hideLoading();

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();

                    }

                    @Override
                    public void onNext(Object o) {
                        mView.hideLoading();
                        Gson gson=new Gson();
                        String json=gson.toJson(o);

                        try {
                            JSONObject jsonObject=new JSONObject(json);
                            String message = jsonObject.getString("message");
                            boolean success = jsonObject.getBoolean("success");
                            String entity = jsonObject.getString("entity");
                            if (success){
                                // A successful reply on this path always goes to loadMoreData,
                                // never to setLoadDate, whatever page was requested.
                                mView.loadMoreData(entity);
                            }else{
                                ToastUtil.showShort(message);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        // The parent detaches first. Then the last request is cancelled if it is still running, so
        // its callbacks no longer reach the view.
        if (mMailsubscription!=null&&!mMailsubscription.isUnsubscribed()){
            mMailsubscription.unsubscribe();
        }
    }

}
