/*
 * Builds and sends the paged course request and passes the result to the attached view. Frist
 * creates the Retrofit service that getNetData uses, so it has to be called first. Each request
 * carries the token, token time, user id, sell type, a page size of 10 and the page number. Parsed
 * replies go to onResponse and stream errors go to onError. detachView cancels the latest request.
 */
package mireto.chiyu.activity.mepage.mecourse;

import java.util.HashMap;

import mireto.chiyu.entity.MeCourseEntity;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Constants;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class MeCoursePresenter extends BasePresenterImpl<MeCourseContract.View> implements MeCourseContract.Presenter {
    private final String TAG = "TAG";
    /**
     * Only the most recent request's subscription is kept; each getNetData call overwrites it.
     */
    private Subscription getNetDataSubscription;
    MecourseInterface mecourseInterface;

    @Override
    public void Frist() {
        mecourseInterface = RetrofitManager.getInstace().create(MecourseInterface.class);
    }

    @Override
    public void getNetData(MeCourseActivity meCourseActivity, String currentPage, String sellType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        map.put("sellType", sellType);
        // Fixed page size; the server's total page count is based on it.
        map.put("pageSize", String.valueOf(10));
        map.put("currentPage", String.valueOf(currentPage));
        getNetDataSubscription = observe(mecourseInterface.getNetData(map)).subscribe(new Observer<MeCourseEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Only the localized message is forwarded, and Throwable may return null for it.
                mView.onError(e.getLocalizedMessage());
            }

            @Override
            public void onNext(MeCourseEntity meCourseEntity) {
                mView.onResponse(meCourseEntity);
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        if (getNetDataSubscription != null && !getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();
        }
    }

    private interface MecourseInterface {
        @POST("/webapp/myCourse")
        Observable<MeCourseEntity> getNetData(@QueryMap HashMap<String, String> map);
    }

}
