package mireto.chiyu.course96k.Live96k;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import mireto.chiyu.R;
import mireto.chiyu.course96k.SampleControlVideo;
import mireto.chiyu.utils.NSKUtils;

/**
 * Plays a live lesson of the "other" type (extra "otherUrl96k", a 96k video id): NSKUtils turns the
 * id into a stream address of the local media server and the 96k player plays it.
 */
public class LiveOther96kActivity extends AppCompatActivity implements NSKUtils.NskStandardResultUrlListener {
    private SampleControlVideo detailPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_video_96ke);
        detailPlayer = findViewById(R.id.detail_player);
        detailPlayer.getIvBack().setImageResource(R.drawable.video_back);
        detailPlayer.getIvBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Nothing plays here; the address comes back through nskStandardResultUrl, where playback
        // is set up.
        NSKUtils.getInstance().setNskStandardResultUrlListener(this, getIntent().getStringExtra("otherUrl96k"));
    }

    @Override
    public void nskStandardResultUrl(String nskStandardResultUrl) {
        // false turns off caching while playing, as a live stream is not stored; "直播" (live) is
        // the title shown.
        detailPlayer.setUp(nskStandardResultUrl, false, "直播");
        detailPlayer.gotoPlay("onLine");
    }

    @Override
    protected void onPause() {
        super.onPause();
        detailPlayer.getCurrentPlayer().onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs right after onCreate, before any address has been set on the player.
        detailPlayer.getCurrentPlayer().onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player so playback stops once the screen is gone.
        detailPlayer.getCurrentPlayer().release();
    }
}
