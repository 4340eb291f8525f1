/*
 * Shows a course introduction, passed as an HTML string in the "class_content" argument, in a
 * WebView. initView configures the WebView's settings and client, and lazyLoad then loads the HTML
 * as UTF-8 text/html against the site's base URL, so relative links and images resolve to that
 * site.
 */
package mireto.chiyu.clazz.fragment.class_detail;

import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import mireto.chiyu.R;
import mireto.chiyu.test.base.BaseLazyFragment;
import mireto.chiyu.utils.MyWebViewClient;

public class ClassDetailFragment extends BaseLazyFragment  {
    @BindView(R.id.wv_content)
    WebView wvContent;


    @Override
    protected void lazyLoad() {
        String content = getArguments().getString("class_content"); //课程简介
        if (wvContent != null) {
            wvContent.loadDataWithBaseURL("https://www.course-site.example", content, "text/html", "utf-8",null);
        }

    }

    @Override
    protected void initView() {
        WebSettings wst = wvContent.getSettings();
        wst.setAllowFileAccessFromFileURLs(false);//默认false
        wst.setSavePassword(false);//不保存密码 默认true
        wvContent.setWebViewClient(new MyWebViewClient(wvContent));
    }



    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_class_detail;
    }

}
