// Stand-in for the BaiJiaYun live player's camera preview surface (vendor-distributed, not served by the
// registry); it shows nothing.
package com.baijia.baijiashilian.liveplayer;

import android.content.Context;
import android.view.SurfaceView;

public class CameraGLSurfaceView extends SurfaceView {
    public CameraGLSurfaceView(Context context) {
        super(context);
    }
}
