/*
 * Lets the user write a text comment with up to six photos for the order record passed in the
 * intent. The publish button is enabled only while the text box reports a count above zero.
 * Publishing stores the trimmed text and passes the selected ImageItems to the presenter's
 * getZipImage. The view's getZipImage forwards a File list to getUpLoadingImage. upLoadingImage
 * then reads the returned URL array and posts it with the order id and text through
 * getPublishGoodCommentData. Photo picking and previewing use ImagePicker activities, and their
 * results refill the images list.
 */
package mireto.chiyu.activity.yingxiao.publish_comment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.clazz.adapter.PublishImageAdapter;
import mireto.chiyu.entity.ExChangeRecordEntity;
import mireto.chiyu.mvp.MVPBaseActivity;
import mireto.chiyu.utils.DialogUtil;
import mireto.chiyu.utils.GlideUtils.GlideImageLoader;
import mireto.chiyu.utils.Utils;
import mireto.chiyu.view.AnFQNumEditText;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublishGoodCommentActivity extends MVPBaseActivity<PublishGoodCommentContract.View, PublishGoodCommentPresenter> implements PublishGoodCommentContract.View, PublishImageAdapter.OnRecyclerViewItemClickListener {
    /**
     * Request codes keep the two returning activities apart in onActivityResult: 100 for the
     * picker grid, 101 for the preview-and-delete screen.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Position the adapter reports for the add tile; any other position is an index into the
     * images.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE_PREVIEW = 101;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.publish_editext)
    AnFQNumEditText publishEditext;
    @BindView(R.id.rv_publish_img)
    RecyclerView recyclerView;
    @BindView(R.id.publish_btn)
    Button publishBtn;
    /**
     * Current selection. Each activity result clears and refills it in place and then pushes it to
     * the adapter with setImages.
     */
    private ArrayList<ImageItem> images;
    private PublishImageAdapter adapter;
    /**
     * Record read from the "recordPublishGoodComment" intent extra; its order id is sent with the
     * comment.
     */
    private ExChangeRecordEntity.EntityBean.RecordBean recordBean;
    /**
     * Shared by the adapter and the picker's select limit, so both cap the selection at 6.
     */
    private int photosNumber = 6;//设置可上传图片的数量
    /**
     * Trimmed text saved when publish is tapped and read back in upLoadingImage once the upload
     * answers.
     */
    private String contend;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_comments;
    }

    @Override
    protected void initData() {
        images = new ArrayList<>();
        recordBean = (ExChangeRecordEntity.EntityBean.RecordBean) getIntent().getSerializableExtra("recordPublishGoodComment");
        // The button starts disabled and gray; the count listener below switches it as text is
        // typed or deleted.
        publishBtn.setClickable(false);
        publishBtn.setBackground(getResources().getDrawable(R.drawable.gray_round_button_99));
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("发表评价");
        // Text box limited to 140 characters; its count listener drives the publish button.
        publishEditext
                .setEtHint("请输入你对宝贝的评价")
                .setLength(140)
                .setType("Percentage")
                .setEtMinHeight(10)
                .show()
                .setInputCountListener(new AnFQNumEditText.InputCountListener() {
                    @Override
                    public void InputCount(long count) {
                        // Any count above 0 makes the button clickable and yellow, and going back
                        // to 0 grays it out again.
                        if (count > 0) {
                            publishBtn.setClickable(true);
                            publishBtn.setBackground(getResources().getDrawable(R.drawable.yellow_jianbian_button_round));
                        } else {
                            publishBtn.setClickable(false);
                            publishBtn.setBackground(getResources().getDrawable(R.drawable.gray_round_button_99));
                        }
                    }
                });
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        adapter = new PublishImageAdapter(this, images, photosNumber);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        initImagePicker();
    }

    /**
     * Configures the shared ImagePicker instance: camera shown, cropping off, select limit of
     * photosNumber, and 1000 by 1000 pixel saved output.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(photosNumber);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    @OnClick({R.id.iv_back, R.id.publish_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.publish_btn:
                String content = publishEditext.getText().toString().trim();
                // Text that trims to empty, such as only spaces, returns here without any request.
                if ("".equals(content) || content == null) {
                    return;
                }
                // Saved so the later upLoadingImage callback can send the text together with the
                // uploaded URLs.
                contend = content;
                // First step of the publish chain; with no photos chosen, the images list passed
                // is empty.
                mPresenter.getZipImage(images);
                break;
        }
    }

    private void openGrally() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.putExtra(ImageGridActivity.EXTRAS_IMAGES, images);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's result replaces the selection; the preview screen returns what is left
        // after deletions.
        if (resultCode == ImagePicker.RESULT_CODE_BACK && data != null && requestCode == REQUEST_CODE_PREVIEW) {
            // A null list leaves the current selection unchanged.
            ArrayList<ImageItem> preview = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
            if (images != null && preview != null) {
                images.clear();
                images.addAll(preview);
                adapter.setImages(images);
            }
        }
        // The picker's confirm result replaces the selection. For example, confirming 4 photos
        // while 2 were shown leaves exactly those 4, not 6.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> result = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    images.clear();
                    images.addAll(result);
                    adapter.setImages(images);

                }
            }
        }
    }

    /**
     * 接口回调
     */
    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void upLoadingImage(String s) {
        try {
            // The response must be a JSON object with a "url" array. The array's JSON text, for
            // example ["a.jpg","b.jpg"], becomes pathLists, and malformed input only prints the
            // stack trace, so no comment is posted.
            JSONObject object = new JSONObject(s);
            JSONArray array = object.getJSONArray("url");
            String pathList;
            // Without saved text the comment is not posted.
            if (contend == null) {
                return;
            } else {
                pathList = array.toString();
            }
            mPresenter.getPublishGoodCommentData(recordBean.getOrderId() + "", contend, pathList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Second step: receives the prepared files and hands them to the presenter's upload request.
     */
    @Override
    public void getZipImage(List<File> list) {
        mPresenter.getUpLoadingImage(list);
    }

    @Override
    public void shwoDialog() {
        DialogUtil.showLoadingDialog(this);
    }

    @Override
    public void dismissDialog() {
        DialogUtil.cancelLoadingDialog();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The add tile hides the keyboard before opening the picker. Any other position opens the
        // preview-and-delete screen at that index, and its result comes back under request code
        // 101.
        switch (position) {
            case IMAGE_ITEM_ADD:
                Utils.hideSoftInput(this);
                openGrally();
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }
}
