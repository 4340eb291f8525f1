// Stand-in for youth5201314 banner 1.4.x (com.youth.banner, not served by the registry): the app's hook that
// loads one banner image into the ImageView the banner makes for it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
