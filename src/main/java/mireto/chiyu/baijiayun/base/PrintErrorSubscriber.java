package mireto.chiyu.baijiayun.base;

import rx.Subscriber;

/**
 * 只处理onNext的订阅者，错误打印出来
 */
public abstract class PrintErrorSubscriber<T> extends Subscriber<T> {

    public abstract void call(T t);

    @Override
    public void onNext(T t) {
        call(t);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onCompleted() {
    }
}
