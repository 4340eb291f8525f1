// Stand-in for ImagePicker 0.6.x (com.lzy.imagepicker, not served by the registry): the picking screen, built in
// code. It shows the images of the app's external pictures folder (getExternalFilesDir(DIRECTORY_PICTURES)) in a
// grid with check boxes, pre-checks the EXTRAS_IMAGES passed in, allows ImagePicker's select limit, and on "完成"
// returns RESULT_CODE_ITEMS with the checked ImageItems in EXTRA_RESULT_ITEMS. With EXTRAS_TAKE_PICKERS it asks a
// camera app for a photo, saves it in that folder and returns it the same way.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Unlike the library's grid, which reads images across the device's media store and lets the user
 * switch between folders, this stub lists files by extension in one folder and has no folder
 * switch. Tapping an image here does not open a preview; only its check box changes the selection.
 */
public class ImageGridActivity extends Activity {

    public static final String EXTRAS_TAKE_PICKERS = "TAKE";
    public static final String EXTRAS_IMAGES = "IMAGES";
    private static final int REQUEST_CODE_TAKE = 1001;

    private final List<String> paths = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private Button btnOk;
    private File folder;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        folder = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        ArrayList<ImageItem> given = (ArrayList<ImageItem>) getIntent().getSerializableExtra(EXTRAS_IMAGES);
        if (given != null) {
            for (ImageItem item : given) {
                selected.add(item.path);
            }
        }
        if (getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false)) {
            takePicture();
            return;
        }
        File[] files = folder == null ? null : folder.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                if (f.getName().toLowerCase().matches(".*\\.(jpg|jpeg|png|webp|gif|bmp)")) {
                    paths.add(f.getAbsolutePath());
                }
            }
        }
        setContentView(buildViews());
        updateOk();
    }

    private View buildViews() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        TextView back = new TextView(this);
        back.setText("返回");
        back.setPadding(24, 24, 24, 24);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bar.addView(back, new LinearLayout.LayoutParams(0, -2, 1));
        if (ImagePicker.getInstance().isShowCamera()) {
            Button camera = new Button(this);
            camera.setText("拍照");
            camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takePicture();
                }
            });
            bar.addView(camera);
        }
        btnOk = new Button(this);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnItems();
            }
        });
        bar.addView(btnOk);
        root.addView(bar);
        if (paths.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("没有图片");
            root.addView(empty);
        }
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new GridAdapter());
        root.addView(grid, new LinearLayout.LayoutParams(-1, 0, 1));
        return root;
    }

    private void updateOk() {
        btnOk.setText("完成(" + selected.size() + "/" + ImagePicker.getInstance().getSelectLimit() + ")");
        btnOk.setEnabled(!selected.isEmpty());
    }

    private void returnItems() {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String path : selected) {
            ImageItem item = new ImageItem();
            item.path = path;
            items.add(item);
        }
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    private void takePicture() {
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_TAKE);
        } catch (ActivityNotFoundException e) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_TAKE) {
            return;
        }
        // The capture intent carries no EXTRA_OUTPUT, so the camera app returns only a small
        // thumbnail Bitmap in the "data" extra. The saved JPEG is therefore that thumbnail,
        // whereas the library has the camera write the full-size photo to a file it supplies.
        Bitmap photo = resultCode == RESULT_OK && data != null ? (Bitmap) data.getParcelableExtra("data") : null;
        if (photo != null && folder != null) {
            File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
                selected.clear();
                selected.add(file.getAbsolutePath());
                returnItems();
                return;
            } catch (IOException ignored) {
                // falls through: nothing was taken
            }
        }
        if (getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false)) {
            finish();
        }
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final String path = paths.get(position);
            int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : 240;
            FrameLayout cell = new FrameLayout(ImageGridActivity.this);
            ImageView image = new ImageView(ImageGridActivity.this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(-1, size));
            if (ImagePicker.getInstance().getImageLoader() != null) {
                ImagePicker.getInstance().getImageLoader()
                        .displayImage(ImageGridActivity.this, path, image, size, size);
            }
            final CheckBox check = new CheckBox(ImageGridActivity.this);
            check.setChecked(selected.contains(path));
            check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!check.isChecked()) {
                        selected.remove(path);
                    } else if (selected.size() < ImagePicker.getInstance().getSelectLimit()) {
                        selected.add(path);
                    } else {
                        check.setChecked(false);
                    }
                    updateOk();
                }
            });
            cell.addView(check, new FrameLayout.LayoutParams(-2, -2));
            return cell;
        }
    }
}
