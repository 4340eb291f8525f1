/*
 * Helpers that set up a PopupWindow with an animation style and a transparent background, and dim
 * the host activity while it is open. popupWindow and MainpopupWindow differ only in the animation
 * style. Each lowers the activity window alpha to 0.5 at once and restores it to 1 in the dismiss
 * listener, so the popup should be shown right after the call. The context must be an Activity
 * because it is cast to one.
 */
package mireto.chiyu.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;
import android.widget.PopupWindow;

import mireto.chiyu.R;

/**
 * Describe:
 * PopupWindow管理类
 */
public class PopupWindowUtils {

    /**
     * 弹出选择器封装,背景改为半透明
     */
    public void popupWindow(final Context context, PopupWindow popupWindow, boolean focusable) {
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(focusable);
        popupWindow.setAnimationStyle(R.style.select_anim);
        // This replaces the drawable set a few lines above, so the final background is fully
        // transparent.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Dimming happens during setup, not when the popup is shown. If the popup is set up but
        // never shown or dismissed, the screen stays dimmed.
        backgroundAlpha((Activity) context,0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha((Activity) context,1f);
            }
        });
    }

    public void MainpopupWindow(final Context context, PopupWindow popupWindow, boolean focusable) {
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(focusable);
        popupWindow.setAnimationStyle(R.style.main_popu);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        backgroundAlpha((Activity) context,0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha((Activity) context,1f);
            }
        });
    }

    /**
     * 弹出背景半透明
     *
     * @param bgAlpha 透明度 0.0-1.0
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        // Sets the alpha of the whole activity window (1 is opaque, 0 is invisible) and adds
        // FLAG_DIM_BEHIND. Only the alpha is restored later; the flag is not cleared in this
        // class.
        WindowManager.LayoutParams lp = context.getWindow()
                .getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        context.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    public void menuPopupWindow(PopupWindow popupWindow, boolean focusable) {
        // Whatever focusable is passed, outside touch ends up true, because the later
        // setOutsideTouchable(true) sets it again.
        popupWindow.setOutsideTouchable(focusable);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setFocusable(true);//设置点击外部，弹窗消失
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * 根据手机分辨率从 dp 的单位 转成为 px(像素)
     */
    public int Dp2Dx(Context context, float dpValue) {
        // context得到密度的密度
        return (int)(dpValue * context.getResources().getDisplayMetrics().density+0.5f);
    }
}
