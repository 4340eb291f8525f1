/*
 * Sends the three sign-in requests through one Retrofit service, which fist creates, so fist has
 * to run first. Each request puts token, tokenTime, userId and classId into a query map, and the
 * two queries also add queryTime. Each subscribes through observe and passes its result to the
 * view. Network errors are only logged, so the view is not told when a request fails. The sign-in
 * reply has no typed entity and is read back through Gson and JSONObject. Ranking results go to
 * the view without a check, while my-sign-in results need a success flag.
 */
package mireto.chiyu.clazz.activity.classsign;

import android.util.Log;

import com.google.gson.Gson;

import java.util.HashMap;

import mireto.chiyu.clazz.entity.ClassMySignlIstEntity;
import mireto.chiyu.clazz.entity.ClassSignListEntity;
import mireto.chiyu.course96k.ToastUtil;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Constants;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

/**
 * 描述: ClassSignPresenter---M层调控器
 */
public class ClassSignPresenter extends BasePresenterImpl<ClassSignContract.View> implements ClassSignContract.Presenter {

    /**
     * Null until fist runs; every request method calls through it.
     */
    private SignInterface sign_Interface;

    /**
     * 描述: 请求网络的地方
     */
    public interface SignInterface {
        @POST("/webapp/classClockRank")
        Observable<ClassSignListEntity> classClockRank(@QueryMap HashMap<String, String> map);
        @POST("/webapp/addClassClock")
        Observable<Object> buttonSign(@QueryMap HashMap<String, String> map);//点击签到
        @POST("/webapp/myClassClock")
        Observable<ClassMySignlIstEntity> myClassClock(@QueryMap HashMap<String, String> map);
    }

    @Override
    public void fist() {
        sign_Interface = RetrofitManager.getInstace().create(SignInterface.class);
    }

    /**
     * 点击签到
     * @param classId
     */
    @Override public void buttonSign(String classId) {
        Log.i("TAG","点击签到的："+classId);
        HashMap<String, String> map = new HashMap<>();
        // The token and token time come from the shared Constants at the moment of the call.
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", Constants.ID + "");
        map.put("classId", classId);
        observe(sign_Interface.buttonSign(map)).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                    Log.e("TAG","点击签到联网失败："+e.getLocalizedMessage());
            }
            @Override
            public void onNext(Object sign) {
                // Gson turns the reply back into JSON text so that JSONObject can read success and
                // message. If either key is missing, a JSONException is thrown; it is only logged,
                // and tost is not called.
                String s = new Gson().toJson(sign);
                Log.e("TAG", "s;" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    boolean success = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");
                    // Turns the boolean into "true" or "false", which tost compares as text.
                    mView.tost(success + "", message);
                } catch (JSONException e) {
                    Log.e("TAG", "ClassSignPresenter解析数据失败：" + e.getLocalizedMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 签到排名
     * @param classId
     * @param currentTime
     */
    @Override public void classClockRank(String classId,String currentTime) {
        //请求网络的参数
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", Constants.ID + "");
        map.put("classId",classId);
        // queryTime is the caller's time string. initData sends the current time, and the month
        // buttons send a time within the shown month.
        map.put("queryTime", currentTime);
        //请求网络的地方
        observe(sign_Interface.classClockRank(map)).subscribe(new Observer<ClassSignListEntity>() {
            @Override public void onCompleted() {
            }
            @Override public void onError(Throwable e) {
                    Log.e("TAG","签到排名错误："+e.getLocalizedMessage());
            }
            @Override public void onNext(ClassSignListEntity classSignListEntity) {
                    // Passed on whatever its success flag says, unlike myClassClock.
                    mView.signResponse(classSignListEntity);
            }
        });
    }

    /**
     * 我的签到
     * @param classId
     * @param currentTime
     */
    @Override public void myClassClock(String classId, String currentTime) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", Constants.ID + "");
        map.put("classId",classId);
        map.put("queryTime",currentTime);
        observe(sign_Interface.myClassClock(map)).subscribe(new Observer<ClassMySignlIstEntity>() {
            @Override public void onCompleted() {
            }
            @Override public void onError(Throwable e) {
                Log.e("TAG","我的签到："+e.getLocalizedMessage());
            }
            @Override public void onNext(ClassMySignlIstEntity classMySignlIstEntity) {
                // Only a successful answer updates the screen, but the server's message is shown
                // as a toast either way.
                if (classMySignlIstEntity.isSuccess()){
                    mView.mySignResponse(classMySignlIstEntity);
                }
                ToastUtil.showShort(classMySignlIstEntity.getMessage());
            }
        });
    }
}
