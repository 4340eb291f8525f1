/*
 * Base activity for the view-presenter pairing. onCreate inflates the subclass layout, binds its
 * views, builds the presenter from the second type argument by reflection and attaches itself, all
 * before initData runs. onDestroy detaches the presenter and drops any EventBus registration.
 */
package mireto.chiyu.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

public abstract class MVPBaseActivity<V extends BaseView, T extends BasePresenterImpl<V>> extends AppCompatActivity implements BaseView {
    public T mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up views in it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Index 1 picks T from <V, T>, read from the activity's immediate superclass. A raw
        // superclass leaves mPresenter null; T needs an accessible no-arg constructor.
        mPresenter = getInstance(this, 1);
        if (mPresenter != null) {
            // Unchecked cast: the activity itself must implement V.
            mPresenter.attachView((V) this);
        }
        // Runs last so subclasses can use mPresenter and bound views.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Clears the presenter's view, so results arriving later find mView null.
            mPresenter.detachView();
        }
        // Checked first, so activities that never registered are skipped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    public void replaceFragment(int containerId, Fragment fragment) {
        // Commits synchronously and does not throw after state is saved, though such a change may
        // be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitNowAllowingStateLoss();
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    /**
     * Creates the presenter named by the i-th type argument of the subclass's generic superclass;
     * null when the subclass extends the raw type.
     */
    public static <T> T getInstance(Object o, int i) {
        Type type = o.getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        try {
            // Instantiation failures are rethrown unchecked; a type argument that is not a Class,
            // such as a type variable, fails the cast.
            return ((Class<T>) ((ParameterizedType) type).getActualTypeArguments()[i]).newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
