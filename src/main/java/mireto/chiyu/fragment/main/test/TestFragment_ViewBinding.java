/*
 * Connects TestFragment's view fields to the inflated layout and routes clicks on nine views to
 * its onViewClicked. The constructor looks up each view by ID in source, casts it to the field's
 * type and attaches a DebouncingOnClickListener to the clickable ones. It keeps a reference to
 * each clickable view so unbind can detach the listener. unbind clears every field, removes the
 * listeners and drops the target; a second call throws IllegalStateException.
 */
package mireto.chiyu.fragment.main.test;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.chiyu.R;
import mireto.chiyu.view.NoScrollListView;

public class TestFragment_ViewBinding<T extends TestFragment> implements Unbinder {
  /**
   * Fragment being bound; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each of these fields keeps a clickable view so unbind can remove its listener after the
   * fragment's own fields are nulled.
   */
  private View llTextQihuanView;

  private View ivExaminationTimeedView;

  private View ivNewsView;

  private View ivExaminationView;

  private View ivTestPassView;

  private View ivTopicLibrayView;

  private View ivMainSrarchView;

  private View ivExaminationPackageView;

  private View llAllTestView;

  public TestFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception thrown when the ID is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.ll_text_qihuan, "field 'llTextQihuan' and method 'onViewClicked'");
    target.llTextQihuan = Utils.castView(view, R.id.ll_text_qihuan, "field 'llTextQihuan'", LinearLayout.class);
    llTextQihuanView = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a rapid
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click binding use findRequiredViewAsType, which finds and casts in one step.
    target.tvTextQihuan = Utils.findRequiredViewAsType(source, R.id.tv_text_qihuan, "field 'tvTextQihuan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_main_srarch, "field 'ivMainSrarch' and method 'onViewClicked'");
    target.ivMainSrarch = Utils.castView(view, R.id.iv_main_srarch, "field 'ivMainSrarch'", ImageView.class);
    ivMainSrarchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_news, "field 'ivNews' and method 'onViewClicked'");
    target.ivNews = Utils.castView(view, R.id.iv_news, "field 'ivNews'", ImageView.class);
    ivNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_examination, "field 'ivExamination' and method 'onViewClicked'");
    target.ivExamination = Utils.castView(view, R.id.iv_examination, "field 'ivExamination'", ImageView.class);
    ivExaminationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_topic_libray, "field 'ivTopicLibray' and method 'onViewClicked'");
    target.ivTopicLibray = Utils.castView(view, R.id.iv_topic_libray, "field 'ivTopicLibray'", ImageView.class);
    ivTopicLibrayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_test_pass, "field 'ivTestPass' and method 'onViewClicked'");
    target.ivTestPass = Utils.castView(view, R.id.iv_test_pass, "field 'ivTestPass'", ImageView.class);
    ivTestPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_examination_package, "field 'ivExaminationPackage' and method 'onViewClicked'");
    target.ivExaminationPackage = Utils.castView(view, R.id.iv_examination_package, "field 'ivExaminationPackage'", ImageView.class);
    ivExaminationPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.lvTestHot = Utils.findRequiredViewAsType(source, R.id.lv_test_hot, "field 'lvTestHot'", NoScrollListView.class);
    target.tvTestAll = Utils.findRequiredViewAsType(source, R.id.tv_test_all, "field 'tvTestAll'", TextView.class);
    target.recyclerviewTest = Utils.findRequiredViewAsType(source, R.id.recyclerview_test, "field 'recyclerviewTest'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_all_test, "field 'llAllTest' and method 'onViewClicked'");
    target.llAllTest = Utils.castView(view, R.id.ll_all_test, "field 'llAllTest'", LinearLayout.class);
    llAllTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlInformation = Utils.findRequiredViewAsType(source, R.id.rl_information, "field 'rlInformation'", RelativeLayout.class);
    target.lvTestNew = Utils.findRequiredViewAsType(source, R.id.lv_test_new, "field 'lvTestNew'", NoScrollListView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    // iv_examination_timeed has no field in the fragment, so it is only found and given a
    // listener, not cast or assigned.
    view = Utils.findRequiredView(source, R.id.iv_examination_timeed, "method 'onViewClicked'");
    ivExaminationTimeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llTextQihuan = null;
    target.tvTextQihuan = null;
    target.ivMainSrarch = null;
    target.ivNews = null;
    target.tvCenter = null;
    target.ivExamination = null;
    target.ivTopicLibray = null;
    target.ivTestPass = null;
    target.ivExaminationPackage = null;
    target.lvTestHot = null;
    target.tvTestAll = null;
    target.recyclerviewTest = null;
    target.llAllTest = null;
    target.rlInformation = null;
    target.lvTestNew = null;
    target.tvPrompt = null;

    // Listeners are removed through the kept references because the fragment's fields are already
    // null, and the timed-exam view never had a field.
    llTextQihuanView.setOnClickListener(null);
    llTextQihuanView = null;
    ivMainSrarchView.setOnClickListener(null);
    ivMainSrarchView = null;
    ivNewsView.setOnClickListener(null);
    ivNewsView = null;
    ivExaminationView.setOnClickListener(null);
    ivExaminationView = null;
    ivTopicLibrayView.setOnClickListener(null);
    ivTopicLibrayView = null;
    ivTestPassView.setOnClickListener(null);
    ivTestPassView = null;
    ivExaminationPackageView.setOnClickListener(null);
    ivExaminationPackageView = null;
    llAllTestView.setOnClickListener(null);
    llAllTestView = null;
    ivExaminationTimeedView.setOnClickListener(null);
    ivExaminationTimeedView = null;

    // Dropping the target releases the fragment and makes any later unbind fail at once.
    this.target = null;
  }
}
