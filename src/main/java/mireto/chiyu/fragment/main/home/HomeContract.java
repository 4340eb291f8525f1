/*
 * Pairs the home screen's presenter and view: Frist prepares the presenter, four calls load the
 * banner and three course lists, and the banner comes back raw while the lists carry an index.
 */
package mireto.chiyu.fragment.main.home;

import mireto.chiyu.entity.HomeCourseEntity;
import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

public class HomeContract {
    interface Presenter extends BasePresenter<View> {
        void Frist();

        void homeBanner();

        void homeFree();

        void homeGood();

        void homeHot();
    }

    interface View extends BaseView {
        //Banner
        void onBannerResponse(String result);

        //免费版推荐/精品版课程/热门课程
        void onFreeResponse(HomeCourseEntity mHomeFreeEntity, int index);

        void onError(String error);
    }
}
