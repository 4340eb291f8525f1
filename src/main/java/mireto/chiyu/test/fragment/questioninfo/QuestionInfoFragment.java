/*
 * Reads a QuestionBean and an index from the fragment arguments and shows it. For question type 4
 * it renders the bean's HTML content in the WebView inside the split layout and stacks one
 * QuestionDetailFragment per sub-question. Any other type gets a single QuestionDetailFragment in
 * the frame. The view fields are set by the view binding and must be bound before initData runs.
 */
package mireto.chiyu.test.fragment.questioninfo;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import mireto.chiyu.R;
import mireto.chiyu.mvp.MVPBaseFragment;
import mireto.chiyu.test.MyWebViewClient;
import mireto.chiyu.test.entity.bean.QuestionBean;
import mireto.chiyu.test.fragment.QuestionDetailFragment;
import mireto.chiyu.view.SplitLayout;

public class QuestionInfoFragment extends MVPBaseFragment<QuestionInfoContract.View, QuestionInfoPresenter> implements QuestionInfoContract.View {

    Unbinder unbinder;

    private QuestionBean entityBean;

    WebView wvQstContent;
    LinearLayout llQstContainer;
    SplitLayout slQuestion;
    FrameLayout flQuestion;

    @Override
    public void initData() {

        // The arguments must hold "sort" and a serializable "entityBean": a missing bundle or bean
        // throws NullPointerException, and a missing "sort" reads as 0.
        Bundle bundle = getArguments();
        int sort = bundle.getInt("sort");
        entityBean = (QuestionBean) bundle.getSerializable("entityBean");
        // One child transaction serves either branch and is committed once, so all detail
        // fragments are added together.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (entityBean.getQstType() == 4) {
            slQuestion.setVisibility(View.VISIBLE);

            WebSettings settings = wvQstContent.getSettings();
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setSavePassword(false);
            wvQstContent.setWebViewClient(new MyWebViewClient(wvQstContent));
            wvQstContent.setBackgroundColor(0); // 设置背景色
            // Zero alpha on the background drawable keeps the WebView see-through, so the split
            // layout behind it shows.
            wvQstContent.getBackground().setAlpha(0);
            // The content string is loaded as UTF-8 HTML against a fixed base URL, so relative
            // references in it resolve against that host.
            wvQstContent.loadDataWithBaseURL("https://www.exam-portal.example", entityBean.getQstContent(), "text/html", "utf-8", null);

            // Sub-questions are numbered from 1 in list order, so the third item gets sort 3 and
            // loses any sort it held before. Each detail fragment is appended to the linear
            // container in that order, and an empty list adds nothing but still commits.
            for (int i = 0; i < entityBean.getQueryQuestionList().size(); i++) {
                QuestionBean bean = entityBean.getQueryQuestionList().get(i);
                bean.setSort(i + 1);
                QuestionDetailFragment detailFragment = new QuestionDetailFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("QuestionBean", bean);
                detailFragment.setArguments(bundle1);
                transaction.add(R.id.ll_qst_container, detailFragment);
            }
            transaction.commit();
        } else {
            flQuestion.setVisibility(View.VISIBLE);
            // The single question's sort is the argument plus one, so an argument of 0 shows as 1.
            entityBean.setSort(sort + 1);
            QuestionDetailFragment detailFragment = new QuestionDetailFragment();
            Bundle bundle1 = new Bundle();
            bundle1.putSerializable("QuestionBean", entityBean);
            detailFragment.setArguments(bundle1);
            transaction.add(R.id.fl_question, detailFragment);
            transaction.commit();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_question_info;
    }

}
