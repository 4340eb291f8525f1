/*
 * Drives the ordered-practice screen by turning view requests into three network calls and passing
 * the replies back to the view. frist() must run first, because it builds the Retrofit interface
 * that getPractiseData, refreshPractise and submitRecord all use. Fetching a page shows the
 * progress dialog and then either replaces or extends the view's question list. The isFromCard
 * flag is set by the view and cleared when a fetch fails. Each request keeps its Subscription so
 * that detachView can cancel whatever is still running.
 */
package mireto.chiyu.test.activity.practise_order;

import android.util.Log;

import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Constants;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class PractiseOrderPresenter extends BasePresenterImpl<PractiseOrderContract.View> implements PractiseOrderContract.Presenter {
    /**
     * Stays null until frist() is called; any request method called before that throws a
     * NullPointerException.
     */
    private PractiseOrderInterface practiseOrderInterface;//联网接口
    /**
     * Holds one field per request kind, and each new call overwrites it, so detachView can only
     * cancel the latest request of each kind.
     */
    private Subscription getPractiseDataSubscription, refreshPractiseSubscription, submitRecordSubscription;
    /**
     * The view sets this through setFromCard and reads it back through isFromCard; getPractiseData
     * resets it to false on a network error or a "success": false reply, and leaves it as it is
     * after a good load.
     */
    private boolean isFromCard;

    @Override
    public boolean isFromCard() {
        return isFromCard;
    }

    @Override
    public void setFromCard(boolean fromCard) {
        isFromCard = fromCard;
    }

    @Override
    public void frist() {
        practiseOrderInterface = RetrofitManager.getInstace().create(PractiseOrderInterface.class);
    }

    @Override
    public void getPractiseData(String paperId, final int currentPage) {
        mView.showProgressDialog();
        // The page size is fixed at 10, so for example currentPage 3 asks for the third block of
        // ten questions.
        getPractiseDataSubscription = observe(practiseOrderInterface.getPractiseData(paperId,Constants.ID,10, currentPage,Constants.getToken(),Constants.getTime()))
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the error and failure paths hide the progress dialog; on success the
                        // view must hide it itself.
                        mView.exitProgressDialog();
                        isFromCard = false;
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // bytes() reads the whole body once, and the text is decoded with the
                            // platform default charset.
                            String data = new String(responseBody.bytes());
                            // A body whose "success" is false only hides the progress dialog, and
                            // the view gets nothing.
                            if (new JSONObject(data).getBoolean("success")) {
                                // Page 1, or any lower number, replaces the list through
                                // parsePractiseData; for example currentPage 2 appends through
                                // addQuestionBean.
                                if (currentPage>1){
                                    mView.addQuestionBean(data);
                                }else {
                                    mView.parsePractiseData(data);
                                }
                            } else {
                                mView.exitProgressDialog();
                                isFromCard = false;
                            }
                        } catch (Exception e) {
                            // A body that is not JSON, or that has no "success" key, ends here:
                            // the stack trace is printed and neither the view nor isFromCard is
                            // touched.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void refreshPractise(int paperId) {
        mView.showProgressDialog();
        // No page or size is sent here, only the paper id, the user and the token fields.
        refreshPractiseSubscription = observe(practiseOrderInterface.refreshPractise(paperId,Constants.ID,Constants.getToken(),Constants.getTime()))
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.exitProgressDialog();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String data = new String(responseBody.bytes());
                            // The raw body goes to the view with no "success" check, so the view
                            // must handle a failure reply itself.
                            mView.refreshPractise(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    @Override
    public void submitRecord(int paperId, int questionId) {
        // Sends no token and shows no dialog, and its reply is only logged, so the view never
        // learns the outcome.
        submitRecordSubscription = observe(practiseOrderInterface.submitRecord(paperId,questionId,Constants.ID))
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "PractiseActivity顺序做题提交答题记录联网失败："+e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        Log.e("TAG", "onResponse: " );

                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Each check skips a request that was never started (null) or has already finished, and
        // unsubscribes only a request that is still running.
        if (getPractiseDataSubscription != null && !getPractiseDataSubscription.isUnsubscribed()) {
            getPractiseDataSubscription.unsubscribe();
        }
        if (refreshPractiseSubscription != null && !refreshPractiseSubscription.isUnsubscribed()) {
            refreshPractiseSubscription.unsubscribe();
        }
        if (submitRecordSubscription != null && !submitRecordSubscription.isUnsubscribed()) {
            submitRecordSubscription.unsubscribe();
        }
    }
    private interface PractiseOrderInterface{
          @GET("/webapp/app/getOrderQuestion")
        Observable<ResponseBody> getPractiseData(@Query("paperId") String paperId, @Query("userId")int userId, @Query("pageSize")int pageSize, @Query("currentPage") int currentPage, @Query("token") String token, @Query("tokenTime") String tokenTime);
          @GET("/webapp/resetQuestion")
          Observable<ResponseBody> refreshPractise(@Query("paperId")int paperId,@Query("userId") int userId, @Query("token") String token, @Query("tokenTime") String tokenTime);
          @GET("/webapp/orderProblom/submitRecord")
          Observable<ResponseBody> submitRecord(@Query("paperId") int paperId, @Query("questionId") int questionId,@Query("userId") int userId);

    }
}
