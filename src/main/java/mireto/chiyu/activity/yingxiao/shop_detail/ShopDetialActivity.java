/*
 * Shows one goods item: it fetches the item's detail and renders its image, name, points price,
 * money price, count and HTML description, shows one comment, and runs the exchange flow. initData
 * creates the presenter's API object before requesting the detail; loadDataEntity then fills the
 * views, requests comments and feeds the order dialog. When the order dialog reports a choice,
 * onShopListener stores it in selectShop and asks the presenter to verify it. On success
 * commentVerify opens the confirm-order screen with those values and closes this one.
 */
package mireto.chiyu.activity.yingxiao.shop_detail;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.activity.mepage.loginpage.LoginPageActivity;
import mireto.chiyu.activity.yingxiao.comment_list.CommentListActivity;
import mireto.chiyu.activity.yingxiao.confirm_order.ConfirmOrderActivity;
import mireto.chiyu.activity.yingxiao.shop_detail.adapter.CommentRecyclerAdapter;
import mireto.chiyu.activity.yingxiao.shop_detail.entity.ShopDetailEntity;
import mireto.chiyu.activity.yingxiao.shop_detail.entity.ShopVerifyEntity;
import mireto.chiyu.entity.CourseCommentsEntity;
import mireto.chiyu.mvp.MVPBaseActivity;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.GlideUtils.GlidManageUtils;
import mireto.chiyu.utils.Utils;
import mireto.chiyu.view.MyRecyclerView;

public class ShopDetialActivity extends MVPBaseActivity<ShopDetialContract.View, ShopDetialPresenter>
        implements ShopDetialContract.View,ShopOrderDialog.OnShopEnterListener{

    /**
     * These package-private view fields are filled by ShopDetialActivity_ViewBinding and set back
     * to null on unbind.
     */
    ImageView ivBack;
    TextView tvTitle;
    ImageView banner;
    TextView shopName;
    TextView jifenNumber;
    TextView moneyNumber;
    TextView remainNumber;
    TextView watchAll;
    MyRecyclerView commentRecycler;
    WebView webview;
    Button changeButton;
    private ProgressDialog progressDialog;
    private CommentRecyclerAdapter commentAdapter;
    /**
     * Detail of the shown item, null until loadDataEntity runs; the watch-all click reads it.
     */
    private ShopDetailEntity.EntityBean entity;
    String shopId;
    private ShopOrderDialog orderDialog;
    /**
     * Holds the three values from the order dialog between the verify request and its reply, in
     * the order the dialog passed them.
     */
    private String[] selectShop=new String[3];
    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_detial;
    }

    @Override
    protected void initData() {
        // Must come first: it creates the presenter's API object, which getShopDetailData and the
        // later requests use without a null check.
        mPresenter.getShopDetialApi();
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("商品详情");
        shopId = getIntent().getStringExtra("shopId");
        // Created before the detail request because getShopDetailData calls showProgress straight
        // away.
        progressDialog = new ProgressDialog(this);
        mPresenter.getShopDetailData(shopId);
        orderDialog=new ShopOrderDialog(this);
        orderDialog.setShopEnterListener(this);
        commentRecycler.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        commentAdapter=new CommentRecyclerAdapter(R.layout.item_shop_details_comment);
        commentRecycler.setAdapter(commentAdapter);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.watch_all:
                // entity is only set after loadDataEntity, so a tap before the detail loads
                // is ignored; a course id that isn't numeric makes parseInt throw.
                if (entity == null) {
                    break;
                }
                // 14 matches the comment type used when querying and posting goods comments.
                CommentListActivity.startActivity(this, Integer.parseInt(entity.getCommodity().getCourseId()), 14);
                break;
            case R.id.change_button:
                orderDialog.show();
                break;
        }

    }

    @Override
    public void hideProgress() {
        // Both onNext and onCompleted call this, so the isShowing check makes the second call do
        // nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            Utils.exitProgressDialog(progressDialog);
        }
    }

    @Override
    public void showProgress() {
        Utils.showProgressDialog(progressDialog);
    }

    @Override
    public void loadDataEntity(ShopDetailEntity.EntityBean entityBean) {
        entity = entityBean;
        GlidManageUtils.GlideCnterCrop(this, entityBean.getCommodity().getLogo(), banner);
        shopName.setText(entityBean.getCommodity().getCourseName());
        jifenNumber.setText(String.valueOf(entityBean.getCommodity().getIntegralPrice()));
        moneyNumber.setText(entityBean.getCommodity().getCurrentPrice()+"");
        remainNumber.setText(String.valueOf(entityBean.getCommodity().getPageBuycount()));
        loadWebView(entityBean.getCommodity().getContext());
        // Comments are requested for the recommend id, not the shop id, with a page size of 1.
        mPresenter.getCommentList(String.valueOf(entityBean.getCommodity().getRecommendId()),1);
            // Gives the dialog the detail it needs to build an order; orderDialog is created in
            // initData before any detail can arrive.
            orderDialog.setShopDialogData(entityBean);
    }

    /**
     * The argument is HTML text, loaded as data with a fixed base URL so that relative links
     * resolve against that URL.
     */
    public void loadWebView(String URL) {
        WebSettings webSettings = webview.getSettings();
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setSavePassword(false);//设置不保存账号密码
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //允许js自动打开窗口
        webSettings.setLoadWithOverviewMode(true);
        webview.setHorizontalScrollBarEnabled(false);//水平不显示
        webview.setVerticalScrollBarEnabled(true); //垂直显示
        webSettings.setAppCacheEnabled(true);
        // A cached copy is used when one exists, even a stale one; otherwise the page comes from
        // the network.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(true);
        webview.loadDataWithBaseURL("https://www.edu-portal.example", URL, "text/html", "UTF-8", "");
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView itself load tapped links instead of handing
                // them to another app.
                return false;
            }
        });
    }

    @Override
    public void loadCommentData(CourseCommentsEntity.EntityBean bean) {
        // Only the last comment of the returned list is shown, as a one-item list; for a list of
        // three it shows index 2. A null or empty list leaves the adapter as it was.
        if (bean.getCommentList()!=null&&bean.getCommentList().size()>=1){
          List dataList=new ArrayList<>();
          dataList.add(bean.getCommentList().get(bean.getCommentList().size()-1));
            commentAdapter.setNewData(dataList);
        }
    }

    @Override
    public void commentVerify(ShopVerifyEntity.EntityBean entity) {
        // A successful verification is the only way forward: the stored selection is passed on,
        // the dialog is closed and this screen is finished.
        ConfirmOrderActivity.startActivity(this,selectShop);
        orderDialog.dismiss();
        finish();
    }

    @Override
    public void onShopListener(String... shop) {
        // A Constants.ID of 0 sends the user to the login screen instead, and nothing is stored or
        // verified.
        if (Constants.ID==0){
            startActivity(new Intent(this,LoginPageActivity.class));
            return;
        }
        // The dialog must pass at least three values; fewer would throw an
        // ArrayIndexOutOfBoundsException here.
        selectShop[0]=shop[0];
        selectShop[1]=shop[1];
        selectShop[2]=shop[2];
        // The values are passed in order as shop id, count and mark, matching getCommentVerify's
        // shopId, num and mark.
        mPresenter.getCommentVerify(selectShop[0],selectShop[1],selectShop[2]);
    }

    @Override
    public void onShopNum(boolean isAdd) {
        // The plus or minus change to the count is handled entirely inside the dialog.
        orderDialog.setShopDialogNum(isAdd);
    }
}
