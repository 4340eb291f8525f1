/*
 * Runs the network side of the question-detail screen: frist() builds the Retrofit interface, and
 * each other method shows the progress dialog, fires one request and reports back to the view.
 * getNetData hands the parsed QuestionInfoEntity straight to showData. addCollection and
 * cancelCollection call showCollection only when the reply's "success" is true. Every request
 * hides the dialog in onCompleted or onError, and exactly one of these ends each stream. The
 * subscriptions are kept so that detachView can cancel requests still in flight.
 */
package mireto.chiyu.test.activity.questioninfo;

import android.util.Log;

import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.test.entity.QuestionInfoEntity;
import mireto.chiyu.utils.Constants;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class QuestionInfoPresenter extends BasePresenterImpl<QuestionInfoContract.View> implements QuestionInfoContract.Presenter {

    /**
     * Stays null until frist() is called; any request made before that throws a
     * NullPointerException.
     */
    private QuestionInfoInterface questionInfoInterface;//联网接口
    private Subscription getNetDataSubscription;
    private Subscription addCollectionSubscription;
    private Subscription cancelCollectionSubscription;

    @Override
    public void frist() {
        questionInfoInterface = RetrofitManager.getInstace().create(QuestionInfoInterface.class);
    }
    @Override
    public void getNetData(String qstId) {
        mView.showProgressDialog();
        // The question id is sent under the "qstIds" name, and the numeric user id is turned into
        // a string to match the interface.
        getNetDataSubscription = observe(questionInfoInterface.getNetData(qstId, String.valueOf(Constants.ID), Constants.getToken(), Constants.getTime()))
                .subscribe(new Observer<QuestionInfoEntity>()
                {
                    @Override
                    public void onCompleted() {
                        // onCompleted follows onNext, so the dialog is hidden after showData has
                        // run.
                        mView.exitProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.exitProgressDialog();
                    }

                    @Override
                    public void onNext(QuestionInfoEntity entity) {
                        // No success check happens here; showData looks at isSuccess and shows the
                        // server message itself.
                        mView.showData(entity);
                    }
                });
    }

    @Override
    public void addCollection(String qstId) {
        mView.showProgressDialog();
        addCollectionSubscription = observe(questionInfoInterface.addCollection(qstId, String.valueOf(Constants.ID), Constants.getToken(), Constants.getTime()))
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        mView.exitProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.exitProgressDialog();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String data = new String(responseBody.bytes());
                            Log.e("TAG", "addCollection onNext: " + data);
                            // Boolean.valueOf only boxes the parsed flag, so the test equals
                            // "success" == true. A false reply or a parse failure leaves the star
                            // unchanged, and onCompleted still hides the dialog.
                            if (Boolean.valueOf(new JSONObject(data).getBoolean("success"))) {
                                mView.showCollection(true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Override
    public void cancelCollection(String qstId) {
        mView.showProgressDialog();
        cancelCollectionSubscription = observe(questionInfoInterface.cancelCollection(qstId, String.valueOf(Constants.ID), Constants.getToken(), Constants.getTime()))
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        mView.exitProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.exitProgressDialog();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String data = new String(responseBody.bytes());
                            Log.e("TAG", "cancelCollection onNext: " + data);
                            // Mirrors addCollection, but a true "success" reports false to the
                            // view, so the star is cleared.
                            if (Boolean.valueOf(new JSONObject(data).getBoolean("success"))) {
                                mView.showCollection(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    @Override
    public void detachView() {
        super.detachView();
        // Null means the request was never started; an already finished request is skipped, and
        // only one still running is cancelled.
        if (getNetDataSubscription != null && !getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();
        }
        if (addCollectionSubscription != null && !addCollectionSubscription.isUnsubscribed()) {
            addCollectionSubscription.unsubscribe();
        }
        if (cancelCollectionSubscription != null && !cancelCollectionSubscription.isUnsubscribed()) {
            cancelCollectionSubscription.unsubscribe();
        }
    }

    /**
     * The detail endpoint takes "qstIds" while both favourite endpoints take a single "qstId", and
     * all of them carry the same user and token fields.
     */
    private interface QuestionInfoInterface {
        @GET("/webapp/exam/questionInfo")
        Observable<QuestionInfoEntity> getNetData(@Query("qstIds") String qstId, @Query("userId") String userId, @Query("token") String token, @Query("tokenTime") String tokenTime);

        //单个收藏
        @GET("/webapp/exam/toFavorite")
        Observable<ResponseBody> addCollection(@Query("qstId") String qstId, @Query("userId") String userId, @Query("token") String token, @Query("tokenTime") String tokenTime);

        //单个取消收藏
        @GET("/webapp/exam/notFavorite")
        Observable<ResponseBody> cancelCollection(@Query("qstId") String qstId, @Query("userId") String userId, @Query("token") String token, @Query("tokenTime") String tokenTime);
    }
}
