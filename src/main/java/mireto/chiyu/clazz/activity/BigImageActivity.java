package mireto.chiyu.clazz.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import mireto.chiyu.R;

/**
 * Shows one image of a class-circle post at full size (extra "image", a path relative to the site
 * host); a tap closes it.
 */
public class BigImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_image);
        ImageView ivBigImage = findViewById(R.id.iv_big_image);
        // The path is appended to the host as is, so it must begin with a slash; a missing extra
        // appends "null".
        String image = getIntent().getStringExtra("image");
        // The placeholder shows until the image loads, and stays if loading fails.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.placeholder);
        Glide.with(this).load("https://www.edu-portal.example" + image).apply(options).into(ivBigImage);
        // Tapping anywhere on the image closes the screen.
        ivBigImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
