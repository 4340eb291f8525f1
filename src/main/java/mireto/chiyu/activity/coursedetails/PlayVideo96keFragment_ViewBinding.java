/*
 * Binds the fragment's detailPlayer field to the SampleControlVideo with id detail_player in the
 * inflated layout, failing if that view is missing or of another type. unbind sets the field back
 * to null, and a second unbind throws IllegalStateException.
 */
package mireto.chiyu.activity.coursedetails;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mireto.chiyu.R;
import mireto.chiyu.course96k.SampleControlVideo;

public class PlayVideo96keFragment_ViewBinding<T extends PlayVideo96keFragment> implements Unbinder {
  protected T target;

  public PlayVideo96keFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", SampleControlVideo.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.detailPlayer = null;

    this.target = null;
  }
}
