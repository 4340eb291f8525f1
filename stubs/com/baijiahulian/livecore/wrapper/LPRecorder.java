// Stand-in for the BaiJiaYun live-core SDK's local camera/microphone publisher (vendor-distributed, not
// served by the registry). It keeps the publish and attach states; nothing is captured or sent.
package com.baijiahulian.livecore.wrapper;

import com.baijia.baijiashilian.liveplayer.CameraGLSurfaceView;
import com.baijiahulian.livecore.context.LPConstants;

public class LPRecorder {
    private boolean publishing;
    private boolean videoAttached;
    private boolean audioAttached;

    public void setPreview(CameraGLSurfaceView preview) {
    }

    public void setCaptureVideoDefinition(LPConstants.LPResolutionType type) {
    }

    public void publish() {
        publishing = true;
    }

    public boolean isPublishing() {
        return publishing;
    }

    public void attachVideo() {
        videoAttached = true;
    }

    public void detachVideo() {
        videoAttached = false;
    }

    public boolean isVideoAttached() {
        return videoAttached;
    }

    public void attachAudio() {
        audioAttached = true;
    }

    public void detachAudio() {
        audioAttached = false;
    }

    public boolean isAudioAttached() {
        return audioAttached;
    }
}
