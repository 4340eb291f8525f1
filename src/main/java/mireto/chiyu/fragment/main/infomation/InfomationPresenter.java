/*
 * Builds the article-list request and passes the result or error back to the attached view. Frist
 * creates the Retrofit service and must run before getNetData. Each getNetData posts one page
 * query and keeps its subscription, which detachView cancels.
 */
package mireto.chiyu.fragment.main.infomation;

import java.util.HashMap;

import mireto.chiyu.entity.InfomationEntity;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Constants;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class InfomationPresenter extends BasePresenterImpl<InfomationContract.View> implements InfomationContract.Presenter {

    private Subscription getNetDataSubscription;
    /**
     * Null until Frist runs; getNetData dereferences it.
     */
    InfomationInterface anInterface;

    @Override
    public void Frist() {
        anInterface = RetrofitManager.getInstace().create(InfomationInterface.class);
    }

    @Override
    public void getNetData(String currentPage, int subjectId, int sort) {
        HashMap<String, String> stringMap = new HashMap<>();
        stringMap.put("token", Constants.getToken());
        stringMap.put("tokenTime", Constants.getTime());
        // Pages are fixed at 10 items.
        stringMap.put("pageSize", String.valueOf(10));
        stringMap.put("currentPage", String.valueOf(currentPage));
        // Zero or negative filter values are left out of the query, which is how "all subjects"
        // and "no sort" are expressed.
        if (subjectId > 0){
            stringMap.put("subjectId", String.valueOf(subjectId));
        }
        if (sort > 0){
            stringMap.put("orderby", String.valueOf(sort));
        }
        // Each call replaces the stored subscription, so detachView can cancel only the most
        // recent request.
        getNetDataSubscription = observe(anInterface.getNetData(stringMap)).subscribe(new Observer<InfomationEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Only the exception's localized message reaches the view, which shows it as a
                // toast.
                mView.onError(e.getLocalizedMessage());
            }

            @Override
            public void onNext(InfomationEntity response) {
                mView.onResponse(response);
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cancels the request only if it is still running, so its callbacks do not reach a view
        // that has been detached.
        if (getNetDataSubscription != null && !getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();
        }
    }

    private interface InfomationInterface {
        /**
         * All parameters go in the query string via the map, even though the request is a POST.
         */
        @POST("/webapp/showlist")
        Observable<InfomationEntity> getNetData(@QueryMap HashMap<String, String> stringMap);
    }
}
