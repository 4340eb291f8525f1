/*
 * Fetches one page of information items for a subject and hands the parsed entity to the view,
 * with a progress dialog shown while the request runs. frist must run before getNetData because it
 * creates the Retrofit client that getNetData uses. detachView cancels a request that is still in
 * flight.
 */
package mireto.chiyu.test.fragment.infomationlist;

import mireto.chiyu.entity.TestInformationEntity;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Constants;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class InfomationListPresenter extends BasePresenterImpl<InfomationListContract.View> implements InfomationListContract.Presenter {

    private interface InfomationListInterface{
        /**
         * Each method argument becomes a query parameter of this GET request.
         */
        @GET("/webapp/exam/informationList")
        Observable<TestInformationEntity> getNetData(@Query("subjectId")String subjectId,@Query("currentPage")int offset,@Query("pageSize")int pageSize,@Query("orderby")String orderby,@Query("token")String token,@Query("tokenTime")String tokenTime);

    }
    /**
     * Null until frist runs.
     */
    private InfomationListInterface infomationListInterface;
    @Override
    public void frist() {
        infomationListInterface=RetrofitManager.getInstace().create(InfomationListInterface.class);
    }

    /**
     * Holds only the latest request; a second getNetData call replaces it, so detachView can
     * cancel only the newest one.
     */
    private Subscription getNetDataSubscription;
    @Override
    public void getNetData(String subjectId, int offset,String orderby) {
        mView.showProgressDialog();
        // The page size is fixed at 10, and offset is sent as the currentPage parameter; the token
        // and its time are read fresh on each call.
        getNetDataSubscription = observe(infomationListInterface.getNetData(subjectId, offset, 10, orderby,Constants.getToken(), Constants.getTime())).subscribe(new Observer<TestInformationEntity>() {
            @Override
            public void onCompleted() {
                mView.exitProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                // A failed request only closes the dialog; the view receives no data and no
                // message.
                mView.exitProgressDialog();
            }

            @Override
            public void onNext(TestInformationEntity homeEntity) {
                mView.showData(homeEntity);
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Skipped when no request was ever made or the last one has already finished.
        if (getNetDataSubscription != null&&!getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();
        }
    }
}
