/*
 * Screen that shows the privacy agreement as a web page inside a WebView. The back view closes the
 * screen. The WebView field is filled before onCreate reads it, and the back view is wired to
 * onClick by PrivacyProtocolActivity_ViewBinding.
 */
package mireto.chiyu.activity.mepage.privacyprotocol;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import mireto.chiyu.R;
import mireto.chiyu.base.BackActivity;

public class PrivacyProtocolActivity extends BackActivity {

    @BindView(R.id.wv_content)
    WebView wv_content;

    /**
     * Has no annotation; it is assigned by PrivacyProtocolActivity_ViewBinding.
     */
    TextView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // wv_content is used right after super.onCreate, so it must already be bound at that
        // point.
        WebSettings webSettings = wv_content.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);//保持自适应性
        wv_content.setHorizontalScrollBarEnabled(false);
        wv_content.setVerticalScrollBarEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setSupportZoom(true);
        // With wide viewport and overview mode both on, the page fits the screen width at first
        // and can then be zoomed.
        webSettings.setUseWideViewPort(true); //设置此属性，可任意比例缩放
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(true);
        // The client is set after this load starts; later link taps go through it.
        wv_content.loadUrl("https://www.edu-portal.example/static/privacyAgreement/privacyAgreement.html");
        //链接在当前WebView中打开
        wv_content.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView load the link itself instead of handing it to
                // another app.
                return false;
            }
        });
    }

    /**
     * Tapping the back view ends the screen.
     */
    @OnClick(R.id.tv_back)
    public void onClick() {
        finish();
    }

    @Override
    public int getContentLayout() {
        // Layout that supplies the wv_content and tv_back views.
        return R.layout.activity_privacy_protocol;
    }
}
