/*
 * Shows the details of one or more questions as pages of a ViewPager, with one fragment per
 * QuestionBean, and lets the user favourite the question on screen. initData reads the "qstId"
 * extra and asks the presenter for the data. The presenter later calls showData, which builds the
 * pages. onPageScrolled keeps the current position, question id and star state in sync. A star
 * click sends an add or cancel request, and showCollection applies the result to the local bean,
 * the icon and an EventBus broadcast.
 */
package mireto.chiyu.test.activity.questioninfo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import mireto.chiyu.R;
import mireto.chiyu.mvp.MVPBaseActivity;
import mireto.chiyu.mvp.MVPBaseFragment;
import mireto.chiyu.test.adapter.AnswerPagerAdapter;
import mireto.chiyu.test.entity.QuestionInfoEntity;
import mireto.chiyu.test.entity.bean.QuestionBean;
import mireto.chiyu.test.fragment.questioninfo.QuestionInfoFragment;
import mireto.chiyu.utils.EventBus.MessageEvent;
import mireto.chiyu.utils.LogUtil;
import mireto.chiyu.utils.Utils;
import mireto.chiyu.view.TitleBar;

import org.greenrobot.eventbus.EventBus;

public class QuestionInfoActivity extends MVPBaseActivity<QuestionInfoContract.View, QuestionInfoPresenter> implements QuestionInfoContract.View, ViewPager.OnPageChangeListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.vp_question)
    ViewPager vpQuestion;

    private String qstId;
    private List<MVPBaseFragment> pagerList;
    /**
     * Null until showData receives a successful reply, and indexed by page position.
     */
    private List<QuestionBean> entity;
    private ProgressDialog progressDialog;
    /**
     * Mirrors favoritesId > 0 for the current page, and decides whether a star click cancels or
     * adds.
     */
    private boolean isCollected;
    private int favoritesId;
    /**
     * Set only in onPageScrolled, so mPosition and id stay 0 until the pager has reported a
     * scroll.
     */
    private int mPosition;
    private int id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_info;
    }

    @Override
    protected void initData() {
        //获取联网工具类
        mPresenter.frist();

        progressDialog = new ProgressDialog(this);
        tvCenter.setText("试题详情");
        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is missing, qstId stays null and is passed to the presenter as it is.
            qstId = intent.getStringExtra("qstId");
        }
        pagerList = new ArrayList<>();
        // The listener is attached before any adapter exists, and onPageScrolled reads entity,
        // which is safe only because the adapter is set after entity is assigned in showData.
        vpQuestion.addOnPageChangeListener(this);
        //联网请求数据
        mPresenter.getNetData(qstId);
    }

    @Override
    public void showData(QuestionInfoEntity entity) {
        boolean success = entity.isSuccess();
        // When "success" is false, the server message is shown as a toast and the pager is left
        // without an adapter.
        if (!success) {
            Toast.makeText(this, entity.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        this.entity = entity.getEntity();
        // The starting star state comes from the first bean, so the reply must hold at least one
        // question, or get(0) throws.
        favoritesId = this.entity.get(0).getFavoritesId();
        if (favoritesId > 0) {//已收藏
            isCollected = true;
            ivCollection.setImageResource(R.drawable.collect_click);
        }else {
            isCollected = false;
            ivCollection.setImageResource(R.drawable.collect);
        }
        for (int i = 0; i < this.entity.size(); i++) {
            QuestionInfoFragment fragment = new QuestionInfoFragment();
            Bundle bundle = new Bundle();
            // Each fragment receives its index as "sort" and its bean as a serializable
            // "entityBean".
            bundle.putInt("sort", i);
            bundle.putSerializable("entityBean", this.entity.get(i));
            fragment.setArguments(bundle);
            pagerList.add(fragment);
        }
        AnswerPagerAdapter adapter = new AnswerPagerAdapter(getSupportFragmentManager(), pagerList);
        vpQuestion.setAdapter(adapter);
    }

    @Override
    public void showCollection(boolean add) {
        if (add) {
            isCollected = true;
            // Any value above 0 counts as favourited in onPageScrolled, so storing 1 keeps the
            // star correct when the user swipes away and back; 0 marks the bean as not favourited.
            entity.get(mPosition).setFavoritesId(1);
            ivCollection.setImageResource(R.drawable.collect_click);
            // Both branches post the same "refresh_collection" event, so listeners only learn that
            // the list changed, not in which direction.
            EventBus.getDefault().post(new MessageEvent("refresh_collection", ""));//通知收藏界面更新
            Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
        } else {
            entity.get(mPosition).setFavoritesId(0);
            isCollected = false;
            ivCollection.setImageResource(R.drawable.collect);
            EventBus.getDefault().post(new MessageEvent("refresh_collection", ""));//通知收藏界面更新
            Toast.makeText(this, "取消收藏成功", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_collection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_collection:
                LogUtil.e("onViewClicked  id=" + id);
                // The id sent is the one from the last onPageScrolled; return and break lead to
                // the same end here.
                if (isCollected) {
                    mPresenter.cancelCollection(String.valueOf(id));
                    return;
                }
                mPresenter.addCollection(String.valueOf(id));
                break;


        }
    }

    @Override
    public void showProgressDialog() {
        Utils.showProgressDialog(progressDialog);
    }

    @Override
    public void exitProgressDialog() {
        Utils.exitProgressDialog(progressDialog);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The position given here is the first page currently shown, so while the user drags, the
        // star tracks that page and its saved favoritesId.
        mPosition = position;
        id = entity.get(position).getId();
        favoritesId = entity.get(position).getFavoritesId();
        if (favoritesId > 0) {
            isCollected = true;
            ivCollection.setImageResource(R.drawable.collect_click);
        }else {
            isCollected = false;
            ivCollection.setImageResource(R.drawable.collect);
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
