/*
 * Runs a price-cutting (bargain) flow through Retrofit requests, RxJava callbacks and two Android
 * dialogs. bargainingDialog stores the context, id and activity data, builds the Retrofit service,
 * and then either queries an existing bargain or joins a new one. A query result is kept in
 * bargainPublish and shown in a dialog with a countdown and a progress bar. onClick moves between
 * that dialog and a second buy-confirm dialog, and the string buyBargainConfirm records which one
 * is current. The context must implement BargainInterface, because results, cancels and purchases
 * are cast to it and handed back. A static helper also asks for storage permissions.
 */
package mireto.chiyu.activity.extract;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;

import mireto.chiyu.R;
import mireto.chiyu.entity.BargainingEntity;
import mireto.chiyu.entity.bean.BargainActivityDtoBean;
import mireto.chiyu.http.ObjectLoader;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.MyOnTimeChangeListener;
import mireto.chiyu.utils.SPCacheUtils;
import mireto.chiyu.utils.Utils;
import mireto.chiyu.view.BargainingCountDownView;
import mireto.chiyu.view.HorizontalProgressBarWithNumber;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;

/**
 * One instance is the click listener for every button in both dialogs, so onClick tells them apart
 * by view id and by buyBargainConfirm.
 */
public class ExtractCourseDetails extends ObjectLoader implements View.OnClickListener {
    private Context context;
    private BargainActivityDtoBean bargainActivityDto;
    private BargainingEntity.EntityBean bargainPublish;
    /**
     * Each field gets a new Dialog whenever its view is opened: dialogBargaining for the countdown
     * view, dialogConfirm for the buy-confirm view.
     */
    private Dialog dialogBargaining, dialogConfirm;
    /**
     * Mode marker: "buyBargainConfirm" while the countdown dialog is current, "bugBargain" while
     * the confirm dialog is current; it starts empty, so dialogView then binds only the buy and
     * close buttons.
     */
    private String buyBargainConfirm = "";
    /**
     * These four views are assigned only in the "buyBargainConfirm" branch of dialogView, so
     * onBargaining needs that dialog to have been built first.
     */
    private HorizontalProgressBarWithNumber bargainingProgress;
    private BargainingCountDownView countDownBargaining;
    private TextView countDownEnd;
    private ImageView ivBargaining;
    private BargainNetInterface bargainInterface;
    /**
     * The same value is sent as activityId when joining and as bargainPublishId when querying.
     */
    private int id;

    /**
     * Each call posts the map entries as query parameters and emits one BargainingEntity.
     */
    public interface BargainNetInterface {
        //第一次参加砍价
        @POST("/webapp/app/bargainPublishAdd")
        Observable<BargainingEntity> firstBargaining(@QueryMap HashMap<String, String> params);

        //查询砍价
        @POST("/webapp/app/getBargainPublish")
        Observable<BargainingEntity> bargaining(@QueryMap HashMap<String, String> params);
    }

    /**
     * whichTime "bargaining" queries and "firstBargaining" joins; any other value only stores the
     * fields and builds the service. Fields are set first because the callbacks read context and
     * id.
     */
    public void bargainingDialog(String whichTime, Context context, int id, BargainActivityDtoBean bargainActivityDto) {
        this.context = context;
        this.id = id;
        this.bargainActivityDto = bargainActivityDto;

        bargainInterface = RetrofitManager.getInstace().create(BargainNetInterface.class);

        if (TextUtils.equals(whichTime, "bargaining")) {
            bargaining();
        } else if (TextUtils.equals(whichTime, "firstBargaining")) {
            firstBargaining();
        }
    }

    /**
     * Shared dialog setup: it sets content, binds views through dialogView, sizes the window to
     * the content, asks the host to cancel its own dialog, then shows this one.
     */
    private void dialogFunction(View bargainingView, Dialog dialog) {
        dialog.setContentView(bargainingView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.select_anim);
        WindowManager.LayoutParams lp = window.getAttributes();
        // dialogView takes the field buyBargainConfirm, so callers must set the mode before
        // calling dialogFunction.
        dialogView(bargainingView, buyBargainConfirm);
        // measure(0, 0) passes UNSPECIFIED specs, so the measured height is the content's natural
        // height, which becomes the window height.
        bargainingView.measure(0, 0);
        lp.height = bargainingView.getMeasuredHeight();
        window.setAttributes(lp);
        // Blocks the calling thread for 100 ms before the host callback and show().
        SystemClock.sleep(100);
        // Throws ClassCastException if the context does not implement BargainInterface.
        BargainInterface cancel = (BargainInterface) context;
        cancel.cancelDialog();
        dialog.show();
    }

