/*
 * Shows a swipeable onboarding pager built from five bundled welcome images, with an enter button
 * that appears only on the last page. Tapping the button stores START_MAIN as true and switches to
 * MainActivity. On API 23 and later, the first page the adapter builds also opens a one-time
 * permission explanation dialog. Confirming it goes through GuideActivityPermissionsDispatcher,
 * whose answer arrives back here through onRequestPermissionsResult. Cancelling, refusing or the
 * never-ask-again handlers clear START_MAIN, overwrite the cached showWelcome string and end the
 * process, and the back key is swallowed so the guide can only be left forward.
 */
package mireto.chiyu.activity.loginadvertising;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.activity.MainActivity;
import mireto.chiyu.entity.ComprehensiveEntity;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.SPCacheUtils;
import mireto.chiyu.utils.Utils;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GuideActivity extends Activity {
    /**
     * Holds the bitmap from the last getBitmapForImgResourse call; being static, it outlives any
     * single activity instance.
     */
    public static Bitmap btp;
    /**
     * Preference key that the enter button sets to true and the exit paths set to false;
     * SplashActivity logs its value at startup.
     */
    public static final String START_MAIN = "start_main";
    private ImageButton imageButton;
    private ViewPager viewPager;
    private ArrayList<ImageView> imageViews;
    GuideInterface guideInterface;
    /**
     * Only checked for null in getNetImage; MyPagerAdapter pages over imageViews, not this list.
     */
    private List<ComprehensiveEntity.EntityBean> entity;
    private final String TAG = "URL";
    /**
     * Per-instance guard for the permission dialog; a recreated activity starts with false again,
     * so the dialog can reappear.
     */
    private boolean permissionboolean = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // Must exist before getNetImage runs, since that method calls it directly.
        guideInterface = RetrofitManager.getInstace().create(GuideActivity.GuideInterface.class);
        imageButton = findViewById(R.id.btn_start_main);
        viewPager = findViewById(R.id.viewpager);
        // Runs after both findViewById calls, because initData sets the pager adapter and the
        // button visibility.
        initData();
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Persist the flag first, then start MainActivity and finish so the guide is not
                // left on the back stack.
                if (v == imageButton) {
                    SPCacheUtils.putBoolean(GuideActivity.this, START_MAIN, true);
                    Log.e("TAG", "SPCacheUtils.getBoolean(SplashActivity.this, START_MAIN);=" + SPCacheUtils.getBoolean(GuideActivity.this, START_MAIN));
                    Intent intent = new Intent(GuideActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        // Drives the enter button's visibility as pages change; see MyOnPageChangeListener.
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());
    }

    //请求接口获取引导页背景图
    public void getNetImage() {
        // The request runs on the io scheduler and results come back on the main thread, because
        // onNext touches views and starts activities. A successful reply with a null entity list
        // jumps straight to MainActivity, a reply with success false shows the server message, and
        // transport errors are only logged.
        guideInterface.getNetImage(Constants.getToken(), Constants.getTime())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ComprehensiveEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "获取浏览图联网失败=" + e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(ComprehensiveEntity comprehensiveEntity) {
                        if (comprehensiveEntity.isSuccess()) {
                            entity = comprehensiveEntity.getEntity();
                            if (entity != null) {
                                viewPager.setAdapter(new MyPagerAdapter());
                            } else {
                                Intent intent = new Intent(GuideActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                            viewPager.addOnPageChangeListener(new MyOnPageChangeListener());
                        } else {
                            Utils.setToast(GuideActivity.this, comprehensiveEntity.getMessage());
                        }
                    }
                });
    }

    /**
     * Builds one ImageView per drawable, in array order, and installs the adapter. With five
     * images the button starts hidden and is revealed on page index 4; with fewer than two it must
     * show at once, since no page change would ever occur to reveal it.
     */
    private void initData() {
        int[] id = {R.drawable.welcome1, R.drawable.welcome2, R.drawable.welcome3, R.drawable.welcome4, R.drawable.welcome5};
        imageViews = new ArrayList<ImageView>();
        for (int i = 0; i < id.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(id[i]);
            imageViews.add(imageView);
        }

        viewPager.setAdapter(new MyPagerAdapter());
        if (imageViews.size() < 2) {
            imageButton.setVisibility(View.VISIBLE);
        } else {
            imageButton.setVisibility(View.GONE);
        }
    }

    /**
     * Reuses the prebuilt ImageViews rather than inflating pages. Because instantiateItem returns
     * the view itself as the page key, isViewFromObject can compare by identity and destroyItem
     * can cast the key back to a View.
     */
    class MyPagerAdapter extends PagerAdapter {
        private Button btLoginCancel;
        private Button btLoginDetermine;

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Runtime permissions apply from API 23; older devices get them at install and never
            // see the dialog.
            if (Build.VERSION.SDK_INT >= 23) {
                //只弹一次权限说明对话框
                if (!permissionboolean) {
                    permissionboolean = true;
                    PermissionDialog();
                }
            }
            ImageView imageView = imageViews.get(position);
            container.addView(imageView);
            return imageView;
        }

        /**
         * Builds a screen-wide dialog sized to its content. Cancel exits the app; confirm hands
         * the request to the dispatcher, which either calls showReadAndWritePermission directly if
         * all four permissions are already held or shows the system prompt.
         */
        private void PermissionDialog() {
            final Dialog dialog = new Dialog(GuideActivity.this, R.style.my_dialog);
            LinearLayout root = (LinearLayout) LayoutInflater.from(GuideActivity.this).inflate(R.layout.permission_dialog, null);
            dialog.setContentView(root);
            // Outside taps are ignored, so the user has to choose one of the two buttons.
            dialog.setCanceledOnTouchOutside(false);
            btLoginDetermine = dialog.findViewById(R.id.bt_login_determine);
            btLoginCancel = dialog.findViewById(R.id.bt_login_cancel);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setWindowAnimations(R.style.select_anim); // 添加动画
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            lp.width = getResources().getDisplayMetrics().widthPixels;
            // Passing 0 for both specs measures with UNSPECIFIED mode, giving the layout's natural
            // height before the dialog has been laid out, so lp.height matches the content.
            root.measure(0, 0);
            lp.height = root.getMeasuredHeight();
            lp.alpha = 9.0f; // 透明度
            dialogWindow.setAttributes(lp);
            dialog.show();

            btLoginCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    SPCacheUtils.putBoolean(GuideActivity.this, START_MAIN, false);
                    // Writing this value to showWelcome makes SplashActivity's next comparison
                    // with the server value differ, unless the server returns the same string, so
                    // the guide shows again on the next launch.
                    SPCacheUtils.putString(GuideActivity.this, "showWelcome", "-0");
                    // Ends the whole process, not just this activity.
                    System.exit(0);
                }
            });
            btLoginDetermine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    GuideActivityPermissionsDispatcher.showReadAndWritePermissionWithCheck(GuideActivity.this);

                }
            });

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaching the view here is required because instantiateItem adds the same ImageView
            // again when its page comes back into range.
            container.removeView((View) object);
        }
    }

    //动态申请读写权限
    public void showReadAndWritePermission() {

    }

    //拒绝读写权限的回调
    public void RefuseReadAndWritePermission() {
        // Called by the dispatcher when any requested permission is denied; it resets the same
        // preferences as the dialog's cancel button and then exits.
        Log.e("TAG", "...........................");
        SPCacheUtils.putBoolean(GuideActivity.this, START_MAIN, false);
        SPCacheUtils.putString(GuideActivity.this, "showWelcome", "-0");
        System.exit(0);
    }

    public void NeverAskAgainRead() {
        Log.e("TAG", "READ_EXTERNAL_STORAGE:::");
        // Points the user to the system settings for storage access, then resets the preferences
        // and exits like the refusal path.
        Utils.setToast(GuideActivity.this, "请去权限管理==》打开读写权限");
        SPCacheUtils.putBoolean(GuideActivity.this, START_MAIN, false);
        SPCacheUtils.putString(GuideActivity.this, "showWelcome", "-0");
        System.exit(0);
    }

    public void NeverAskAgainCamera() {
        Log.e("TAG", "NeverAskAgainCamera:::");
        // runOnUiThread runs the Runnable at once if this is already the UI thread, and otherwise
        // queues it; System.exit then follows on the calling thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Utils.setToast(GuideActivity.this, "请去权限管理==》打开相机权限");
            }
        });

        SPCacheUtils.putBoolean(GuideActivity.this, START_MAIN, false);
        SPCacheUtils.putString(GuideActivity.this, "showWelcome", "-0");
        System.exit(0);
    }

    public void NeverAskAgainRecodAudio() {
        Log.e("TAG", "NeverAskAgainCamera:::");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Utils.setToast(GuideActivity.this, "请去权限管理==》打开麦克风");
            }
        });
        SPCacheUtils.putBoolean(GuideActivity.this, START_MAIN, false);
        SPCacheUtils.putString(GuideActivity.this, "showWelcome", "-0");
        System.exit(0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The dispatcher handles only request code 0 and ignores any other code.
        GuideActivityPermissionsDispatcher.onRequestPermissionsResult(GuideActivity.this, requestCode, grantResults);
    }


    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            // Example: with five images, selecting position 4 shows the button, and swiping back
            // to position 3 hides it again.
            if (position == imageViews.size() - 1) {
                imageButton.setVisibility(View.VISIBLE);
            } else {
                imageButton.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int position) {

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 是否触发按键为back键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back press, so it neither finishes the activity nor
            // reaches the default handler.
            return true;
        } else { // 如果不是back键正常响应
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * Decodes the raw resource at full size with no sampling, in RGB_565 at 2 bytes per pixel. For
     * example, a 1080x1920 image takes 1080*1920*2 = 4,147,200 bytes. The result is stored in the
     * static btp and shown in iv.
     */
    public static void getBitmapForImgResourse(Context context, int resId, ImageView iv) throws IOException {
        InputStream is = context.getResources().openRawResource(resId);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        btp = BitmapFactory.decodeStream(is, null, options);
        iv.setAdjustViewBounds(true);
        iv.setImageBitmap(btp);
        is.close();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Retrofit interface whose call POSTs with typeId=28 fixed in the path, plus token and
     * tokenTime as query parameters.
     */
    public interface GuideInterface {
        //请求获取浏览图接口
        @POST("/webapp/websiteImages?typeId=28")
        Observable<ComprehensiveEntity> getNetImage(@Query("token") String token, @Query("tokenTime") String time);

    }

}
