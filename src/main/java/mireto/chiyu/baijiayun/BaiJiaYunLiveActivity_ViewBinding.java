/*
 * Connects BaiJiaYunLiveActivity's fields to the views of its layout and sends clicks on some of
 * them to its onViewClicked method. The constructor looks up every view in source by id and stores
 * it in the matching target field. For a clickable view it also keeps the view in a private field
 * of this binding and gives it a debouncing click listener. unbind reverses all of that: it nulls
 * the target's fields, removes each stored listener, drops the stored views and finally drops the
 * target. The constructor runs first, and unbind works only once; a second call throws because
 * target is already null.
 */
package mireto.chiyu.baijiayun;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.chiyu.R;
import mireto.chiyu.view.RoundProgress;

/**
 * Assigns BaiJiaYunLiveActivity's views and routes its eleven clickable views to onViewClicked.
 */
public class BaiJiaYunLiveActivity_ViewBinding<T extends BaiJiaYunLiveActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is what marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * Each *View field keeps the clicked view itself, apart from the target's field, so unbind can
   * still reach it to remove its listener after the target fields are nulled.
   */
  private View ivPaintbrushView;

  private View ivCameraView;

  private View ivMikeView;

  private View ivPeopleView;

  private View ivChatView;

  private View tvButtonView;

  private View rlProgressView;

  private View ivBackView;

  private View ivMuenMoreView;

  private View bjyFullView;

  private View bjyRemovePaintView;

  /**
   * source is the root searched by id. Every lookup is required: if an id is missing,
   * ButterKnife's Utils throws, and the quoted text names the field (and method) in the message,
   * so the constructor fails instead of leaving a field null.
   */
  public BaiJiaYunLiveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, then cast into the target field,
    // stored in this binding and given a listener.
    View view;
    target.liveBjyPpt = Utils.findRequiredViewAsType(source, R.id.live_bjy_ppt, "field 'liveBjyPpt'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_paintbrush, "field 'ivPaintBrush' and method 'onViewClicked'");
    target.ivPaintBrush = Utils.castView(view, R.id.iv_paintbrush, "field 'ivPaintBrush'", ImageView.class);
    ivPaintbrushView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before it has re-enabled
    // itself after a previous click, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same handler with the view itself, so onViewClicked has
        // to tell them apart, for example by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera, "field 'ivCamera' and method 'onViewClicked'");
    target.ivCamera = Utils.castView(view, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    ivCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mike, "field 'ivMike' and method 'onViewClicked'");
    target.ivMike = Utils.castView(view, R.id.iv_mike, "field 'ivMike'", ImageView.class);
    ivMikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chat, "field 'ivChat' and method 'onViewClicked'");
    target.ivChat = Utils.castView(view, R.id.iv_chat, "field 'ivChat'", ImageView.class);
    ivChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onViewClicked'");
    target.tvButton = Utils.castView(view, R.id.tv_button, "field 'tvButton'", TextView.class);
    tvButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_people, "field 'ivPeople' and method 'onViewClicked'");
    target.ivPeople = Utils.castView(view, R.id.iv_people, "field 'ivPeople'", ImageView.class);
    ivPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound without a listener need only findRequiredViewAsType, which looks up and casts in
    // one call.
    target.courseImage = Utils.findRequiredViewAsType(source, R.id.course_image, "field 'courseImage'", ImageView.class);
    target.loadingprogress = Utils.findRequiredViewAsType(source, R.id.loadingprogress, "field 'loadingprogress'", ProgressBar.class);
    // The field name and the layout id differ here, so renaming either one means changing this
    // line.
    target.playBjyLayout = Utils.findRequiredViewAsType(source, R.id.pingBI, "field 'playBjyLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_muen_more, "field 'ivMuenMore' and method 'onViewClicked'");
    target.ivMuenMore = Utils.castView(view, R.id.iv_muen_more, "field 'ivMuenMore'", ImageView.class);
    ivMuenMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bjyLiveComments = Utils.findRequiredViewAsType(source, R.id.bjy_live_comments, "field 'bjyLiveComments'", ListView.class);
    target.etLiveComments = Utils.findRequiredViewAsType(source, R.id.et_live_comments, "field 'etLiveComments'", EditText.class);
    target.btLiveComments = Utils.findRequiredViewAsType(source, R.id.bt_live_comments, "field 'btLiveComments'", Button.class);
    target.rlLiveComment = Utils.findRequiredViewAsType(source, R.id.rl_Live_Comment, "field 'rlLiveComment'", RelativeLayout.class);
    target.rlNoRaiseAnds = Utils.findRequiredViewAsType(source, R.id.rl_No_raiseAnds, "field 'rlNoRaiseAnds'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rpHomeProgerss = Utils.findRequiredViewAsType(source, R.id.rp_home_progerss, "field 'rpHomeProgerss'", RoundProgress.class);
    // The whole RelativeLayout is the click target here, not an image inside it.
    view = Utils.findRequiredView(source, R.id.rl_Progress, "field 'rlProgress' and method 'onViewClicked'");
    target.rlProgress = Utils.castView(view, R.id.rl_Progress, "field 'rlProgress'", RelativeLayout.class);
    rlProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bjy_full, "field 'bjyFull' and method 'onViewClicked'");
    target.bjyFull = Utils.castView(view, R.id.bjy_full, "field 'bjyFull'", ImageView.class);
    bjyFullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bjy_remove_paint, "field 'bjyRemovePaint' and method 'onViewClicked'");
    target.bjyRemovePaint = Utils.castView(view, R.id.bjy_remove_paint, "field 'bjyRemovePaint'", ImageView.class);
    bjyRemovePaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvRemoteVideo = Utils.findRequiredViewAsType(source, R.id.rv_remote_video, "field 'rvRemoteVideo'", RecyclerView.class);
    // Typed as plain View, so any view class under this id binds without a cast error.
    target.viewLive = Utils.findRequiredViewAsType(source, R.id.View_Live, "field 'viewLive'", View.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
  }

  /**
   * Clears everything the constructor set up and is meant to be called once, when the activity's
   * views go away.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields drops the activity's references to its views.
    target.liveBjyPpt = null;
    target.ivPaintBrush = null;
    target.ivCamera = null;
    target.ivMike = null;
    target.ivChat = null;
    target.tvButton = null;
    target.ivPeople = null;
    target.courseImage = null;
    target.loadingprogress = null;
    target.playBjyLayout = null;
    target.ivMuenMore = null;
    target.bjyLiveComments = null;
    target.etLiveComments = null;
    target.btLiveComments = null;
    target.rlLiveComment = null;
    target.rlNoRaiseAnds = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.rpHomeProgerss = null;
    target.rlProgress = null;
    target.bjyFull = null;
    target.bjyRemovePaint = null;
    target.rvRemoteVideo = null;
    target.viewLive = null;
    target.rlBottom = null;

    // Each listener is an anonymous class that holds the target, so it is removed before the view
    // reference is dropped; otherwise a view that outlives this binding would still keep the
    // activity reachable.
    ivPaintbrushView.setOnClickListener(null);
    ivPaintbrushView = null;
    ivCameraView.setOnClickListener(null);
    ivCameraView = null;
    ivMikeView.setOnClickListener(null);
    ivMikeView = null;
    ivPeopleView.setOnClickListener(null);
    ivPeopleView = null;
    ivChatView.setOnClickListener(null);
    ivChatView = null;
    tvButtonView.setOnClickListener(null);
    tvButtonView = null;
    rlProgressView.setOnClickListener(null);
    rlProgressView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMuenMoreView.setOnClickListener(null);
    ivMuenMoreView = null;
    bjyFullView.setOnClickListener(null);
    bjyFullView = null;
    bjyRemovePaintView.setOnClickListener(null);
    bjyRemovePaintView = null;

    // Done last, after every listener is gone; this null is what makes a later unbind throw.
    this.target = null;
  }
}
