package mireto.chiyu.new96K.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import mireto.chiyu.R;

/**
 * Live lesson of the CC live room the user has just logged into (DWLive). The room's stream is
 * delivered by the CC SDK after login, into the player view shown here.
 */
public class DWLivePlayActivity extends AppCompatActivity {
    private StandardGSYVideoPlayer videoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dw_play);
        videoPlayer = findViewById(R.id.video_player);
        // No URL is passed here; the title shown comes from getPlayTitle.
        videoPlayer.setUp(null, false, getPlayTitle());
        videoPlayer.getBackButton().setImageResource(R.drawable.video_back);
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Subclasses override this to change only the player title.
     */
    protected String getPlayTitle() {
        return "直播";
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player follows the activity lifecycle: it pauses here and resumes in onResume.
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released with the activity and must not be used afterwards.
        videoPlayer.release();
    }
}
