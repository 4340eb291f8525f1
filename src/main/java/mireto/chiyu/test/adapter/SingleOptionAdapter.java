/*
 * Supplies one row per option of a single question, each showing a lettered icon and the option
 * text rendered as HTML in a web view. getView recycles rows through the ViewHolder kept in the
 * row's tag and picks icon drawables by name from the option order and question type. Unless the
 * test type is "闯关", it marks every option whose letter appears in the question's user answer,
 * giving it a selected icon and reloading its text with the green CSS_STYLE. Each web view gets a
 * client that rescales images when a page finishes and hands clicked links to an ACTION_VIEW
 * intent.
 */
package mireto.chiyu.test.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.test.entity.bean.OptionBean;
import mireto.chiyu.test.entity.bean.QuestionBean;
import mireto.chiyu.utils.LogUtil;
import mireto.chiyu.view.MyWebView;

public class SingleOptionAdapter extends BaseAdapter {

    private Context mContext;
    private List<OptionBean> optionList;

    private QuestionBean qstMiddleListBean;
    private int questionType;
    /**
     * Set only by the three-argument constructor; while it is null, as with the two-argument
     * constructor, getView still marks selected options.
     */
    private String TestTyp;

    public class ViewHolder {

        @BindView(R.id.iv_option_image)
        public ImageView ivOptionImage;
        @BindView(R.id.wv_option_content)
        public MyWebView wvOptionContent;
        /**
         * Set true when this option's letter is in the user answer and false when the answer is
         * empty; a non-empty answer without this letter leaves it unchanged.
         */
        public boolean isSelected;

        ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }

    /**
     * Holds the holder of the row bound most recently; the page-finished script acts on the
     * WebView whose page finished loading.
     */
    ViewHolder viewHolder;

    public SingleOptionAdapter(Context mContext, QuestionBean questionList) {
        this.mContext = mContext;
        this.qstMiddleListBean = questionList;
        // getCount and getItem index straight into this options list, so the question must have a
        // non-null option list.
        this.optionList = questionList.getOptions();
        this.questionType = questionList.getQstType();
    }

    public SingleOptionAdapter(Context mContext, QuestionBean questionList, String type) {
        this.mContext = mContext;
        this.qstMiddleListBean = questionList;
        this.optionList = questionList.getOptions();
        this.questionType = questionList.getQstType();
        this.TestTyp = type;
    }


    @Override
    public int getCount() {
        return optionList.size();
    }

    @Override
    public Object getItem(int position) {
        return optionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation and view lookup happen only for new rows; the holder is kept in the tag so
        // recycled rows skip them.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_single_options, null);
            viewHolder = new ViewHolder(convertView);
            //设置控件集到convertView
            convertView.setTag(viewHolder);
        }

        // Both the new-row and recycled paths read the holder back from the tag, which also
        // overwrites the viewHolder field.
        viewHolder = (ViewHolder) convertView.getTag();
        WebSettings wb = viewHolder.wvOptionContent.getSettings();
        // Settings and client are applied on every bind, recycled rows included; a text zoom of 80
        // draws the HTML at 80 percent of normal size.
        wb.setTextZoom(80);
        wb.setSavePassword(false);
        wb.setJavaScriptEnabled(true);
        viewHolder.wvOptionContent.setWebViewClient(new MyWebViewClient());

        // Colour 0 is fully transparent, and alpha 0 on the background drawable lets the row's own
        // background show behind the HTML.
        viewHolder.wvOptionContent.setBackgroundColor(0);
        viewHolder.wvOptionContent.getBackground().setAlpha(0);
        // When content is null nothing is loaded, so a recycled web view keeps the page it showed
        // before.
        if (optionList.get(position).getOptContent() != null){
            Log.e("getView: optContent===","getView: "+optionList.get(position).getOptContent());
            // The paragraph wrapper lets the p rule in CSS_STYLE recolour the text later, and the
            // base URL is what relative links and images in the HTML resolve against.
            viewHolder.wvOptionContent.loadDataWithBaseURL("https://www.site.example","<p>"+optionList.get(position).getOptContent()+"</p>", "text/html", "utf-8", null);
        }


        final String optOrder = optionList.get(position).getOptOrder();
        if (optOrder != null) {
            // Types 5 and 2 use multi_option_ drawables and the others use option_; for example,
            // order "B" with type 2 looks up multi_option_b, and with type 1 it looks up option_b.
            if (questionType == 5 || questionType == 2) {
                viewHolder.ivOptionImage.setImageResource(mContext.getResources().getIdentifier("multi_option_" + optOrder.toLowerCase(), "drawable", mContext.getPackageName()));
            } else {
                viewHolder.ivOptionImage.setImageResource(mContext.getResources().getIdentifier("option_" + optOrder.toLowerCase(), "drawable", mContext.getPackageName()));
            }
        } else {
            // INVISIBLE keeps the icon's space in the layout; nothing here makes it visible again
            // when a recycled row later has an order.
            viewHolder.ivOptionImage.setVisibility(View.INVISIBLE);
        }

        String userAnswer = qstMiddleListBean.getUserAnswer();
        LogUtil.e("getView: optOrder===" + optOrder + "  userAnswer==" + userAnswer);
        //标记用户已选的选项
        if (!TextUtils.equals("闯关", TestTyp)) {
            if (!TextUtils.isEmpty(userAnswer)) {
                // Each answer character is compared with the option order on its own, so the
                // answer "AC" marks options A and C; an order longer than one character never
                // matches.
                char[] charAns = userAnswer.toCharArray();
                for (int i = 0; i < charAns.length; i++) {

                    // A null optOrder matches no answer character.
                    if (TextUtils.equals(optOrder, String.valueOf(charAns[i]))) {
                        viewHolder.isSelected = true;
                        if (questionType == 5 || questionType == 2) {
                            viewHolder.ivOptionImage.setImageResource(mContext.getResources().getIdentifier("multi_option_selected_" + optOrder.toLowerCase(), "drawable", mContext.getPackageName()));
                        } else {
                            viewHolder.ivOptionImage.setImageResource(mContext.getResources().getIdentifier("option_selected_" + optOrder.toLowerCase(), "drawable", mContext.getPackageName()));
                        }
                        // The green style is prepended and the page reloaded, replacing the plain
                        // load above.
                        viewHolder.wvOptionContent.loadDataWithBaseURL("https://www.site.example", CSS_STYLE + "<p>" + optionList.get(position).getOptContent() + "</p>", "text/html", "utf-8", null);
                    }
                }
            } else {
                viewHolder.isSelected = false;
            }
        }
        return convertView;
    }

    //使用js脚本 将webView加载的html中的所有图片定义宽高
    private void imgReset(WebView webView) {
        // Runs after each page finishes loading: every image is capped at the page width and given
        // automatic height, which keeps its proportions, and is shown as a block.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++) " +
                " {" +
                "var img = objs[i];  " +
                "     img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "img.style.display = 'block';" +
                "  }" +
                "})()");
    }

    /**
     * Only selected options get this style; it colours paragraph text green.
     */
    public String CSS_STYLE = "<style>p {color:#70c605;}</style>";

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            imgReset(view);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true keeps the web view from loading the link itself, and the URL is
            // passed to whatever app handles ACTION_VIEW.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            view.getContext().startActivity(intent);
            return true;
        }
    }
}
