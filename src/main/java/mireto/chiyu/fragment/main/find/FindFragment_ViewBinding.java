/*
 * Binds FindFragment's views from an inflated layout and routes taps on the search and news icons
 * to onViewClicked. The constructor looks up each required id, casts it to its field's type and
 * keeps the two clickable views so that unbind can detach their listeners. unbind clears every
 * field and listener and then the target, so a second call throws.
 */
package mireto.chiyu.fragment.main.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import mireto.chiyu.R;
import mireto.chiyu.view.NoScrollGridView;

public class FindFragment_ViewBinding<T extends FindFragment> implements Unbinder {
  protected T target;

  private View mainSearchClickView;

  private View newsClickView;

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is absent or has another type;
   * the quoted field and method names go into that error message.
   */
  public FindFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View mainSearchView;
    mainSearchView = Utils.findRequiredView(source, R.id.iv_main_srarch, "field 'ivMainSrarch' and method 'onViewClicked'");
    target.ivMainSrarch = Utils.castView(mainSearchView, R.id.iv_main_srarch, "field 'ivMainSrarch'", ImageView.class);
    mainSearchClickView = mainSearchView;
    // DebouncingOnClickListener drops repeated clicks that arrive together, so a double tap starts
    // one screen rather than two.
    mainSearchView.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.ivSrarch = Utils.findRequiredViewAsType(source, R.id.iv_srarch, "field 'ivSrarch'", ImageView.class);

    View newsView;
    newsView = Utils.findRequiredView(source, R.id.iv_news, "field 'ivNews' and method 'onViewClicked'");
    target.ivNews = Utils.castView(newsView, R.id.iv_news, "field 'ivNews'", ImageView.class);
    newsClickView = newsView;
    newsView.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.gvRecommend = Utils.findRequiredViewAsType(source, R.id.gv_recommend, "field 'gvRecommend'", NoScrollGridView.class);
    target.gvHot = Utils.findRequiredViewAsType(source, R.id.gv_hot, "field 'gvHot'", NoScrollGridView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so this check turns a repeated unbind into an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivMainSrarch = null;
    target.ivSrarch = null;
    target.ivNews = null;
    target.tvCenter = null;
    target.gvRecommend = null;
    target.gvHot = null;
    target.easylayout = null;

    // The listeners are removed from the kept views so that those views no longer point back to
    // the fragment after unbinding.
    mainSearchClickView.setOnClickListener(null);
    mainSearchClickView = null;
    newsClickView.setOnClickListener(null);
    newsClickView = null;

    this.target = null;
  }
}
