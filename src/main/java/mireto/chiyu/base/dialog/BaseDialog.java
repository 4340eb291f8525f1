/*
 * onCreateView inflates getContentLayout, binds ButterKnife and passes the root, wrapped in a
 * ViewHolder, together with the dialog, to convertView for setup. steupParams runs in every
 * onStart, after the dialog has been created, so it can adjust the dialog's window.
 */
package mireto.chiyu.base.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseDialog extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentLayout(), container, false);
        ButterKnife.bind(this, view);
        convertView(new ViewHolder(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        steupParams(this);
    }

    public void show(FragmentManager manager) {
        // The tag is the class's simple name, so each dialog class can be found again by that name
        // in the manager.
        super.show(manager, getClass().getSimpleName());
    }

    public abstract void convertView(ViewHolder holder, BaseDialog baseDialog);

    protected abstract void steupParams(BaseDialog baseDialog);

    public abstract int getContentLayout();
}
