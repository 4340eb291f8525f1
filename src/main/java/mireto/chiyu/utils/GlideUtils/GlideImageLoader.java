/*
 * Adapts Glide to the image picker's ImageLoader interface: grid thumbnails load at the requested
 * size, previews at the view's own size, both with the same placeholder drawable for loading and
 * errors.
 */
package mireto.chiyu.utils.GlideUtils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.loader.ImageLoader;

import mireto.chiyu.MyAppliction;
import mireto.chiyu.R;

public class GlideImageLoader implements ImageLoader {
    @Override
    public void displayImage(Activity activity, String url, ImageView imageView, int width, int height) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .override(width, height);
        // Binding to the application context ties the request to the app lifecycle rather than to
        // the activity passed in.
        Glide.with(MyAppliction.getApplication())
                .load(url)
                .apply(options)
                .into(imageView);

    }

    @Override
    public void displayImagePreview(Activity activity, String url, ImageView imageView, int width, int height) {

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder);
        // There is no override here, so Glide sizes the image to the target view.
        Glide.with(MyAppliction.getApplication())
                .load(url)
                .apply(options)
                .into(imageView);

    }



    @Override
    public void clearMemoryCache() {
        //这里是清除缓存的方法,根据需要覆盖
    }
}
