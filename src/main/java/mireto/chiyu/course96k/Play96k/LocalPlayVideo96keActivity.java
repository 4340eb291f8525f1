/*
 * Plays one downloaded 96k video. Callers build the intent with getCalling. onCreate keeps the
 * title and asks NSKUtils for a local address for the video's path, and nskLocalResultUrl hands
 * that address to the player and starts it. The lifecycle methods pause, resume and release the
 * player in step with the screen.
 */
package mireto.chiyu.course96k.Play96k;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import mireto.chiyu.R;
import mireto.chiyu.course96k.SampleControlVideo;
import mireto.chiyu.utils.NSKUtils;

/**
 * Plays a downloaded 96k video: the local media server serves the downloaded files and the 96k
 * player plays the address it returns.
 */
public class LocalPlayVideo96keActivity extends AppCompatActivity implements NSKUtils.NskLocalResultUrlListener {
    private SampleControlVideo detailPlayer;
    private String name;

    /**
     * url is the path under the 96k folder, which onCreate prefixes with a slash; name becomes the
     * player's title.
     */
    public static Intent getCalling(Context context, String url, String name) {
        Intent intent = new Intent(context, LocalPlayVideo96keActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("name", name);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_video_96ke);
        detailPlayer = findViewById(R.id.detail_player);
        // name is read before the listener is registered, so it is already set even if the address
        // comes back right away.
        name = getIntent().getStringExtra("name");
        detailPlayer.getIvBack().setImageResource(R.drawable.video_back);
        detailPlayer.getIvBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The downloader keeps a video's files in <96k folder>/<url>.1.10, and the media server adds
        // the ".1.10" itself.
        NSKUtils.getInstance().setNskLocalResultUrlListener(this, "/" + getIntent().getStringExtra("url"));
    }

    @Override
    public void nskLocalResultUrl(String nskLocalResultUrl) {
        detailPlayer.setUp(nskLocalResultUrl, false, name);
        detailPlayer.gotoPlay("local");
    }

    @Override
    protected void onPause() {
        super.onPause();
        detailPlayer.getCurrentPlayer().onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        detailPlayer.getCurrentPlayer().onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player when the screen is destroyed, so playback does not outlive it.
        detailPlayer.getCurrentPlayer().release();
    }
}
