/*
 * Shows one comprehensive question: its stem in a WebView and one of its sub-questions in a child
 * fragment. newInstance stores the position, whether the parse may be shown and the question bean
 * in the arguments. initData reads them back, renders the stem as HTML prefixed with its sort
 * number, and adds a SingleChooseFragment for the sub-question picked by zhquestionnumber. That
 * child is tagged with the position, so a later run finds it and shows it again instead of adding
 * another. When the page finishes loading, images are scaled down to fit, and tapped links are
 * passed to the system instead of loading in the WebView.
 */
package mireto.chiyu.test.fragment.paper.comprehensive;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import mireto.chiyu.R;
import mireto.chiyu.mvp.MVPBaseFragment;
import mireto.chiyu.test.entity.bean.QuestionBean;
import mireto.chiyu.test.fragment.paper.singlechoose.SingleChooseFragment;

public class ComprehensiveFragment extends MVPBaseFragment<ComprehensiveContract.View, ComprehensivePresenter> implements ComprehensiveContract.View {

    private QuestionBean qstMiddleListBean;
    private String answer;
    /**
     * Used as an index into the question's sub-question list; it is 0 when the arguments do not
     * set it.
     */
    private int zhquestionnumber;//记录综合题内部的小题号

    FrameLayout fl_container;
    /**
     * 题干
     */
    WebView wv_qst_content;

    /**
     * 综合题
     */
    public static ComprehensiveFragment newInstance(int position, boolean isAllowShowParse, QuestionBean qstMiddleListBean) {
        // Only position, isAllowShowParse and the bean are set here, so initData reads 0 for
        // questionnumber, questionsort and zhquestionnumber.
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putBoolean("isAllowShowParse", isAllowShowParse);
        args.putSerializable("QstMiddleListBean", qstMiddleListBean);
        ComprehensiveFragment fragment = new ComprehensiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        position = arguments.getInt("position", 0);//keyid
        // Stored one-based; the child receives it back zero-based, so a stored 0 becomes 1 here
        // and 0 again in the child's arguments.
        questionnumber = arguments.getInt("questionnumber") + 1;//题号
        questionsort = arguments.getInt("questionsort");//题目类型
        //加载第几题
        zhquestionnumber = arguments.getInt("zhquestionnumber");//小题号
        boolean isAllowShowParse = arguments.getBoolean("isAllowShowParse", false);
        // The bean must be present, because its ids are read right away.
        qstMiddleListBean = (QuestionBean) arguments.getSerializable("QstMiddleListBean");
        //记录试题id和收藏id
        qstId = qstMiddleListBean.getQstId();
        favoritesId = qstMiddleListBean.getFavoritesId();
        // JavaScript is enabled so the javascript: URL in imgReset can run after the page loads.
        wv_qst_content.getSettings().setSavePassword(false);
        wv_qst_content.getSettings().setJavaScriptEnabled(true);
        wv_qst_content.setWebViewClient(new MyWebViewClient());
        // Color 0 and alpha 0 make the WebView transparent, so the fragment's own background shows
        // behind the stem.
        wv_qst_content.setBackgroundColor(0);// 设置背景色
        wv_qst_content.getBackground().setAlpha(0);
        // The body is "<sort>.<content>"; for example, sort 3 gives "3." followed by the stem's
        // HTML. Relative image and link paths in the stem resolve against the base URL.
        wv_qst_content.loadDataWithBaseURL("https://www.eduportal.example", "<body>" + qstMiddleListBean.getSort() + "." + qstMiddleListBean
                .getQstContent() + "</body>", "text/html", "utf-8", null);
        //在子fragment中加载小题
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        // Because the tag is the position, running this again for the same position finds the
        // existing child and only shows it.
        Fragment mFragment = childFragmentManager.findFragmentByTag(String.valueOf(position));
        if (mFragment != null) {
            fragmentTransaction.show(mFragment);
        } else {
            SingleChooseFragment fragment1 = new SingleChooseFragment();
            // zhquestionnumber must be a valid index into the sub-question list, or get throws.
            QuestionBean qstLittleListBean = qstMiddleListBean.getQueryQuestionList().get(zhquestionnumber);
            // The sub-question shares the parent's favorites id.
            qstLittleListBean.setFavoritesId(favoritesId);
            Bundle args = new Bundle();
            args.putInt("position", position);
            args.putInt("questionnumber", questionnumber - 1);
            args.putInt("questionsort", questionsort);
            args.putBoolean("isAllowShowParse", isAllowShowParse);
            args.putString("testtype", "综合题");
            args.putInt("zhquestionnumber", zhquestionnumber);
            // The displayed sort is one-based, so sub-question index 0 is shown as 1.
            qstLittleListBean.setSort(zhquestionnumber + 1);
            args.putSerializable("QstMiddleListBean", qstLittleListBean);
            fragment1.setArguments(args);
            fragmentTransaction.add(R.id.fl_container, fragment1, String.valueOf(position));
        }


        // The child is added when the fragment manager runs this transaction, not during this
        // call.
        fragmentTransaction.commit();
    }


    // 对图片进行重置大小，宽度就是手机屏幕宽度，高度根据宽度比便自动缩放
    private void imgReset() {
        // Only caps the width: images smaller than the view keep their size, and the height
        // follows the scaled width.
        wv_qst_content.loadUrl(
                "javascript:(function(){" +
                        "var objs = document.getElementsByTagName('img'); " +
                        "for(var i=0;i<objs.length;i++)  " +
                        "{" +
                        "var img = objs[i]; " +
                        "      img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                        "img.style.display = 'block';  " +
                        "}" +
                        "})()");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_comprehensive;
    }

    private class MyWebViewClient extends WebViewClient {
        //页面加载完
        @Override
        public void onPageFinished(WebView view, String url) {
            // imgReset runs on every finished page load, including the first load of the stem.
            super.onPageFinished(view, url);
            //页面加载完成后，将图片进行重置大小，宽度就是手机屏幕宽度，高度根据宽度比便自动缩放
            imgReset();
        }

        //在网页上点击跳转到新的Url会调用
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link tapped in the page goes to an ACTION_VIEW activity, and returning true
            // keeps the WebView from loading it. If no app handles the URI, startActivity throws.
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        }

    }
}
