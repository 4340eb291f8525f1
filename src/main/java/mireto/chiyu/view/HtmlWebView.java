/*
 * Wraps an HTML fragment in a page with a device-width viewport and styles that keep images and
 * long words inside the screen, then loads that page as a string.
 */
package mireto.chiyu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that shows an HTML body fitted to the screen width.
 */
public class HtmlWebView extends WebView {

    private static final String HEAD = "<html><head>"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
            + "<style>body{margin:0;padding:8px;word-wrap:break-word;}"
            + "img{max-width:100%;height:auto;}</style>"
            + "</head><body>";

    public HtmlWebView(Context context) {
        super(context);
    }

    public HtmlWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupBody(String html) {
        // With a null base URL the page loads as about:blank.
        loadDataWithBaseURL(null, HEAD + html + "</body></html>", "text/html", "utf-8", null);
    }
}
