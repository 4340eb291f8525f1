/*
 * Sends note and analysis requests for a single-choice question and reports back to the view.
 * frist builds the Retrofit service and must run before addNote or getAnalysis, which both call
 * through it. Each request sends the stored token, token time and user id plus its own fields as
 * query parameters, subscribes through observe and hands results to mView. detachView unsubscribes
 * any request still running, so no callback reaches a detached view.
 */
package mireto.chiyu.test.fragment.paper.singlechoose;

import com.google.gson.Gson;

import java.util.HashMap;

import mireto.chiyu.course96k.ToastUtil;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class SingleChoosePresenter extends BasePresenterImpl<SingleChooseContract.View> implements SingleChooseContract.Presenter {
    /**
     * Kept only so that detachView can cancel the request. Each call replaces the handle, so only
     * the most recent request of each kind is cancelled.
     */
    private Subscription addNoteSubscription;
    private Subscription getAnalysisSubscription;
    SingleChooseInterface singleChooseInterface;

    @Override
    public void frist() {
        singleChooseInterface = RetrofitManager.getInstace().create(SingleChooseInterface.class);
    }

    @Override
    public void addNote(String note, String qstId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        // The query map holds only strings, so the numeric ID is turned into text by concatenating
        // it with an empty string.
        map.put("userId", Constants.ID + "");
        map.put("noteContent", note);
        map.put("qstId", qstId);
        Observable<Object> observable = singleChooseInterface.addNote(map);
        addNoteSubscription = observe(observable).subscribe(new Observer<Object>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e("onError");
                // On failure the user sees a short toast saying the note could not be submitted,
                // and the view is not called.
                ToastUtil.showShort("提交笔记失败");
            }

            @Override
            public void onNext(Object s) {
                // The response arrives as a plain Object, so Gson turns it back into JSON text,
                // which is then reparsed as a JSONObject to read success and message.
                String json = new Gson().toJson(s);

                try {
                    JSONObject json1 = new JSONObject(json);
                    boolean success = json1.getBoolean("success");
                    String message = json1.getString("message");
                    // The view gets the server message and the note text that was sent only when
                    // success is true. A false flag is ignored, and a missing key ends in the
                    // caught JSONException.
                    if (success) {
                        mView.addNote(message, note);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getAnalysis(String qstId, String qstUserAnswer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", Constants.ID + "");
        // The user's chosen answer is sent along with the question id, so the analysis can reflect
        // that answer.
        map.put("qstUserAnswer", qstUserAnswer);
        map.put("qstId", qstId);
        Observable<Object> observable = singleChooseInterface.getAnalysis(map);
        getAnalysisSubscription = observe(observable).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged and the view gets no callback, so it must not wait for
                // one.
                LogUtil.e("onError");
            }

            @Override
            public void onNext(Object s) {
                String json1 = new Gson().toJson(s);
                // The response goes to the view as a raw JSON string, and the view does the
                // parsing.
                mView.getAnalysisData(json1);

            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        // The null check covers a detach that happens before any request was made.
        if (addNoteSubscription != null && !addNoteSubscription.isUnsubscribed()) {
            addNoteSubscription.unsubscribe();
        }
        if (getAnalysisSubscription != null && !getAnalysisSubscription.isUnsubscribed()) {
            getAnalysisSubscription.unsubscribe();
        }
    }

    /**
     * Both endpoints are POSTs whose parameters travel in the query string through QueryMap rather
     * than in a request body.
     */
    public interface SingleChooseInterface {
        @POST("/webapp/exam/addOrUpdNote")
        Observable<Object> addNote(@QueryMap HashMap<String, String> map);

        @POST("/webapp/exam/queryQuestionAnalysis")
        Observable<Object> getAnalysis(@QueryMap HashMap<String, String> map);
    }
}
