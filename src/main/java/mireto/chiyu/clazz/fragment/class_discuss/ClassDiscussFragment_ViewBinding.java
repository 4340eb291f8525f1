/*
 * Binds ClassDiscussFragment's list, send button, input and refresh layout, and routes send-button
 * clicks to onViewClicked. The constructor looks each view up by id and casts it, failing if a
 * view is missing or has another type; unbind reverses this.
 */
package mireto.chiyu.clazz.fragment.class_discuss;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import mireto.chiyu.R;

public class ClassDiscussFragment_ViewBinding<T extends ClassDiscussFragment> implements Unbinder {
    protected T target;

    private View btSendMsgView;

    @UiThread
    public ClassDiscussFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.rvDiscussList = Utils.findRequiredViewAsType(source, R.id.rv_discuss_list, "field 'rvDiscussList'", RecyclerView.class);
        View view;
        // The button is first found as a plain View, so the same reference can be cast for the
        // field and also kept in btSendMsgView for unbind.
        view = Utils.findRequiredView(source, R.id.bt_send_msg, "field 'btSendMsg' and method 'onViewClicked'");
        target.btSendMsg = Utils.castView(view, R.id.bt_send_msg, "field 'btSendMsg'", Button.class);
        btSendMsgView = view;
        // ButterKnife's DebouncingOnClickListener ignores a click while an earlier one is still
        // pending; onViewClicked then applies its own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.etSendMsg = Utils.findRequiredViewAsType(source, R.id.et_send_msg, "field 'etSendMsg'", EditText.class);
        target.erlDiscussList = Utils.findRequiredViewAsType(source, R.id.erl_discuss_list, "field 'erlDiscussList'", EasyRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvDiscussList = null;
        target.btSendMsg = null;
        target.etSendMsg = null;
        target.erlDiscussList = null;

        // Removing the listener stops the button from holding the fragment through the anonymous
        // class. Once target is nulled, a second unbind throws.
        btSendMsgView.setOnClickListener(null);
        btSendMsgView = null;

        this.target = null;
    }
}
