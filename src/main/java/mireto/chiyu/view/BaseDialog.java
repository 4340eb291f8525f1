/*
 * Wraps a platform Dialog for subclasses that name a layout and a gravity and bind their own
 * views. The constructor builds everything at once, calling getLayoutId, setInitView and
 * getGravity in that order. The window spans the screen width with a wrapped height, and it can be
 * cancelled with back but not by touching outside. findViewById and setText look up views inside
 * the inflated root.
 */
package mireto.chiyu.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import mireto.chiyu.R;

public abstract class BaseDialog {

    private Context mContext;
    private View mRootView;
    private Dialog dialog;

    private OnDialogCancelListener cancelListener;
    private OnDialogEnterListener enterListener;


    public BaseDialog(Context context) {
        mContext = context;
        // initView calls abstract methods from the constructor, so subclass fields are not yet
        // initialised when setInitView runs.
        initView();
    }

    private void initView() {
        dialog = new Dialog(mContext, R.style.Theme_AppCompat_Dialog);
        mRootView = dialog.getLayoutInflater().inflate(getLayoutId(), null);
        setInitView();
        setLayoutParams();
    }

    protected abstract int getLayoutId();

    protected abstract int getGravity();

    protected abstract void setInitView();


    private void setLayoutParams() {
        dialog.setContentView(mRootView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        android.view.WindowManager.LayoutParams params;
        Window window = dialog.getWindow();
        params = window.getAttributes();
        params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        params.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(getGravity());
    }

    /**
     * The cast is unchecked, so a wrong type parameter fails with ClassCastException at the
     * caller's assignment rather than here.
     */
    protected <T extends View> T findViewById(int id) {
        return (T) mRootView.findViewById(id);
    }

    protected BaseDialog setText(int id, String text) {
        TextView textView = findViewById(id);
        textView.setText(text);
        return this;
    }

    public void setCancelListener(OnDialogCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setEnterListener(OnDialogEnterListener enterListener) {
        this.enterListener = enterListener;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface OnDialogCancelListener {
        void onCancelListener();
    }

    public interface OnDialogEnterListener {
        void onEnterListener();
    }
}
