/*
 * Pairs the goods detail view with its presenter: the presenter fetches the detail, the comments
 * and the verification, and calls the view back with each result and around each request to show
 * and hide progress.
 */
package mireto.chiyu.activity.yingxiao.shop_detail;

import mireto.chiyu.activity.yingxiao.shop_detail.entity.ShopDetailEntity;
import mireto.chiyu.activity.yingxiao.shop_detail.entity.ShopVerifyEntity;
import mireto.chiyu.entity.CourseCommentsEntity;
import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

public class ShopDetialContract {
    interface View extends BaseView {
        void loadDataEntity(ShopDetailEntity.EntityBean entityBean);

        void showProgress();

        void hideProgress();

        void loadCommentData(CourseCommentsEntity.EntityBean bean);

        void commentVerify(ShopVerifyEntity.EntityBean entity);

    }

    interface Presenter extends BasePresenter<ShopDetialContract.View> {
        void getShopDetailData(String shopId);

        /**
         * The int is sent on as the pageSize query value.
         */
        void getCommentList(String recommendId, int i);

        void getCommentVerify(String shopId, String num, String mark);
    }
}
