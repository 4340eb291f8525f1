// Stand-in for the BaiJiaYun live-core SDK's PPT/whiteboard fragment (vendor-distributed, not served by
// the registry). Its view is an empty frame built in code; it keeps the pen mode, draws no slides.
package com.baijiahulian.livecore.ppt;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baijiahulian.livecore.context.LiveRoom;

public class LPPPTFragment extends Fragment {
    private LiveRoom liveRoom;
    private boolean penMode;

    public void setLiveRoom(LiveRoom liveRoom) {
        this.liveRoom = liveRoom;
    }

    public void setAnimPPTEnable(boolean enable) {
    }

    public void changePPTCanvasMode() {
        penMode = !penMode;
    }

    public void eraseAllShape() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
