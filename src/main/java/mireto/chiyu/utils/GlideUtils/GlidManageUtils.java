/*
 * Static helpers that load images into an ImageView with Glide, most of them resolving relative
 * paths against the site base URL first. The three GlidUtils overloads share one flow: return on a
 * null context or view, prefix the base when the path lacks it, then load with no options, with
 * built placeholder/error/cache options, or with caller-supplied options. The two crop helpers
 * always prefix the base, and GlideClear releases a view's load.
 */
package mireto.chiyu.utils.GlideUtils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import mireto.chiyu.R;
import mireto.chiyu.view.GlideRoundTransform;

public class GlidManageUtils {
    public static void GlidUtils(Context context, String url, ImageView imageView) {
        if (context==null){
            return;
        }
        if (imageView==null){
            return;
        }
        String urlidc = url;
        // Prefixes only non-empty paths that don't already contain the base anywhere, e.g.
        // /img/a.png becomes base plus /img/a.png; null or empty passes straight to Glide.
        if (!TextUtils.isEmpty(urlidc)&&!urlidc.contains("https://www.edu-portal.example")){
            urlidc = "https://www.edu-portal.example"+urlidc;
        }
        Glide.with(context).load(urlidc).into(imageView);
    }
    public static void GlidUtils(Context context, String url, ImageView imageView, int placeholder, int error, DiskCacheStrategy diskCacheStrategy) {
        if (context==null){
            return;
        }
        if (imageView==null){
            return;
        }
        String urlidc = url;
        if (!TextUtils.isEmpty(urlidc)&&!urlidc.contains("https://www.edu-portal.example")){
            urlidc = "https://www.edu-portal.example"+urlidc;
        }
        // The placeholder shows while loading and the error drawable on failure; the cache
        // strategy comes from the caller.
        RequestOptions requestOptions = new RequestOptions().placeholder(placeholder).error(error).
                diskCacheStrategy(diskCacheStrategy);
        Glide.with(context).load(urlidc).apply(requestOptions).into(imageView);
    }

    public static void GlidUtils(Context context, String url, ImageView imageView, RequestOptions requestOptions) {
        if (context == null) {
            return;
        }
        if (imageView == null) {
            return;
        }
        String urlidc = url;
        if (!TextUtils.isEmpty(urlidc) && !urlidc.contains("https://www.edu-portal.example")) {
            urlidc = "https://www.edu-portal.example" + urlidc;
        }
        Glide.with(context).load(urlidc).apply(requestOptions).into(imageView);
    }

    /**
     * Unlike GlidUtils, this loads url as given without the base prefix, and it needs a non-null
     * context since only the view is checked.
     */
    public static void GlideCircular(Context context, ImageView imageView, int placeholder, String url) {
        if (imageView==null){
            return;
        }
        RequestOptions tranOptions = new RequestOptions().centerCrop().transform(new GlideRoundTransform(context,11)).placeholder(placeholder);
        Glide.with(context).load(url).apply(tranOptions).into(imageView);
    }


    /**
     * Clearing a view before reuse stops a stale request from later filling it.
     */
    public static void GlideClear(Context context, ImageView imageView) {
        if (context==null){
            return;
        }
        if (imageView==null){
            return;
        }
        Glide.with(context).clear(imageView);
    }
    public static void GlideCnterCrop(Context context, String imgurl, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)

                .centerCrop();
        // Prepends the base unconditionally, so imgurl must be a relative path here.
        Glide.with(context).load("https://www.edu-portal.example"+imgurl).apply(options).into(imageView);
    }
    public static void GlideCircleCrop(Context context, String imgurl, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .centerCrop().circleCrop();
        Glide.with(context).load("https://www.edu-portal.example"+imgurl).apply(options).into(imageView);
    }
}
