/*
 * Shows a bottom share sheet and sends a title, text, link and image address to one of five social
 * platforms through ShareSDK. The caller gets a new instance from getShareInstance, fills it with
 * the chained setters, then calls build or Build(listener). Both inflate and show the sheet; Build
 * also stores the listener and initializes MobSDK first. A tap on a row goes to onClick, which
 * chooses shareImage when the type is "img" and shareFunction otherwise. Each of these fills a new
 * ShareParams, shares, and closes the sheet. Results arrive in onComplete, onError or onCancel and
 * are passed to the optional listener.
 */
package mireto.chiyu.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.MobSDK;

import java.util.HashMap;

import mireto.chiyu.R;

/**
 * Describe 分享工具
 */
public class ShareUtil implements View.OnClickListener, PlatformActionListener {

    private Activity activity;
    private String url;
    private String title;
    private String content;
    private String logoUrl;
    /**
     * Only the exact value "img" changes behavior. Any other value, including null, sends a link
     * share.
     */
    private String type1;
    /**
     * Null until popupWindow() runs. distributionBuild can share without the sheet ever being
     * created, so the dismiss calls check for null.
     */
    private PopupWindow popupWindow;
    /**
     * Rebuilt on every share call, so parameters never carry over from one platform to another.
     */
    private Platform.ShareParams sp;

    /**
     * Private, so instances come only from getShareInstance, which returns a new one on every
     * call.
     */
    private ShareUtil(Activity context) {
        this.activity = context;
    }


    public static ShareUtil getShareInstance(Activity context) {
        return new ShareUtil(context);
    }

    /**
     * Optional and package-private. Every result callback checks it for null before use.
     */
    OnShareInterfaceListener shareInterfaceListener;//分享接口

    public ShareUtil setType(String type1) {
        this.type1 = type1;
        return this;
    }

    public ShareUtil setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareUtil setContent(String content) {
        this.content = content;
        return this;
    }

