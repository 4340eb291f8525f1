/*
 * Extends the stock GSY video player with a back icon, a speed button and an earpiece/speaker
 * toggle, which initView builds in code for both constructors. Screens reach these views through
 * the getters to set images and click handlers, pass in lists through the setters, and start
 * playback with gotoPlay after setUp. The toggle keeps its state in audioIndex and reports each
 * change to the OnAudioClickListener, if one is set.
 */
package mireto.chiyu.course96k;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

import mireto.chiyu.course96k.entity.CourseListData;
import mireto.chiyu.course96k.entity.SwitchVideoModel;

/**
 * 96k播放器：在标准播放器上加返回图标、倍速按钮和切换听筒/扬声器按钮（子视图在代码里创建）
 */
public class SampleControlVideo extends StandardGSYVideoPlayer {
    private ImageView ivBack;
    private TextView speenBtn;
    private TextView changeAudioBtn;
    private List<SwitchVideoModel> typeList;
    private List<CourseListData> courseList;
    private OnAudioClickListener audioClickListener;
    /**
     * Starts at 0, the int default, so the first click gives 1 and the second gives 0 again.
     */
    private int audioIndex;

    public SampleControlVideo(Context context) {
        super(context);
        initView(context);
    }

    public SampleControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        ivBack = new ImageView(context);
        // Added as a direct child of the player, pinned to the top-start corner; no image or click
        // handler is set here, so callers supply both.
        addView(ivBack, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START));
        LinearLayout buttons = new LinearLayout(context);
        speenBtn = new TextView(context);
        speenBtn.setText("倍速");
        buttons.addView(speenBtn);
        changeAudioBtn = new TextView(context);
        changeAudioBtn.setText("扬声器");
        buttons.addView(changeAudioBtn);
        // Both buttons sit in one horizontal row pinned bottom-start; speenBtn gets no click
        // handler here.
        addView(buttons, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START));
        // 每次点击在听筒(0)和扬声器(1)之间切换并回调
        changeAudioBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                audioIndex = 1 - audioIndex;
                // Without a listener the index still flips, so a listener set later gets the
                // current state on its first call.
                if (audioClickListener != null) {
                    audioClickListener.onClick(v, audioIndex);
                }
            }
        });
    }

    public ImageView getIvBack() {
        return ivBack;
    }

    public View getSpeenBtn() {
        return speenBtn;
    }

    public View getChangeAudioBtn() {
        return changeAudioBtn;
    }

    /**
     * 清晰度列表（标清、高清）
     */
    public void setTypeList(List<SwitchVideoModel> typeList) {
        this.typeList = typeList;
    }

    public void setCourseList(List<CourseListData> courseList) {
        this.courseList = courseList;
    }

    public void setAudioClickListener(OnAudioClickListener audioClickListener) {
        this.audioClickListener = audioClickListener;
    }

    /**
     * 开始播放setUp设置的地址
     */
    public void gotoPlay(String type) {
        startPlayLogic();
    }

    public interface OnAudioClickListener {
        void onClick(View view, int index);
    }
}
