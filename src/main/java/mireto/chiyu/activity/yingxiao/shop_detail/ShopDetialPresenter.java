/*
 * Runs the goods detail screen's three requests, for detail, comment list and exchange
 * verification, and routes each reply back to the view. getShopDetialApi must be called before any
 * of them, since all three use the API object it creates. Each request shows progress and hides it
 * on reply, error or completion. It passes the entity to the view when the success flag is true
 * and toasts the server message otherwise, and the subscriptions are kept so detachView can cancel
 * any request still running.
 */
package mireto.chiyu.activity.yingxiao.shop_detail;

import java.util.HashMap;
import java.util.Map;

import mireto.chiyu.activity.yingxiao.shop_detail.entity.ShopDetailEntity;
import mireto.chiyu.activity.yingxiao.shop_detail.entity.ShopVerifyEntity;
import mireto.chiyu.course96k.ToastUtil;
import mireto.chiyu.entity.CourseCommentsEntity;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Constants;

import rx.Observer;
import rx.Subscription;

public class ShopDetialPresenter extends BasePresenterImpl<ShopDetialContract.View> implements ShopDetialContract.Presenter{
    /**
     * Null until getShopDetialApi runs; every request dereferences it.
     */
    private ShopDetialApi shopDetialApi;
    private Subscription mShopDetailSubscription;
    private Subscription mShopcommentSubscription;
    private Subscription mShopVerifySubscription;

    public ShopDetialApi getShopDetialApi(){
        // Creates a fresh API instance on each call and replaces the stored one.
        shopDetialApi=RetrofitManager.getInstace().create(ShopDetialApi.class);
        return shopDetialApi;
    }

    @Override
    public void getShopDetailData(String shopId) {
        mView.showProgress();
        HashMap<String, String> map = new HashMap<>();
        // Every request carries the same userId, token and tokenTime triple.
        map.put("userId", String.valueOf(Constants.ID));
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("id", shopId);
        mShopDetailSubscription = observe(shopDetialApi.getShopDetailData(map))
                .subscribe(new Observer<ShopDetailEntity>() {
                    @Override
                    public void onCompleted() {
                        mView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        // An error shows the exception message, or its toString when the message
                        // is null.
                        ToastUtil.showShort(e.getMessage() != null ? e.getMessage() : e.toString());
                    }

                    @Override
                    public void onNext(ShopDetailEntity entity) {
                        // hideProgress runs here and again in onCompleted; the view checks that
                        // the dialog is showing, so the second call does nothing.
                        mView.hideProgress();
                        if (entity.isSuccess()) {
                            mView.loadDataEntity(entity.getEntity());
                        } else {
                            ToastUtil.showShort(entity.getMessage());
                        }
                    }
                });
    }

    @Override
    public void getCommentList(String recommendId,int pageSize) {
        mView.showProgress();
        HashMap<String,String> map=new HashMap<>();
        map.put("userId", String.valueOf(Constants.ID));
        // Only the first page is ever asked for, under comment type 14; the activity passes a
        // pageSize of 1.
        map.put("pageSize",String.valueOf(pageSize));
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("otherId",recommendId);
        map.put("currentPage", String.valueOf(1));
        map.put("type", String.valueOf(14));
        mShopcommentSubscription=observe(shopDetialApi.getShopCommentList(map))
                .subscribe(new Observer<CourseCommentsEntity>() {
                    @Override
                    public void onCompleted() {
                        mView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed comment request only hides progress: the detail stays and no
                        // toast is shown.
                        mView.hideProgress();
                    }

                    @Override
                    public void onNext(CourseCommentsEntity commentsEntity) {
                        mView.hideProgress();
                        if (commentsEntity.isSuccess()){
                            mView.loadCommentData(commentsEntity.getEntity());
                        }else {
                            ToastUtil.showShort(commentsEntity.getMessage());
                        }
                    }
                });

    }

    @Override
    public void getCommentVerify( String shopId,String num,String mark) {
        mView.showProgress();
        Map<String,String> map=new HashMap<>();
        map.put("userId",String.valueOf(Constants.ID));
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("goodsid",shopId);
        // A blank or null count or number is left out of the query rather than sent empty;
        // "".equals(null) is false, so a null passes the first test and is stopped by the null
        // check.
        if (!"".equals(num)&&num!=null){
            map.put("count",num);
        }
        if (!"".equals(mark)&&mark!=null){
            map.put("number",mark);
        }
        mShopVerifySubscription=observe(shopDetialApi.getShopVerify(map))
                .subscribe(new Observer<ShopVerifyEntity>() {
                    @Override
                    public void onCompleted() {
                        mView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed verification only hides progress, so the order dialog stays
                        // open.
                        mView.hideProgress();
                    }

                    @Override
                    public void onNext(ShopVerifyEntity shopVerifyEntity) {
                        mView.hideProgress();
                        if (shopVerifyEntity.isSuccess()){
                            // This is the only path that tells the view to move on to order
                            // confirmation.
                            mView.commentVerify(shopVerifyEntity.getEntity());
                        }else {
                            ToastUtil.showShort(shopVerifyEntity.getMessage());
                        }
                    }
                });
    }

    @Override
    public void detachView() {
        // super runs first, then each of the three requests still in flight is unsubscribed so no
        // callback reaches the detached view.
        super.detachView();
        if(mShopDetailSubscription!=null&&!mShopDetailSubscription.isUnsubscribed()){
            mShopDetailSubscription.unsubscribe();
        }
        if (mShopcommentSubscription!=null&&!mShopcommentSubscription.isUnsubscribed()){
            mShopcommentSubscription.unsubscribe();
        }
        if (mShopVerifySubscription!=null&&!mShopVerifySubscription.isUnsubscribed()){
            mShopVerifySubscription.unsubscribe();
        }
    }
}
