/*
 * Shows a non-cancelable consent dialog. Its notice text has one colored phrase, the two agreement
 * titles, and it has cancel and agree buttons. The constructor builds the dialog at once through
 * initView and then initLayoutParams, so a caller only attaches an optional listener and calls
 * show. Pressing cancel closes the dialog and ends the process without telling the listener.
 * Tapping the text or agree reports the tapped view id to the listener, and agree then also closes
 * the dialog.
 */
package mireto.chiyu.activity.mepage.privacyprotocol;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import mireto.chiyu.R;

/**
 * 协议弹窗
 */

public class DialogProtocol implements View.OnClickListener {

    private Context mContext;
    private View mRootView;
    private Dialog mDialog;
    /**
     * Notice text view; tapping it reports its id to the listener but leaves the dialog open.
     */
    private TextView mProtocolContendTv;
    private TextView mProtocolCancel;
    private TextView mProtocolEnter;
    //需要设置颜色的文案
    private String protocol = "《用户协议》和《隐私政策》";
    //全部文案
    private String protocolCotent = "请你务必审慎阅读、充分理解\"服务协议\"和\"隐私政策\"各条款，包括但不限于:为了向你提供即时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在\"系统设置\"中查看、变更、删除个人信息并管理你的授权。你可阅读" + protocol + "了解详细信息。如你同意，请点击“同意”开始接受我们的服务。";

    /**
     * Everything is built here, so the dialog exists but stays hidden until show is called.
     */
    public DialogProtocol(Context context) {
        mContext = context;
        initView();
    }

    private void initView() {
        mDialog = new Dialog(mContext, R.style.Theme_AppCompat_Dialog);
        // Inflated with no parent; sizing is applied to the window later in initLayoutParams
        // instead of through layout params from a parent.
        mRootView = mDialog.getLayoutInflater().inflate(R.layout.dialog_protocol, null, false);
        mProtocolContendTv = (TextView) mRootView.findViewById(R.id.protocol_contend_tv);
        mProtocolCancel = (TextView) mRootView.findViewById(R.id.protocol_cancel);
        mProtocolEnter = (TextView) mRootView.findViewById(R.id.protocol_enter);

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getColor(R.color.color_53));
        // protocol is joined into protocolCotent when the fields are set, so indexOf finds it and
        // the span covers exactly its 13 characters.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(protocolCotent);
        //获取需要设置 颜色的文字的起始位置
        int mIndex = protocolCotent.indexOf(protocol);
        //设置颜色
        spannableString.setSpan(foregroundColorSpan, mIndex, mIndex + protocol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mProtocolContendTv.setText(spannableString);

        mProtocolContendTv.setOnClickListener(this);
        mProtocolCancel.setOnClickListener(this);
        mProtocolEnter.setOnClickListener(this);
        // Runs last, after the text and click listeners are set on the inflated views.
        initLayoutParams();
    }

    /**
     * 设置窗口属性
     */
    private void initLayoutParams() {
        // The content view must be set before the window attributes are changed below.
        mDialog.setContentView(mRootView);
        // With back-press and outside-touch cancelling both off, only cancel and agree can close
        // the dialog.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Full screen width with content height, centered by the gravity set below.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mDialog.getWindow().setAttributes(layoutParams);
        mDialog.getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    public void onClick(View v) {
        // Cancel returns before the listener call, so a listener never receives the cancel id; the
        // dialog is dismissed and then the process exits.
        if (R.id.protocol_cancel == v.getId()) {
            dismiss();
            System.exit(0);
            return;
        }
        // The listener runs before agree dismisses the dialog, so it still sees the dialog
        // showing.
        if (null != dialogListener) dialogListener.onDialogListener(v.getId());
        if (v.getId() == R.id.protocol_enter) dismiss();
    }

    private int getColor(@ColorRes int colorRes) {
        // Resolves the color through the application context rather than the one given to the
        // constructor.
        return ContextCompat.getColor(mContext.getApplicationContext(), colorRes);
    }

    public void show() {
        // The isShowing guard makes repeated show calls harmless; dismiss has the same guard.
        if (!mDialog.isShowing()) mDialog.show();
    }

    public void dismiss() {
        if (mDialog.isShowing()) mDialog.dismiss();
    }

    private OnDialogListener dialogListener;

    /**
     * Returns this so it can be chained onto the constructor.
     */
    public DialogProtocol setDialogListener(OnDialogListener dialogListener) {
        this.dialogListener = dialogListener;
        return this;
    }

    /**
     * Receives the id of the tapped view, which is the text view or the agree button.
     */
    public interface OnDialogListener {
        void onDialogListener(int id);
    }
}
