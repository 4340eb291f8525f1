/*
 * Shows one article: on start it reads articleId from the arguments and asks the presenter to load
 * it, then fills the title, subject, time, image and HTML body when parseData is called back. The
 * loaded entity is kept in a field so the share button can build its title, summary and links from
 * it. Back pops the host activity's fragment back stack, and sharing first sends users who are not
 * logged in to the login page.
 */
package mireto.chiyu.test.infomationdetail;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import mireto.chiyu.R;
import mireto.chiyu.activity.MainActivity;
import mireto.chiyu.activity.mepage.loginpage.LoginPageActivity;
import mireto.chiyu.mvp.MVPBaseFragment;
import mireto.chiyu.test.entity.InfomationDetailEntity;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.GlideUtils.GlidManageUtils;
import mireto.chiyu.utils.ShareUtil;
import mireto.chiyu.view.TitleBar;

public class InfomationDetailFragment extends MVPBaseFragment<InfomationDetailContract.View, InfomationDetailPresenter>
        implements InfomationDetailContract.View {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Key read from the fragment arguments; the request is sent only when it is non-empty.
     */
    private String articleId;


    @Override
    public void initData() {
        // Must come before getDataNet, which uses the endpoint that frist creates.
        mPresenter.frist();
        tvCenter.setText("资讯内容");
        articleId = getArguments().getString("articleId");
        // With an empty or missing articleId no request is made and the views keep their layout
        // contents.
        if (!TextUtils.isEmpty(articleId)) {
            mPresenter.getDataNet(articleId);
        }
    }

    /**
     * Null until parseData runs; onViewClicked checks it before sharing.
     */
    private InfomationDetailEntity.EntityBean entity;

    @Override
    public void parseData(InfomationDetailEntity entity) {
        // Keeps only the inner bean, which holds the article, the subject name and the HTML
        // content.
        this.entity = entity.getEntity();
        tvTitle.setText(this.entity.getArticle().getTitle());
        tvClass.setText(this.entity.getSubjectName().getSubjectName());
        tvTime.setText(this.entity.getArticle().getPublishTime());
        GlidManageUtils.GlidUtils(getContext(), this.entity.getArticle().getImageUrl(), ivImage);
        // Html.fromHtml turns the article markup into styled text for the TextView.
        tvContent.setText(Html.fromHtml(this.entity.getContent()));

    }

    @OnClick({R.id.iv_back, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                ((MainActivity) getActivity()).getSupportFragmentManager().popBackStack();
                break;
            case R.id.iv_share:
                // A user ID of 0 counts as not logged in, so the tap opens the login page instead
                // of sharing.
                if (Constants.ID == 0) {
                    startActivity(new Intent(getContext(), LoginPageActivity.class));
                } else if (entity != null) {
                    // entity is only set once parseData has run, so tapping share before the data
                    // arrives does nothing.
                    ShareUtil.getShareInstance((Activity) getContext()).
                            setTitle(entity.getArticle().getTitle()).
                            setContent(entity.getArticle().getSummary()).
                            setUrl("https://www.edu-site.example/front/articleinfo/" + entity.getArticle().getArticleId()).
                            setLogoUrl("https://www.edu-site.example" + entity.getArticle().getImageUrl()).
                            build();
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_infomation_detail;
    }
}