    public ShareUtil setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
        return this;
    }

    public ShareUtil setUrl(String url) {
        Log.e("share", "分享的url：" + url);
        this.url = url;
        return this;
    }

    /**
     * Shows the sheet without initializing MobSDK or setting a listener. Results are then only
     * logged.
     */
    public void build() {
        popupWindow();
    }

    /*****
     * 弹出框
     ******/
    private void popupWindow() {
        //加载弹出框的布局
        View view = LayoutInflater.from(activity).inflate(R.layout.share_view, null);
        initView(view);
        // The last argument, true, makes the window focusable. With the background drawable set
        // below, an outside tap dismisses it and runs the dismiss listener that restores the
        // alpha.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //绑定布局
        popupWindow.setContentView(view);
        //设置动画
        popupWindow.setAnimationStyle(R.style.select_anim);
        //设置背景颜色
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //设置背景颜色变暗
        backgroundAlpha(activity, 0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(activity, 1f);
            }
        });
        //显示PopupWindow
        View rootview = activity.getWindow().getDecorView();
        // Anchored to the bottom of the decor view with no offset, and full width because of
        // MATCH_PARENT.
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }

    /**
     * @param title
     * @param context
     * @param url
     * @param LogoUrl @Delete
     */
    @Deprecated
    public void share(String title, String context, String url, String LogoUrl) {
        // Only stores the four values. Nothing is shown or shared until build, Build or
        // distributionBuild is called.
        this.title = title;
        this.content = context;
        this.url = url;
        this.logoUrl = LogoUrl;
    }


    private void initView(View view) {
        //微信分享
        LinearLayout btnWX = (LinearLayout) view.findViewById(R.id.ll_wx_share);
        //朋友圈
        LinearLayout btnPYQ = (LinearLayout) view.findViewById(R.id.ll_moments_share);
        //QQ分享
        LinearLayout btnQQ = (LinearLayout) view.findViewById(R.id.ll_qq_share);
        //QQ空间
        LinearLayout btnKJ = (LinearLayout) view.findViewById(R.id.ll_qq_kongjian);
        //微博分享
        LinearLayout btnWB = (LinearLayout) view.findViewById(R.id.ll_wb_share);
        //取消
        TextView btnCanel = (TextView) view.findViewById(R.id.tv_share_cancel);

        // Every row and the cancel button share this object as their click listener, and onClick
        // tells them apart by view id.
        btnWB.setOnClickListener(this);
        btnWX.setOnClickListener(this);
        btnPYQ.setOnClickListener(this);
        btnQQ.setOnClickListener(this);
        btnKJ.setOnClickListener(this);
        btnCanel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each platform case follows the same rule. Type "img" sends only logoUrl as an image; any
        // other type sends title, content, url and logoUrl. The fields are read at tap time, so
        // setters called after the sheet is shown still take effect.
        switch (v.getId()) {
            //点击分享微信
            case R.id.ll_wx_share:
                if (TextUtils.equals(type1, "img")) {
                    shareImage("WX", logoUrl);
                } else {
                    shareFunction("WX", title, content, url, logoUrl);
                }
                break;
            //朋友圈
            case R.id.ll_moments_share:
                if (TextUtils.equals(type1, "img")) {
                    shareImage("PYQ", logoUrl);
                } else {
                    shareFunction("PYQ", title, content, url, logoUrl);
                }
                break;
            //QQ
            case R.id.ll_qq_share:
                if (TextUtils.equals(type1, "img")) {
                    shareImage("QQ", logoUrl);
                } else {
                    shareFunction("QQ", title, content, url, logoUrl);
                }
                break;
            //微博
            case R.id.ll_wb_share:
                if (TextUtils.equals(type1, "img")) {
                    shareImage("WB", logoUrl);
                } else {
                    shareFunction("WB", title, content, url, logoUrl);
                }
                break;
            //QQ空间
            case R.id.ll_qq_kongjian:
                if (TextUtils.equals(type1, "img")) {
                    shareImage("KJ", logoUrl);
                } else {
                    shareFunction("KJ", title, content, url, logoUrl);
                }
                break;
            //取消
            case R.id.tv_share_cancel:
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * Only logoUrl is sent. QQ gets no share type, WX and PYQ use SHARE_IMAGE, and WB and KJ use
     * SHARE_WEBPAGE. An unknown flag shares nothing but still closes the sheet.
     */
    private void shareImage(String flag, String logoUrl) {
        sp = new Platform.ShareParams();
        if (TextUtils.equals(flag, "QQ")) {
            sp.setImageUrl(logoUrl);
            Platform qq = ShareSDK.getPlatform(QQ.NAME);
            qq.setPlatformActionListener(this);
            qq.share(sp);
        } else if (TextUtils.equals(flag, "WX")) {
            sp.setImageUrl(logoUrl);
            sp.setShareType(Platform.SHARE_IMAGE);
            Platform wx = ShareSDK.getPlatform(Wechat.NAME);
            wx.setPlatformActionListener(this);
            wx.share(sp);
        } else if (TextUtils.equals(flag, "WB")) {
            sp.setImageUrl(logoUrl);
            sp.setShareType(Platform.SHARE_WEBPAGE);
            Platform wb = ShareSDK.getPlatform(SinaWeibo.NAME);
            wb.setPlatformActionListener(this);
            wb.share(sp);
        } else if (TextUtils.equals(flag, "PYQ")) {
            sp.setImageUrl(logoUrl);
            sp.setShareType(Platform.SHARE_IMAGE);
            Platform qq = ShareSDK.getPlatform(WechatMoments.NAME);
            qq.setPlatformActionListener(this);
            qq.share(sp);
        } else if (TextUtils.equals(flag, "KJ")) {
            sp.setImageUrl(logoUrl);
            sp.setShareType(Platform.SHARE_WEBPAGE);
            Platform qq = ShareSDK.getPlatform(QZone.NAME);
            qq.setPlatformActionListener(this);
            qq.share(sp);
        }
        // The sheet closes right after the share call is made, whatever result the platform later
        // reports.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * 分享
     **/
    private void shareFunction(String flags, String title, String content, String targetUrl, String logoUrl) {
        // Each flag maps to one platform and the fields it is given. QQ and KJ put the link in
        // titleUrl, and WX and PYQ put it in url. WB has no link field, so the link is added to
        // the text instead. Every branch except QQ sets SHARE_WEBPAGE.
        sp = new Platform.ShareParams();
        if (TextUtils.equals(flags, "QQ")) {
            sp.setTitle(title);
            sp.setText(content);
            sp.setTitleUrl(targetUrl);
            sp.setImageUrl(logoUrl);
            Platform qq = ShareSDK.getPlatform(QQ.NAME);
            qq.setPlatformActionListener(this);
            qq.share(sp);
        } else if (TextUtils.equals(flags, "WX")) {
            sp.setText(content);
            sp.setTitle(title);
            sp.setUrl(targetUrl);
            sp.setImageUrl(logoUrl);
            sp.setShareType(Platform.SHARE_WEBPAGE);
            Platform wx = ShareSDK.getPlatform(Wechat.NAME);
            wx.setPlatformActionListener(this);
            wx.share(sp);
        } else if (TextUtils.equals(flags, "WB")) {
            sp.setTitle(title);
            // The link is appended with no separator. For example, content "ab" and targetUrl "cd"
            // give the text "abcd".
            sp.setText(content + targetUrl);
            sp.setImageUrl(logoUrl);
            sp.setShareType(Platform.SHARE_WEBPAGE);
            Platform wb = ShareSDK.getPlatform(SinaWeibo.NAME);
            wb.setPlatformActionListener(this);
            wb.share(sp);
        } else if (TextUtils.equals(flags, "PYQ")) {
            sp.setTitle(title);
            sp.setText(content);
            sp.setUrl(targetUrl);
            sp.setImageUrl(logoUrl);
            sp.setShareType(Platform.SHARE_WEBPAGE);
            Platform qq = ShareSDK.getPlatform(WechatMoments.NAME);
            qq.setPlatformActionListener(this);
            qq.share(sp);
        } else if (TextUtils.equals(flags, "KJ")) {
            sp.setTitle(title);
            sp.setText(content);
            sp.setTitleUrl(targetUrl);
            sp.setImageUrl(logoUrl);
            sp.setShareType(Platform.SHARE_WEBPAGE);
            Platform qq = ShareSDK.getPlatform(QZone.NAME);
            qq.setPlatformActionListener(this);
            qq.share(sp);
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }


    /**
     * 背景灰色
     *
     * @param context
     * @param bgAlpha
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        // Works the same as the PopupWindowUtils version: only the alpha is set back on dismiss,
        // and FLAG_DIM_BEHIND stays added to the window.
        WindowManager.LayoutParams lp = context.getWindow()
                .getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        context.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }


    /****
     * 分享接口返回
     * 回调状态
     **/

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Log.e("TAG", "onComplete: ");
        // The listener is set only through Build, so after build() the result is just logged.
        if (shareInterfaceListener != null) {
            shareInterfaceListener.Succes("分享成功");
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Log.e("TAG", "onError: 分享失败" + throwable.toString());
        if (shareInterfaceListener != null) {
            // The listener receives throwable.toString(), which is the class name followed by the
            // message.
            shareInterfaceListener.Error("" + throwable.toString());
        }
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Log.e("TAG", "onCancel: ");
        if (shareInterfaceListener != null) {
            // A cancel from the platform reaches the listener through Error, with a fixed cancel
            // message.
            shareInterfaceListener.Error("取消分享");
        }
    }

    /**
     * 加入分享接口  返回分享的状态
     */
    public ShareUtil Build(OnShareInterfaceListener interfaceListener) {
        // The listener is stored before the sheet appears, so it is in place before any row can be
        // tapped.
        shareInterfaceListener = interfaceListener;
        // MobSDK is initialized with the two values from Constants before the sheet is shown,
        // ahead of any share call.
        MobSDK.init(activity, Constants.MOBID, Constants.MOBSCREAT);
        popupWindow();
        // Returns this after the sheet is already open. Setters chained after this call still
        // change what a later tap sends.
        return this;
    }


    /**
     * 分享功能调用
     *
     * @param platform 平台标识
     */
    public void distributionBuild(String platform) {
        // Shares at once with the stored fields and without the sheet. The platform must be WX,
        // PYQ, QQ, WB or KJ, or nothing is shared. The type field is ignored here, so this always
        // sends a link share.
        shareFunction(platform, title, content, url, logoUrl);
    }


    /**
     * This class calls Succes when a share completes, and Error for both failures and cancels.
     */
    public interface OnShareInterfaceListener {
        /***分享成功*/
        void Succes(String sss);

        /***分享失败***/
        void Error(String err);

        /***取消分享***/
        void onCancel(String cancel);
    }
}
