/*
 * Connects KpointDetailsActivity to its layout through ButterKnife. The constructor looks up each
 * view by resource id under the given root and stores most of them in the activity's fields. It
 * also hooks seven of them to the activity's onViewClicked through debounced click listeners, and
 * keeps those clickable views in this object's own fields so unbind can detach their listeners
 * later. unbind reverses all of this by nulling the activity fields, removing the listeners and
 * dropping the target, and it may run only once per binding.
 */
package mireto.chiyu.activity.kpointdetails;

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

public class KpointDetailsActivity_ViewBinding<T extends KpointDetailsActivity> implements Unbinder {
  /**
   * The bound activity. It stays set from construction until unbind, and a null here is how unbind
   * detects that it already ran.
   */
  protected T target;

  /**
   * Each of these View fields holds a clicked view only so unbind can later remove its listener.
   */
  private View ivBackView;

  private View ivCollectionView;

  private View ivShareView;

  private View btCourseBuyView;

  private View bgCommentView;

  private View ivDownloadView;

  private View ibInformationView;

  /**
   * Every lookup here is a required one. If the source tree lacks one of these ids, or a view has
   * another class than the one asked for, the constructor throws instead of leaving a field null.
   * The quoted strings only name the field or method in that error message.
   */
  public KpointDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener filters rapid repeat taps before doClick runs, so a quick double tap
    // reaches onViewClicked once. All seven clickable views share that one handler, and only the
    // passed view p0 tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collection, "field 'ivCollection' and method 'onViewClicked'");
    target.ivCollection = Utils.castView(view, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    ivCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one call, since no listener is attached to them.
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.viewpageFragment = Utils.findRequiredViewAsType(source, R.id.viewpage_fragment, "field 'viewpageFragment'", ViewPager.class);
    target.courseImage = Utils.findRequiredViewAsType(source, R.id.courseImage, "field 'courseImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_course_buy, "field 'btCourseBuy' and method 'onViewClicked'");
    target.btCourseBuy = Utils.castView(view, R.id.bt_course_buy, "field 'btCourseBuy'", Button.class);
    btCourseBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBargaining = Utils.findRequiredViewAsType(source, R.id.ll_bargaining, "field 'llBargaining'", LinearLayout.class);
    target.detailsTablayout = Utils.findRequiredViewAsType(source, R.id.details_tablayout, "field 'detailsTablayout'", TabLayout.class);
    target.tvCourse111 = Utils.findRequiredViewAsType(source, R.id.tv_course_111, "field 'tvCourse111'", TextView.class);
    target.tvCoursePrice = Utils.findRequiredViewAsType(source, R.id.tv_course_price, "field 'tvCoursePrice'", TextView.class);
    target.tvFloorPrice = Utils.findRequiredViewAsType(source, R.id.tv_floor_price, "field 'tvFloorPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.rlBottomCourse = Utils.findRequiredViewAsType(source, R.id.rl_bottom_course, "field 'rlBottomCourse'", RelativeLayout.class);
    target.rlCourseComment1 = Utils.findRequiredViewAsType(source, R.id.rl_course_comment1, "field 'rlCourseComment1'", LinearLayout.class);
    target.etComments = Utils.findRequiredViewAsType(source, R.id.et_comments, "field 'etComments'", EditText.class);
    target.btComments = Utils.findRequiredViewAsType(source, R.id.bt_comments, "field 'btComments'", Button.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rt_comments, "field 'ratingBar'", MyRatingBar.class);
    // bg_comment is stored as a plain View with no cast, so any view class in the layout is
    // accepted.
    view = Utils.findRequiredView(source, R.id.bg_comment, "field 'bgComment' and method 'onViewClicked'");
    target.bgComment = view;
    bgCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are used only for clicks. The reference is kept here for unbind, and the
    // activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.iv_download, "method 'onViewClicked'");
    ivDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_information, "method 'onViewClicked'");
    ibInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying the field first lets the check and the nulling below use one reference. A second
    // unbind call finds null and throws IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.ivCollection = null;
    target.ivShare = null;
    target.tvCenter = null;
    target.viewpageFragment = null;
    target.courseImage = null;
    target.btCourseBuy = null;
    target.llBargaining = null;
    target.detailsTablayout = null;
    target.tvCourse111 = null;
    target.tvCoursePrice = null;
    target.tvFloorPrice = null;
    target.tvOriginalPrice = null;
    target.rlBottomCourse = null;
    target.rlCourseComment1 = null;
    target.etComments = null;
    target.btComments = null;
    target.ratingBar = null;
    target.bgComment = null;

    // Clearing each listener releases the anonymous objects that hold the activity, so the views
    // no longer reference it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivCollectionView.setOnClickListener(null);
    ivCollectionView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    btCourseBuyView.setOnClickListener(null);
    btCourseBuyView = null;
    bgCommentView.setOnClickListener(null);
    bgCommentView = null;
    ivDownloadView.setOnClickListener(null);
    ivDownloadView = null;
    ibInformationView.setOnClickListener(null);
    ibInformationView = null;

    // Cleared last, so an exception earlier in unbind leaves the binding marked as still active.
    this.target = null;
  }
}
