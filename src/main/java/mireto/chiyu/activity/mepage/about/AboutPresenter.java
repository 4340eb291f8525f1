/*
 * Loads the about-us profile from the server and passes it to the view. Frist builds the Retrofit
 * interface, and getNetData posts the request with the stored token, the token time and the type
 * "appAboutUs". The subscription is kept so that detachView can cancel a response still in flight.
 * A reply reaches the view only when its success flag is true; otherwise its message is shown as a
 * toast.
 */
package mireto.chiyu.activity.mepage.about;

import android.util.Log;

import com.google.gson.Gson;

import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class AboutPresenter extends BasePresenterImpl<AboutContract.View> implements AboutContract.Presenter {
    private final String TAG="URL";
    private interface AboutInterface {
        @POST("/webapp/websiteProfile/info")
        Observable<Object> getNetData(@Query("token") String token,
                                      @Query("tokenTime") String tokenTime,
                                      @Query("type") String type);
    }

    AboutInterface aboutInterface;


    @Override
    public void getNetData() {
        Log.i(TAG, "AboutActivity=关于我们=getAddressListData: https://www.school.example/webapp/websiteProfile/info?type=appAboutUs");
        // Frist must have run before this, because aboutInterface is assigned only there.
        getNetDataSubscription = observe(aboutInterface.getNetData( Constants.getToken(),Constants.getTime(),"appAboutUs")).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {
                Log.i("TAG", "AboutPresenter==onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "关于我们联网失败==" + e);
            }

            @Override
            public void onNext(Object o) {
                // The body arrives as a generic Object, so Gson turns it back into JSON text for
                // org.json to read.
                String json = new Gson().toJson(o);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    boolean success = jsonObject.getBoolean("success");
                    // message is read before the success check, so a reply without it is treated
                    // as a parse failure and never reaches the view.
                    String message = jsonObject.getString("message");
                    if (success) {
                        mView.responseData(json);
                    } else {
                        Utils.setToast(message);
                    }
                } catch (JSONException e) {
                    Log.e("TAG", "关于我们解析数据失败AboutPresenter类：" + e.getLocalizedMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void Frist() {
        aboutInterface = RetrofitManager.getInstace().create(AboutInterface.class);
    }
   private Subscription getNetDataSubscription;
    @Override
    public void detachView() {
        super.detachView();
        // Unsubscribing keeps a late reply from calling into a view that has already detached.
        if (getNetDataSubscription != null && !getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();
        }
    }


}
