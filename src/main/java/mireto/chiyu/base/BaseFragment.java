/*
 * Base for fragments that supply their root view from initView and use ButterKnife and EventBus.
 * onCreateView binds that view and registers the fragment with the default EventBus.
 * onActivityCreated then runs initData followed by registerListener, and onDestroyView
 * unregisters. Registration follows the view, so a fragment whose view is destroyed and recreated
 * registers again.
 */
package mireto.chiyu.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import mireto.chiyu.utils.EventBus.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Set in onAttach, so it is null before the fragment is attached.
     */
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root comes from initView, not from the inflater parameter, and ButterKnife binds
        // against it.
        View view = initView();
        ButterKnife.bind(this, view);
        // Subclasses declare @Subscribe methods without registering themselves.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the view exists and its bindings are set, with initData strictly before
        // registerListener.
        initData();
        registerListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public abstract View initView();

    public void initData() {
    }

    public abstract void registerListener();

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }

    /**
     * Gives every subclass a subscriber method, which EventBus requires of a registered object.
     */
    @Subscribe
    public void onBaseEvent(MessageEvent event) {
    }
}
