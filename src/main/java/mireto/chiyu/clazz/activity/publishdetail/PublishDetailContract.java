/*
 * Pairs the post detail screen's view callbacks with its presenter requests. The presenter loads
 * the post and its comments, sends likes and new comments, and reports each result back through
 * View.
 */
package mireto.chiyu.clazz.activity.publishdetail;

import mireto.chiyu.clazz.entity.ClassGroupEntity;
import mireto.chiyu.entity.CourseCommentsEntity;
import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

public class PublishDetailContract {
    /**
     * Like and add-comment results arrive as raw response strings, so parsing them is left to the
     * view.
     */
    interface View extends BaseView {

        /**
         * 显示加载框
         */
        void showProgressDialog();

        /**
         * 关闭加载框
         */
        void exitProgressDialog();

        /**
         * 显示网络数据
         */
        void showData(ClassGroupEntity classGroupEntity);

        /**
         * 点赞返回结果
         */
        void addLikeResult(String response);

        /**
         * 显示网络评论
         */
        void showComment(CourseCommentsEntity courseCommentsEntity);

        /**
         * 添加评论返回结果
         */
        void addCommentResult(String response);
    }

    /**
     * The implementation builds its service in frist, so frist must run before any of the request
     * methods.
     */
    interface Presenter extends BasePresenter<View> {

        /**
         * 初始化
         */
        void frist();

        /**
         * 获取网络数据
         */
        void getNetData(int id);

        /**
         * 点赞
         */
        void addLike(int id);

        /**
         * 获取对应帖子的评论
         */
        void getComment(int id, int currentPage, int pageSize);

        /**
         * 添加评论
         */
        void addComment(int id, int pCommentId, String content);
    }
}
