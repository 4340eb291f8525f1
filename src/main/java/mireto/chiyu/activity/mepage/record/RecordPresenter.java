/*
 * Fetches one page of membership records with a POST request and sends the result to the attached
 * view. Frist creates the Retrofit service, and getNetRecord then builds the query map from the
 * stored token, its time and the user id. Each network result goes to mView.onResponse, and each
 * failure goes to mView.onError. detachView cancels the latest request still running.
 */
package mireto.chiyu.activity.mepage.record;

import android.util.Log;

import java.util.HashMap;

import mireto.chiyu.entity.MyAssociatorEntity;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Constants;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class RecordPresenter extends BasePresenterImpl<RecordContract.View> implements RecordContract.Presenter{

    /**
     * Service definition; the map's entries are sent as URL query parameters on the POST.
     */
    private interface RecordInterface {

        //会员记录
        @POST("/webapp/user/associatorRecord")
        Observable<MyAssociatorEntity> getNetRecord(@QueryMap HashMap<String, String> token);
    }

    /**
     * Holds only the most recent request, because each getNetRecord call replaces it.
     */
    private Subscription getNetRecordSubscription;
    RecordInterface recordInterface;
    @Override
    public void Frist() {
        // Until this runs, recordInterface is null and getNetRecord cannot build its request.
        recordInterface = RetrofitManager.getInstace().create(RecordInterface.class);
    }

    @Override
    public void getNetRecord(RecordActivity activity, String currentPage) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        // The page size is fixed at 10, so page n covers records 10(n−1)+1 through 10n on the
        // server's side.
        map.put("pageSize", String.valueOf(10));
        map.put("currentPage", currentPage);
        // The activity argument is not used; results go through mView instead.
        getNetRecordSubscription = observe(recordInterface.getNetRecord(map))
                .subscribe(new Observer<MyAssociatorEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the localized message reaches the view; the full throwable is
                        // logged.
                        mView.onError(e.getLocalizedMessage());
                        Log.e("TAG", "会员记录联网失败=" + e);
                    }

                    @Override
                    public void onNext(MyAssociatorEntity myAssociatorEntity) {
                        mView.onResponse(myAssociatorEntity);
                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Unsubscribing here stops a request that is still running from calling back into a view
        // that has been detached.
        if (getNetRecordSubscription != null && !getNetRecordSubscription.isUnsubscribed())
            getNetRecordSubscription.unsubscribe();
    }
}
