// Stand-in for the BaiJiaYun live player's remote-video renderer factory (vendor-distributed, not served
// by the registry); the surface it makes shows nothing.
package com.baijia.baijiashilian.liveplayer;

import android.content.Context;
import android.view.SurfaceView;

public class ViESurfaceViewRenderer {
    public static SurfaceView CreateRenderer(Context context, boolean useOpenGLES2) {
        return new SurfaceView(context);
    }
}
