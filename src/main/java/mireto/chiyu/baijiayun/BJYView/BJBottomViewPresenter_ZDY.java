/*
 * Drives the player's bottom bar. It finds the seek bar, play button, orientation button and two
 * time labels in the given root view, and keeps them in step with the player bound through onBind.
 * The player pushes duration and position through setDuration and setCurrentPosition, and both
 * redraw through updateVideoProgress. User drags and clicks go back to the bound player as seek,
 * play/pause and orientation calls. The bar's progress is treated as a percentage of mDuration in
 * both directions.
 */
package mireto.chiyu.baijiayun.BJYView;

import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baijiahulian.player.playerview.IPlayerBottomContact;
import com.baijiahulian.player.utils.Utils;

import mireto.chiyu.R;

public class BJBottomViewPresenter_ZDY implements IPlayerBottomContact.BottomView {
    private ImageView btnPlay;
    private ImageButton playScreen;
    private TextView videoDuration;
    private TextView playDuration;
    private SeekBar mSeekBar;
    /**
     * An mDuration of 0 is treated as unknown and keeps progress at 0 rather than dividing by it.
     */
    private int mDuration = 0;
    private int mCurrentPosition = 0;

    public BJBottomViewPresenter_ZDY(View rootView) {
        mSeekBar = (SeekBar) rootView.findViewById(R.id.skbProgress_);
        btnPlay = (ImageView) rootView.findViewById(R.id.btnPlay_);
        playScreen = (ImageButton) rootView.findViewById(R.id.playScreen_);
        videoDuration = (TextView) rootView.findViewById(R.id.videoDuration_);
        playDuration = (TextView) rootView.findViewById(R.id.playDuration_);

        // Draws the initial zero state so the labels and bar are set before any player callback
        // arrives.
        updateVideoProgress();

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek, because the setProgress calls from updateVideoProgress
                // also fire this listener and must not send seeks back. Example: progress 40 with
                // mDuration 300 seeks to 120.
                if (fromUser) {
                    int positionResult = (seekBar.getProgress() * mDuration / 100);
                    mPlayer.seekVideo(positionResult);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mPlayer) {
                    if (mPlayer.isPlaying())
                        mPlayer.pauseVideo();
                    else
                        mPlayer.playVideo();
                }
            }
        });
        playScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mPlayer) {
                    mPlayer.switchOrientation();
                }
            }
        });
    }

    @Override
    public void setSeekBarDraggable(boolean b) {

    }

    @Override
    public void onBind(IPlayerBottomContact.IPlayer iPlayer) {
        // Syncs the orientation and the play icon with the player's state at bind time, since
        // later changes arrive only through the setters.
        mPlayer = iPlayer;
        setOrientation(mPlayer.getOrientation());
        setIsPlaying(mPlayer.isPlaying());
    }

    @Override
    public void setDuration(int vt) {
        this.mDuration = vt;
        updateVideoProgress();
    }

    @Override
    public void setCurrentPosition(int vt) {
        this.mCurrentPosition = vt;
        updateVideoProgress();
    }

    @Override
    public void setIsPlaying(boolean vt) {
        // player_btn is shown while playing and playstop_btn otherwise.
        if (vt) {
            btnPlay.setImageResource(R.drawable.player_btn);
        } else {
            btnPlay.setImageResource(R.drawable.playstop_btn);
        }
    }

    /**
     * Set only in onBind. The click listeners read it at click time and do nothing while it is
     * still null.
     */
    public IPlayerBottomContact.IPlayer mPlayer;

    @Override
    public void setOrientation(int vt) {
        Log.e("tAG", "iiiiiii==" + vt);
    }

    @Override
    public void onBufferingUpdate(int percent) {
        mSeekBar.setSecondaryProgress(mDuration == 0 ? 0 : mSeekBar.getProgress() + (percent * 100 / mDuration));
    }

    private void updateVideoProgress() {
        String duration = Utils.formatDuration(mDuration);
        // The position's format flag becomes true once the duration reaches 3600.
        String currentPosition = Utils.formatDuration(mCurrentPosition, mDuration >= 3600);
        playDuration.setText(currentPosition);
        videoDuration.setText(duration);
        // Example: duration 200 and position 50 set progress 25. With duration 0, progress stays
        // 0.
        mSeekBar.setProgress(mDuration == 0 ? 0 : mCurrentPosition * 100 / mDuration);
    }
}