    private void dialogView(View bargainingView, String buyBargainConfirm) {
        String userName = SPCacheUtils.getString(context, "user_name");
        if (TextUtils.equals(buyBargainConfirm, "buyBargainConfirm")) {
            TextView tvPrice = bargainingView.findViewById(R.id.tv_price);
            TextView tvBargaining = bargainingView.findViewById(R.id.tv_bargaining);
            countDownEnd = bargainingView.findViewById(R.id.count_down_end);
            countDownBargaining = bargainingView.findViewById(R.id.count_down_bargaining);
            ivBargaining = bargainingView.findViewById(R.id.iv_bargaining);
            TextView tvCurrentPrice = bargainingView.findViewById(R.id.tv_current_price);
            TextView tvLowPrice = bargainingView.findViewById(R.id.tv_low_price);
            bargainingProgress = bargainingView.findViewById(R.id.bargaining_progress_);

            ivBargaining.setOnClickListener(this);

            // Remaining time is the end time minus the current time in milliseconds, formatted and
            // split on ':' into hour, minute and second, so at least three parts are needed.
            String strTime = bargainPublish.getBargainPublish().getEndTime();
            String time = Utils.dataBargain(strTime) + "000";
            String endTime = Utils.dateTimeMs(strTime);
            String currentTime = Utils.dateTimeMs(Utils.getCurrentTime_Today1());
            String during = Utils.formatDuring(Long.parseLong(endTime) - Long.parseLong(currentTime));
            String[] strArray = during.split(":");
            String onHour = strArray[0];
            String onMinute = strArray[1];
            String onSecond = strArray[2];
            // Only hour and minute are tested: parts "0", "0", "45" show the ended state and hide
            // the cut button, while "1", "0", "0" starts the countdown.
            if (onHour.equals("0") && onMinute.equals("0")) {
                countDownBargaining.setVisibility(View.GONE);
                countDownEnd.setVisibility(View.VISIBLE);
                ivBargaining.setVisibility(View.GONE);
            } else {
                countDownBargaining.setCountDown(Integer.parseInt(onHour), Integer.parseInt(onMinute), Integer.parseInt(onSecond));
                countDownBargaining.setOnTimeChangeListener(new MyOnTimeChangeListener());
                countDownBargaining.start();
            }

            // The zero defaults stay when bargainActivityDto is null, so both prices then show
            // 0.0.
            double originalPrice = 0.00, lowPrice = 0.00, percent = 0.00;
            if (bargainActivityDto != null) {
                originalPrice = bargainActivityDto.getOriginalPrice();
                lowPrice = bargainActivityDto.getLowPrice();
                // Share of the possible cut already taken: original 100, low 60, cut 10 gives 10 /
                // 40 * 100 = 25. Equal original and low prices divide by zero in double
                // arithmetic, giving Infinity, or NaN for a zero cut.
                percent = (double) bargainPublish.getBargainPublish().getBargainSumMoney() / (originalPrice - lowPrice) * 100;
            }
            Log.i("TAG", "originalPrice==" + originalPrice + "=lowPrice=" + lowPrice + "=proportion=" + percent);
            if (bargainPublish != null) {
                // The int cast truncates, so 25.9 shows as 25.
                bargainingProgress.setProgress((int) percent);
                bargainingProgress.SetSumMoney(bargainPublish.getBargainPublish().getBargainSumMoney());
            }
            tvBargaining.setText(userName + "的砍价活动还剩：");
            // Current price is the original minus the cut, to two decimals: 100 - 10 shows
            // "90.00".
            tvPrice.setText(String.format("%.2f", (originalPrice - bargainPublish.getBargainPublish().getBargainSumMoney())));
            tvCurrentPrice.setText(String.valueOf(originalPrice));
            tvLowPrice.setText(String.valueOf(lowPrice));
        } else if (TextUtils.equals(buyBargainConfirm, "bugBargain")) {
            TextView tvPrice = bargainingView.findViewById(R.id.tv_price_continu);
            // This local shadows the field, so the field keeps the countdown dialog's button.
            ImageView ivBargaining = bargainingView.findViewById(R.id.iv_bargaining_continu);
            TextView tvTitleBargaining = bargainingView.findViewById(R.id.tv_title_bargaining);

            ivBargaining.setOnClickListener(this);
            if (bargainActivityDto != null) {
                double originalPrice = bargainActivityDto.getOriginalPrice();
                tvPrice.setText(String.valueOf((originalPrice - bargainPublish.getBargainPublish().getBargainSumMoney())));
            }
            tvTitleBargaining.setText(userName);
        }

        // Both layouts are expected to contain iv_buy and iv_close, since they are bound in every
        // mode.
        ImageView ivBuy = bargainingView.findViewById(R.id.iv_buy);
        ImageView ivClose = bargainingView.findViewById(R.id.iv_close);
        ivBuy.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    /**
     * Switches the countdown dialog to its ended state; this needs the views bound by the
     * "buyBargainConfirm" branch.
     */
    public void onBargaining() {
        countDownBargaining.setVisibility(View.GONE);
        countDownEnd.setVisibility(View.VISIBLE);
        ivBargaining.setVisibility(View.GONE);
    }

    /**
     * Needs dialogBargaining to have been created by a query or by continuing from the confirm
     * dialog.
     */
    public void closeBargain() {
        dialogBargaining.dismiss();
    }

    /**
     * Needs dialogConfirm to have been created by the first buy press.
     */
    public void closeBargainConfirm() {
        dialogConfirm.dismiss();
    }


    /**
     * Dispatches on view id, and for buy and close also on the current mode.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cut button: hands the queried bargain to the host and closes the countdown dialog;
            // with no bargain it only shows a failure toast.
            case R.id.iv_bargaining:
                if (bargainPublish != null) {
                    BargainInterface bargain = (BargainInterface) context;
                    bargain.successBargaining(bargainPublish);
                    closeBargain();
                } else {
                    Toast.makeText(context, "砍价失败", Toast.LENGTH_SHORT).show();
                }
                break;
            // Continue button in the confirm dialog: rebuilds the countdown dialog from the stored
            // bargainPublish, then closes the confirm dialog.
            case R.id.iv_bargaining_continu:
                View confirmView = View.inflate(context, R.layout.dialog_bargaining, null);
                buyBargainConfirm = "buyBargainConfirm";
                dialogBargaining = new Dialog(context, R.style.my_dialog);
                dialogFunction(confirmView, dialogBargaining);
                closeBargainConfirm();
                break;
            // Buying takes two presses. The first, from the countdown dialog, opens the confirm
            // dialog. The second, from the confirm dialog, passes the bargain id and cut sum to
            // the host's buyFunction.
            case R.id.iv_buy:
                if (TextUtils.equals(buyBargainConfirm, "buyBargainConfirm")) {
                    closeBargain();
                    View buyView = View.inflate(context, R.layout.dialog_bargaining_continu, null);
                    buyBargainConfirm = "bugBargain";
                    dialogConfirm = new Dialog(context, R.style.my_dialog);
                    dialogFunction(buyView, dialogConfirm);
                } else if (TextUtils.equals(buyBargainConfirm, "bugBargain")) {
                    int orderId = bargainPublish.getBargainPublish().getId();
                    double countMoney = bargainPublish.getBargainPublish().getBargainSumMoney();
                    BargainInterface buy = (BargainInterface) context;
                    buy.buyFunction(orderId, countMoney);
                    closeBargainConfirm();
                }
                break;
            // Closes whichever dialog the mode marks as current.
            case R.id.iv_close:
                if (TextUtils.equals(buyBargainConfirm, "bugBargain")) {
                    closeBargainConfirm();
                } else {
                    closeBargain();
                }
                break;
        }
    }

    /**
     * 参加砍价活动
     */
    public void firstBargaining() {
        // Joining sends token, tokenTime, activityId and the user id.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Constants.getToken());
        params.put("tokenTime", Constants.getTime());
        params.put("activityId", String.valueOf(id));
        params.put("userId", String.valueOf(Constants.ID));

        Observable observable = observe(bargainInterface.firstBargaining(params));
        observable.subscribe(new Observer<BargainingEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed join is only logged, and no dialog opens.
                Log.e("TAG", "参加砍价联网失败==" + e);
            }

            @Override
            public void onNext(BargainingEntity bargain) {
                // The join result goes straight to the host and is not stored in the field, so no
                // dialog opens here.
                BargainingEntity.EntityBean bargainPublish = bargain.getEntity();
                BargainInterface buy = (BargainInterface) context;
                buy.successBargaining(bargainPublish);
            }
        });
    }

    /**
     * 查询砍价活动
     */
    public void bargaining() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Constants.getToken());
        params.put("tokenTime", Constants.getTime());
        // Querying sends token, tokenTime and the stored id as bargainPublishId.
        params.put("bargainPublishId", String.valueOf(id));

        Observable observable = observe(bargainInterface.bargaining(params));
        observable.subscribe(new Observer<BargainingEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "查询砍价联网失败==" + e);
            }

            @Override
            public void onNext(BargainingEntity bargain) {
                Log.e("TAG", "onNext: 查询砍价");
                // The result is stored and the mode is set before dialogFunction, because
                // dialogView reads both.
                bargainPublish = bargain.getEntity();
                View bargainingView = View.inflate(context, R.layout.dialog_bargaining, null);
                buyBargainConfirm = "buyBargainConfirm";
                dialogBargaining = new Dialog(context, R.style.my_dialog);
                dialogFunction(bargainingView, dialogBargaining);
            }
        });
    }

    // Storage Permissions variables
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * All four are requested together whenever write-storage access is missing.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.SYSTEM_ALERT_WINDOW};

    private static String[] PERMISSIONS_WRITE_SETTINGS = {
            Manifest.permission.WRITE_SETTINGS};

    /**
     * Checks if the app has permission to write to device storage
     * <p>
     * If the app does not has permission then the user will be prompted to grant permissions
     *
     * @param activity
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        try {
            // Only WRITE_EXTERNAL_STORAGE is checked. The answer reaches the activity's
            // onRequestPermissionsResult with request code 1.
            int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // We don't have permission so prompt the user
                ActivityCompat.requestPermissions(
                        activity,
                        PERMISSIONS_STORAGE,
                        REQUEST_EXTERNAL_STORAGE
                );
            }
        } catch (Exception e) {
            // On an exception the stack trace is printed and no request is made.
            e.printStackTrace();
        }
    }

}
