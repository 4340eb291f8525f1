/*
 * Shows the signed-in user's invite page. On creation it posts the token, token time and user id,
 * and a successful reply is parsed to load the invite background image and build the reward-rule
 * text. The image load sets isBgLoad, and that flag gates both sharing the image and saving it.
 * Long-pressing the background opens a confirm popup that draws rl_content into a bitmap, writes
 * it as a JPEG under DCIM/Camera and asks the media scanner to index it. The show-more view
 * toggles the rule text, and onDestroy cancels a pending request.
 */
package mireto.chiyu.activity.mepage;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import mireto.chiyu.R;
import mireto.chiyu.entity.DistributionEntity;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.PopupWindowUtils;
import mireto.chiyu.utils.ShareUtil;
import mireto.chiyu.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @info 我的分销界面
 */
public class DistributionActivity extends AppCompatActivity {

    ImageView ivBack;
    TextView tvCenter;
    ImageView ivShare;
    ImageView iv_background;
    LinearLayout llShow;
    TextView ttShowMore;
    TextView tv_guide;
    RelativeLayout rl_content;
    ScrollView sv_guide;

    DistributionInterface distributionInterface;
    /**
     * True while the rule text is expanded; it starts collapsed and only the tt_showMore branch of
     * onViewClicked flips it.
     */
    private boolean isShow = false;
    /**
     * Server-relative image path, empty until parseData runs; the host prefix is added only at
     * load and share time, and share refuses while this is empty.
     */
    private String inviteImg = "";
    ProgressDialog progressDialog;
    /**
     * Stays false until Glide reports the background ready, and drops back to false on a failed
     * load; share and save both check it.
     */
    private boolean isBgLoad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribution);
        distributionInterface = RetrofitManager.getInstace().create(DistributionInterface.class);
        // Binding must happen before the next lines, which use the bound views.
        ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);
        tvCenter.setVisibility(View.VISIBLE);
        ivShare.setVisibility(View.VISIBLE);
        tvCenter.setText("我的分销");
        progressDialog = new ProgressDialog(this);
        getDistributionData();
        // The listener returns false, so the long click is reported as not consumed.
        iv_background.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDialogs();
                return false;
            }
        });
    }

    /**
     * 获取分销数据
     */
    private Subscription getDistributionDataSubscription;
    /**
     * The request runs on the io scheduler and its result is delivered on the main thread, so
     * onNext and parseData can touch views directly.
     */
    private void getDistributionData() {
        Log.i("TAG","DistributionActivity=获取分销数据=getDistributionData：https://www.school.example/webapp/uc/myInvite?userId="+Constants.ID);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Constants.getToken());
        params.put("tokenTime", Constants.getTime());
        params.put("userId", String.valueOf(Constants.ID));
        // Kept so onDestroy can cancel the request if the page closes before the reply arrives.
        getDistributionDataSubscription=  distributionInterface.getDistributionData(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                // The error is only logged: the rule text stays empty and isBgLoad stays false, so
                // share and save keep showing the loading toast.
                Log.e("TAG", "获取分销链接失败" + e);

            }

            @Override
            public void onNext(Object result) {
                Log.e("TAG", "onResponse: " + result);
                // The reply is typed as Object, so it is turned back into a JSON string that both
                // JSONObject and parseData can read.
                String json = new Gson().toJson(result);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(json);
                    // getString throws JSONException when "message" is absent, even on a success
                    // reply, and the catch below then skips parsing entirely.
                    String message = jsonObject.getString("message");
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {

                        //解析数据
                        parseData(json);

                    } else {
                        // On a failed reply the server's own message is shown and nothing else on
                        // the page changes.
                        Toast.makeText(DistributionActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Retrofit service for the invite data; the params map goes out as query parameters on a POST
     * and the reply is left untyped.
     */
    private interface DistributionInterface {
        @POST("/webapp/toAppInvite")
        Observable<Object> getDistributionData(@QueryMap HashMap<String, String> param);
    }


    /**
     * 解析数据
     */
    private void parseData(String json) {
        // Gson maps the whole reply onto DistributionEntity; the image path and the invite and
        // service-switch objects are all read from its entity.
        DistributionEntity distribution = new Gson().fromJson(json, DistributionEntity.class);
        inviteImg=distribution.getEntity().getInviteImg();
        // Both listener callbacks return false, so Glide still handles the result itself, setting
        // the drawable into iv_background on success.
        Glide.with(DistributionActivity.this).load("https://www.school.example" + distribution.getEntity().getInviteImg()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                Log.e("TAG", "onLoadFailed: 加载背景图失败" );
                isBgLoad=false;
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                Log.e("TAG", "onResourceReady: 加载背景图成功" );
                isBgLoad=true;
                return false;
            }
        }).into(iv_background);

        DistributionEntity.EntityBean.InviteBean invite = distribution.getEntity().getInvite();
        DistributionEntity.EntityBean.ServiceSwitchBean serviceSwitch = distribution.getEntity().getServiceSwitch();
        StringBuilder stringBuilder = new StringBuilder();
        // Each rule line is appended only when its switch equals "ON". For example, with
        // registration ON, cashback 5 and consumption OFF, the text is the single registration
        // line; with registration OFF and consumption ON, the text begins with a newline.
        if (TextUtils.equals(invite.getRegistrationReturns(), "ON")) {
            stringBuilder.append("每邀请一个好友成功注册奖励" + invite.getCashback() + "元");
        }
        if (TextUtils.equals(invite.getConsumptionReturns(), "ON")) {
            stringBuilder.append("\n邀请的好友每购买一个录播课程，奖励消费金额的" + invite.getCoursePercent() + "%。");
            // Per-category lines need both consumption returns and that service's own switch to be
            // ON.
            if (TextUtils.equals(serviceSwitch.getLive(), "ON")) {
                stringBuilder.append("\n邀请的好友每购买一个直播课程，奖励消费金额的" + invite.getLivePercent() + "%。");
            }
            if (TextUtils.equals(serviceSwitch.getPackageSwitch(), "ON")) {
                stringBuilder.append("\n邀请的好友每购买一个课程套餐，奖励消费金额的" + invite.getCoursePackagePercent() + "%。");
            }
            // One exam switch adds four lines at once: papers, pass-through, practice questions
            // and exam packages.
            if (TextUtils.equals(serviceSwitch.getExam(), "ON")) {
                stringBuilder.append("\n邀请的好友每购买一个试卷，奖励消费金额的" + invite.getExamPaperPercent() + "%。");
                stringBuilder.append("\n邀请的好友每购买一个闯关，奖励消费金额的" + invite.getPassThroughPercent() + "%。");
                stringBuilder.append("\n邀请的好友每购买一个联系题库，奖励消费金额的" + invite.getPracticeQuestionPercent() + "%。");
                stringBuilder.append("\n邀请的好友每购买一个考试套餐，奖励消费金额的" + invite.getExamPackagePercent() + "%。");
            }
            if (TextUtils.equals(serviceSwitch.getClassGrade(), "ON")) {
                stringBuilder.append("\n邀请的好友每购买一个班级，奖励消费金额的" + invite.getClassPercent() + "%。");
            }
        }
        tv_guide.setText(stringBuilder.toString());
        // Reached only on the success path, after the text is set.
        Utils.exitProgressDialog(progressDialog);
    }

    /**
     * The binding class routes clicks on iv_back, iv_share and tt_showMore here, and the view id
     * picks the action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share://分享
                // Sharing needs both a loaded image and a non-empty path; if either is missing the
                // same loading toast is shown.
                if (isBgLoad) {
                    if (!TextUtils.isEmpty(inviteImg)) {
                        ShareUtil.getShareInstance(DistributionActivity.this)
                                .setType("img")
                                .setLogoUrl("https://www.school.example" + inviteImg)
                                .build();
                    } else {
                        Toast.makeText(DistributionActivity.this, "图片加载中...", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(DistributionActivity.this, "图片加载中...", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tt_showMore://展开收起

                // Collapsing shows push_up and hides the rule text, and expanding shows push_down
                // and reveals it.
                if (isShow) {
                    isShow = false;
                    Drawable downArrow = getResources().getDrawable(R.drawable.push_up);
                    // setCompoundDrawables does not size the drawable itself, so its bounds are
                    // set to its minimum size first.
                    downArrow.setBounds(0, 0, downArrow.getMinimumWidth(), downArrow.getMinimumHeight());
                    ttShowMore.setCompoundDrawables(null, null, downArrow, null);
                    sv_guide.setVisibility(View.GONE);
                } else {
                    isShow = true;
                    Drawable putAwayDrawable = getResources().getDrawable(R.drawable.push_down);
                    putAwayDrawable.setBounds(0, 0, putAwayDrawable.getMinimumWidth(), putAwayDrawable.getMinimumHeight());
                    ttShowMore.setCompoundDrawables(null, null, putAwayDrawable, null);
                    sv_guide.setVisibility(View.VISIBLE);
                }


                break;
        }
    }




    /**
     * Each long press replaces both fields with a newly inflated popup, and the button listeners
     * read these fields when they fire.
     */
    private PopupWindow popupWindow;
    private View view;

    /**
     * 创建一个popupWindow
     */
    private void showDialogs() {
        //加载布局
        view = LayoutInflater.from(this).inflate(R.layout.exit_login_papawin, null);
        //参数一：内容布局，参数二：宽度，参数三：高度，参数四：可获取焦点
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(view);
        PopupWindowUtils us = new PopupWindowUtils();
        us.popupWindow(this, popupWindow, true);
        //初始化控件
        popupInItView();
        //设置弹窗的位置
        View viewss = LayoutInflater.from(this).inflate(R.layout.activity_system_set, null);
        popupWindow.showAtLocation(viewss, Gravity.CENTER, 0, 0);
    }


    /**
     * 初始化保存图片弹窗的控件
     */
    private void popupInItView() {
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_tilte_papa);
        TextView tvPrompt = (TextView) view.findViewById(R.id.tv_prompt);
        tvPrompt.setText("确定要保存图片吗？");
        tvTitle.setText("保存图片");
        Button btCancel = (Button) view.findViewById(R.id.bt_login_cancel);
        Button btDetermine = (Button) view.findViewById(R.id.bt_login_determine);
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击取消，消失popupWindow
                popupWindow.dismiss();
            }
        });

        // Confirm saves only once the background is loaded, passing false so the success toast
        // appears; the popup is dismissed in either branch.
        btDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调用截图的方法
                if (isBgLoad) {
                    Bitmap bitmap = getBitmap();
                    saveBmp2Gallery(bitmap, false);
                }else {
                    Toast.makeText(DistributionActivity.this, "图片加载中...", Toast.LENGTH_SHORT).show();
                }
                popupWindow.dismiss();
            }
        });
    }

    /**
     * view的截屏
     */
    private Bitmap getBitmap() {
        // The bitmap size comes from rl_content's measured size at four bytes per pixel, so
        // 1080×1920 takes about 8.3 MB; a zero measured size makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(rl_content.getMeasuredWidth(), rl_content.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        //利用bitmap生成画布
        Canvas canvas = new Canvas(bitmap);
        //把view中的内容绘制到画布上
        rl_content.draw(canvas);
        return bitmap;
    }

    /**
     * Writes bmp to a fixed file name under DCIM/Camera, so each save replaces the previous one;
     * isOnlyPic true suppresses the success toast.
     */
    public void saveBmp2Gallery(Bitmap bmp, boolean isOnlyPic) {
        String galleryPath = Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM
                + File.separator + "Camera" + File.separator;


        // 声明文件对象
        File file = null;
        // 声明输出流
        FileOutputStream outStream = null;

        try {
            // 目标文件
            file = new File(galleryPath, "inxedu.jpg");

            // 获得文件路径
            String fileName = file.toString();
            // 获得输出流，覆盖已有内容
            outStream = new FileOutputStream(fileName);
            // JPEG at quality 90; any exception here, such as a missing folder or denied
            // permission, ends the save without a scan or toast.
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
        } catch (Exception e) {
            e.printStackTrace();
            // Returning here skips the scan broadcast and the toast, while the finally block still
            // closes the stream.
            return;
        } finally {
            // Runs on both the success and the error path, so the stream is closed whenever it was
            // opened.
            try {
                if (outStream != null) {
                    outStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        //  发送广播，通知刷新图册的显示
        Intent intent = new Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // Reached only when the write succeeded.
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        sendBroadcast(intent);
        if (!isOnlyPic) {
            Toast.makeText(this, "图片保存成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onNext from updating the views of a finished activity.
        if (getDistributionDataSubscription!=null&&!getDistributionDataSubscription.isUnsubscribed()){
            getDistributionDataSubscription.unsubscribe();
        }
    }
}
