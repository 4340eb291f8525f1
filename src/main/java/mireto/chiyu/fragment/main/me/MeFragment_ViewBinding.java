/*
 * Wires MeFragment to its inflated layout. The constructor finds each header and row view in the
 * root, casts the twelve that the fragment keeps into its fields, and gives all twenty clickable
 * views a debouncing listener that forwards to onViewClicked. Each clickable view is also held
 * here so unbind can detach its listener. unbind then nulls the fragment's fields and this
 * binder's own references, and may run only once.
 */
package mireto.chiyu.fragment.main.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.chiyu.R;

/**
 * Assigns MeFragment's view fields and routes clicks on the header and every row to onViewClicked.
 */
public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  /**
   * The fragment being bound. It is null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Every clickable view, whether or not the fragment has a field for it, is kept in one of these
   * fields so unbind can clear its listener.
   */
  private View llMeHeadView;

  private View tvMeProfileView;

  private View tvMeAccountView;

  private View tvMeJifenView;

  private View tvMeAssociatorView;

  private View tvMeCourseView;

  private View tvMeLiveView;

  private View tvMeClassView;

  private View tvMeCouponsView;

  private View tvMeTestView;

  private View tvMeTestRecordView;

  private View tvMeErrorTopicView;

  private View tvMeCollectionView;

  private View tvMeCourseCardView;

  private View tvMeMessageView;

  private View tvMeOrderView;

  private View tvMeDistributionView;

  private View tvMeFeedbackView;

  private View tvMeDownloadView;

  private View tvMeSetView;

  /**
   * Runs the lookups in layout order. A missing id or a wrong view type makes a findRequired or
   * cast call throw, so the layout and this class must change together.
   */
  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The header is only a click target; its image and texts are bound separately just below.
    view = Utils.findRequiredView(source, R.id.ll_me_head, "method 'onViewClicked'");
    llMeHeadView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has handled a posted reset, so a quick double tap starts one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Avatar, name and balance are display-only here; showUser and showAccount fill them.
    target.ivMeHead = Utils.findRequiredViewAsType(source, R.id.iv_me_head, "field 'ivMeHead'", ImageView.class);
    target.tvMeName = Utils.findRequiredViewAsType(source, R.id.tv_me_name, "field 'tvMeName'", TextView.class);
    target.tvMeBalance = Utils.findRequiredViewAsType(source, R.id.tv_me_balance, "field 'tvMeBalance'", TextView.class);
    // The profile row opens the same avatar screen as the header and passes the loaded user.
    view = Utils.findRequiredView(source, R.id.tv_me_profile, "method 'onViewClicked'");
    tvMeProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Rows that are both a field and a click target are found once and then cast, so one lookup
    // serves both uses. MeFragment hides this row unless its switch is ON.
    view = Utils.findRequiredView(source, R.id.tv_me_account, "field 'tvMeAccount' and method 'onViewClicked'");
    target.tvMeAccount = Utils.castView(view, R.id.tv_me_account, "field 'tvMeAccount'", TextView.class);
    tvMeAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Points row. onViewClicked starts the points detail screen through its static starter instead
    // of the shared intent.
    view = Utils.findRequiredView(source, R.id.tv_me_jifen, "method 'onViewClicked'");
    tvMeJifenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Row for AssociatorActivity; initData also switches its visibility.
    view = Utils.findRequiredView(source, R.id.tv_me_associator, "field 'tvMeAssociator' and method 'onViewClicked'");
    target.tvMeAssociator = Utils.castView(view, R.id.tv_me_associator, "field 'tvMeAssociator'", TextView.class);
    tvMeAssociatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The course and live rows both open MeCourseActivity. The click handler tells them apart with
    // the mecourse extra: 1 here and 2 for the live row.
    view = Utils.findRequiredView(source, R.id.tv_me_course, "method 'onViewClicked'");
    tvMeCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_live, "field 'tvMeLive' and method 'onViewClicked'");
    target.tvMeLive = Utils.castView(view, R.id.tv_me_live, "field 'tvMeLive'", TextView.class);
    tvMeLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The class row is always visible. It has no fragment field because initData never toggles it.
    view = Utils.findRequiredView(source, R.id.tv_me_class, "method 'onViewClicked'");
    tvMeClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Coupons row; its visibility follows the COUPONOK switch.
    view = Utils.findRequiredView(source, R.id.tv_me_coupons, "field 'tvMeCoupons' and method 'onViewClicked'");
    target.tvMeCoupons = Utils.castView(view, R.id.tv_me_coupons, "field 'tvMeCoupons'", TextView.class);
    tvMeCouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The test, test record and error-topic rows all follow the same EXAM switch, so they appear
    // or disappear together.
    view = Utils.findRequiredView(source, R.id.tv_me_test, "field 'tvMeTest' and method 'onViewClicked'");
    target.tvMeTest = Utils.castView(view, R.id.tv_me_test, "field 'tvMeTest'", TextView.class);
    tvMeTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_test_record, "field 'tvMeTestRecord' and method 'onViewClicked'");
    target.tvMeTestRecord = Utils.castView(view, R.id.tv_me_test_record, "field 'tvMeTestRecord'", TextView.class);
    tvMeTestRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_error_topic, "field 'tvMeErrorTopic' and method 'onViewClicked'");
    target.tvMeErrorTopic = Utils.castView(view, R.id.tv_me_error_topic, "field 'tvMeErrorTopic'", TextView.class);
    tvMeErrorTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The collection row needs login, as do the other rows below except download and settings.
    view = Utils.findRequiredView(source, R.id.tv_me_collection, "method 'onViewClicked'");
    tvMeCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_course_card, "field 'tvMeCourseCard' and method 'onViewClicked'");
    target.tvMeCourseCard = Utils.castView(view, R.id.tv_me_course_card, "field 'tvMeCourseCard'", TextView.class);
    tvMeCourseCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The message and order rows are never toggled, so only their click views are kept.
    view = Utils.findRequiredView(source, R.id.tv_me_message, "method 'onViewClicked'");
    tvMeMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_order, "method 'onViewClicked'");
    tvMeOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Distribution row; its visibility follows the INVITE switch.
    view = Utils.findRequiredView(source, R.id.tv_me_distribution, "field 'tvMeDistribution' and method 'onViewClicked'");
    target.tvMeDistribution = Utils.castView(view, R.id.tv_me_distribution, "field 'tvMeDistribution'", TextView.class);
    tvMeDistributionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_feedback, "method 'onViewClicked'");
    tvMeFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Download and settings are the two rows that onViewClicked opens before its login check, so
    // they work while logged out.
    view = Utils.findRequiredView(source, R.id.tv_me_download, "method 'onViewClicked'");
    tvMeDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Settings is the last click target bound; unbind releases the listeners in this same order.
    view = Utils.findRequiredView(source, R.id.tv_me_set, "method 'onViewClicked'");
    tvMeSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears in two passes: first the fragment's view fields, then each held click view's listener
   * and reference. Afterwards neither object holds views of the old layout through these fields.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call because target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivMeHead = null;
    target.tvMeName = null;
    target.tvMeBalance = null;
    target.tvMeAccount = null;
    target.tvMeAssociator = null;
    target.tvMeLive = null;
    target.tvMeCoupons = null;
    target.tvMeTest = null;
    target.tvMeTestRecord = null;
    target.tvMeErrorTopic = null;
    target.tvMeCourseCard = null;
    target.tvMeDistribution = null;

    // Setting the listener to null detaches the anonymous listener that holds the fragment, before
    // the reference itself is dropped.
    llMeHeadView.setOnClickListener(null);
    llMeHeadView = null;
    tvMeProfileView.setOnClickListener(null);
    tvMeProfileView = null;
    tvMeAccountView.setOnClickListener(null);
    tvMeAccountView = null;
    tvMeJifenView.setOnClickListener(null);
    tvMeJifenView = null;
    tvMeAssociatorView.setOnClickListener(null);
    tvMeAssociatorView = null;
    tvMeCourseView.setOnClickListener(null);
    tvMeCourseView = null;
    tvMeLiveView.setOnClickListener(null);
    tvMeLiveView = null;
    tvMeClassView.setOnClickListener(null);
    tvMeClassView = null;
    tvMeCouponsView.setOnClickListener(null);
    tvMeCouponsView = null;
    tvMeTestView.setOnClickListener(null);
    tvMeTestView = null;
    tvMeTestRecordView.setOnClickListener(null);
    tvMeTestRecordView = null;
    tvMeErrorTopicView.setOnClickListener(null);
    tvMeErrorTopicView = null;
    tvMeCollectionView.setOnClickListener(null);
    tvMeCollectionView = null;
    tvMeCourseCardView.setOnClickListener(null);
    tvMeCourseCardView = null;
    tvMeMessageView.setOnClickListener(null);
    tvMeMessageView = null;
    tvMeOrderView.setOnClickListener(null);
    tvMeOrderView = null;
    tvMeDistributionView.setOnClickListener(null);
    tvMeDistributionView = null;
    tvMeFeedbackView.setOnClickListener(null);
    tvMeFeedbackView = null;
    tvMeDownloadView.setOnClickListener(null);
    tvMeDownloadView = null;
    tvMeSetView.setOnClickListener(null);
    tvMeSetView = null;

    // Nulling target last is what makes a later unbind fail the check above.
    this.target = null;
  }
}
