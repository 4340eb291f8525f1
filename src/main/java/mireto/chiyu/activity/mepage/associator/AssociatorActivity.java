/*
 * Runs the membership screen. initData fills the header, shows the cached user name and avatar,
 * then asks the presenter for membership data. The presenter passes a successful response to
 * parseData, which fills one list with opened memberships and one with unopened ones. The
 * presenter's First must run before getNetAssociator. Tapping the right header text opens
 * RecordActivity, and a returned result with request code 0x111 and RESULT_OK reloads the data.
 */
package mireto.chiyu.activity.mepage.associator;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import mireto.chiyu.R;
import mireto.chiyu.activity.mepage.record.RecordActivity;
import mireto.chiyu.adapter.AssociatorAdapter;
import mireto.chiyu.entity.MyAssociatorEntity;
import mireto.chiyu.mvp.MVPBaseActivity;
import mireto.chiyu.utils.SPCacheUtils;
import mireto.chiyu.view.CircleImageView;
import mireto.chiyu.view.MyScrollView;

public class AssociatorActivity extends MVPBaseActivity<AssociatorContract.View, AssociatorPresenter> implements AssociatorContract.View {


    ImageView ivBack;
    TextView tvTitle;
    TextView tvRight;
    MyScrollView scrollView;
    CircleImageView ivAssociator;
    TextView tvNameAssociator;
    TextView tvTimeName;
    ListView lvNoAsociator;
    ListView lvAsociator;
    private Intent intent;
    private MyAssociatorEntity.EntityBean entity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_associator;
    }

    @Override
    protected void initData() {
        scrollView.smoothScrollBy(0, 0);
        // First creates the Retrofit service that getNetAssociator uses, so it has to come before
        // the request below.
        mPresenter.First();
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("开通会员");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("开通记录");
        // One Intent is created here and reused by onViewClicked for every navigation.
        intent = new Intent();
        String userName = SPCacheUtils.getString(this, "user_name");
        String userIcon = SPCacheUtils.getString(this, "user_icon");
        // The cached icon value is a path, so it is appended to the site's base address before
        // loading.
        Glide.with(this).load("https://www.edu-portal.example" + userIcon).into(ivAssociator);
        tvNameAssociator.setText(userName);
        mPresenter.getNetAssociator();
    }

    @Override
    public void parseData(MyAssociatorEntity myInformationEntity) {
        entity = myInformationEntity.getEntity();
        tvTimeName.setText(entity.getMemberShowInfo());
        // Both lists use the same adapter class with the same info text. The int argument tells
        // them apart: 0 for the opened list and 1 for the unopened list.
        AssociatorAdapter associatorAdapter = new AssociatorAdapter(this, entity.getOpenedMemberList(), 0,entity.getMemberShowInfo());
        lvAsociator.setAdapter(associatorAdapter);


        AssociatorAdapter associatorAdapter1 = new AssociatorAdapter(this, entity.getNoOpenedMemberList(), 1,entity.getMemberShowInfo());
        lvNoAsociator.setAdapter(associatorAdapter1);
    }

    @Override
    public void requestError(String msg) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                intent.setClass(this, RecordActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the request code and the result both match, so other results leave the
        // lists as they are.
        if (requestCode == 0x111 && resultCode == RESULT_OK) {
            mPresenter.getNetAssociator();
        }
    }
}
