/*
 * Connects CourseDetailsActivity's view fields to the views in a source hierarchy and sends clicks
 * on nine of those views to the activity's onViewClicked. The constructor looks up each view by id
 * and casts it to the field's type. It keeps each clickable view in a private field so that unbind
 * can remove its listener later. unbind clears every target field, detaches all nine listeners and
 * then drops the target. Create one instance per target and view hierarchy, and call unbind at
 * most once.
 */
package mireto.chiyu.activity.coursedetails;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.chiyu.R;
import mireto.chiyu.view.MyRatingBar;
import mireto.chiyu.view.TitleBar;

/**
 * T is bounded by CourseDetailsActivity, so the same binding also fills the fields of any subclass
 * of the activity.
 */
public class CourseDetailsActivity_ViewBinding<T extends CourseDetailsActivity> implements Unbinder {
  /**
   * Holds the activity until unbind runs. A null value means the bindings are already cleared, and
   * unbind checks for that.
   */
  protected T target;

  /**
   * Each of these nine fields holds one clickable view. Each is assigned exactly once in the
   * constructor, and unbind reads it only to remove that view's listener.
   */
  private View view2131297586;

  private View view2131297070;

  private View view2131297199;

  private View view2131297085;

  private View view2131296410;

  private View view2131296896;

  private View view2131296461;

  private View view2131298236;

  private View view2131297102;

