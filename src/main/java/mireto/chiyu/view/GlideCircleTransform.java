/*
 * Turns a loaded bitmap into a circle through Glide's circle crop and gives Glide one fixed cache
 * key, so every instance counts as the same transformation. Glide calls transform when it needs a
 * new result, and it uses updateDiskCacheKey, equals and hashCode to find results it has already
 * cached.
 */
package mireto.chiyu.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that crops the image to a circle.
 */
public class GlideCircleTransform extends BitmapTransformation {

    /**
     * This string goes into the disk cache key and into hashCode, so changing it stops earlier
     * cached results from matching.
     */
    private static final String ID = "mireto.chiyu.view.GlideCircleTransform";

    public GlideCircleTransform(Context context) {
        super();
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
