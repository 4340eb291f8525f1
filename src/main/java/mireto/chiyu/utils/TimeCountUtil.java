/*
 * Runs a verification-code countdown on a Button. On subscribe it disables and greys the button,
 * on each tick it shows the seconds left, and on completion it restores the clickable look with a
 * "get again" label. The single instance is held by a nested holder class and created when
 * getTimeCountUtil first reads it.
 */
package mireto.chiyu.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Button;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import mireto.chiyu.R;

/**
 * Describe  验证码按钮倒计时
 */

public class TimeCountUtil {
    /**
     * Fixed at 60. take(count + 1) lets values 0 through 60 through, so the button shows 60 down
     * to 0 over about 60 seconds before onComplete.
     */
    private int count = 60;

    private TimeCountUtil() {
    }

    public static TimeCountUtil getTimeCountUtil() {
        return GetTimeCountUtil.singletonInstance;
    }

    private static class GetTimeCountUtil {
        private static final TimeCountUtil singletonInstance = new TimeCountUtil();
    }

    public void observerTime(final Context context, final Button button) {
        // The initial delay of 0 makes the first value arrive right away, which is why the count
        // starts by showing 60 rather than 59.
        Observable.interval(0, 1, TimeUnit.SECONDS)//间隔一秒
                .take(count + 1)  //次数
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs on the calling thread, not through observeOn, so
                        // observerTime should be called from the main thread.
                        if (!d.isDisposed()) {
                            button.setClickable(false);
                            button.setBackgroundResource(R.drawable.button_hui);
                            button.setTextColor(ContextCompat.getColor(context, R.color.color_99));
                        }

                    }

                    @Override
                    public void onNext(Long value) {
                        // Converts elapsed ticks to seconds remaining. For example, value 15 shows
                        // 60 - 15 = 45.
                        button.setText(count - value + "");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "验证码有错误：" + e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {
                        button.setText("重新获取");
                        button.setClickable(true);
                        button.setTextColor(ContextCompat.getColor(context, R.color.White));
                        button.setBackgroundResource(R.drawable.bt_validation);
                    }
                });

    }
}
