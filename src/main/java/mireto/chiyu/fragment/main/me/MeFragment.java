/*
 * Runs the me tab. initData sets up the presenter's request interface, hides rows whose feature
 * switch is off and subscribes to app events. Whenever the tab becomes visible (on resume, on
 * being shown, or on a login, logout or payment event), showUser redraws the header from cached
 * login data. For a logged-in user it also asks MePresenter for the account, which comes back
 * through showAccount. Clicks arrive from the binding class and open the matching screen.
 */
package mireto.chiyu.fragment.main.me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import mireto.chiyu.R;
import mireto.chiyu.activity.mepage.DistributionActivity;
import mireto.chiyu.activity.mepage.DownloadActivity;
import mireto.chiyu.activity.mepage.MyOrderActivity;
import mireto.chiyu.activity.mepage.associator.AssociatorActivity;
import mireto.chiyu.activity.mepage.feedback.FeedbackActivity;
import mireto.chiyu.activity.mepage.meaccount.MeAccountActivity;
import mireto.chiyu.activity.mepage.meclazz.MeClassActivity;
import mireto.chiyu.activity.mepage.mecoupons.MeCouponsActivity;
import mireto.chiyu.activity.mepage.mecourse.MeCourseActivity;
import mireto.chiyu.activity.mepage.memessage.MeMessageActivity;
import mireto.chiyu.activity.mepage.metest.MeTestActivity;
import mireto.chiyu.activity.mepage.metestrecord.MeTestRecordActivity;
import mireto.chiyu.activity.mepage.mycollection.MyCollectionActivity;
import mireto.chiyu.activity.mepage.mycoursecard.MyCourseCardActivity;
import mireto.chiyu.activity.mepage.personalsetting.HideImageActivity;
import mireto.chiyu.activity.mepage.systemset.SystemSetActivity;
import mireto.chiyu.activity.mepage.testerrortopic.TestErrorTopicActivity;
import mireto.chiyu.activity.yingxiao.jifen_detail.JiFenDetialActivity;
import mireto.chiyu.entity.UserAcountEntity;
import mireto.chiyu.mvp.MVPBaseFragment;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.EventBus.MessageEvent;
import mireto.chiyu.utils.SPCacheUtils;
import mireto.chiyu.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * "Me" tab of MainActivity: the user's name, avatar and balance, and one row per "My" screen.
 * Rows that need a user go through login first. Views are assigned by MeFragment_ViewBinding.
 */