  /**
   * Every lookup is required: ButterKnife's findRequiredView and castView throw when the id is
   * absent or the view has the wrong class. The quoted string names the field and method in that
   * error message. Because of this, a layout missing any of these ids fails here rather than
   * later.
   */
  public CourseDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The field title_hide is filled from the id R.id.title_. The field name and the id differ, so
    // rename them together with the layout if either changes.
    target.title_hide = Utils.findRequiredViewAsType(source, R.id.title_, "field 'title_hide'", TitleBar.class);
    // This single local is reused for every clickable view. Each view must be copied into its own
    // field before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131297070 = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous click from any bound
    // view is still being dispatched. This stops a double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine clickable views share one handler. onViewClicked must tell them apart by
        // v.getId(), so a new clickable id also needs a branch there.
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
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'onViewClicked'");
    target.ivDownload = Utils.castView(view, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    view2131297102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_collection, "field 'ivCollection' and method 'onViewClicked'");
    target.ivCollection = Utils.castView(view, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    view2131297085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layerImage = Utils.findRequiredViewAsType(source, R.id.layerImage, "field 'layerImage'", ImageView.class);
    target.courseImage = Utils.findRequiredViewAsType(source, R.id.courseImage, "field 'courseImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.playVideostart, "field 'playVideostart' and method 'onViewClicked'");
    target.playVideostart = Utils.castView(view, R.id.playVideostart, "field 'playVideostart'", ImageView.class);
    view2131297586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_course_buy, "field 'btCourseBuy' and method 'onViewClicked'");
    target.btCourseBuy = Utils.castView(view, R.id.bt_course_buy, "field 'btCourseBuy'", Button.class);
    view2131296461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCoursePrice = Utils.findRequiredViewAsType(source, R.id.tv_course_price, "field 'tvCoursePrice'", TextView.class);
    target.tvCourse111 = Utils.findRequiredViewAsType(source, R.id.tv_course_111, "field 'tvCourse111'", TextView.class);
    target.tvCourseSourPrice = Utils.findRequiredViewAsType(source, R.id.tv_course_sour_price, "field 'tvCourseSourPrice'", TextView.class);
    target.llBargaining = Utils.findRequiredViewAsType(source, R.id.ll_bargaining, "field 'llBargaining'", LinearLayout.class);
    target.tvFloorPrice = Utils.findRequiredViewAsType(source, R.id.tv_floor_price, "field 'tvFloorPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.rlBottomCourse = Utils.findRequiredViewAsType(source, R.id.rl_bottom_course, "field 'rlBottomCourse'", RelativeLayout.class);
    target.rlCourseComment1 = Utils.findRequiredViewAsType(source, R.id.rl_course_comment, "field 'rlCourseComment1'", LinearLayout.class);
    target.rtComments = Utils.findRequiredViewAsType(source, R.id.rt_comments, "field 'rtComments'", MyRatingBar.class);
    target.btComments = Utils.findRequiredViewAsType(source, R.id.bt_comments, "field 'btComments'", Button.class);
    target.etComments = Utils.findRequiredViewAsType(source, R.id.et_comments, "field 'etComments'", EditText.class);
    // bgComment is stored as a plain View with no castView step. Any view type at R.id.bg_comment
    // is therefore accepted.
    view = Utils.findRequiredView(source, R.id.bg_comment, "field 'bgComment' and method 'onViewClicked'");
    target.bgComment = view;
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.tvCourseData = Utils.findRequiredViewAsType(source, R.id.tv_course_data, "field 'tvCourseData'", TextView.class);
    target.tvPurchase = Utils.findRequiredViewAsType(source, R.id.tv_purchase, "field 'tvPurchase'", TextView.class);
    target.viewpageFragment = Utils.findRequiredViewAsType(source, R.id.viewpage_fragment, "field 'viewpageFragment'", ViewPager.class);
    target.courseTablayout = Utils.findRequiredViewAsType(source, R.id.course_tablayout, "field 'courseTablayout'", TabLayout.class);
    target.rlCoupons = Utils.findRequiredViewAsType(source, R.id.rl_coupons, "field 'rlCoupons'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_lingjuan, "field 'tvLingJuan' and method 'onViewClicked'");
    target.tvLingJuan = Utils.castView(view, R.id.tv_lingjuan, "field 'tvLingJuan'", TextView.class);
    view2131298236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view gets a listener but no field in the activity. That is why unbind only clears its
    // listener and never nulls a target field for it.
    view = Utils.findRequiredView(source, R.id.ib_information, "method 'onViewClicked'");
    view2131296896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must run on the thread that owns the views, since it calls setOnClickListener on each of them.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting each field to null stops the activity from holding views after unbind. Any later use
    // of these fields in the activity then throws a NullPointerException.
    target.title_hide = null;
    target.ivBack = null;
    target.ivShare = null;
    target.ivDownload = null;
    target.tvTitle = null;
    target.ivCollection = null;
    target.layerImage = null;
    target.courseImage = null;
    target.playVideostart = null;
    target.btCourseBuy = null;
    target.tvCoursePrice = null;
    target.tvCourse111 = null;
    target.tvCourseSourPrice = null;
    target.llBargaining = null;
    target.tvFloorPrice = null;
    target.tvOriginalPrice = null;
    target.rlBottomCourse = null;
    target.rlCourseComment1 = null;
    target.rtComments = null;
    target.btComments = null;
    target.etComments = null;
    target.bgComment = null;
    target.tvCourseTitle = null;
    target.tvCourseData = null;
    target.tvPurchase = null;
    target.viewpageFragment = null;
    target.courseTablayout = null;
    target.rlCoupons = null;
    target.tvLingJuan = null;

    // Removing the listeners matters because each anonymous listener captures target. Without this
    // step, a view that outlives the activity would keep the activity reachable.
    view2131297070.setOnClickListener(null);
    view2131297070 = null;
    view2131297199.setOnClickListener(null);
    view2131297199 = null;
    view2131297102.setOnClickListener(null);
    view2131297102 = null;
    view2131297085.setOnClickListener(null);
    view2131297085 = null;
    view2131297586.setOnClickListener(null);
    view2131297586 = null;
    view2131296461.setOnClickListener(null);
    view2131296461 = null;
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
    view2131298236.setOnClickListener(null);
    view2131298236 = null;
    view2131296896.setOnClickListener(null);
    view2131296896 = null;

    // This is done last. The early-return guard above depends on it, and the field clearing above
    // still needs the local copy of target.
    this.target = null;
  }
}
