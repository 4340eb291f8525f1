/*
 * Pairs an article detail view that receives the parsed entity with a presenter that needs frist
 * before getDataNet.
 */
package mireto.chiyu.test.infomationdetail;

import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;
import mireto.chiyu.test.entity.InfomationDetailEntity;

public class InfomationDetailContract {
 interface View extends BaseView{
 void parseData(InfomationDetailEntity entity);
}
 interface Presenter extends BasePresenter<View>{
 void frist();
 void getDataNet(String articleId);
}
}
