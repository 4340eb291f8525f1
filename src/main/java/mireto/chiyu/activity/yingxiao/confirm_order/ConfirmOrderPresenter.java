/*
 * Loads order info for the confirm-order screen. It builds a request from the user's credentials
 * plus the course id, count and model number, sends it through ConfirmOrderApi, and reports the
 * outcome to the view. The subscription is kept so detachView can cancel a request still in
 * flight.
 */
package mireto.chiyu.activity.yingxiao.confirm_order;

import android.util.Log;

import java.util.HashMap;

import mireto.chiyu.activity.yingxiao.shop_detail.entity.ShopOrderInfoEntity;
import mireto.chiyu.course96k.ToastUtil;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Constants;

import rx.Subscriber;
import rx.Subscription;

public class ConfirmOrderPresenter extends BasePresenterImpl<ConfirmOrderContract.View>
        implements ConfirmOrderContract.Presenter {
    private Subscription mconfirmsubscription;

    @Override
    public void getConfirmData(String countID, String count,String number) {

        // Shown before the request; onNext and onError both dismiss it, while onCompleted does
        // nothing.
        mView.showDialog();

        HashMap<String,String> hashMap = new HashMap<>();
        // User id, token and token time are read from Constants at call time.
        hashMap.put("userId", String.valueOf(Constants.ID));
        hashMap.put("token", Constants.getToken());
        hashMap.put("tokenTime", Constants.getTime());
        hashMap.put("courseId",countID);
        hashMap.put("count",count); //商品数量
        hashMap.put("number",number); //商品型号 id
        mconfirmsubscription = observe(RetrofitManager.getInstace().create(ConfirmOrderApi.class).getOrderNetData(hashMap)).subscribe(new Subscriber<ShopOrderInfoEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "onError: "+e);
                mView.dismissDialog();
            }

            @Override
            public void onNext(ShopOrderInfoEntity shopOrderInfoEntity) {
                mView.dismissDialog();
                // On an unsuccessful reply, the server message is shown as a toast and the view
                // gets no data.
                if (shopOrderInfoEntity.isSuccess()) {
                    mView.getShopInfo(shopOrderInfoEntity);
                } else {
                    ToastUtil.showShort(shopOrderInfoEntity.getMessage());
                }
            }


        });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cancels only a subscription that is still live, so detaching with no request, or after
        // one has finished, does nothing more.
        if (null != mconfirmsubscription && !mconfirmsubscription.isUnsubscribed()) {
            mconfirmsubscription.unsubscribe();
        }
    }
}