public class MeFragment extends MVPBaseFragment<MeContract.View, MePresenter> implements MeContract.View {
    /**
     * These are package-private so the binding class can assign and clear them. Only the rows that
     * initData toggles have a field.
     */
    ImageView ivMeHead;
    TextView tvMeName;
    TextView tvMeBalance;
    TextView tvMeAccount;
    TextView tvMeAssociator;
    TextView tvMeLive;
    TextView tvMeCoupons;
    TextView tvMeTest;
    TextView tvMeTestRecord;
    TextView tvMeErrorTopic;
    TextView tvMeCourseCard;
    TextView tvMeDistribution;
    /**
     * Profile from the last account reply, passed to the avatar screen. showUser resets it to null
     * whenever it finds no user.
     */
    private UserAcountEntity.EntityBean.UserBean user;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void initData() {
        // This must come first: showUser may later call getNetAccount, which uses the interface
        // Frist creates.
        mPresenter.Frist();
        // Feature switches fetched by the splash screen; "ON" shows the row.
        showSwitch(tvMeAccount, Constants.ACCOUNT);
        showSwitch(tvMeAssociator, Constants.MEMBERS);
        showSwitch(tvMeLive, Constants.LIVES);
        showSwitch(tvMeCoupons, Constants.COUPONOK);
        showSwitch(tvMeTest, Constants.EXAM);
        showSwitch(tvMeTestRecord, Constants.EXAM);
        showSwitch(tvMeErrorTopic, Constants.EXAM);
        showSwitch(tvMeCourseCard, Constants.CARDSERVER);
        showSwitch(tvMeDistribution, Constants.INVITE);
        // The guard skips a second registration when initData runs again for the same instance,
        // which EventBus would otherwise reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Any value other than exactly "ON", including null, hides the row. For example, "OFF" gives
     * GONE, which removes the row from the layout instead of leaving a gap.
     */
    private void showSwitch(View row, String value) {
        row.setVisibility(TextUtils.equals(value, "ON") ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows what login stored and, when a user is logged in, asks for the account.
     */
    private void showUser() {
        // An ID of 0 is handled as logged out: the header falls back to the login prompt and the
        // default head, and the balance line is hidden because no account will load.
        if (Constants.ID == 0) {
            user = null;
            tvMeBalance.setVisibility(View.GONE);
            tvMeName.setText("登录/注册");
            ivMeHead.setImageResource(R.drawable.head_img);
            return;
        }
        // Name and icon come from the local cache, so the header shows at once while the account
        // request runs.
        tvMeName.setText(SPCacheUtils.getString(getContext(), "user_name"));
        String userIcon = SPCacheUtils.getString(getContext(), "user_icon");
        if (TextUtils.isEmpty(userIcon)) {
            ivMeHead.setImageResource(R.drawable.head_img);
        } else {
            // The cached icon is a path appended to the site address, so a value such as
            // "/head/1.png" is fetched from that host.
            Glide.with(this).load("https://www.edu-portal.example" + userIcon).into(ivMeHead);
        }
        mPresenter.getNetAccount();
    }

    @Override
    public void showAccount(UserAcountEntity.EntityBean entity) {
        // Keeping the user here lets the profile row and the header pass it on without another
        // request.
        user = entity.getUser();
        tvMeBalance.setVisibility(View.VISIBLE);
        // The balance text is used as received; a balance of "12.50" shows as the label followed
        // by ￥12.50.
        tvMeBalance.setText("余额：￥" + entity.getUserAccount().getBalance());
        // The points mall's banner shows what is stored here.
        SPCacheUtils.putString(getContext(), "myJiFen", entity.getUserAccount().getIntegralAmount());
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment is still resumed along with its activity, so this check keeps a
        // background tab from refreshing.
        if (!isHidden()) {
            showUser();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment does not resume it, so tab switches are caught here.
        if (!hidden) {
            showUser();
        }
    }

    /**
     * Makes two passes over the view id. The first opens screens that need no login; the second
     * runs only after the login check and sets the class for the shared intent.
     */
    public void onViewClicked(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_me_download:
                intent.setClass(getContext(), DownloadActivity.class);
                startActivity(intent);
                return;
            case R.id.tv_me_set:
                intent.setClass(getContext(), SystemSetActivity.class);
                startActivity(intent);
                return;
        }
        // When isUserLogin returns false, the click ends here and this method starts nothing.
        if (!Utils.isUserLogin(getContext())) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_me_head:
            case R.id.tv_me_profile:
                intent.setClass(getContext(), HideImageActivity.class);
                intent.putExtra("hideImage", user);
                break;
            case R.id.tv_me_account:
                intent.setClass(getContext(), MeAccountActivity.class);
                break;
            case R.id.tv_me_jifen:
                // Points detail has its own starter, so this case returns and the shared intent is
                // never started.
                JiFenDetialActivity.startActivity(getActivity());
                return;
            case R.id.tv_me_associator:
                intent.setClass(getContext(), AssociatorActivity.class);
                break;
            case R.id.tv_me_course:
                intent.setClass(getContext(), MeCourseActivity.class);
                // Same screen as the live row; the mecourse extra selects the course list with 1
                // and the live list with 2.
                intent.putExtra("mecourse", 1);
                break;
            case R.id.tv_me_live:
                intent.setClass(getContext(), MeCourseActivity.class);
                intent.putExtra("mecourse", 2);
                break;
            case R.id.tv_me_class:
                intent.setClass(getContext(), MeClassActivity.class);
                break;
            case R.id.tv_me_coupons:
                intent.setClass(getContext(), MeCouponsActivity.class);
                break;
            case R.id.tv_me_test:
                intent.setClass(getContext(), MeTestActivity.class);
                break;
            case R.id.tv_me_test_record:
                intent.setClass(getContext(), MeTestRecordActivity.class);
                break;
            case R.id.tv_me_error_topic:
                intent.setClass(getContext(), TestErrorTopicActivity.class);
                break;
            case R.id.tv_me_collection:
                intent.setClass(getContext(), MyCollectionActivity.class);
                break;
            case R.id.tv_me_course_card:
                intent.setClass(getContext(), MyCourseCardActivity.class);
                break;
            case R.id.tv_me_message:
                intent.setClass(getContext(), MeMessageActivity.class);
                break;
            case R.id.tv_me_order:
                intent.setClass(getContext(), MyOrderActivity.class);
                break;
            case R.id.tv_me_distribution:
                intent.setClass(getContext(), DistributionActivity.class);
                break;
            case R.id.tv_me_feedback:
                intent.setClass(getContext(), FeedbackActivity.class);
                break;
        }
        // Reached by every case that breaks, with its class already set. Download, settings and
        // points return earlier.
        startActivity(intent);
    }

    /**
     * Login ("Login"), logout ("Hide") and payment ("payzf") change what this tab shows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Other event types are ignored. These three re-run showUser so the header and balance
        // follow the new login or payment state.
        if (TextUtils.equals(event.type, "Login") || TextUtils.equals(event.type, "Hide") || TextUtils.equals(event.type, "payzf")) {
            showUser();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in initData. Unregistering when the view goes stops events from
        // reaching a fragment whose views are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
