/*
 * Base for pager pages that load data only when shown. onCreateView builds and binds the view,
 * creates and attaches the presenter, runs initView, then marks the page prepared. That point and
 * each setUserVisibleHint call both try lazyLoad, which runs only while the page is prepared and
 * visible. onDestroyView clears the flag, so no load reaches a destroyed view.
 */
package mireto.chiyu.test.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.mvp.MVPBaseActivity;
import mireto.chiyu.mvp.BaseView;

/**
 * Builds its view at once and calls lazyLoad() when the page is both built and visible.
 */
public abstract class BaseLazyFragment<V extends BaseView, P extends BasePresenterImpl<V>> extends Fragment {
    protected Context mContext;
    protected P mPresenter;
    private boolean isPrepared;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResource(), container, false);
        ButterKnife.bind(this, view);
        if (mPresenter == null) {
            // The presenter type comes from the second type argument; the presenter survives view
            // recreation.
            mPresenter = MVPBaseActivity.getInstance(this, 1);
        }
        if (mPresenter != null) {
            // Unchecked cast: this class does not implement BaseView, so the subclass itself must
            // implement V.
            mPresenter.attachView((V) this);
        }
        initView();
        isPrepared = true;
        // Covers a hint set before the view existed. getUserVisibleHint defaults to true, so a
        // page outside a pager loads right here.
        onVisible();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Pagers may call this before onCreateView; isPrepared is then false and the load waits.
        onVisible();
    }

    private void onVisible() {
        if (isPrepared && getUserVisibleHint()) {
            // No guard against repeats: each return to visibility and each view rebuild calls
            // lazyLoad again.
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    protected abstract int getLayoutResource();

    protected abstract void initView();

    protected abstract void lazyLoad();
}
