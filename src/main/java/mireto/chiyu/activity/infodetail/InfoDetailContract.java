/*
 * Pairs the detail screen's callbacks for detail data, like result and request failure with the
 * presenter's setup, detail-fetch and like requests, keyed by article id strings.
 */
package mireto.chiyu.activity.infodetail;

import mireto.chiyu.entity.InfoDetailEntity;
import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

public class InfoDetailContract {
    interface View extends BaseView{
        void parseData(InfoDetailEntity entity);

        void parseLike(String message);

        void requestError(String msg);
    }

    interface Presenter extends BasePresenter<View>{
        void First();

        void getDetailData(String id);

        void addLike(String id);
    }
}
