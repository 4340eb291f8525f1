/*
 * Sends address requests, each built from a fresh string map of parameters, and forwards the
 * parsed result to the attached view. Every request shows loading first and hides it on both
 * result and error; successful responses go to the view, and unsuccessful ones pass the server
 * message to a message helper, while errors are only logged. setAnInterface must be called before
 * any request method, since all of them go through anInterface. Each request keeps its
 * Subscription in its own field so that detachView can cancel whatever is still running.
 */
package mireto.chiyu.activity.address.presenter;

import android.util.Log;

import java.util.HashMap;

import mireto.chiyu.activity.address.AddressContract;
import mireto.chiyu.activity.address.AddressInterface;
import mireto.chiyu.activity.address.entity.AddressEntity;
import mireto.chiyu.activity.address.entity.AddressListEntity;
import mireto.chiyu.course96k.ToastUtil;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.Utils;

import rx.Observer;
import rx.Subscription;

public class AddressPresenter extends BasePresenterImpl<AddressContract.View> implements AddressContract.Presenter {

    private final String TAG = "TAG";

    /**
     * One field per request kind; a second call of the same kind overwrites the field, so
     * detachView can cancel only the latest subscription of each kind.
     */
    private Subscription mMailsubscription, mAddAddressSubscription, mdeleteAddressSubscription, mediteAddressSubscription ,mcityListSubscription, mdefaultAddressSubscription;

    private AddressInterface anInterface;

