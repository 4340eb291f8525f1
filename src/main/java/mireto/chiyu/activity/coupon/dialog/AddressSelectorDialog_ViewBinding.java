/*
 * Connects an AddressSelectorDialog to its view: the constructor fills the tab layout and recycler
 * fields and routes debounced close-icon clicks to onClose, and unbind reverses each step.
 */
package mireto.chiyu.activity.coupon.dialog;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.chiyu.R;

public class AddressSelectorDialog_ViewBinding<T extends AddressSelectorDialog> implements Unbinder {
    protected T target;

    private View closeView;

    /**
     * Each lookup throws if the id is absent from source or has the wrong type, naming the field
     * or method in the message.
     */
    public AddressSelectorDialog_ViewBinding(final T target, View source) {
        this.target = target;
        target.mTabLay = Utils.findRequiredViewAsType(source, R.id.tab_lay, "field 'mTabLay'", TabLayout.class);
        target.mAddressRecycler = Utils.findRequiredViewAsType(source, R.id.address_recycler, "field 'mAddressRecycler'", RecyclerView.class);
        closeView = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClose(view);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind finds target already null and throws; the listener is removed before
        // closeView is dropped so the view stops holding the dialog.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mTabLay = null;
        target.mAddressRecycler = null;

        closeView.setOnClickListener(null);
        closeView = null;

        this.target = null;
    }
}
