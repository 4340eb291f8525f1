/*
 * Uses Retrofit and RxJava to load pages of the user's classes and to submit certificate
 * applications. first() must run before either request because it builds the service proxy. Each
 * request shows the progress dialog, hands its result to the view in onNext, and closes the dialog
 * when it completes or fails. detachView cancels whichever request of each kind is still pending.
 */
package mireto.chiyu.activity.mepage.meclazz;

import android.util.Log;

import java.io.IOException;

import mireto.chiyu.clazz.entity.MeClassEntity;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Constants;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class MeClassPresenter extends BasePresenterImpl<MeClassContract.View> implements MeClassContract.Presenter{
    private Subscription subscriptionGetNetData;
    private Subscription subscriptionCertificateApply;
    private MeClassInterface meClassInterface;

    @Override
    public void first() {
        // Builds the proxy for MeClassInterface; until this runs meClassInterface is null.
        meClassInterface = RetrofitManager.getInstace().create(MeClassInterface.class);
    }

    @Override
    public void getNetData(int currentPage, int pageSize) {
        Log.e("TAG", "getAddressListData: " + "   http://192.168.1.254:88/webapp/myClass?userId="+Constants.ID+"&currentPage="+currentPage+"&pageSize="+pageSize );
        mView.showProgressDialog();
        // Every request sends the user id from Constants together with a fresh token and token
        // time.
        subscriptionGetNetData = observe(meClassInterface.getNetData(Constants.ID, currentPage, pageSize,Constants.getToken(),Constants.getTime()))
                .subscribe(new Observer<MeClassEntity>() {
                    @Override
                    public void onCompleted() {
                        // The dialog is closed and the refresh gesture ended on both completion
                        // and error, so the spinner and the refresh control never stay stuck on
                        // screen.
                        mView.exitProgressDialog();
                        mView.easyRefreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.exitProgressDialog();
                        mView.easyRefreshComplete();
                        Log.e("TAG", "onError: 获取我的班级数据" );
                    }

                    @Override
                    public void onNext(MeClassEntity meClassEntity) {
                        mView.showData(meClassEntity);
                    }
                });
    }

    @Override
    public void certificateApply(int classId,int position) {
        mView.showProgressDialog();
        // The result is a raw body rather than an entity, because the view reads the success and
        // message fields from it as JSON.
        subscriptionCertificateApply = observe(meClassInterface.certificateApply(Constants.ID, classId,Constants.getToken(),Constants.getTime()))
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        // The dialog is closed here and in onError, not in onNext.
                        mView.exitProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "onError: 申请证书");
                        mView.exitProgressDialog();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // new String(byte[]) decodes with the platform's default charset, and
                            // a read failure is only logged, so the view gets no callback in that
                            // case.
                            String s = new String(responseBody.bytes());
                            mView.certificateApplyResult(s,position);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Each call to getNetData or certificateApply replaces the stored subscription, so this
        // cancels only the latest request of each kind.
        if(subscriptionGetNetData != null && !subscriptionGetNetData.isUnsubscribed()){
            subscriptionGetNetData.unsubscribe();
        }
        if(subscriptionCertificateApply != null && !subscriptionCertificateApply.isUnsubscribed()){
            subscriptionCertificateApply.unsubscribe();
        }
    }

    private interface MeClassInterface{

        /**
         * All values travel as query parameters on a GET request.
         */
        @GET("/webapp/myClass")
        Observable<MeClassEntity> getNetData(@Query("userId") int userId,
                                             @Query("currentPage") int currentPage,
                                             @Query("pageSize") int pageSize,
                                             @Query("token") String token,
                                             @Query("tokenTime") String tokenTime);
        @GET("/webapp/certificateApply")
        Observable<ResponseBody> certificateApply(@Query("userId") int userId, @Query("classId") int classId,
                                                  @Query("token") String token,
                                                  @Query("tokenTime") String tokenTime);
    }

}
