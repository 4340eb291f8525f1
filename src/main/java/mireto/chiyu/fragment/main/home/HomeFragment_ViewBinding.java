/*
 * Wires a HomeFragment's widget fields to views found by resource id in a root view, and later
 * clears them. The constructor looks up each required view, casts it to the field's type and
 * assigns it on the target. Two image views also get debounced click listeners that forward to the
 * target's onClick. unbind reverses all of this: it nulls every field, removes both listeners and
 * drops the target, so it can succeed only once.
 */
package mireto.chiyu.fragment.main.home;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.youth.banner.Banner;

import mireto.chiyu.R;
import mireto.chiyu.view.NoScrollGridView;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the iv_main_srarch view so unbind can remove its click listener; the same view is also
   * stored on the target as ivMainSrarch.
   */
  private View view7f090195;

  private View view7f0901b2;

  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and names the field and method in
    // its message. The view is fetched on its own because it is both cast into a field and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_main_srarch, "field 'ivMainSrarch' and method 'onClick'");
    target.ivMainSrarch = Utils.castView(view, R.id.iv_main_srarch, "field 'ivMainSrarch'", ImageView.class);
    view7f090195 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a quick double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_news, "field 'ivNews' and method 'onClick'");
    target.ivNews = Utils.castView(view, R.id.iv_news, "field 'ivNews'", ImageView.class);
    view7f0901b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining fields need no listener, so each is found and cast in one call; a missing id
    // or a view of another class makes the constructor throw.
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.gvHomeFree = Utils.findRequiredViewAsType(source, R.id.gv_home_free, "field 'gvHomeFree'", NoScrollGridView.class);
    target.gvHomeHot = Utils.findRequiredViewAsType(source, R.id.gv_home_hot, "field 'gvHomeHot'", NoScrollGridView.class);
    target.gvHomeGood = Utils.findRequiredViewAsType(source, R.id.gv_home_good, "field 'gvHomeGood'", NoScrollGridView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    target.gvGridview = Utils.findRequiredViewAsType(source, R.id.gv_gridview, "field 'gvGridview'", GridView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivMainSrarch = null;
    target.ivNews = null;
    target.tvCenter = null;
    target.gvHomeFree = null;
    target.gvHomeHot = null;
    target.gvHomeGood = null;
    target.easylayout = null;
    target.gvGridview = null;
    target.tvPrompt = null;
    target.banner = null;

    // Removing the listeners drops the views' references to the target held through the anonymous
    // listeners.
    view7f090195.setOnClickListener(null);
    view7f090195 = null;
    view7f0901b2.setOnClickListener(null);
    view7f0901b2 = null;

    this.target = null;
  }
}
