/*
 * Fetches one page of free items for the fragment through a Retrofit service returning an RxJava
 * Observable. first builds the service; getNetData sends the page and sell type as query
 * parameters and hands the view the result as a JSON string. The view's progress is ended on
 * success, completion and error, and detachView cancels the latest request.
 */
package mireto.chiyu.fragment.main.home.free;

import android.util.Log;

import com.google.gson.Gson;

import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class FreePresenter extends BasePresenterImpl<FreeContract.View> implements FreeContract.Presenter {

    /**
     * Overwritten by each getNetData call, so only the most recent request can be cancelled.
     */
    private Subscription getNetDataSubscription;
    private FreeInterface freeInterface;

    //定义网络请求接口
    private interface FreeInterface {

        /**
         * 首页免费课程列表
         */
        @POST("/webapp/front/freeCourse")
        Observable<Object> getNetData(@Query("currentPage") String currentPage,
                                      @Query("sellType") String sellType);
    }

    @Override
    public void first() {
        // Must run before getNetData; until then freeInterface is null.
        freeInterface = RetrofitManager.getInstace().create(FreeInterface.class);
    }

    @Override
    public void getNetData(int currentPage, String type) {
        // The page number goes out as a string query parameter, for example currentPage=2.
        getNetDataSubscription = observe(freeInterface.getNetData(
                String.valueOf(currentPage), type))
                .subscribe(new Observer<Object>() {

                    @Override
                    public void onCompleted() {
                        mView.exitProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the view only ends its progress; the message is logged and
                        // the user is told nothing.
                        mView.exitProgressDialog();
                        Log.e("TAG", "onError: 免费课程联网失败" + e.getMessage());
                    }

                    @Override
                    public void onNext(Object object) {
                        mView.exitProgressDialog();
                        Gson gson = new Gson();
                        // The untyped body is turned back into JSON so the view can check
                        // "success" and parse it into its own entity class.
                        String value_ = gson.toJson(object);
                        mView.getNetData(value_);
                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();

        // Cancels only a request that is still running.
        if (getNetDataSubscription != null && !getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();
        }
    }
}
