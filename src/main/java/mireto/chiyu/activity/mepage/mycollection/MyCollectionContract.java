/*
 * Declares the calls the collection screen makes on its presenter, and the two callbacks through
 * which the presenter returns a page of favourites or an error message.
 */
package mireto.chiyu.activity.mepage.mycollection;

import mireto.chiyu.entity.MeCollectionEntity;
import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

/**
 * 我的收藏
 */


public class MyCollectionContract {

//    类包含Presenter的接口需要实现的方法。
    interface Presenter extends BasePresenter<View> {
        /**
         * 首次调用，初始化网络接口
         */
        void Frist();

        /**
         * 获取的网络数据
         */
        void getNetData(MyCollectionActivity collectionActivity,String type ,String currentPage);
        /**取消收藏*/
        void cancelCollection(MyCollectionActivity collectionActivity, String qstId);
    }

    //    类包含View的实现类需要实现的类。
    interface View extends BaseView {
        /**
         * Gets every parsed page, whether or not it reports success; the view checks isSuccess
         * itself.
         */
        void onResponse(MeCollectionEntity o);
        /**
         * Gets the throwable's localized message when the request itself fails.
         */
        void onError(String str);

    }
}
