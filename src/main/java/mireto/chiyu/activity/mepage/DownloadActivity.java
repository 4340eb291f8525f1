/*
 * onCreate binds the title views, shows the back button, the title and an edit label, and adds a
 * new DownloadFragment into the content frame. A click on the right label alternates between
 * calling the fragment's edit and complete, with isEditing tracking which of the two comes next
 * and the label showing the action it will trigger.
 */
package mireto.chiyu.activity.mepage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import mireto.chiyu.R;
import mireto.chiyu.fragment.main.DownloadFragment;
import mireto.chiyu.utils.Constants;

/**
 * Downloads list: hosts DownloadFragment (completed and downloading tabs) under this screen's
 * title bar, whose right button switches both tabs between edit and normal mode.
 */
public class DownloadActivity extends AppCompatActivity {

    ImageView ivBack;
    TextView tvTitle;
    TextView tvRight;
    TextView tvRightTwo;
    private Unbinder unbinder;
    private DownloadFragment downloadFragment;
    private boolean isEditing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dropping the saved fragment state before super.onCreate stops the fragment manager from
        // restoring the old DownloadFragment after recreation, so only the one added below exists
        // and downloadFragment points at it.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        unbinder = ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(Constants.TOPMARK);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("编辑");
        downloadFragment = new DownloadFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_download_content, downloadFragment).commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The fragment's view exists once the activity has started; this screen shows its own title.
        downloadFragment.setTitleVisible(View.GONE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Starting from false, the first click calls edit and shows 完成, the second calls
                // complete and shows 编辑 again.
                if (isEditing) {
                    downloadFragment.complete();
                    tvRight.setText("编辑");
                } else {
                    downloadFragment.edit();
                    tvRight.setText("完成");
                }
                isEditing = !isEditing;
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views bound in onCreate.
        unbinder.unbind();
    }
}
