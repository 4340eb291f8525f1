/*
 * Binds the four chat-row views of a LiveMessageAdapter.LiveViewHolder by id and releases them on
 * unbind. The constructor fills the holder's fields from the row view and fails, naming the field,
 * if a view is absent or of the wrong type. unbind nulls those fields and can run only once per
 * binding.
 */
package mireto.chiyu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mireto.chiyu.R;
import mireto.chiyu.view.CircleImageView;

public class LiveMessageAdapter$LiveViewHolder_ViewBinding<T extends LiveMessageAdapter.LiveViewHolder> implements Unbinder {
  protected T target;

  public LiveMessageAdapter$LiveViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivChat = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'ivChat'", CircleImageView.class);
    target.tvChatName = Utils.findRequiredViewAsType(source, R.id.tv_chat_name, "field 'tvChatName'", TextView.class);
    target.tvChatTime = Utils.findRequiredViewAsType(source, R.id.tv_chat_time, "field 'tvChatTime'", TextView.class);
    target.tvChatContent = Utils.findRequiredViewAsType(source, R.id.tv_chat_content, "field 'tvChatContent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivChat = null;
    target.tvChatName = null;
    target.tvChatTime = null;
    target.tvChatContent = null;

    this.target = null;
  }
}
