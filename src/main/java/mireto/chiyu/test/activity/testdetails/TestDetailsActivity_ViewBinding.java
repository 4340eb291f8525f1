/*
 * Binds a TestDetailsActivity's view fields to views found by resource id under a source view, and
 * sends clicks on seven of them to the activity's single onViewClicked handler. The constructor
 * finds each required view, casts it to its field's type and assigns it to the activity. For each
 * clickable view it also keeps the view in a private field, so that its listener can be removed
 * later. unbind reverses all of this: it nulls every field the constructor set, clears the seven
 * click listeners and drops the target. It can run only once per binding.
 */
package mireto.chiyu.test.activity.testdetails;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.chiyu.R;
import mireto.chiyu.test.view.ScrollChangedScrollView;
import mireto.chiyu.view.NoScrollListView;
import mireto.chiyu.view.TestRecyclerView;

/**
 * {@link TestDetailsActivity}
 */

public class TestDetailsActivity_ViewBinding<T extends TestDetailsActivity> implements Unbinder {
    /**
     * The activity whose fields are filled in; it is set to null by unbind, and the null check in
     * unbind uses that to detect a second call.
     */
    protected T target;

    /**
     * This field and the six like it hold only the views that got a click listener (back,
     * collection, share, information button, buy, random and last buttons), so unbind can detach
     * those listeners without looking the views up again.
     */
    private View view2131297070;

    private View view2131297085;

    private View view2131297199;

    private View view2131296897;

    private View view2131296482;

    private View view2131296484;

    private View view2131296483;

