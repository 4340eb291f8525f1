/*
 * Submits a card activation request and passes the result to the view. Frist builds the Retrofit
 * service that courseCard uses. courseCard sends the session token, token time, user id, card
 * code, password and a fixed type as a form POST, then reads message and success from the reply.
 * Both outcomes show the message as a toast, and only success calls courseCardSuccessfull. The
 * subscription is kept so detachView can cancel a request that is still running.
 */
package mireto.chiyu.activity.mepage.mycoursecard;

import android.util.Log;

import com.google.gson.Gson;

import java.util.HashMap;

import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class MyCourseCardPresenter extends BasePresenterImpl<MyCourseCardContract.View> implements MyCourseCardContract.Presenter {
    MyCourseCardInterface myCourseCardInterface;

    @Override
    public void Frist() {

        myCourseCardInterface = RetrofitManager.getInstace().create(MyCourseCardInterface.class);

    }

    @Override
    public void courseCard(MyCourseCardActivity activity, String cardCode, String password) {

        // All values go in the form body of the POST, password included; "type" is always
        // sent as "1".
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("cardCode", cardCode);
        map.put("userId", String.valueOf(Constants.ID));
        map.put("cardCodePassword", password);
        map.put("type", String.valueOf(1));

        courseCardSubscription = observe(myCourseCardInterface.courseCard(map)).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                // A network failure is only logged, so the user sees no toast.
                Log.e("TAG", "我的课程卡联网失败=" + e);

            }

            @Override
            public void onNext(Object object) {
                // The reply is typed as Object, so Gson turns it back into JSON text that org.json
                // can read. A reply missing message or success ends in the catch block, and
                // nothing is shown.
                String gson = new Gson().toJson(object);
                try {
                    JSONObject jsonObject = new JSONObject(gson);
                    String message = jsonObject.getString("message");
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        Utils.setToast(message);

                        mView.courseCardSuccessfull();

                    } else {
                        Utils.setToast( message);

                    }


                } catch (JSONException e) {
                    Log.e("TAG", "课程卡激活失败onResponse: "+e.getLocalizedMessage() );
                    e.printStackTrace();
                }


            }
        });


    }
    private Subscription courseCardSubscription;

    /**
     * Sends a form-encoded POST to the activation endpoint, with each map entry becoming one form
     * field.
     */
    private interface MyCourseCardInterface {
        @FormUrlEncoded
        @POST("/webapp/course/activationcard")
        Observable<Object> courseCard(@FieldMap HashMap<String, String> map);
    }

    @Override
    public void detachView() {
        super.detachView();
        // This stays null until courseCard has been called at least once.
        if (courseCardSubscription != null) {
            if (!courseCardSubscription.isUnsubscribed()) {
                courseCardSubscription.unsubscribe();
            }
        }
    }
}
