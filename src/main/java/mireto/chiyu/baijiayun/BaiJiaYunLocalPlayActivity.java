/*
 * Plays one video from a path handed in through an Intent built by getCalling, using the player
 * view bound from the layout. onCreate reads the extras and calls BJYPlay, which attaches the
 * library bottom and center presenters plus the custom top presenter with the title. BJYPlay then
 * sets up the view and, only when external storage is mounted, posts message 0 to the handler one
 * second later. The handler loads the path, starts playback at currentPosition and hides the
 * loading bar. The player listener keeps currentPosition updated, and lifecycle and configuration
 * calls are forwarded to the player view.
 */
package mireto.chiyu.baijiayun;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baijiahulian.common.networkv2.HttpException;
import com.baijiahulian.player.BJPlayerView;
import com.baijiahulian.player.OnPlayerViewListener;
import com.baijiahulian.player.bean.SectionItem;
import com.baijiahulian.player.bean.VideoItem;
import com.baijiahulian.player.playerview.BJBottomViewPresenter;
import com.baijiahulian.player.playerview.BJCenterViewPresenter;

import mireto.chiyu.R;
import mireto.chiyu.baijiayun.BJYView.BJTopViewPresenter_ZDY;
import mireto.chiyu.utils.Utils;

public class BaiJiaYunLocalPlayActivity extends AppCompatActivity {

    @BindView(R.id.local_bj_video)
    BJPlayerView localBjVideo;
    @BindView(R.id.playAllLayout)
    RelativeLayout playAllLayout;
    @BindView(R.id.top_progressbar)
    ProgressBar topProgressbar;
    private String baijiayun_url;
    private String title;
    private String Taskkey;
    /**
     * Starts at 0, so the first play begins at the start; onUpdatePosition keeps it current.
     */
    private int currentPosition=0;
    /**
     * Created on the main thread, so handleMessage runs there and may touch the views. Message 0
     * is the only one acted on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                localBjVideo.setVideoPath(baijiayun_url);
                localBjVideo.playVideo(currentPosition);
                topProgressbar.setVisibility(View.GONE);
            }
        }
    };
    /**
     * The extra keys here must match the getStringExtra keys read in onCreate.
     */
    public static Intent getCalling(Context context, String baijiayun_url,String title,String taskkey) {
        Intent intent = new Intent(context, BaiJiaYunLocalPlayActivity.class);
        intent.putExtra("baijiayun_url", baijiayun_url);
        intent.putExtra("baijiayun_title", title);
        intent.putExtra("Taskkey", taskkey);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bai_jia_yun_local_play);
        ButterKnife.bind(this);
        // The progress bar stays visible until the delayed message starts playback, or stays for
        // good if storage is not mounted.
        topProgressbar.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        baijiayun_url = intent.getStringExtra("baijiayun_url");
        title = intent.getStringExtra("baijiayun_title");
        Taskkey = intent.getStringExtra("Taskkey");
        BJYPlay();
    }

    private void BJYPlay() {

        localBjVideo.setBottomPresenter(new BJBottomViewPresenter(localBjVideo.getBottomView()));
        // Only the top bar is custom, and it takes the title read from the Intent, so the extras
        // must be read before BJYPlay runs.
        localBjVideo.setTopPresenter(new BJTopViewPresenter_ZDY(localBjVideo.getTopView(), title));
        localBjVideo.setCenterPresenter(new BJCenterViewPresenter(localBjVideo.getCenterView()));

        localBjVideo.setHeadTailPlayMethod(0);
        localBjVideo.setCustomSectionList(null);
        localBjVideo.setOnPlayerViewListener(new MyOnPlayerViewListener());
        localBjVideo.switchOrientation();
        //全屏时候的手势
        localBjVideo.enableBrightnessGesture(true);

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Playback starts one second later from the handler. If storage is not mounted, no
            // message is posted and nothing plays; only a toast is shown.
            handler.sendEmptyMessageDelayed(0,1000);
        }else {
            Utils.setToast(this,"找不到SD卡");
        }
    }

    private class MyOnPlayerViewListener implements OnPlayerViewListener {

        @Override
        public void onVideoInfoInitialized(BJPlayerView playerView, HttpException e) {

        }

        @Override
        public void onPlay(BJPlayerView playerView) {

        }

        @Override
        public void onVideoDefinition(BJPlayerView paramBJPlayerView, int paramInt) {

        }

        @Override
        public void onPause(BJPlayerView playerView) {

        }

        @Override
        public void onSeekComplete(BJPlayerView playerView, int position) {

        }

        @Override
        public void onUpdatePosition(BJPlayerView playerView, int currentPosition) {
            // Qualified with the outer class because the parameter shadows the field of the same
            // name.
            BaiJiaYunLocalPlayActivity.this.currentPosition=currentPosition;
        }

        @Override
        public void onSpeedUp(BJPlayerView playerView, float currentPosition) {

        }

        @Override
        public void onError(BJPlayerView playerView, int errorCode) {

        }

        @Override
        public void onCaton(BJPlayerView playerView) {

        }

        @Override
        public void onVideoPrepared(BJPlayerView playerView) {

        }

        @Override
        public void onPlayCompleted(BJPlayerView playerView, VideoItem videoItem, SectionItem sectionItem) {

        }

        @Override
        public String getVideoTokenWhenInvalid() {
            return null;
        }
    }




    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Each lifecycle forward below checks for null because the player view is set only once
        // ButterKnife.bind has run in onCreate.
        if (localBjVideo != null) {
            localBjVideo.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onBackPressed() {
        // When the player view consumes back by returning true, the activity stays open. Otherwise
        // the default back handling finishes it.
        if (localBjVideo.onBackPressed()) {
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (localBjVideo != null) {
            localBjVideo.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (localBjVideo != null) {
            localBjVideo.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (localBjVideo != null) {
            localBjVideo.onDestroy();
        }
    }
}