    /**
     * Every lookup goes through Butter Knife's required-view helpers, which throw if the id is not
     * under source or the view is not of the expected class; the quoted string names the field in
     * that error message.
     */
    public TestDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found once, then cast into the activity field,
        // stored for unbind and given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131297070 = view;
        // Butter Knife's debouncing listener drops clicks that arrive before its re-enable runs on
        // the main thread, so a quick double tap produces one onViewClicked call; its enabled flag
        // is shared by all such listeners, not kept per view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All seven listeners call the same onViewClicked, so the activity must tell the
                // buttons apart by the id of v.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_collection, "field 'ivCollection' and method 'onViewClicked'");
        target.ivCollection = Utils.castView(view, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
        view2131297085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        view2131297199 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler are found and cast in one step and are not kept in a
        // private field, since unbind has no listener to remove from them.
        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
        target.testTitleContent = Utils.findRequiredViewAsType(source, R.id.test_title_content, "field 'testTitleContent'", TextView.class);
        target.tvExaminationType = Utils.findRequiredViewAsType(source, R.id.tv_examination_type, "field 'tvExaminationType'", TextView.class);
        target.tvExaminationDifficult = Utils.findRequiredViewAsType(source, R.id.tv_examination_difficult, "field 'tvExaminationDifficult'", TextView.class);
        target.tvExaminationTime = Utils.findRequiredViewAsType(source, R.id.tv_examination_time, "field 'tvExaminationTime'", TextView.class);
        target.tvExaminationBuy = Utils.findRequiredViewAsType(source, R.id.tv_examination_buy, "field 'tvExaminationBuy'", TextView.class);
        target.tvExaminationNumber = Utils.findRequiredViewAsType(source, R.id.tv_examination_number, "field 'tvExaminationNumber'", TextView.class);
        target.tvTestTime = Utils.findRequiredViewAsType(source, R.id.tv_test_time, "field 'tvTestTime'", TextView.class);
        target.tvExaminationTimushu = Utils.findRequiredViewAsType(source, R.id.tv_examination_timushu, "field 'tvExaminationTimushu'", TextView.class);
        target.tvExaminationName = Utils.findRequiredViewAsType(source, R.id.tv_examination_name, "field 'tvExaminationName'", TextView.class);
        // An ImageButton, unlike the plain ImageViews above, but it is wired the same way and
        // shares the one click handler.
        view = Utils.findRequiredView(source, R.id.ib_information_test, "field 'ibInformationTest' and method 'onViewClicked'");
        target.ibInformationTest = Utils.castView(view, R.id.ib_information_test, "field 'ibInformationTest'", ImageButton.class);
        view2131296897 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTestPrice = Utils.findRequiredViewAsType(source, R.id.tv_test_price, "field 'tvTestPrice'", TextView.class);
        // The three test buttons (buy, random, last) are bound in the same find, cast, store and
        // listen order as the image views.
        view = Utils.findRequiredView(source, R.id.bt_test_buy, "field 'btTestBuy' and method 'onViewClicked'");
        target.btTestBuy = Utils.castView(view, R.id.bt_test_buy, "field 'btTestBuy'", Button.class);
        view2131296482 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_test_random, "field 'btTestRandom' and method 'onViewClicked'");
        target.btTestRandom = Utils.castView(view, R.id.bt_test_random, "field 'btTestRandom'", Button.class);
        view2131296484 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_test_last, "field 'btTestLast' and method 'onViewClicked'");
        target.btTestLast = Utils.castView(view, R.id.bt_test_last, "field 'btTestLast'", Button.class);
        view2131296483 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Both lists and the recycler are app-specific view classes, so the layout must declare
        // these exact types or the cast throws.
        target.lvRecommendTest = Utils.findRequiredViewAsType(source, R.id.lv_recommend_test, "field 'lvRecommendTest'", NoScrollListView.class);
        target.recyclerviewTest = Utils.findRequiredViewAsType(source, R.id.recyclerview_test, "field 'recyclerviewTest'", TestRecyclerView.class);
        // Bound as plain View, so no cast happens and any view type under these ids is accepted.
        target.viewRvTop = Utils.findRequiredView(source, R.id.view_rv_top, "field 'viewRvTop'");
        target.viewTestDetails = Utils.findRequiredView(source, R.id.view_test_details, "field 'viewTestDetails'");
        target.lvContentTest = Utils.findRequiredViewAsType(source, R.id.lv_content_test, "field 'lvContentTest'", NoScrollListView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.tvTestRecommended = Utils.findRequiredViewAsType(source, R.id.tv_test_recommended, "field 'tvTestRecommended'", TextView.class);
        target.tvFloorPrice = Utils.findRequiredViewAsType(source, R.id.tv_floor_price, "field 'tvFloorPrice'", TextView.class);
        target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
        target.llBargaining = Utils.findRequiredViewAsType(source, R.id.ll_bargaining, "field 'llBargaining'", LinearLayout.class);
        target.tvIntroduceTest = Utils.findRequiredViewAsType(source, R.id.tv_introduce_test, "field 'tvIntroduceTest'", TextView.class);
        // Last binding; the scroll container with scroll-change callbacks is typed as the app's
        // own ScrollChangedScrollView.
        target.anchorBodyContainer = Utils.findRequiredViewAsType(source, R.id.anchor_bodyContainer, "field 'anchorBodyContainer'", ScrollChangedScrollView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind, or one after the target was cleared, throws here before any field is
        // touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field releases the activity's references to its views, so using any of them
        // after unbind gives a NullPointerException instead of acting on a stale view.
        target.ivBack = null;
        target.ivCollection = null;
        target.ivShare = null;
        target.tvCenter = null;
        target.testTitleContent = null;
        target.tvExaminationType = null;
        target.tvExaminationDifficult = null;
        target.tvExaminationTime = null;
        target.tvExaminationBuy = null;
        target.tvExaminationNumber = null;
        target.tvTestTime = null;
        target.tvExaminationTimushu = null;
        target.tvExaminationName = null;
        target.ibInformationTest = null;
        target.tvTestPrice = null;
        target.btTestBuy = null;
        target.btTestRandom = null;
        target.btTestLast = null;
        target.lvRecommendTest = null;
        target.recyclerviewTest = null;
        target.viewRvTop = null;
        target.viewTestDetails = null;
        target.lvContentTest = null;
        target.tabLayout = null;
        target.tvTestRecommended = null;
        target.tvFloorPrice = null;
        target.tvOriginalPrice = null;
        target.llBargaining = null;
        target.tvIntroduceTest = null;
        target.anchorBodyContainer = null;

        // Removing each listener matters because the anonymous listeners capture target, and a
        // view that outlives the binding would otherwise keep the activity reachable and still
        // forward clicks to it.
        view2131297070.setOnClickListener(null);
        view2131297070 = null;
        view2131297085.setOnClickListener(null);
        view2131297085 = null;
        view2131297199.setOnClickListener(null);
        view2131297199 = null;
        view2131296897.setOnClickListener(null);
        view2131296897 = null;
        view2131296482.setOnClickListener(null);
        view2131296482 = null;
        view2131296484.setOnClickListener(null);
        view2131296484 = null;
        view2131296483.setOnClickListener(null);
        view2131296483 = null;

        // Clearing the target last lets the check at the top of unbind reject any later call.
        this.target = null;
    }
}
