/*
 * Wraps a root View so callers can pick one child by id and then chain image, text, visibility,
 * click and enabled changes on it, with each call returning the same object. The chosen child is
 * state held between calls and replaced by each id() call, so id() must come first. Before any
 * id() call, or when the id matches nothing, the setters do nothing. image() and text() also skip
 * views that are not an ImageView or TextView.
 */
package mireto.chiyu.baijiayun.BJYView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class QueryCopy {

  private final View contentView;
  /**
   * Target of every setter: null until id() runs, and null again if findViewById finds no match.
   */
  private View view;

  private QueryCopy(View contentView) {
    this.contentView = contentView;
  }
  public View contentView() {
    return contentView;
  }

  public static QueryCopy with(View view) {
    return new QueryCopy(view);
  }

  public QueryCopy id(int id) {
    // Searches only inside contentView, so ids outside that subtree leave view null.
    view = contentView.findViewById(id);
    return this;
  }
  public View view(){
    return view;
  }
  public QueryCopy image(int resId) {
    if (view instanceof ImageView) {
      ((ImageView) view).setImageResource(resId);
    }
    return this;
  }

  public QueryCopy visible() {
    if (view != null) {
      view.setVisibility(View.VISIBLE);
    }
    return this;
  }

  public QueryCopy gone() {
    if (view != null) {
      view.setVisibility(View.GONE);
    }
    return this;
  }

  public QueryCopy invisible() {
    if (view != null) {
      view.setVisibility(View.INVISIBLE);
    }
    return this;
  }

  public QueryCopy clicked(View.OnClickListener listener) {
    if (view != null) {
      view.setOnClickListener(listener);
    }
    return this;
  }


  public QueryCopy text(CharSequence text) {
    if (view != null && view instanceof TextView) {
      ((TextView) view).setText(text);
    }
    return this;
  }

  /**
   * visib goes straight to setVisibility, so it must be View.VISIBLE, View.INVISIBLE or View.GONE.
   */
  public QueryCopy visibility(int visib) {
    if (view != null) {
      view.setVisibility(visib);
    }
    return this;
  }
  public QueryCopy enable(boolean enabled) {
    if (view != null) {
        view.setEnabled(enabled);
    }
    return this;
  }
}
