/*
 * Fragment counterpart of MVPBaseActivity. Each onCreateView inflates and binds the layout,
 * creates the presenter once by reflection, attaches itself and calls initData; the presenter is
 * detached only in onDestroy.
 */
package mireto.chiyu.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class MVPBaseFragment<V extends BaseView, T extends BasePresenterImpl<V>> extends Fragment implements BaseView {
    public T mPresenter;
    public View view;
    // Read by the pager hosts (answer and practice screens) for the question on this page.
    public int position;
    public int questionnumber;
    public int questionsort;
    public int qstId;
    public int favoritesId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // Kept across view recreation, so a fragment returning from the back stack reattaches the
        // same presenter.
        if (mPresenter == null) {
            mPresenter = MVPBaseActivity.getInstance(this, 1);
        }
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        // Runs on every view creation, not once per fragment.
        initData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    public void setFavoritesId(int favoritesId) {
        this.favoritesId = favoritesId;
    }

    public abstract int getLayoutId();

    public abstract void initData();
}
