package mireto.chiyu.clazz.fragment.class_group;

import mireto.chiyu.clazz.entity.ClassGroupEntity;
import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

/**
 * Contract between the class circle fragment and its presenter.
 */
public class ClassGroupContract {
    interface View extends BaseView {


        /**
         * Receives one page of circle posts, which the view appends to its list.
         */
        void showCircleList(ClassGroupEntity entity);

        /**
         * 显示点赞结果
         *
         * @param json     返回的JSON
         * @param position 列表位置
         */
        void addLikeResult(String json, int position);

        void showProgressDialog();

        void exitProgressDialog();
    }

    interface Persenter extends BasePresenter<View> {

        /**
         * 获取班级圈消息
         *
         * @param classId     班级ID
         * @param currentPage 当前页
         * @param pageSize    页面大小
         */
        void getCircleList(int classId, int currentPage, int pageSize);

        /**
         * Setup step. The fragment calls it once, before its first request.
         */
        void  first();
        /**
         * 点赞
         *
         * @param circleId 班级圈消息ID
         * @param position 列表位置
         */
        void addLike(int circleId, int position);
    }
}
