package mireto.chiyu.activity.yingxiao.comment_list;

import mireto.chiyu.activity.yingxiao.comment_list.entity.ShopCommentEntity;
import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

public class CommentListContract {
    interface View extends BaseView {
        void showDialog();
        void dismessDialog();
        /**
         * Receives only the entity part of a successful response; the presenter also reports an
         * unsuccessful one as a toast.
         */
        void onSuccess(ShopCommentEntity.EntityBean bean);
        /**
         * A failed or unsuccessful request; the view stops its spinner.
         */
        void onError(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void getCommentListData(String orderId, int currentPager, int countPager, int type);
    }
}
