/*
 * Presenter for the order list: it calls three POST endpoints through Retrofit to load a page of
 * orders, cancel an order and fetch the data for paying an order again, and passes each result to
 * the view. Frist must run first to create the interface. Every request sends the token and token
 * time as query parameters, and the row position given by the view is carried through to the
 * callbacks unchanged. detachView cancels whichever of the three requests is still running.
 */
package mireto.chiyu.fragment.order;

import android.util.Log;

import com.google.gson.Gson;

import java.util.HashMap;

import mireto.chiyu.entity.AnewPayEntity;
import mireto.chiyu.entity.MyOrderEntity;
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

public class OrderPresenter extends BasePresenterImpl<OrderContract.View>
        implements OrderContract.Presenter {

    /**
     * One handle per request type lets detachView cancel each; a new call of the same type
     * replaces the earlier handle.
     */
    private Subscription getNetDataSubscription;
    private Subscription cancelOrderSubscription;
    private Subscription repayOrderSubscription;
    OrderInterface orderInterface;

    @Override
    public void Frist() {
        orderInterface = RetrofitManager.getInstace().create(OrderInterface.class);
    }

    /**
     * The cancel endpoint is typed as Object, so its reply arrives in Gson's generic form and is
     * read as JSON in cancelOrder.
     */
    private interface OrderInterface {

        @POST("/webapp/myOrderList")
        Observable<MyOrderEntity> getNetData(@QueryMap HashMap<String, String> map);

        @POST("/webapp/cancleoder")
        Observable<Object> cancelOrder(@QueryMap HashMap<String, String> map);

        @POST("/webapp/order/repayInfo")
        Observable<AnewPayEntity> repayOrder(@QueryMap HashMap<String, String> map);

    }


    @Override
    public void getNetData(String state, String currentPage) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        // userId comes from Constants.ID, converted to text.
        map.put("userId", String.valueOf(Constants.ID));
        map.put("state", state);
        // Ten rows per page, the page size the fragment's paging works with.
        map.put("pageSize", String.valueOf(10));
        map.put("currentPage", String.valueOf(currentPage));
        getNetDataSubscription = observe(orderInterface.getNetData(map))
                .subscribe(new Observer<MyOrderEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(MyOrderEntity data) {
                        mView.onResponse(data);
                    }
                });
    }


    @Override
    public void cancelOrder(String orderId, final int position) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("orderId", orderId);
        cancelOrderSubscription = observe(orderInterface.cancelOrder(map))
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Utils.setToast("取消订单失败");
                        mView.onError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(Object data) {
                        // Turns the generic reply back into JSON text so org.json can read the
                        // success flag and the message.
                        String s = new Gson().toJson(data);
                        try {
                            JSONObject json = new JSONObject(s);
                            // getBoolean and getString throw when a key is missing or has the
                            // wrong type; the catch then only logs, and neither view callback
                            // runs.
                            boolean success = json.getBoolean("success");
                            String message = json.getString("message");
                            if (success) {
                                mView.cancelOrderResponse(position);
                            } else {
                                mView.onFalse();
                            }
                            // The server message is shown in both the success and the failure
                            // case.
                            Utils.setToast(message);
                        } catch (JSONException e) {
                            Log.e("TAG", "OrderPresenter:cancelOrder解析数据失败：" + e.getLocalizedMessage());
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void repayOrder(String orderId, final int position) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("orderId", orderId);
        repayOrderSubscription = observe(orderInterface.repayOrder(map))
                .subscribe(new Observer<AnewPayEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error a toast is shown and the view is told, so it can close
                        // its progress dialog.
                        Utils.setToast("支付失败");
                        mView.onError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(AnewPayEntity entity) {
                        // A failed reply only shows the server message, and the view gets no
                        // callback in that case.
                        if (entity.isSuccess()) {
                            mView.repayOrderResponse(entity, position);
                        } else {
                            Utils.setToast(entity.getMessage());
                        }
                    }
                });
    }

    @Override
    public void detachView() {
        // After the base detach, each live subscription is cancelled so no further callback
        // reaches the view.
        super.detachView();
        if (getNetDataSubscription != null && !getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();
        }
        if (cancelOrderSubscription != null && !cancelOrderSubscription.isUnsubscribed()) {
            cancelOrderSubscription.unsubscribe();
        }
        if (repayOrderSubscription != null && !repayOrderSubscription.isUnsubscribed()) {
            repayOrderSubscription.unsubscribe();
        }
    }
}
