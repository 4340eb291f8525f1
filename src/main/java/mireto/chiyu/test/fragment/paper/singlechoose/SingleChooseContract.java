package mireto.chiyu.test.fragment.paper.singlechoose;

import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

/**
 * What the single-choice question page and its presenter offer each other: saving a note and
 * fetching the answer analysis.
 */
public class SingleChooseContract {
    interface View extends BaseView {
        void addNote(String msg, String note);

        void getAnalysisData(String json);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Presenter.addNote takes the note first and the question id second. View.addNote receives
         * a message and the note.
         */
        void frist();

        void addNote(String note, String qstId);

        void getAnalysis(String qstId, String qstUserAnswer);
    }
}
