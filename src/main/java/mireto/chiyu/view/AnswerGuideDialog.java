/*
 * Shows a full-screen guide dialog whose one image, once tapped, closes the dialog and posts a
 * MessageEvent tagged "start_to_answer" on the default EventBus, so whichever subscriber listens
 * for that tag can begin answering.
 */
package mireto.chiyu.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import mireto.chiyu.R;
import mireto.chiyu.utils.EventBus.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class AnswerGuideDialog extends Dialog implements View.OnClickListener {


    private ImageView iv_ok;


    public AnswerGuideDialog(Context context) {
        super(context, R.style.LocatonDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, because Android rejects
        // window features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_answer_guide);
        setCanceledOnTouchOutside(false);



        iv_ok = (ImageView) findViewById(R.id.iv_ok);

        iv_ok.setOnClickListener(this);

        // Window attributes are applied after the content is set, so the dialog fills the screen
        // in both directions.
        initLayoutParams();
    }

    private void initLayoutParams() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
    }


    @Override
    public void onClick(View v) {
        dismiss();
        EventBus.getDefault().post(new MessageEvent("start_to_answer",""));
    }
}
