package mireto.chiyu.mvp;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BasePresenterImpl<V extends BaseView> implements BasePresenter<V> {
    /**
     * This is null before attachView and after detachView, so callbacks must check it before use.
     */
    protected V mView;

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    /**
     * Runs the request on the io scheduler and delivers its results on the main thread.
     */
    protected <T> Observable<T> observe(Observable<T> observable) {
        // subscribeOn sets where the request runs. observeOn makes onNext and onError run on the
        // main thread, where they may touch views.
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
