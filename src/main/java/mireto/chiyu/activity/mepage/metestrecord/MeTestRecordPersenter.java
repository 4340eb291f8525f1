/*
 * Fetches one page of the user's exam history from the server for the view. First builds the
 * Retrofit service. getNetData shows the progress dialog, sends user id, page size, page number
 * and the token pair, and hands each response back as JSON text. detachView cancels a request that
 * is still running.
 */
package mireto.chiyu.activity.mepage.metestrecord;

import com.google.gson.Gson;

import java.util.HashMap;

import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Constants;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class MeTestRecordPersenter extends BasePresenterImpl<MeTestRecordContract.View> implements MeTestRecordContract.Persenter {

    private MeTestRecordInterface meTestRecordInterface;//后台接口实例
    /**
     * Holds the latest request so detachView can cancel it.
     */
    private Subscription getNetDataSubscription;
    @Override
    public void First() {
        meTestRecordInterface = RetrofitManager.getInstace().create(MeTestRecordInterface.class);
    }

    //从服务器获取数据
    @Override
    public void getNetData(int pageSize, int currentPage) {
        mView.showProgressDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(Constants.ID));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("currentPage", String.valueOf(currentPage));
        params.put("token",Constants.getToken());
        params.put("tokenTime",Constants.getTime());
        // meTestRecordInterface is null until First has run.
        Observable<Object> netData = meTestRecordInterface.getNet(params);
        getNetDataSubscription = observe(netData)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        mView.exitProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error only the dialog is closed, and the view's getNetData
                        // is not called.
                        mView.exitProgressDialog();
                    }

                    @Override
                    public void onNext(Object response) {
                        // Gson writes the parsed reply back out so the view can read it as JSON
                        // text.
                        String result = new Gson().toJson(response);
                        mView.getNetData(result);
                    }
                });
    }
    @Override
    public void detachView() {
        super.detachView();
        // Unsubscribing stops later callbacks of this request from reaching the view.
        if (getNetDataSubscription != null && !getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();
        }
    }

    private interface MeTestRecordInterface {
        /**
         * The parameters go into the URL query string, even though the request is a POST.
         */
        @POST("/webapp/exam/ucExamHistory")
        Observable<Object> getNet(@QueryMap HashMap<String, String> params);
    }
}
