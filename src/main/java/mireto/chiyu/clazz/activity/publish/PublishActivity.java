/*
 * Screen for composing a post of text plus up to nine images, or up to six when the intent's type
 * is 14, which it hands to the presenter for publishing. initData reads classId and type from the
 * launching intent and shows the matching title bar. It then sets up the text counter, the shared
 * ImagePicker and a three-column image grid. Tapping the grid's add cell opens either the gallery
 * grid directly (type 14) or a bottom popup offering camera or gallery. Picker and preview results
 * come back through onActivityResult and refill the images list the adapter shows. The publish
 * controls pass images and text to the presenter, whose onNext callback posts a refresh event and
 * closes the screen.
 */
package mireto.chiyu.clazz.activity.publish;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;

import mireto.chiyu.R;
import mireto.chiyu.clazz.adapter.PublishImageAdapter;
import mireto.chiyu.mvp.MVPBaseActivity;
import mireto.chiyu.utils.EventBus.MessageEvent;
import mireto.chiyu.utils.GlideUtils.GlideImageLoader;
import mireto.chiyu.utils.PopupWindowUtils;
import mireto.chiyu.utils.Utils;
import mireto.chiyu.view.AnFQNumEditText;

import org.greenrobot.eventbus.EventBus;

public class PublishActivity extends MVPBaseActivity<PublishContract.View, PublishPresenter> implements PublishContract.View, PublishImageAdapter.OnRecyclerViewItemClickListener, View.OnClickListener {
    private PopupWindow popupWindow;
    /**
     * onItemClick treats a position equal to this value as the add cell, and any other position as
     * a selected image to preview.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * onActivityResult accepts picker results only under REQUEST_CODE_SELECT and preview results
     * only under REQUEST_CODE_PREVIEW, so these codes must match the ones used when each screen is
     * started.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    private PublishImageAdapter adapter;
    /**
     * The adapter is built on this same list instance, so results are copied into it rather than
     * assigned. The publish controls check its size to choose between the upload path and the
     * text-only path.
     */
    private ArrayList<ImageItem> images = null;
    /**
     * Holds the list returned by the picker or preview screen only until its items are copied into
     * images.
     */
    private ArrayList<ImageItem> imageArray = null;
    /**
     * initImagePicker and initWidget both read this, so it has to be lowered to 6 for type 14
     * before they run, as initData does.
     */
    private int maxImgCount = 9;               //允许选择图片最大数
    Button publishShopBtn;
    TextView publishShopHint;
    RelativeLayout publishTitleCourse;
    RelativeLayout publishTitleShop;
    TextView tvPublishCancel;
    TextView tvPublish;
    AnFQNumEditText afetPublish;
    RecyclerView rvPublishImg;
    /**
     * Defaults to 0 when the launching intent has no classId extra; it is passed to the presenter
     * unchanged.
     */
    private int classId;
    /**
     * Defaults to 2 when the intent has no type extra. The presenter sends type 2 as a class post
     * and any other value as a shop comment.
     */
    private int type; // 是班级发表还是等于14是商店发表

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish;
    }

    @Override
    protected void initData() {
        // Must run before any publish click, because it creates the presenter's network service
        // that both publish paths use.
        mPresenter.Frist();
        this.classId = getIntent().getIntExtra("classId", 0);
        type = getIntent().getIntExtra("type", 2);

        if (type == 14) {
            maxImgCount = 6;
            publishTitleShop.setVisibility(View.VISIBLE);
            publishShopHint.setVisibility(View.VISIBLE);
            publishShopBtn.setVisibility(View.VISIBLE);
        } else {
            publishTitleCourse.setVisibility(View.VISIBLE);
        }

        // Limits the content to 300 characters. The counter callback switches tvPublish to its
        // active text colour and background once at least one character is typed, and back to the
        // inactive pair when the count returns to 0.
        afetPublish.setEtHint("请输入发表内容....").setLength(300).setType("Singular").setEtMinHeight(10).show()
                .setInputCountListener(new AnFQNumEditText.InputCountListener() {
                    @Override
                    public void InputCount(long InputCount) {
                        if (InputCount > 0) {
                            tvPublish.setTextColor(getResources().getColor(R.color.White));
                            tvPublish.setBackgroundResource(R.drawable.bg_btn_ff7200);
                        } else {
                            tvPublish.setTextColor(getResources().getColor(R.color.color_a5));
                            tvPublish.setBackgroundResource(R.drawable.bg_btn_f4f5f9);
                        }
                    }
                });
        // Both helpers read maxImgCount, so they must stay after the type check above.
        initImagePicker();
        initWidget();
    }

    private void initImagePicker() {
        // These settings go onto the picker's shared singleton instance. The select limit follows
        // maxImgCount, which is 9, or 6 for type 14.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //不允许裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    private void initWidget() {
        // The adapter gets this same list; later results clear and refill it and then call
        // setImages.
        images = new ArrayList<>();
        adapter = new PublishImageAdapter(this, images, maxImgCount);
        adapter.setOnItemClickListener(this);
        // Three columns, so a full selection of nine images fills three rows.
        rvPublishImg.setLayoutManager(new GridLayoutManager(this, 3));
        rvPublishImg.setHasFixedSize(true);
        rvPublishImg.setAdapter(adapter);
    }


    /**
     * Handler for the back icon, cancel, both publish controls and the image RecyclerView, all
     * wired by the binding class. Both publish controls follow one rule: with at least one image,
     * the presenter compresses and uploads the images before posting. With no images it posts the
     * text directly with an empty image string. The text is trimmed only on the text-only path.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_publish_cancel:
                finish();
                break;
            case R.id.publish_shop_btn:
                //上传图片和内容
                if (images.size() > 0) {
                    mPresenter.uploadHideImage(images, afetPublish.getText(), classId, type);
                } else {
                    mPresenter.changeHideImg(classId, afetPublish.getText().trim(), type, "");
                }
                break;
            case R.id.tv_publish:
                //上传图片和内容
                if (images.size() > 0) {
                    mPresenter.uploadHideImage(images, afetPublish.getText(), classId, type);
                } else {
                    mPresenter.changeHideImg(classId, afetPublish.getText().trim(), type, "");
                }
                break;
        }
    }


    /**
     * Picker results arrive with RESULT_CODE_ITEMS under REQUEST_CODE_SELECT. Results from the
     * preview screen, where images may have been deleted, arrive with RESULT_CODE_BACK under
     * REQUEST_CODE_PREVIEW. A null intent, a mismatched request code or a missing extra leaves the
     * current selection unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加图片返回
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                imageArray = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (imageArray != null) {
                    images.clear();
                    images.addAll(imageArray);
                    adapter.setImages(images);
                }
            }
        }

        //预览图片返回
        else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                imageArray = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (imageArray != null) {
                    images.clear();
                    images.addAll(imageArray);
                    adapter.setImages(images);
                }
            }
        }
    }

    /**
     * 图片条目点击：预览已选图片或添加图片
     */
    @Override
    public void onItemClick(View view, int position) {
        if (position != IMAGE_ITEM_ADD) {
            // The preview starts at the tapped position with the adapter's current list, and the
            // edited list comes back under REQUEST_CODE_PREVIEW.
            Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
            intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
            intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
        } else {
            // The keyboard is hidden before anything opens. Type 14 goes straight to the gallery
            // grid, with the current selection passed in; other types get the camera/gallery
            // popup.
            Utils.hideSoftInput(this);
            if (type == 14) {
                Intent intent = new Intent(this, ImageGridActivity.class);  //加载网格显示选择界面
                intent.putExtra(ImageGridActivity.EXTRAS_IMAGES, images);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
            } else {
                popupWindow();
            }
        }
    }

    /**
     * Handles the popup's three buttons, which popupInItView wires to this activity. The
     * popupWindow field is assigned before those listeners are attached, so it is set whenever
     * these cases run.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pat:
                //拍照
                popupWindow.dismiss();
                // Unlike the gallery branch, this passes no current selection. Its result still
                // returns under REQUEST_CODE_SELECT and replaces images.
                Intent intent1 = new Intent(this, ImageGridActivity.class); // 单独拍照
                intent1.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                startActivityForResult(intent1, REQUEST_CODE_SELECT);
                break;
            case R.id.tv_pictures:
                //图片
                popupWindow.dismiss();
                Intent intent = new Intent(this, ImageGridActivity.class);  //加载网格显示选择界面
                intent.putExtra(ImageGridActivity.EXTRAS_IMAGES, images);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
                break;
            case R.id.tv_cancel:
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * Each call builds a new focusable, full-width popup and stores it in the field that onClick
     * dismisses. PopupWindowUtils applies its styling, its buttons are wired, and it is shown at
     * the bottom of the screen.
     */
    private void popupWindow() {
        View popuw = LayoutInflater.from(this).inflate(R.layout.hide_image_papawin, null);
        popupWindow = new PopupWindow(popuw, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(popuw);
        new PopupWindowUtils().popupWindow(this, popupWindow, true);
        popupInItView(popuw);
        final View view = LayoutInflater.from(this).inflate(R.layout.activity_hide_image, null);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The ids must exist in the hide_image_papawin layout, otherwise findViewById returns null and
     * setting the listener fails.
     */
    private void popupInItView(View popupwindow) {
        TextView tv_pat = (TextView) popupwindow.findViewById(R.id.tv_pat);
        TextView tv_pictures = (TextView) popupwindow.findViewById(R.id.tv_pictures);
        TextView tv_cancel = (TextView) popupwindow.findViewById(R.id.tv_cancel);
        tv_pat.setOnClickListener(this);
        tv_pictures.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void toast(String message) {
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }

    /**
     * The presenter calls this after the server reports success. It shows the server message,
     * posts a refresh_class_group event so subscribers can reload, and closes the screen.
     */
    @Override
    public void onNext(String message) {
        Toast.makeText(this,"发表："+message,Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post(new MessageEvent("refresh_class_group",""));
        finish();
    }
}