    /**
     * Creates the Retrofit service from the shared RetrofitManager instance; until this runs,
     * anInterface is null and every request method fails with a NullPointerException when it calls
     * anInterface.
     */
    public void setAnInterface() {
        anInterface = RetrofitManager.getInstace().create(AddressInterface.class);
    }
    @Override
    public void getNetData() {
        mView.showLoading();
        // Each request carries the session token, token time and user id read from Constants at
        // call time; the map is built anew per call, so requests never share parameters.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("token", Constants.getToken());
        hashMap.put("tokenTime", Constants.getTime());
        hashMap.put("userId", String.valueOf(Constants.ID));
        mMailsubscription = observe(anInterface.getAddressListData(hashMap)).
                subscribe(new Observer<AddressEntity>() {
                    // Completion needs no work because onNext and onError already hide loading.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only hide loading and log; the view gets no result callback in
                        // that case.
                        mView.hideLoading();
                        Log.e(TAG, "onError: " + e.toString());
                    }

                    @Override
                    public void onNext(AddressEntity bean) {
                        // Loading is hidden before the success check so it clears on both
                        // outcomes; a success is passed on with code 0, which lets reseponseData
                        // tell the list result apart from the other operations.
                        mView.hideLoading();
                        if (bean.isSuccess()) {
                            mView.reseponseData(bean,0);
                        } else {
                            Utils.setToast(bean.getMessage());
                        }
                    }
                });
    }


    @Override
    public void addAddressData(String province,String city,String area,String details,String phone,String name) {
        mView.showLoading();
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("token", Constants.getToken());
        hashMap.put("tokenTime", Constants.getTime());
        hashMap.put("userId", String.valueOf(Constants.ID));
        hashMap.put("province", province);
        hashMap.put("city", city);
        hashMap.put("area", area);
        hashMap.put("details", details);
        hashMap.put("phone", phone);
        hashMap.put("name", name);
        mAddAddressSubscription = observe(anInterface.getAddressAddData(hashMap)).
                subscribe(new Observer<AddressEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        Log.e(TAG, "onError: " + e.toString());
                    }

                    @Override
                    public void onNext(AddressEntity bean) {
                        mView.hideLoading();
                        if (bean.isSuccess()) {
                            // Code 1 marks a result of the add request for the view's
                            // reseponseData.
                            mView.reseponseData(bean,1);
                        } else {
                            Utils.setToast(bean.getMessage());
                        }
                    }
                });
    }


    @Override
    public void editAddressData(String id,String province,String city,String area,String details,String phone,String name) {
        mView.showLoading();
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("token", Constants.getToken());
        hashMap.put("tokenTime", Constants.getTime());
        hashMap.put("userId", String.valueOf(Constants.ID));
        hashMap.put("id", id);
        hashMap.put("province", province);
        hashMap.put("city", city);
        hashMap.put("area", area);
        hashMap.put("details", details);
        hashMap.put("phone", phone);
        hashMap.put("name", name);
        mediteAddressSubscription = observe(anInterface.getAddressEditData(hashMap)).
                subscribe(new Observer<AddressEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        Log.e(TAG, "onError: " + e.toString());
                    }

                    @Override
                    public void onNext(AddressEntity bean) {
                        mView.hideLoading();
                        if (bean.isSuccess()) {
                            mView.reseponseData(bean,2);
                        } else {
                            Utils.setToast(bean.getMessage());
                        }
                    }
                });
    }


    @Override
    public void deleteAddressData(String id) {
        mView.showLoading();
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("token", Constants.getToken());
        hashMap.put("tokenTime", Constants.getTime());
        hashMap.put("userId", String.valueOf(Constants.ID));
        hashMap.put("id", id);

        mdeleteAddressSubscription = observe(anInterface.getAddressDelData(hashMap)).
                subscribe(new Observer<AddressEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        Log.e(TAG, "onError: " + e.toString());
                    }

                    @Override
                    public void onNext(AddressEntity bean) {
                        mView.hideLoading();
                        if (bean.isSuccess()) {
                            mView.reseponseData(bean,3);
                        } else {
                            Utils.setToast(bean.getMessage());
                        }
                    }
                });
    }


    @Override
    public void defaultAddressData(String id) {
        mView.showLoading();
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("token", Constants.getToken());
        hashMap.put("tokenTime", Constants.getTime());
        hashMap.put("userId", String.valueOf(Constants.ID));
        hashMap.put("id", id);

         // This call keeps its Subscription, so detachView can cancel it.
         mdefaultAddressSubscription = observe(anInterface.getAddressDefaultData(hashMap)).
                subscribe(new Observer<AddressEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        Log.e(TAG, "onError: " + e.toString());
                    }

                    @Override
                    public void onNext(AddressEntity bean) {
                        mView.hideLoading();
                        if (bean.isSuccess()) {
                            mView.reseponseData(bean,5);
                        } else {
                            ToastUtil.showShort(bean.getMessage());
                        }
                    }
                });
    }

    @Override
    public void getCityListData() {
        mView.showLoading();
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("token", Constants.getToken());
        hashMap.put("tokenTime", Constants.getTime());
        mcityListSubscription = observe(anInterface.getCityListData(hashMap)).
                subscribe(new Observer<AddressListEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        Log.e(TAG, "onError: " + e.toString());
                    }

                    @Override
                    public void onNext(AddressListEntity bean) {
                        mView.hideLoading();
                        if (bean.isSuccess()) {
                            // getEntity is dereferenced directly, so a successful response is
                            // expected to carry an entity.
                            mView.dataAddressList(bean.getEntity().getAddressList());
                        } else {
                            Utils.setToast(bean.getMessage());
                        }
                    }
                });
    }


    @Override
    public void detachView() {
        // Runs the base detach first, then cancels each subscription still active so no more
        // results reach the view; a null field means that request was never started.
        super.detachView();
        if (mMailsubscription != null && !mMailsubscription.isUnsubscribed()) {
            mMailsubscription.unsubscribe();
        }
        if (mAddAddressSubscription != null && !mAddAddressSubscription.isUnsubscribed()) {
            mAddAddressSubscription.unsubscribe();
        }
        if (mdeleteAddressSubscription != null && !mdeleteAddressSubscription.isUnsubscribed()) {
            mdeleteAddressSubscription.unsubscribe();
        }
        if (mediteAddressSubscription != null && !mediteAddressSubscription.isUnsubscribed()) {
            mediteAddressSubscription.unsubscribe();
        }
        if (mcityListSubscription != null && !mcityListSubscription.isUnsubscribed()) {
            mcityListSubscription.unsubscribe();
        }
        if (mdefaultAddressSubscription != null && !mdefaultAddressSubscription.isUnsubscribed()) {
            mdefaultAddressSubscription.unsubscribe();
        }
    }
}
