/*
 * Checks for a newer app version. First creates the Retrofit service, and it must run before
 * checkVersion. checkVersion posts the type to the site profile endpoint, reads the Android
 * version and download URL from "entity", compares them with the installed version and passes the
 * result to the view. detachView cancels a request that is still pending.
 */
package mireto.chiyu.activity.mepage.systemset;

import android.app.Activity;

import com.google.gson.Gson;

import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class SystemSetPersenter extends BasePresenterImpl<SystemSetContract.View> implements SystemSetContract.Persenter {
    private SystemSetInterface systemSetInterface;
    private Subscription checkVersionSubscription;

    @Override
    public void First() {
       systemSetInterface= RetrofitManager.getInstace().create(SystemSetInterface.class);
    }



    /**
     * /webapp/websiteProfile/info
     * 版本更新
     */
    @Override
    public void checkVersion(final Activity mActivity, String type) {
        // The subscription is kept so detachView can cancel it. onError does nothing, so a failed
        // request produces no view callback.
        checkVersionSubscription= observe(systemSetInterface.checkVersion(type)).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object response) {
                // The response comes back as an untyped Object. Gson turns it into JSON text so
                // org.json can read "entity". A missing key throws JSONException, which is only
                // printed, and in that case the view is not called.
                String str = new Gson().toJson(response);
               try {
                   JSONObject jsonObject=new JSONObject(str);
                   JSONObject entity=jsonObject.getJSONObject("entity");
                   String android_version=entity.getString("android_version");//版本号
                   String downUrl=entity.getString("android_downUrl");//下载地址
                   String versionName=Utils.getVersionName(mActivity);
                   // The raw comparison result is passed on unchanged. The activity treats -1 as
                   // meaning a newer version is available.
                   int i = Utils.compareVersion(versionName, android_version);
                   mView.updataVersion(i,downUrl);
               }catch (JSONException e){
                   e.printStackTrace();
               }

            }
        });

    }

    private interface SystemSetInterface {
        //版本更新检测
        @POST("/webapp/websiteProfile/info")
        Observable<Object> checkVersion(@Query("type") String type);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Unsubscribing stops onNext from calling back once the view has been detached.
        if (checkVersionSubscription!=null && !checkVersionSubscription.isUnsubscribed()){
            checkVersionSubscription.unsubscribe();
        }
    }
}
