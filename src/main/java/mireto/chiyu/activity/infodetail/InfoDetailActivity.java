/*
 * Shows one article's detail screen: initData builds the presenter's service, sets up the title
 * bar and requests the article whose id came in the launching Intent. The presenter answers
 * through parseData, which fills the title, time, click count and HTML body and keeps the article
 * and its id, or through requestError. Taps on back, like and share arrive at onViewClicked. A
 * like sends the kept article id, and a successful reply comes back to parseLike, which flips the
 * local like state and icon. Share needs both a nonzero Constants.ID and a loaded article.
 */
package mireto.chiyu.activity.infodetail;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import mireto.chiyu.R;
import mireto.chiyu.activity.mepage.loginpage.LoginPageActivity;
import mireto.chiyu.entity.InfoDetailEntity;
import mireto.chiyu.mvp.MVPBaseActivity;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.ShareUtil;
import mireto.chiyu.utils.Utils;
import mireto.chiyu.view.HtmlWebView;

public class InfoDetailActivity extends MVPBaseActivity<InfoDetailContract.View, InfoDetailPresenter> implements InfoDetailContract.View{
    ImageView ivBack;
    ImageView ivShare;
    TextView tvCenter;
    HtmlWebView wvContent;
    TextView tvInfoTitle;
    TextView tvInfoTime;
    TextView tvInfoAudience;
    ImageView ivLike;
    TextView tv_like_count;
    private int id;
    private ProgressDialog progressDialog;
    private int targetId;
    private boolean isLike;
    private int likeCount;
    private InfoDetailEntity.EntityBean.ArticleBean article;
    @Override
    protected void initData() {
        // Must run before initDataOne, because it creates the service object that getDetailData
        // uses.
        mPresenter.First();
        initTitle();
        initDataOne();
    }

    private void initDataOne() {
        Intent intent = getIntent();
        // A missing "id" extra yields 0, which is still sent to the server as "0".
        id = intent.getIntExtra("id",0);
        progressDialog = new ProgressDialog(this);
        mPresenter.getDetailData(String.valueOf(id));
    }

    @Override
    public void parseData(InfoDetailEntity entity) {
        Utils.exitProgressDialog(progressDialog);
       article = entity.getEntity().getArticle();
        tvInfoTitle.setText(article.getTitle());
        // Kept for the like request; it stays 0 until this runs, so a like tap before the detail
        // loads sends "0".
        targetId = article.getArticleId();
        tvInfoTime.setText(article.getPublishTime());
        tvInfoAudience.setText(article.getClickNum()+"");
        wvContent.setupBody(entity.getEntity().getContent());
        // Only ever sets the liked state; if the server reports no praise, isLike keeps its
        // default false and the icon is left as the layout set it.
        if (entity.getEntity().getUserPraise()){
            isLike = true;
            ivLike.setImageResource(R.drawable.like_press);
        }
    }
    @Override
    public void parseLike(String message) {
        // Flips the local flag without reading the reply: liked becomes unliked with the like
        // icon, and unliked becomes liked with like_press. For example, after parseData saw a
        // praise, one successful tap sets isLike to false.
        if (isLike){
            isLike = !isLike;
            ivLike.setImageResource(R.drawable.like);
        }else {
            isLike = !isLike;
            ivLike.setImageResource(R.drawable.like_press);
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_like:
                mPresenter.addLike(String.valueOf(targetId));
                break;
            case R.id.iv_share:
                // A Constants.ID of 0 sends the user to the login screen instead of sharing.
                if (Constants.ID==0){
                    intent = new Intent(this, LoginPageActivity.class);
                    startActivity(intent);
                }else if (article != null) {
                    // Dereferences article, which is null until parseData has run; a share tap
                    // before the detail loads is ignored.
                    ShareUtil.getShareInstance(this).setTitle(article.getTitle())//标题
                            .setContent(article.getSummary())//内容
                            .setUrl("https://www.edu-portal.example/front/articleinfo/"+article.getArticleId())//分享跳转的URL
                            .setLogoUrl("https://www.edu-portal.example"+article.getImageUrl())//图片
                            .build();
                }
                break;
        }
    }
    private void initTitle() {
        ivBack.setVisibility(View.VISIBLE);
        tvCenter.setVisibility(View.VISIBLE);
        ivShare.setVisibility(View.VISIBLE);
        ivLike.setVisibility(View.VISIBLE);
        // The count view stays invisible but still keeps its space in the layout.
        tv_like_count.setVisibility(View.INVISIBLE);
        tvCenter.setText("资讯详情");
    }

    @Override
    public void requestError(String msg) {
        Utils.exitProgressDialog(progressDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info_detail;
    }
}
