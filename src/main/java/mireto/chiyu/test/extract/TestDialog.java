/*
 * Shows a centered, full-width, non-cancelable countdown dialog over a practice or answer activity
 * and sends a tap on its tvJiaoJuan view back to that activity. Callers chain setDialog,
 * setContext and setType, then call Countdown. Countdown inflates the layout into the supplied
 * Dialog, sizes the window, and shows it only if the activity is not finishing. It then attaches a
 * click listener that calls CountodownEnd on the activity that type selects.
 */
package mireto.chiyu.test.extract;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import mireto.chiyu.R;
import mireto.chiyu.test.activity.answer.AnswerActivity;
import mireto.chiyu.test.activity.practise.PractiseActivity;

/*
* 倒计时
* */
public class TestDialog {
    private Dialog dialog;
    private Context context;
    private TextView tvJiaoJuan;
    private String type;

    public TestDialog setDialog(Dialog dialog) {
        this.dialog = dialog;
        return this;
    }

    public TestDialog setContext(Context context) {
        this.context = context;
        return this;
    }

    public TestDialog setType(String type) {
        this.type = type;
        return this;
    }

    /**
     * Needs dialog and context set first. For type "practise" or "answer" the context must be the
     * matching activity, because it is cast both here and in the click handler.
     */
    public void Countdown() {
        LinearLayout inflate = (LinearLayout)
                LayoutInflater.from(context).inflate(R.layout.test_dialog_countdown, null);
        dialog.setContentView(inflate);
        tvJiaoJuan = inflate.findViewById(R.id.tv_jiao_juan);

        // Back key and outside touches are both disabled, so the dialog stays until code dismisses
        // it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        final Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.select_anim);

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = context.getResources().getDisplayMetrics().widthPixels;
        inflate.measure(0, 0); //不限定尺寸测量布局，以取得其高度
        // Window height follows the measured layout height, while width spans the full display.
        attributes.height = inflate.getMeasuredHeight();
        attributes.alpha = 9f;
        window.setAttributes(attributes);

        // A type other than these two skips showing the dialog but still reaches the listener
        // setup below.
        if (TextUtils.equals(type, "practise")) {
            if (!((Activity) context).isFinishing()) {
                dialog.show();
            } else {
                Log.e("TAG", "practiseactivity有问题啊。。。。。。。。。。。testDialog页面。。。。。。。。");
                // Returning here also skips attaching the tvJiaoJuan listener.
                return;
            }
        } else if (TextUtils.equals(type, "answer")) {
            if (!((Activity) context).isFinishing()) {
                dialog.show();
            } else {
                Log.e("TAG", "answeractivity有问题啊。。。。。。。。testDialog页面。。。。。。。。。。。");
                return;
            }
        }

        tvJiaoJuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(type, "practise")) {
                    ((PractiseActivity)context).CountodownEnd();
                } else if (TextUtils.equals(type, "answer")) {
                    ((AnswerActivity)context).CountodownEnd();
                }
            }
        });
    }
}
