/*
 * Turns view requests into network calls through a Retrofit interface and reports the results back
 * to the view. frist has to run before either request, because it creates that interface.
 * requestAnalysis sends one analysis request per child question and feeds each raw reply to the
 * view. addNote posts a note and shows the server's message on success.
 */
package mireto.chiyu.test.fragment.paper.comprehensive_order;

import java.io.IOException;
import java.util.List;

import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.test.entity.bean.QuestionBean;
import mireto.chiyu.utils.Constants;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ComprehensiveOrderPresenter extends BasePresenterImpl<ComprehensiveOrderContract.View> implements ComprehensiveOrderContract.Presenter {
    private ComprehensiceOrderInterface comprehensiceOrderInterface;

    @Override
    public void frist() {
        // Until this runs, the interface field is null, so requestAnalysis and addNote depend on
        // the fragment calling it first.
        comprehensiceOrderInterface = RetrofitManager.getInstace().create(ComprehensiceOrderInterface.class);
    }

    @Override
    public void requestAnalysis(List<QuestionBean> queryQuestionList) {
        // An empty list emits nothing, so no request is sent and showAnalysis is never called.
        Observable.from(queryQuestionList)
                .map(new Func1<QuestionBean, Integer>() {
                    @Override
                    public Integer call(QuestionBean bean) {
                        return bean.getId();
                    }
                })
                .flatMap(new Func1<Integer, Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call(Integer qstId) {
                        // flatMap subscribes to every request at once, so replies can arrive in
                        // any order; the answer argument is sent empty.
                        return comprehensiceOrderInterface.getAnalysis(qstId, Constants.ID, "", Constants.getToken(), Constants.getTime());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        try {
                            // Runs on the main thread because of observeOn, so the view can be
                            // touched directly; the body is decoded with the platform default
                            // charset.
                            String analysisData = new String(responseBody.bytes());
                            mView.showAnalysis(analysisData);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // One failed request ends the whole merged stream, so pending replies are
                        // dropped and the error is only printed.
                        throwable.printStackTrace();
                    }
                });
    }

    //addNote /webapp/exam/addOrUpdNote
    @Override
    public void addNote(int qstId, String noteContent) {
        observe(comprehensiceOrderInterface.addNote(qstId,Constants.ID,noteContent,Constants.getToken(),Constants.getTime()))
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Any transport failure ends here with a fixed failure toast.
                    @Override
                    public void onError(Throwable e) {
                        mView.toast("提交笔记失败");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = new String(responseBody.bytes());
                            JSONObject jsonObject = new JSONObject(string);
                            boolean success = jsonObject.getBoolean("success");
                            String message = jsonObject.getString("message");
                            // A reply with success false shows nothing, and a missing key or bad
                            // JSON is only printed.
                            if (success) {
                                mView.toast(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The paths are absolute, so they resolve against the host root of the Retrofit base URL;
     * every argument is a query parameter, even on the POST.
     */
    private interface ComprehensiceOrderInterface {
        @GET("/webapp/exam/queryQuestionAnalysis")
        Observable<ResponseBody> getAnalysis(@Query("qstId") int qstId,
                                             @Query("userId") int userId,
                                             @Query("qstUserAnswer") String answer,
                                             @Query("token") String token,
                                             @Query("tokenTime") String time);
        /**
         * The note text travels in the query string, not in a request body.
         */
        @POST("/webapp/exam/addOrUpdNote")
        Observable<ResponseBody> addNote(@Query("qstId")int qstId,
                                         @Query("userId")int userId,
                                         @Query("noteContent")String noteContent,
                                         @Query("token")String token,
                                         @Query("tokenTime")String tokenTime);
    }
}
