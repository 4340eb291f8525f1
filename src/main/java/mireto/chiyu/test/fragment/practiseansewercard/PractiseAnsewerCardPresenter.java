/*
 * Fetches the order-problem answer card for a paper. frist creates the Retrofit service.
 * orderProblem then posts the token, token time, paper id and user id as query parameters and
 * forwards the resulting entity to the view. detachView cancels a request that is still pending.
 */
package mireto.chiyu.test.fragment.practiseansewercard;

import java.util.HashMap;

import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.test.entity.PractiseAnsewerCardEntity;
import mireto.chiyu.utils.Constants;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class PractiseAnsewerCardPresenter extends BasePresenterImpl<PractiseAnsewerCardContract.View> implements PractiseAnsewerCardContract.Presenter {
    PractiseAnsewerCardInterface practiseAnsewerCardInterface;
    /**
     * Holds the latest request so that detachView can unsubscribe it.
     */
    private Subscription orderProblemSubscription;

    @Override
    public void frist() {
        practiseAnsewerCardInterface=RetrofitManager.getInstace().create(PractiseAnsewerCardInterface.class);
    }

    @Override
    public void orderProblem(String paperId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("paperId",paperId);
        map.put("userId", Constants.ID+"");

        Observable<PractiseAnsewerCardEntity> orderProblem = practiseAnsewerCardInterface.orderProblem(map);
        orderProblemSubscription = observe(orderProblem).subscribe(new Observer<PractiseAnsewerCardEntity>() {
            @Override
            public void onCompleted() {

            }

            // Errors are swallowed: the view gets neither data nor a message, so the card stays
            // empty.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(PractiseAnsewerCardEntity s) {
                mView.orderProblemData(s);
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        if (orderProblemSubscription!=null&&!orderProblemSubscription.isUnsubscribed()){
            orderProblemSubscription.unsubscribe();
        }
    }

    /**
     * The interface is private, so only this presenter creates the service. Its declared return
     * type delivers the body as a PractiseAnsewerCardEntity.
     */
    private interface PractiseAnsewerCardInterface{
        @POST("/webapp/practiceQuestion/orderProblem")
        Observable<PractiseAnsewerCardEntity> orderProblem(@QueryMap HashMap<String, String> map);
    }
}
