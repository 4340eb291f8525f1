/*
 * Shows a timed exam's details taken from the launching intent, counts down to its start time, and
 * then lets the user open the answer screen. initData fills the labels, stores the remaining
 * milliseconds in totalTime and posts the first COUNTDOWN message. The handler takes one second
 * off per message, reposts itself and redraws the label until no more than a second is left; then
 * it stops and enables the start button. initData uses the fields that the binding class assigns,
 * so binding has to happen first. onDestroy drops pending messages so ticks stop touching the
 * views.
 */
package mireto.chiyu.activity.yingxiao.count_down_test;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.Date;

import mireto.chiyu.R;
import mireto.chiyu.mvp.MVPBaseActivity;
import mireto.chiyu.test.activity.answer.AnswerActivity;
import mireto.chiyu.utils.DialogUtil;
import mireto.chiyu.utils.Utils;
import mireto.chiyu.view.CircleImageView;

public class CountdownActivity extends MVPBaseActivity<CountDownContract.View, CountDownPresenter> implements CountDownContract.View, CountDownApi {

    TextView addressTv;
    TextView countdownTimeTv;
    ImageView ivBack;
    TextView tvTitle;
    TextView name;
    TextView timeTv;
    Button btLogin;
    CircleImageView ivUserImage;
    TextView userNameTv;
    TextView numberTV;

    public static final int COUNTDOWN = 1;
    /**
     * Copy of totalTime after each tick, used only to redraw the label.
     */
    private long currentTime ;
    /**
     * Milliseconds from launch until the exam time, lowered by 1000 per tick; it is negative when
     * that time has already passed.
     */
    private long totalTime ;
    /**
     * Paper id from the "id" extra (0 if absent), forwarded to the answer screen as "paperId".
     */
    private int  memberPaperId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_countdown;
    }

    @Override
    protected void initData() {
        // The loading dialog is dismissed on the first tick, whether or not more than one second
        // is left.
        DialogUtil.showLoadingDialog(this);
        // The start button begins grey and disabled until the countdown ends.
        btLogin.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_reset_hui_round));
        btLogin.setEnabled(false);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("定时考试");

        Intent intent = getIntent();
        int number = intent.getIntExtra("number",0);
        String name = intent.getStringExtra("name");
        String userName = intent.getStringExtra("userName");
        String userImg = intent.getStringExtra("userImg");
        String address = intent.getStringExtra("address");
        String time = intent.getStringExtra("time");
        memberPaperId = intent.getIntExtra("id", 0);

        if(userImg!=null){
            Glide.with(this).load("https://www.edu-host.example"+userImg).into(ivUserImage);
        }
        this.name.setText(name);
        userNameTv.setText("参考人：" + userName);
        addressTv.setText("考试地点：" + address);
        timeTv.setText("考试时间：" + time);
        numberTV.setText("考试次数：" + number);
        long l = Utils.dateTimeMsLong(time);
        long l1 = new Date().getTime();
        // Example: if the time parses to 10:00:00 and now is 09:58:30, totalTime is 90000; 89
        // ticks bring it down to 1000, and the 90th tick enables the button. A past time gives a
        // negative value, so the first tick enables it.
        totalTime = l - l1;
        countdownTimeTv.setText(Utils.getTimeShort(totalTime));
        // The first tick comes one second later, so the label shows the full remaining time for
        // that second.
        handler.sendEmptyMessageDelayed(COUNTDOWN, 1000);
        if(l1 == 0){
            btLogin.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_btn_ffffff));
            btLogin.setEnabled(true);
        }

    }
    /**
     * Built while the activity is constructed, so messages are handled on that thread's looper and
     * may update views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case COUNTDOWN:
                    // Only values above one second keep counting; a value of exactly 1000 or less
                    // ends the countdown on this tick.
                    if(totalTime>1000){
                        totalTime = totalTime-1000;
                        currentTime = totalTime;
                        handler.sendEmptyMessageDelayed(COUNTDOWN,1000);
                        countdownTimeTv.setText(Utils.getTimeShort(currentTime));
                        DialogUtil.cancelLoadingDialog();
                    }else {
                        // Clears any queued COUNTDOWN so no further ticks run after the button is
                        // enabled.
                        handler.removeCallbacksAndMessages(null);
                        DialogUtil.cancelLoadingDialog();
                        btLogin.setBackground(ContextCompat.getDrawable(CountdownActivity.this, R.drawable.bg_btn_ffffff));
                        btLogin.setEnabled(true);

                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, a queued tick could fire after destruction and update views of a finished
        // activity.
        handler.removeCallbacksAndMessages(null);

    }

    /**
     * Wired by the binding class to the back icon and the start button.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_login:
                Intent intent = new Intent();
                intent.setClass(this, AnswerActivity.class);
                intent.putExtra("paperId", memberPaperId);
                intent.putExtra("type", "timed");
                startActivity(intent);
                // Finishing here removes the countdown screen, so going back from the answer
                // screen does not return to it.
                finish();
                break;
        }
    }
}
