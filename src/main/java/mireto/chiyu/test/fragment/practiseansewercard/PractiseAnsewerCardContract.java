/*
 * Declares the answer-card view callback for an order-problem result. It also declares the
 * presenter calls: frist to set up the service, then orderProblem for a paper id.
 */
package mireto.chiyu.test.fragment.practiseansewercard;

import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;
import mireto.chiyu.test.entity.PractiseAnsewerCardEntity;

public class PractiseAnsewerCardContract {
    interface View extends BaseView{
        void orderProblemData(PractiseAnsewerCardEntity practiseAnsewerCardEntity);
    }
    interface Presenter extends BasePresenter<View>{
        void frist();
        void orderProblem(String paperId);
    }
}
