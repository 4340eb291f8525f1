/*
 * Renders a question's answer options as a BaseQuickAdapter list, drawing each option's HTML in a
 * WebView next to a letter icon. The icon drawable is looked up by name from the option's order
 * letter, with a "multi_" prefix for question types 5 and 2. It switches to the selected variant
 * when that letter appears in userAnswer. setUserAnswer replaces the answer and rebinds every row.
 */
package mireto.chiyu.test.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.test.entity.bean.OptionBean;
import mireto.chiyu.utils.MyWebViewClient;
import mireto.chiyu.utils.Utils;

public class OptionAdapter extends BaseQuickAdapter<OptionBean, BaseViewHolder> {
    /**
     * The chosen order letters as one string. Each character is compared on its own with an
     * option's order.
     */
    private String userAnswer;

    public OptionAdapter(int layoutResId, @Nullable List<OptionBean> data, String userAnswer) {
        super(layoutResId, data);
        this.userAnswer = userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, OptionBean item) {
        WebView webView = helper.getView(R.id.wv_option_content);
        WebSettings settings = webView.getSettings();
        // Blocks file-URL pages from reading other file URLs and turns off saving passwords for
        // this WebView.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setSavePassword(false);
        webView.setWebViewClient(new MyWebViewClient(webView));
        webView.setBackgroundColor(0);
        Log.e("", "convert: "+item.getOptContent() );
        // Wraps the option content in a paragraph and loads it with a fixed base URL, so relative
        // references in it resolve against that site.
        webView.loadDataWithBaseURL("https://www.exam-site.example", "<p>"+item.getOptContent()+"</p>", "text/html", "utf-8", null);
        String optOrder = item.getOptOrder();
        // Builds the drawable name from the lowercased order, e.g. order "B" with type 2 gives
        // "multi_option_b". getIdentifier returns 0 if no such drawable exists.
        if (optOrder != null) {
            if (item.getQstType() == 5 || item.getQstType() == 2){
                helper.setImageResource(R.id.iv_option_image,
                        mContext.getResources().getIdentifier("multi_option_" + optOrder.toLowerCase(),
                                "drawable", (mContext).getPackageName()));
            }else {
                helper.setImageResource(R.id.iv_option_image,
                        mContext.getResources().getIdentifier("option_" + optOrder.toLowerCase(),
                                "drawable", (mContext).getPackageName()));
            }
        } else {
            // Options without an order letter show no icon.
            helper.setVisible(R.id.iv_option_image, false);
        }
        // Example: userAnswer "AC" selects the options ordered "A" and "C". The comparison is
        // case-sensitive, because optOrder is not lowercased here.
        if (!TextUtils.isEmpty(userAnswer)&&optOrder != null) {
            char[] charArray = userAnswer.toCharArray();
            for (int i = 0; i < charArray.length; i++) {
                if (optOrder.equals(String.valueOf(charArray[i]))) {
                    if (item.getQstType() == 5 || item.getQstType() == 2){
                        helper.setImageResource(R.id.iv_option_image, mContext.getResources().getIdentifier("multi_option_selected_" + optOrder.toLowerCase(), "drawable", (mContext).getPackageName()));
                    }else {
                        helper.setImageResource(R.id.iv_option_image, mContext.getResources().getIdentifier("option_selected_" + optOrder.toLowerCase(), "drawable", (mContext).getPackageName()));
                    }


                    // Reloads a selected option's content with the paragraph text styled green.
                    webView.loadDataWithBaseURL("https://www.exam-site.example", "<style>p {color:#70c605;}</style><p>"+ Utils.clearLabelP(item.getOptContent())+"</p>", "text/html", "utf-8", null);

                }
            }
        }

    }
}
