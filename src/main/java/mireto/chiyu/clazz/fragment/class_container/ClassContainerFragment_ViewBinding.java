/*
 * Binds ClassContainerFragment's TabLayout and ViewPager fields to views found in the inflated
 * layout, and unbind clears both again. The fragment's fields must not be private, because the
 * binding writes them directly.
 */
package mireto.chiyu.clazz.fragment.class_container;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mireto.chiyu.R;

/**
 * Assigns ClassContainerFragment's tabs and pager.
 */
public class ClassContainerFragment_ViewBinding<T extends ClassContainerFragment> implements Unbinder {
  protected T target;

  public ClassContainerFragment_ViewBinding(final T target, View source) {
    this.target = target;
    // findRequiredViewAsType throws, naming the field, if the id is missing from source or holds
    // another view type.
    target.tlNavigation = Utils.findRequiredViewAsType(source, R.id.tl_navigation, "field 'tlNavigation'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tlNavigation = null;
    target.vpContent = null;

    // With target cleared, a second unbind hits the check above and throws.
    this.target = null;
  }
}
