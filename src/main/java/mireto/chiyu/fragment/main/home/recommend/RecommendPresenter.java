/*
 * Fetches the home recommendation data for the fragment through a Retrofit service returning an
 * RxJava Observable. first builds the service; getNetData posts with no parameters and gives the
 * view the result as a JSON string. The view's progress is ended on success, completion and error,
 * and detachView cancels the latest request.
 */
package mireto.chiyu.fragment.main.home.recommend;

import android.util.Log;

import com.google.gson.Gson;

import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;

import retrofit2.http.POST;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class RecommendPresenter extends BasePresenterImpl<RecommendContract.View> implements RecommendContract.Presenter {

    /**
     * Replaced by each getNetData call, so detachView can cancel only the most recent request.
     */
    private Subscription getNetDataSubscription;
    private RecommendInterface recommendInterface;

    //定义网络请求接口
    private interface RecommendInterface {

        /**
         * 首页推荐数据
         */
        @POST("/webapp/front/homePageData")
        Observable<Object> getNetData();
    }

    @Override
    public void first() {
        // Must run before getNetData; until then recommendInterface is null.
        recommendInterface = RetrofitManager.getInstace().create(RecommendInterface.class);
    }

    @Override
    public void getNetData() {
        getNetDataSubscription = observe(recommendInterface.getNetData())
                .subscribe(new Observer<Object>() {

                    @Override
                    public void onCompleted() {
                        mView.exitProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the view only ends its refresh; the message is logged and not
                        // shown to the user.
                        mView.exitProgressDialog();
                        Log.e("TAG", "onError: =====首页推荐联网失败" + e.getMessage());
                    }

                    @Override
                    public void onNext(Object object) {
                        mView.exitProgressDialog();
                        Gson gson = new Gson();
                        // The untyped body is re-encoded as JSON so the view can check "success"
                        // and parse it into its own entity.
                        String value_ = gson.toJson(object);
                        mView.onResponse(value_);
                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();

        // Cancels only if a request was made and is still running.
        if (getNetDataSubscription != null && !getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();
        }
    }

}
