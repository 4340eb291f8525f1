/*
 * Fetches home-page data over HTTP and hands the results to the attached HomeContract.View. Frist
 * must run first to create the Retrofit service. Each request method then wraps its call with
 * observe, subscribes, and keeps the Subscription in its own field. Banner data arrives untyped
 * and is passed on re-serialised as JSON, while the three course lists share onFreeResponse and
 * are told apart by ONE, TWO or THREE. detachView cancels any request that is still running.
 */
package mireto.chiyu.fragment.main.home;

import com.google.gson.Gson;

import mireto.chiyu.entity.HomeCourseEntity;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Constants;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;

public class HomePresenter extends BasePresenterImpl<HomeContract.View> implements HomeContract.Presenter{

    /**
     * Null until Frist runs; every request method dereferences it.
     */
    HomeInterface homeInterface;
    //定义三种类型的数字常量
    public static final int ONE = 1;
    public static final int TWO = 2;
    public static final int THREE = 3;

    /**
     * One field per request so detachView can cancel each; calling a request again overwrites its
     * field, so only the latest call is kept.
     */
    private Subscription homeBannerSubscription;
    private Subscription homeFreeSubscription;
    private Subscription homeGoodSubscription;
    private Subscription homeHotSubscription;

    @Override
    public void Frist() {
        homeInterface = RetrofitManager.getInstace().create(HomeInterface.class);
    }


    @Override
    public void homeBanner() {
        // Sends the user id, token and token time. The untyped result is turned back into a JSON
        // string, and the view parses it.
        homeBannerSubscription = observe(homeInterface.homeBanner(String.valueOf(Constants.ID),Constants.getToken(),Constants.getTime())).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Every request reports failures through this same onError, passing only the
                // message.
                mView.onError(e.getLocalizedMessage());
            }

            @Override
            public void onNext(Object o) {
                mView.onBannerResponse(new Gson().toJson(o));
            }
        });

    }

    @Override
    public void homeFree() {
        // count is sent as the fixed string 4, as it is for homeGood and homeHot.
        homeFreeSubscription = observe(homeInterface.homeFree("4",Constants.getToken(),Constants.getTime())).subscribe(new Observer<HomeCourseEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.onError(e.getLocalizedMessage());
            }

            @Override
            public void onNext(HomeCourseEntity homeCourseEntity) {
                mView.onFreeResponse(homeCourseEntity,ONE);
            }
        });

    }

    @Override
    public void homeGood() {
        homeGoodSubscription = observe(homeInterface.homeGood("4",Constants.getToken(),Constants.getTime())).subscribe(new Observer<HomeCourseEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.onError(e.getLocalizedMessage());
            }

            @Override
            public void onNext(HomeCourseEntity homeCourseEntity) {
                mView.onFreeResponse(homeCourseEntity,TWO);
            }
        });
    }

    @Override
    public void homeHot() {
        // Subscribes with a Subscriber rather than an Observer; the three callbacks are handled
        // the same way.
        homeHotSubscription = observe(homeInterface.homeHot("4",Constants.getToken(),Constants.getTime())).subscribe(new Subscriber<HomeCourseEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.onError(e.getLocalizedMessage());
            }

            @Override
            public void onNext(HomeCourseEntity homeCourseEntity) {
                mView.onFreeResponse(homeCourseEntity,THREE);
            }
        });
    }

    @Override
    public void detachView() {
        // The null check skips requests that were never started, and isUnsubscribed skips ones
        // already ended.
        super.detachView();
        if (homeBannerSubscription != null && !homeBannerSubscription.isUnsubscribed()) {
            homeBannerSubscription.unsubscribe();
        }
        if (homeFreeSubscription != null && !homeFreeSubscription.isUnsubscribed()) {
            homeFreeSubscription.unsubscribe();
        }
        if (homeGoodSubscription != null && !homeGoodSubscription.isUnsubscribed()) {
            homeGoodSubscription.unsubscribe();
        }
        if (homeHotSubscription != null && !homeHotSubscription.isUnsubscribed()) {
            homeHotSubscription.unsubscribe();
        }
    }

    /**
     * Retrofit service: each method POSTs to a fixed path and sends its arguments as query
     * parameters, and the banner path also carries a fixed typeId.
     */
    private interface HomeInterface{
        @POST("/webapp/websiteImages?typeId=27")
        Observable<Object> homeBanner(@Query("userId") String userId,@Query("token") String token,@Query("tokenTime") String time);

        @POST("/webapp/front/freeCourse")
        Observable<HomeCourseEntity> homeFree(@Query("count") String count, @Query("token") String token, @Query("tokenTime") String time);

        @POST("/webapp/front/newCourse")
        Observable<HomeCourseEntity> homeGood(@Query("count") String count, @Query("token") String token, @Query("tokenTime") String time);

        @POST("/webapp/front/topCourse")
        Observable<HomeCourseEntity> homeHot(@Query("count") String count, @Query("token") String token, @Query("tokenTime") String time);
    }
}
