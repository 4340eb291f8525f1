/*
 * Shows the settings layout in a focusable popup window that fills the width and is 256 pixels
 * tall, leaving how and where it appears to PopupWindowUtils.
 */
package mireto.chiyu.baijiayun;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import mireto.chiyu.R;
import mireto.chiyu.utils.PopupWindowUtils;

public class BaiJiaYunPopupwindow {

    public void popupwindow(Context context) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_setdialogutils,null);
        PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, 256, true);
       new PopupWindowUtils().popupWindow(context,popupWindow,true);
    }


}
