package mireto.chiyu.fragment.course.coursecomments;

import mireto.chiyu.entity.CourseCommentsEntity;
import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

/**
 * Pairs the comment presenter and view: the view asks for a page of comments and gets back either
 * an entity or an error message.
 */
public class CourseCommentsContract {

    interface Presenter extends BasePresenter<View> {

        /**
         * Must be called before getNetData, because the presenter creates its request service
         * here.
         */
        void Frist();

        void getNetData(String otherId, String currentPage, int type);

    }

    interface View extends BaseView {

        void onError(String msg);

        void onResponse(CourseCommentsEntity courseCommentEntity);

    }

}
