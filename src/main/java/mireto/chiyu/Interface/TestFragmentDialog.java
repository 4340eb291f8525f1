/*
 * Groups the test screen's callback contracts: adding or cancelling a favourite by question id,
 * showing a dialog over a list of exam subjects, and reporting back through TestDailogCallBack
 * with an int id or a string, plus a countdown-end signal.
 */
package mireto.chiyu.Interface;

import android.content.Context;

import java.util.List;

import mireto.chiyu.test.entity.TestFragmnetEntity;

public interface TestFragmentDialog {
    //收藏与取消收藏的接口
    public interface TestCollection {
        public void AddCollection(String QuestionId );
        public void CancelCollection(String QuestionId );
    }
    //传递显示窗口需要的数据接口
    public interface TestDialogDisPlay {
        public void TestDialog(Context context, List<TestFragmnetEntity.EntityBean.ExamSubjectListBean> ExamSubjectList, TestFragmentDialog.TestDailogCallBack testDailogCallBack);
    }
    public interface TestDailogCallBack {
        public void TestDialogCallBack(int CallbackID);
        public void NetTestInfo(String ListSrt);
    }
    public interface CountdownDilalog {
        public void CountodownEnd();
    }
}
