/*
 * Assigns HomeNewFragment's three view fields by id from a root view, throwing if any is missing
 * or of the wrong class. unbind nulls those fields and the target, so a second unbind throws
 * IllegalStateException.
 */
package mireto.chiyu.fragment.main.home;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mireto.chiyu.R;

public class HomeNewFragment_ViewBinding<T extends HomeNewFragment> implements Unbinder {
  protected T target;

  public HomeNewFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rlSerach = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSerach'", RelativeLayout.class);
    target.tlHome = Utils.findRequiredViewAsType(source, R.id.tl_home, "field 'tlHome'", TabLayout.class);
    target.vpHome = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'vpHome'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlSerach = null;
    target.tlHome = null;
    target.vpHome = null;

    this.target = null;
  }
}
