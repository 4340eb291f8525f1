/*
 * Declares the methods of the exam home screen's view and presenter: the presenter methods take a
 * subject ID and request the exam home data, the article list or the subject picker, and the view
 * methods receive each result. The picked subject returns as an int through testDialogCallBack.
 */
package mireto.chiyu.fragment.main.test;

import android.content.Context;

import java.util.List;

import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;
import mireto.chiyu.test.entity.TestFragmnetEntity;

public class TestContract {

    interface View extends BaseView{

        void onError(String error);

        void testInfoResoponse(TestFragmnetEntity testFragmnetEntity);

        void testListInfoResponse(TestFragmnetEntity testFragmnetEntity);


        /**
         * TestFragment turns this int into the string subject ID and repeats both requests with
         * it.
         */
        void testDialogCallBack(int Subject);
    }
    interface Presenter extends BasePresenter<View> {

        void Frist();
        /**
         * 获取考试首页信息
         * @param subJectID
         * @param mContext
         */
        void getNetTestInfo(String subJectID, Context mContext);

        /**
         * 获取文章列表
         * @param subJectID
         */
        void getNetTestListInfo(String subJectID, Context mContext);

        /**
         * 分类
         * @param mContext
         * @param list
         */
        void TestDialog(Context mContext, List<TestFragmnetEntity.EntityBean.ExamSubjectListBean> list);
    }
}
