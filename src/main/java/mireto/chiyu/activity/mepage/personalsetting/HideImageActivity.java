/*
 * Shows the user's profile, passed in through the intent under "hideImage", and lets the user fill
 * in blank fields, change the avatar and save. showData decides for each field whether to show the
 * stored value as text or to reveal an input. The row tap handlers then allow editing only of
 * fields the profile left empty. The avatar row opens a bottom popup whose entries capture or pick
 * a photo through RxChooseHelper, preview it with Glide and upload it at once through the
 * presenter. The save button gathers the display name and the editable fields into a form map for
 * the presenter's personalModify.
 */
package mireto.chiyu.activity.mepage.personalsetting;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import mireto.chiyu.R;
import mireto.chiyu.activity.mepage.modifypwd.ModifyPwdActivity;
import mireto.chiyu.entity.UserAcountEntity;
import mireto.chiyu.mvp.MVPBaseActivity;
import mireto.chiyu.utils.CompressionUtils;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.PopupWindowUtils;
import mireto.chiyu.utils.Utils;
import mireto.chiyu.utils.choose.RxChooseHelper;

/**
 * 个人资料查看和修改
 */
public class HideImageActivity extends MVPBaseActivity<HideImageContract.View, HideImagePresenter> implements HideImageContract.View, View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_hide_image)
    ImageView ivHideImage;
    @BindView(R.id.rl_hide_image)
    RelativeLayout rlHideImage;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.rl_hide_usre)
    RelativeLayout rlHideUsre;
    @BindView(R.id.tv_user_naem)
    TextView tvUserNaem;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rl_hide_name)
    RelativeLayout rlHideName;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.et_email)
    TextView etEmail;
    @BindView(R.id.rl_hide_email)
    RelativeLayout rlHideEmail;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_phone)
    TextView etPhone;
    @BindView(R.id.rl_hide_phone)
    RelativeLayout rlHidePhone;
    @BindView(R.id.rl_hide_pwd)
    RelativeLayout rlHidePwd;
    /**
     * Used to raise the keyboard on the input that a tapped row makes editable.
     */
    private InputMethodManager inputMethodManager;

    /**
     * A new popup is built each time the avatar row is tapped. onClick dismisses whichever popup
     * is current.
     */
    private PopupWindow popupWindow;
    private File cameraFile;
    private Uri uritempFile;
    private Bitmap getimage;
    // 用来标识请求照相功能的activity
    private final int PHOTOGRAPH = 1;
    // 用来表示从相册中选择图片
    private final int PICTURE = 2;
    // 用来标识请求gallery的activity裁切后的图片
    private final int DISPLAYPHOTOS = 3;
    /**
     * The profile passed in by the caller. When it is absent, showData is skipped and every view
     * keeps its layout default.
     */
    private UserAcountEntity.EntityBean.UserBean entity;
    private Bitmap circleImage;
    /**
     * These three stay empty unless personalModify reads the matching input.
     */
    private String sTvEmail = "";
    private String sTvPhone = "";
    private String sTvName = "";
    private CompressionUtils compressionUtils;
    private File file1 = null;

    @Override
    protected void initData() {
        // Called first, before any tap can reach the presenter's upload or save methods.
        mPresenter.first();
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("个人信息");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
        // getSerializableExtra returns null when the extra is missing, which is why showData sits
        // behind a null check.
        entity = (UserAcountEntity.EntityBean.UserBean) getIntent().getSerializableExtra("hideImage");
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (entity != null) {
            showData();
        }


    }

    private void showData() {

        // The stored picture path is relative, so it is joined to the site host before Glide loads
        // it. An empty path leaves the layout's default image.
        if (!TextUtils.isEmpty(entity.getPicImg())) {
            Log.i("TAG", "头像链接==https://www.education.example" + entity.getPicImg());
            Glide.with(this).load("https://www.education.example" + entity.getPicImg()).into(ivHideImage);

        }
        // The display name is always shown as plain text, and personalModify reads it back from
        // this view as showName.
        tvUser.setText(entity.getDisplayName());

        // For name, email and phone alike, a stored value is shown as text. Otherwise the hidden
        // input is made visible so the user can enter one. For example, a profile with an email
        // but no mobile shows tvEmail and etPhone.
        if (!TextUtils.isEmpty(entity.getUserName())) {
            tvUserNaem.setVisibility(View.VISIBLE);
            tvUserNaem.setText(entity.getUserName());
        } else {
            etName.setVisibility(View.VISIBLE);

        }

        if (!TextUtils.isEmpty(entity.getEmail())) {
            tvEmail.setVisibility(View.VISIBLE);
            tvEmail.setText(entity.getEmail());
        } else {
            etEmail.setVisibility(View.VISIBLE);

        }

        if (!TextUtils.isEmpty(entity.getMobile())) {
            tvPhone.setVisibility(View.VISIBLE);
            tvPhone.setText(entity.getMobile());
        } else {
            etPhone.setVisibility(View.VISIBLE);

        }

    }


    @OnClick({R.id.iv_back, R.id.tv_right, R.id.rl_hide_image, R.id.rl_hide_name, R.id.rl_hide_email, R.id.rl_hide_phone, R.id.rl_hide_pwd})
    public void onViewClicked(View view) {
        // Only the password row uses this intent, and the other branches ignore it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                Utils.hideSoftInput(HideImageActivity.this);
                finish();
                break;
            case R.id.tv_right:
                personalModify();

                break;
            case R.id.rl_hide_image:
                Utils.hideSoftInput(HideImageActivity.this);
                popupWindow();
                break;
            case R.id.rl_hide_name:
                // A field that already holds a value is locked, so tapping its row shows a toast
                // instead of focusing the input.
                if (TextUtils.isEmpty(entity.getUserName())) {

                    etName.setFocusable(true);
                    etName.setFocusableInTouchMode(true);
                    etName.requestFocus();
                    // SHOW_FORCED asks the input method to stay open until the user closes it.
                    inputMethodManager.showSoftInput(etName, InputMethodManager.SHOW_FORCED);
                } else {
                    Utils.setToast(this, "账户不可进行更改");
                }


                break;
            case R.id.rl_hide_email:
                if (TextUtils.isEmpty(entity.getEmail())) {
                    etEmail.setFocusable(true);
                    etEmail.setFocusableInTouchMode(true);
                    etEmail.requestFocus();
                    inputMethodManager.showSoftInput(etEmail, InputMethodManager.SHOW_FORCED);
                } else {
                    Utils.setToast(this, "邮箱不可进行更改");
                }

                break;
            case R.id.rl_hide_phone:
                if (TextUtils.isEmpty(entity.getMobile())) {

                    etPhone.setFocusable(true);
                    etPhone.setFocusableInTouchMode(true);
                    etPhone.requestFocus();
                    inputMethodManager.showSoftInput(etPhone, InputMethodManager.SHOW_FORCED);
                } else {
                    Utils.setToast(this, "手机号不可进行更改");
                }

                break;
            case R.id.rl_hide_pwd:
                intent.setClass(HideImageActivity.this, ModifyPwdActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    private void popupWindow() {
        View popWindow = LayoutInflater.from(HideImageActivity.this).inflate(R.layout.hide_image_papawin, null);
        // Passing true makes the popup focusable, so it receives key events such as back while it
        // is shown.
        popupWindow = new PopupWindow(popWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(popWindow);
        new PopupWindowUtils().popupWindow(HideImageActivity.this, popupWindow, true);
        // 控件初始化
        popupInItView(popWindow);
        // showAtLocation takes this view as its anchor. BOTTOM with zero offsets places the popup
        // at the bottom edge of the screen.
        View parent = LayoutInflater.from(HideImageActivity.this).inflate(R.layout.activity_hide_image, null);
        //参照父控件在底部弹出
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * popupWindow的View初始化
     *
     * @param view
     */
    private void popupInItView(View view) {
        // The three entries report to this activity's onClick, which tells them apart by id.
        TextView picture = (TextView) view.findViewById(R.id.tv_pat);
        TextView pictures = (TextView) view.findViewById(R.id.tv_pictures);
        TextView popCancel = (TextView) view.findViewById(R.id.tv_cancel);
        picture.setOnClickListener(this);
        pictures.setOnClickListener(this);
        popCancel.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pat:
                popupWindow.dismiss();
                RxChooseHelper.captureAvatar(HideImageActivity.this).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // The chosen file path is previewed here and uploaded right away, without
                        // waiting for the save button.
                        Glide.with(HideImageActivity.this).load(s).into(ivHideImage);
                        mPresenter.uploadHideImage(new File(s));
                    }
                });
                break;
            case R.id.tv_pictures:
                popupWindow.dismiss();
                RxChooseHelper.chooseAvatar(HideImageActivity.this).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Glide.with(HideImageActivity.this).load(s).into(ivHideImage);
                        mPresenter.uploadHideImage(new File(s));
                    }
                });
                break;
            case R.id.tv_cancel:
                popupWindow.dismiss();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 222:
                // Request code 222 is handled here. On grant it starts the system camera with
                // request code PHOTOGRAPH, and any other code goes to the superclass.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {// 用户同意使用相机
                    Intent intentFromCapture = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intentFromCapture,
                            PHOTOGRAPH);
                } else { //用户不同意，提示开启相机权限
                    Toast.makeText(this, "请开启相机权限", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }


    /**
     * 更改个人信息
     */
    private void personalModify() {
        // Read from the text view that showData filled, so it is the display name as received.
        String showName = tvUser.getText().toString();

        // Inputs are read only for fields the profile left empty, and fields already set keep
        // their initial empty string. For example, with a stored email and no mobile, email is
        // sent as "" and mobile as the trimmed text typed into etPhone.
        if (TextUtils.isEmpty(entity.getEmail())) {
            sTvEmail = etEmail.getText().toString().trim();
        }
        if (TextUtils.isEmpty(entity.getMobile())) {
            sTvPhone = etPhone.getText().toString().trim();
        }
        if (TextUtils.isEmpty(entity.getUserName())) {
            sTvName = etName.getText().toString().trim();
        }


        Log.i("TAG", "HideImageActivity=提交修改跟人信息=personalModify: https://www.education.example/webapp/updateUser?userId=" + Constants.ID +
                "&showName=" + showName +
                "&userName=" + sTvName +
                "&email=" + sTvEmail +
                "&mobile=" + sTvPhone);
        // The token, token time and user id go with every save, along with the four profile
        // values.
        Map<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        map.put("showName", showName);
        map.put("userName", sTvName);
        map.put("email", sTvEmail);
        map.put("mobile", sTvPhone);
        mPresenter.personalModify(map);

    }

    @Override
    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        Log.e("toast: ", msg);
    }

    @Override
    public void hideSoftInput() {
        Utils.hideSoftInput(HideImageActivity.this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each bitmap is recycled only if it was set, which frees its pixel memory when the screen
        // is destroyed.
        if (circleImage != null) {
            circleImage.recycle();
        }
        if (getimage != null) {
            getimage.recycle();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hide_image;
    }
}
