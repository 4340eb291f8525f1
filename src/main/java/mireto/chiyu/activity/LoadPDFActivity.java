/*
 * Shows either a PDF or an HTML string in a WebView. The "type" extra of the launching intent
 * picks which, and the "PDFURL" extra supplies the content.
 */
package mireto.chiyu.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import mireto.chiyu.R;
import mireto.chiyu.utils.MyWebViewClient;

public class LoadPDFActivity extends AppCompatActivity {

    WebView webview;
    private Unbinder unbinder;
    String stringExtra = "";
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_pdf);
        unbinder = ButterKnife.bind(this);
        progressDialog = new ProgressDialog(this);

        Intent intent = getIntent();
        String types = intent.getStringExtra("type");
        // For "PDF" this extra is a path appended to the site origin. For "TXT" it is the HTML
        // markup itself.
        stringExtra = intent.getStringExtra("PDFURL");

        WebSettings settings = webview.getSettings();
        settings.setSavePassword(false);
        settings.setAllowFileAccessFromFileURLs(false);


        // The custom client is set before any load call, so the first page already goes through
        // it.
        webview.setWebViewClient(new MyWebViewClient(webview));



        // Any other type, including a missing extra, leaves the WebView without content.
        if (TextUtils.equals(types, "PDF")) {
            // PDF 通过在线 viewer 页面加载
            webview.loadUrl("https://www.edu-site.example/static/inxweb/generic/web/viewer.html?file="+"https://www.edu-site.example"+stringExtra);
        } else if (TextUtils.equals(types, "TXT")) {

            // The site origin is the base URL, so relative links and resources inside the HTML
            // resolve against it.
            webview.loadDataWithBaseURL("https://www.edu-site.example",stringExtra,"text/html","utf-8",null);

        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate.
        unbinder.unbind();
    }
}
