/*
 * Base for loaders: observe makes a request subscribe on the io scheduler and deliver its items on
 * the Android main thread.
 */
package mireto.chiyu.http;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ObjectLoader {

    protected <T> Observable<T> observe(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
