/*
 * Sends the user's feedback and a contact detail to the feedback endpoint as query parameters and
 * shows the server's message as a toast. first must run before submit, because it creates the
 * service that submit calls; detachView cancels a request that is still in flight.
 */
package mireto.chiyu.activity.mepage.feedback;

import android.util.Log;

import com.google.gson.Gson;

import java.util.HashMap;

import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class FeedbackPresenter extends BasePresenterImpl<FeedbackContract.View> implements FeedbackContract.Persenter {
    private FeedbackInterface anInterface;
    /**
     * Holds only the latest submission, so a second submit replaces the handle and detachView can
     * cancel only that one.
     */
    private Subscription submitSubscription;


    @Override
    public void first() {
        anInterface = RetrofitManager.getInstace().create(FeedbackInterface.class);
    }

    @Override
    public void submit(String feedback, String phone) {
        mView.showProgressDialog();

        HashMap<String, String> map = new HashMap<>();
        map.put("feedback.content",feedback);
        map.put("feedback.contacts",phone);
        // The user id is read from Constants.ID at call time, and the account-binding presenter
        // sets it after a successful binding; for example, id 42 is sent as "42".
        map.put("userId",String.valueOf(Constants.ID));
        map.put("tokenTime", Constants.getTime());
        map.put("token", Constants.getToken());

        submitSubscription = observe(anInterface.subMitData(map)).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {
                // The dialog is closed in every callback, so on success it is closed twice: once
                // in onNext and again here.
                mView.exitProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                mView.exitProgressDialog();
                Log.e("TAG", "onError: ===提交反馈意见失败"+e.getMessage() );
            }

            @Override
            public void onNext(Object o) {
                Log.e("TAG", "onNext: ===="+o );
                mView.exitProgressDialog();
                // The untyped body is re-serialized so org.json can read message; a body without
                // that field only prints the exception and shows no toast.
                String json = new Gson().toJson(o);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String message = jsonObject.getString("message");
                    Utils.setToast(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    private interface FeedbackInterface{
        @POST("/webapp/feedback/add")
        Observable<Object> subMitData(@QueryMap HashMap<String, String> map);
    }

    @Override
    public void detachView() {
        super.detachView();
        if (submitSubscription!=null)
        if (!submitSubscription.isUnsubscribed()) {
            submitSubscription.unsubscribe();
        }
    }
}
