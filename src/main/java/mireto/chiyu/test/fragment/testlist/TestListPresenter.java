/*
 * Builds a paged exam-list query from filter arguments plus the stored token, time and user ID,
 * sends it through a Retrofit endpoint as an RxJava observable, and hands the result to the view.
 * frist must run before getNetData, because it creates the endpoint proxy that getNetData calls.
 * The latest subscription is kept in a field so detachView can cancel a request still in flight.
 */
package mireto.chiyu.test.fragment.testlist;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.test.entity.TestListEntity;
import mireto.chiyu.utils.Constants;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class TestListPresenter extends BasePresenterImpl<TestListContract.View> implements TestListContract.Presenter {
    private Subscription getNetDataSubscription;
    private TestListInterface testListInterface;

    @Override
    public void frist() {
        // Creates the proxy for the private endpoint interface below; until this runs,
        // testListInterface is null.
        testListInterface = RetrofitManager.getInstace().create(TestListInterface.class);
    }

    @Override
    public void getNetData(int subjectId, int currentPage, String isFree, String order, boolean isBargainIng, String sellType, int type, int memberTypeId) {
        // Every request carries the fixed keys; the filters after them are added only when set, so
        // the server sees no key rather than a zero or empty value.
        Map<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("currentPage", String.valueOf(currentPage));
        // Page size is fixed at 10, so currentPage 3 asks for items 21 to 30 if the server pages
        // from 1.
        map.put("pageSize", String.valueOf(10));
        map.put("isFree", isFree);
        map.put("order", order);
        map.put("isBargainIng",String.valueOf(isBargainIng));
        map.put("userId",String.valueOf(Constants.ID));
        if (!TextUtils.isEmpty(sellType)){
            map.put("sellType",sellType);
        }
        // For example, subjectId 0 leaves subjectId out of the query entirely.
        if (subjectId>0){
            map.put("subjectId",String.valueOf(subjectId));
        }
        if (type>0){
            map.put("type",String.valueOf(type));
        }if (memberTypeId>0){
            map.put("memberTypeId",String.valueOf(memberTypeId));
        }
        // A successful call runs onNext and then onCompleted, so the dialog and refresh calls run
        // twice. On an error the view is only reset and no data is shown.
        getNetDataSubscription = observe(testListInterface.getNetData(map)).subscribe(new Observer<TestListEntity>() {
            @Override
            public void onCompleted() {
                mView.exitProgressDialog();
                mView.refreshComplete();
            }

            @Override
            public void onError(Throwable e) {
                mView.exitProgressDialog();
                mView.refreshComplete();
            }

            @Override
            public void onNext(TestListEntity testListEntity) {
                mView.exitProgressDialog();
                mView.refreshComplete();
                mView.showData(testListEntity);
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Only cancels a subscription that exists and is still active.
        if (getNetDataSubscription != null && !getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();
        }
    }

    /**
     * Retrofit turns the map entries into query parameters on the GET request.
     */
    private interface TestListInterface {
        @GET("/webapp/exam/list")
        Observable<TestListEntity> getNetData(@QueryMap Map<String, String> map);
    }
}
