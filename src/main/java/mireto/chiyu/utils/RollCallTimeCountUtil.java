/*
 * A CountDownTimer that writes the remaining whole seconds into a TextView on each tick. onFinish
 * does nothing, so the text keeps its last value.
 */
package mireto.chiyu.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Describe  倒计时，每秒在TextView上显示剩余秒数
 */

public class RollCallTimeCountUtil extends CountDownTimer {

    private Context context;
    private TextView textView;

    public RollCallTimeCountUtil(Context context, long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.textView = textView;
    }
    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division floors the value, so 2999 ms shows as 2.
        textView.setText(millisUntilFinished / 1000+"");
    }

    @Override
    public void onFinish() {
    }
}
