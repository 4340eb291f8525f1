/*
 * Lets a presenter hold a view between attachView and detachView.
 */
package mireto.chiyu.mvp;

public interface BasePresenter<V extends BaseView> {
    void attachView(V view);

    void detachView();
}
