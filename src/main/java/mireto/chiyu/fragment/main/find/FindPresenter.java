/*
 * Fetches the find screen's recommendations over Retrofit and hands them to the attached view.
 * Frist creates the FindInterface service and must come before getNetData, which posts the token,
 * the token time, a count of 4 and the user id as query parameters. Results reach the view through
 * onResponse and failures through onError, and detachView cancels a request that is still running.
 */
package mireto.chiyu.fragment.main.find;

import android.util.Log;

import java.util.HashMap;

import mireto.chiyu.entity.FindEntity;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Constants;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class FindPresenter extends BasePresenterImpl<FindContract.View> implements FindContract.Presenter {
    private Subscription getNetDataSubscription;
    FindInterface findInterface;

    @Override
    public void Frist() {
        findInterface = RetrofitManager.getInstace().create(FindInterface.class);
    }

    @Override
    public void getNetData() {
        // Each call builds a new map, so the token, the time and the user id are read from
        // Constants at the moment of the request.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("count", "4");
        map.put("userId", String.valueOf(Constants.ID));
        // observe comes from BasePresenterImpl; each call replaces the stored subscription, so
        // detachView can cancel only the latest one.
        getNetDataSubscription = observe(findInterface.getNetData(map))
                .subscribe(new Observer<FindEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "onError: ");
                        mView.onError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(FindEntity findEntity) {
                        mView.onResponse(findEntity);
                    }
                });
    }

    @Override // 解绑时关闭请求
    public void detachView() {
        super.detachView();
        // The null check covers a view that detaches before getNetData has ever run.
        if (getNetDataSubscription != null && !getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();
        }
    }

    private interface FindInterface {
        // 发现--首页--推荐
        @POST("/webapp/front/discoverRecommend")
        Observable<FindEntity> getNetData(@QueryMap HashMap<String, String> params);
    }

}
