package mireto.chiyu.test;

import android.webkit.WebView;

/**
 * The exam screens' name for utils.MyWebViewClient: opens links inside the same WebView.
 */
public class MyWebViewClient extends mireto.chiyu.utils.MyWebViewClient {

    /**
     * The WebView is passed on unchanged; all behavior lives in the parent class.
     */
    public MyWebViewClient(WebView webView) {
        super(webView);
    }
}
