/*
 * Keeps link navigation inside the WebView passed in.
 */
package mireto.chiyu.utils;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens links inside the same WebView.
 */
public class MyWebViewClient extends WebViewClient {
    private WebView webView;

    public MyWebViewClient(WebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The URL is loaded into the stored WebView, not the view argument. Returning true tells
        // the WebView this call handled the URL.
        webView.loadUrl(url);
        return true;
    }
}
