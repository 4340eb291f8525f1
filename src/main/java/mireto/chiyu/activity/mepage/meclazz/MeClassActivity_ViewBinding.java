/*
 * Connects MeClassActivity to its layout by filling its three view fields and sending taps on the
 * title and the credential link to onViewClicked. unbind undoes all of this and may run only once.
 */
package mireto.chiyu.activity.mepage.meclazz;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import mireto.chiyu.R;

public class MeClassActivity_ViewBinding<T extends MeClassActivity> implements Unbinder {
  protected T target;

  private View viewTitle;

  private View viewExistCredential;

  public MeClassActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout missing one of these ids fails while binding instead of
    // leaving the field null.
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.tv_nothing = Utils.findRequiredViewAsType(source, R.id.tv_nothing, "field 'tv_nothing'", TextView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_title, "method 'onViewClicked'");
    viewTitle = view;
    // DebouncingOnClickListener drops taps that arrive too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exist_credential, "method 'onViewClicked'");
    viewExistCredential = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_content = null;
    target.tv_nothing = null;
    target.easylayout = null;

    // The listeners are removed so the views no longer point back at the activity.
    viewTitle.setOnClickListener(null);
    viewTitle = null;
    viewExistCredential.setOnClickListener(null);
    viewExistCredential = null;

    this.target = null;
  }
}
