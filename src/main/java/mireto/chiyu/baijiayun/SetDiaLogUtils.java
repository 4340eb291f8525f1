/*
 * Builds and shows a bottom-right dialog holding two image buttons from the settings layout; each
 * button logs its click and dismisses the dialog. Each diadlog call makes a new Dialog and rebinds
 * the three fields to its views, so the fields refer to the latest dialog.
 */
package mireto.chiyu.baijiayun;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import mireto.chiyu.R;

public class SetDiaLogUtils {
    ImageView image2, image1;
    LinearLayout linearLayout;

    public void diadlog(Context context) {
        // 创建自定义样式的Dialog
        final Dialog dialog1 = new Dialog(context, R.style.my_dialog); // 创建自定义样式dialog
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_setdialogutils,null);
        image2 = (ImageView) layout.findViewById(R.id.image_set);
        image1 = (ImageView) layout.findViewById(R.id.image_gg);
        linearLayout = (LinearLayout) layout.findViewById(R.id.linearLayout);

        dialog1.setContentView(layout);
        dialog1.setCanceledOnTouchOutside(true);
        // 设置窗口的大小和位置
        Window dialogWindow = dialog1.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM + (Gravity.RIGHT)); // 显示在右下角
        dialogWindow.setWindowAnimations(R.style.select_anim66);  // 添加动画
        // Clearing the decor view padding lets the layout reach the window edges.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        Log.i("TAG","这个是高度="+context.getResources().getDisplayMetrics().xdpi +"=="+context.getResources().getDisplayMetrics().ydpi);
        Log.i("TAG","这个是高度="+context.getResources().getDisplayMetrics().widthPixels +"=="+context.getResources().getDisplayMetrics().heightPixels);
        // Width and height come from the screen's horizontal and vertical dots per inch, used as
        // pixel counts. On a screen reporting xdpi 420, the dialog is 420 pixels wide.
        lp.width = (int) context.getResources().getDisplayMetrics().xdpi ; // 宽度
        lp.height = (int) context.getResources().getDisplayMetrics().ydpi ; // 高度
        // With gravity at the right and bottom, x and y are offsets in pixels from those edges.
        lp.y=130;
        lp.x=200;
        lp.alpha=9.0f;
        dialogWindow.setAttributes(lp);
        dialog1.show();// 显示对话框
        // The listeners capture the final dialog1, so each click closes the dialog it came from.
        image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("TAG", "你点击了公告，你要干啥");
                dialog1.dismiss();
            }
        });
        image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("TAG", "你点击了设置，你要嘎哈");

                dialog1.dismiss();

            }
        });
    }
}
