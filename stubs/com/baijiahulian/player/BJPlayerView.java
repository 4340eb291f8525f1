// Stand-in for the BaiJiaYun VOD player view (vendor-distributed, not served by the registry).
// It takes the source the app gives it (partner + video id + token, or a local file path) and reports
// prepared, playing, paused, seek and position through OnPlayerViewListener and the bound presenters,
// without fetching, decoding or rendering media. A missing source or a file that does not exist is
// reported through onError. The position runs with the clock while playing; no duration is known, so
// playback never completes by itself.
// The control bars are the app's own: getTopView/getCenterView/getBottomView return this view, so the
// presenters find the controls the layout places inside it.
package com.baijiahulian.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.baijiahulian.player.bean.SectionItem;
import com.baijiahulian.player.playerview.IPlayerBottomContact;
import com.baijiahulian.player.playerview.IPlayerCenterContact;
import com.baijiahulian.player.playerview.IPlayerTopContact;

import java.io.File;
import java.util.List;

public class BJPlayerView extends FrameLayout implements IPlayerTopContact.IPlayer,
        IPlayerCenterContact.IPlayer, IPlayerBottomContact.IPlayer {
    public static final int ORIENTATION_PORTRAIT = 0;
    public static final int ORIENTATION_LANDSCAPE = 1;
    /** Error code reported when there is no source or the file is missing. */
    public static final int ERROR_NO_SOURCE = -1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IPlayerTopContact.TopView topView;
    private IPlayerCenterContact.CenterView centerView;
    private IPlayerBottomContact.BottomView bottomView;
    private OnPlayerViewListener listener;
    private long partnerId;
    private long videoId;
    private String token;
    private String videoPath;
    private boolean prepared;
    private boolean playing;
    private boolean pausedByLifecycle;
    private int positionSec;
    private long playStartedAt;
    private int orientation = ORIENTATION_PORTRAIT;

    public BJPlayerView(Context context) {
        super(context);
    }

    public BJPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getTopView() {
        return this;
    }

    public View getCenterView() {
        return this;
    }

    public View getBottomView() {
        return this;
    }

    public void setTopPresenter(IPlayerTopContact.TopView top) {
        topView = top;
        top.onBind(this);
        top.setOnBackClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player has handled back in onBackPressed already.
            }
        });
        top.setOrientation(orientation);
    }

    public void setCenterPresenter(IPlayerCenterContact.CenterView center) {
        centerView = center;
        center.onBind(this);
        center.setOrientation(orientation);
    }

    public void setBottomPresenter(IPlayerBottomContact.BottomView bottom) {
        bottomView = bottom;
        bottom.onBind(this);
        bottom.setOrientation(orientation);
    }

    public void setPresenter(IPlayerTopContact.TopView top, IPlayerCenterContact.CenterView center,
                             IPlayerBottomContact.BottomView bottom) {
        setTopPresenter(top);
        setCenterPresenter(center);
        setBottomPresenter(bottom);
    }

    public void setOnPlayerViewListener(OnPlayerViewListener listener) {
        this.listener = listener;
    }

    public void initPartner(long partnerId) {
        this.partnerId = partnerId;
    }

    public void setVideoId(long courseId, long videoId, String token) {
        resetSource();
        this.videoId = videoId;
        this.token = token;
    }

    public void setVideoPath(String path) {
        resetSource();
        this.videoPath = path;
    }

    private void resetSource() {
        if (playing) {
            pauseVideo();
        }
        prepared = false;
        positionSec = 0;
        videoId = 0;
        token = null;
        videoPath = null;
    }

    public void setHeadTailPlayMethod(int method) {
    }

    public void setCustomSectionList(List<SectionItem> sections) {
    }

    public void enableBrightnessGesture(boolean enable) {
    }

    public void setVideoEdgePaddingColor(int color) {
    }

    public void setMemoryPlayEnable(boolean enable) {
    }

    @Override
    public void playVideo() {
        playVideo(getPositionSec());
    }

    public void playVideo(final int position) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                start(position);
            }
        });
    }

    private void start(int position) {
        if (playing) {
            return;
        }
        if (!prepared) {
            boolean hasFile = !TextUtils.isEmpty(videoPath) && new File(videoPath).exists();
            boolean hasId = TextUtils.isEmpty(videoPath) && videoId > 0;
            if (!hasFile && !hasId) {
                if (centerView != null) centerView.showError(ERROR_NO_SOURCE, "no video source");
                if (listener != null) listener.onError(this, ERROR_NO_SOURCE);
                return;
            }
            prepared = true;
            if (hasId && listener != null) listener.onVideoInfoInitialized(this, null);
            if (listener != null) listener.onVideoPrepared(this);
            if (bottomView != null) bottomView.setDuration(0);
        }
        positionSec = position;
        playing = true;
        playStartedAt = SystemClock.uptimeMillis();
        if (listener != null) {
            listener.onPlay(this);
            listener.onUpdatePosition(this, position);
        }
        if (bottomView != null) {
            bottomView.setIsPlaying(true);
            bottomView.setCurrentPosition(position);
        }
    }

    private int getPositionSec() {
        if (!playing) {
            return positionSec;
        }
        return positionSec + (int) ((SystemClock.uptimeMillis() - playStartedAt) / 1000);
    }

    @Override
    public void pauseVideo() {
        if (!playing) {
            return;
        }
        positionSec = getPositionSec();
        playing = false;
        if (listener != null) {
            listener.onUpdatePosition(this, positionSec);
            listener.onPause(this);
        }
        if (bottomView != null) {
            bottomView.setCurrentPosition(positionSec);
            bottomView.setIsPlaying(false);
        }
    }

    public void pause() {
        pauseVideo();
    }

    @Override
    public void seekVideo(int position) {
        positionSec = position;
        playStartedAt = SystemClock.uptimeMillis();
        if (listener != null) {
            listener.onSeekComplete(this, position);
            listener.onUpdatePosition(this, position);
        }
        if (bottomView != null) bottomView.setCurrentPosition(position);
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public int getOrientation() {
        return orientation;
    }

    @Override
    public void switchOrientation() {
        orientation = orientation == ORIENTATION_PORTRAIT ? ORIENTATION_LANDSCAPE : ORIENTATION_PORTRAIT;
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(orientation == ORIENTATION_LANDSCAPE
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (topView != null) topView.setOrientation(orientation);
        if (centerView != null) centerView.setOrientation(orientation);
        if (bottomView != null) bottomView.setOrientation(orientation);
    }

    /** Leaves landscape and returns true; in portrait returns false so the host handles back. */
    @Override
    public boolean onBackPressed() {
        if (orientation == ORIENTATION_LANDSCAPE) {
            switchOrientation();
            return true;
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void onResume() {
        if (pausedByLifecycle) {
            pausedByLifecycle = false;
            playVideo();
        }
    }

    public void onPause() {
        if (playing) {
            pausedByLifecycle = true;
            pauseVideo();
        }
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        listener = null;
    }
}
