/*
 * ButterKnife binding for SearchActivity. The constructor finds each layout view by id, casts it
 * to its field type and stores it in the activity field. ButterKnife fails with an exception
 * naming the field when an id is missing from the layout. The clear-all button also gets a click
 * listener that calls onViewClicked. unbind reverses this: it nulls every field, detaches that
 * listener and drops the target, so a second unbind throws.
 */
package mireto.chiyu.activity.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.chiyu.R;
import mireto.chiyu.view.FlowLayout;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener set in the constructor.
   */
  private View allDeletView;

  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rlSrarchEdittext = Utils.findRequiredViewAsType(source, R.id.rl_srarch_edittext, "field 'rlSrarchEdittext'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.lvSearch = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'lvSearch'", ListView.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.tvTextSearch = Utils.findRequiredViewAsType(source, R.id.tv_text_search, "field 'tvTextSearch'", TextView.class);
    target.tvNoTextSearch = Utils.findRequiredViewAsType(source, R.id.tv_no_text_search, "field 'tvNoTextSearch'", TextView.class);
    target.tvSearchClick = Utils.findRequiredViewAsType(source, R.id.tv_Search_click, "field 'tvSearchClick'", TextView.class);
    target.rlSearchClick = Utils.findRequiredViewAsType(source, R.id.rl_search_click, "field 'rlSearchClick'", RelativeLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llRecommendCourse = Utils.findRequiredViewAsType(source, R.id.ll_recommend_course, "field 'llRecommendCourse'", LinearLayout.class);
    View view;
    // Looked up uncast first, because the same view gets both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.iv_all_delet, "field 'ivAllDelet' and method 'onViewClicked'");
    target.ivAllDelet = Utils.castView(view, R.id.iv_all_delet, "field 'ivAllDelet'", ImageButton.class);
    allDeletView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llFlowlayout = Utils.findRequiredViewAsType(source, R.id.ll_flowlayout, "field 'llFlowlayout'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is null only after a previous unbind, so a double unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.rlSrarchEdittext = null;
    target.ivBack = null;
    target.lvSearch = null;
    target.rv_content = null;
    target.tvTextSearch = null;
    target.tvNoTextSearch = null;
    target.tvSearchClick = null;
    target.rlSearchClick = null;
    target.llContent = null;
    target.llRecommendCourse = null;
    target.ivAllDelet = null;
    target.llFlowlayout = null;

    allDeletView.setOnClickListener(null);
    allDeletView = null;

    this.target = null;
  }
}
