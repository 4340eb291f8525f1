package mireto.chiyu.baijiayun.base;

import com.baijiahulian.livecore.utils.LPErrorPrintSubscriber;

/**
 * 只处理onNext的订阅者，错误打印出来: the live SDK's LPErrorPrintSubscriber under the app's name.
 */
public abstract class PrintErrorSubscriber<T> extends LPErrorPrintSubscriber<T> {
}
