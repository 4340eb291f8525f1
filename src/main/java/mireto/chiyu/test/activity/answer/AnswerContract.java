/*
 * Pairs a View interface with a Presenter interface tied to it through
 * BasePresenter<AnswerContract.View>. Presenter methods take an AnswerActivity, an id, or a list
 * of paper entries. View methods receive results back as an AnswerEntity or as message strings.
 */
package mireto.chiyu.test.activity.answer;

import java.util.List;

import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;
import mireto.chiyu.test.entity.AnswerEntity;

public class AnswerContract {
    /**
     * Both nested interfaces have no access modifier, so they are package-private and only classes
     * in this package can implement or name them.
     */
    interface View extends BaseView {
        public abstract void parseData(AnswerEntity answerEntity);

        public abstract void onError(String message);

        public abstract void addCollection(String message);

        public abstract void cancelCollection(String message);

        public abstract void exitProgressDialog();
    }

    interface Presenter extends BasePresenter<AnswerContract.View> {
        public abstract void getexamPaperTimedData(AnswerActivity answerActivity, String id);

        public abstract void dataPaperMiddleList(List<AnswerEntity.EntityBean.PaperMiddleListBean> paperMiddleList);

        public abstract void getNetData(AnswerActivity answerActivity, String id);

        public abstract void first();

        public abstract void submitExamPaper(AnswerActivity answerActivitys, int usedTime, int rightCount, int dohCount, int qtCount, int sc, long timer);

        public abstract void addCollection(String id);

        public abstract void cancelCollection(String id);
    }
}
