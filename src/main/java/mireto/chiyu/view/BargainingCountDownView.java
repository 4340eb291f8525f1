/*
 * Displays an hours, minutes and seconds countdown in three text views and drives it with the
 * CountDownTimer held in mc, while isStarted records whether that timer runs. setCountDown(h, m,
 * s) writes padded starting text and builds a fresh one-second timer, start() runs it, and pause
 * or cancel stop it. Each tick rewrites the seconds, and it rewrites minutes or hours only when
 * the lower fields wrap to 59; a listener may supply the text for each field. When the timer
 * finishes, a MessageEvent is posted on the default EventBus.
 */
package mireto.chiyu.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import mireto.chiyu.R;
import mireto.chiyu.utils.EventBus.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class BargainingCountDownView extends LinearLayout {
	private MyCount mc;
	private OnTimeChangeListener onTimeChangeListener;

	private TextView tv_hour;
	private TextView tv_min;
	private TextView tv_sec;
	private TextView tv_divider1;
	private TextView tv_divider2;

	private Boolean isStarted = false;

	private String hour, min, sec;

	public BargainingCountDownView(Context context) {
		super(context);
	}

	/**
	 * Only this constructor inflates the layout and binds the text views, so the methods that
	 * touch those views depend on the view being built through it, as it is from XML.
	 */
	public BargainingCountDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater mInflater = (LayoutInflater)context.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.bargainingcountdown, this);
		tv_hour = (TextView) findViewById(R.id.tv_hour);
		tv_min = (TextView) findViewById(R.id.tv_min);
		tv_sec = (TextView) findViewById(R.id.tv_sec);
		tv_divider1 = (TextView)findViewById(R.id.tv_divider1);
		tv_divider2 = (TextView)findViewById(R.id.tv_divider2);
	}

	public BargainingCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setOnTimeChangeListener(OnTimeChangeListener onTimeChangeListener) {
		this.onTimeChangeListener = onTimeChangeListener;
	}


	/**
	 * Creates a timer only when none exists yet; a later call keeps the earlier timer and ignores
	 * the new values.
	 */
	public void setCountDown(long millisInFuture, long countDownInterval) {
		if (mc == null)
			mc = new MyCount(millisInFuture, countDownInterval);
	}

	public void setCountDown(long hour, long min, long sec) {
		if (hour <= 9) {
			tv_hour.setText("0" + hour);
		} else {
			tv_hour.setText(hour + "");
		}
		if (min <= 9) {
			tv_min.setText("0" + min);
		} else {
			tv_min.setText(min + "");
		}
		if (sec <= 9) {
			tv_sec.setText("0" + sec);
		} else {
			tv_sec.setText(sec + "");
		}
		// For 1 h 2 min 5 s this gives (3600 + 120 + 5) * 1000 = 3725000 ms.
		long todayActualPriceTime = (hour * 60 * 60 + min * 60 + sec) * 1000;
		if (mc != null) {
			// The old timer is cancelled so that two timers never write to the same views, and
			// isStarted is cleared so that start() will run the new timer.
			mc.cancel();
		}
		isStarted = false;
		mc = new MyCount(todayActualPriceTime, 1000);
	}

	public void start() {
		if(!isStarted) {
			isStarted = true;
			mc.start();
		}
	}

	/**
	 * true pauses by saving the displayed texts and cancelling; false rebuilds a new timer from
	 * those texts, and does nothing while none are saved yet.
	 */
	public void pause(boolean bool) {
		if(bool) {
			if(isStarted) {
				hour = tv_hour.getText().toString();
				min = tv_min.getText().toString();
				sec = tv_sec.getText().toString();
				mc.cancel();
				isStarted = false;
			}
		} else {
			if(!isStarted && hour != null) {
				setCountDown(Long.parseLong(hour), Long.parseLong(min), Long.parseLong(sec));
				isStarted = true;
				mc.start();
			}
		}
	}

	/**
	 * Also overwrites the saved fields that pause(false) restores from, and returns text such as
	 * "01,02,05" right after setCountDown(1, 2, 5).
	 */
	public String getCountDown() {
		hour = tv_hour.getText().toString();
		min = tv_min.getText().toString();
		sec = tv_sec.getText().toString();
		return hour+","+min+","+sec;
	}

	public void cancel() {
		if(isStarted) {
			Log.i("TAG",""+isStarted);
			mc.cancel();
			isStarted = false;
		}
	}

	class MyCount extends CountDownTimer {
		private String sec = null;
		private String min = null;
		private String hour = null;

		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Fields come from integer division: with 3725 s left, sec is 3725 % 60 = 5, min is
			// 3725 % 3600 / 60 = 2 and hour is 3725 / 3600 = 1. Without a listener, or when it
			// returns null, the number is written unpadded.
			if (onTimeChangeListener != null && (sec = onTimeChangeListener.onSecChange(millisUntilFinished / 1000 % 60)) != null) {
				tv_sec.setText(sec);
			} else {
				tv_sec.setText("" + millisUntilFinished / 1000 % 60);
			}
			// Minutes change only as the seconds wrap to 59, and hours only when both minutes and
			// seconds read 59, so between those ticks the higher fields keep their text.
			if (millisUntilFinished / 1000 % 60 == 59) {
				if (onTimeChangeListener != null && (min = onTimeChangeListener.onMinChange(millisUntilFinished / 1000 % 3600 / 60)) != null) {
					tv_min.setText(min);
				} else {
					tv_min.setText("" + millisUntilFinished / 1000 % 3600 / 60);
				}
			}
			if (millisUntilFinished / 1000 % 3600 / 60 == 59
					&& millisUntilFinished / 1000 % 60 == 59) {
				if (onTimeChangeListener != null && (hour = onTimeChangeListener.onHourChange(millisUntilFinished / 1000 / 3600)) != null) {
					tv_hour.setText(hour);
				} else {
					tv_hour.setText("" + millisUntilFinished / 1000 / 3600);
				}
			}
		}

		@Override
		public void onFinish() {
			Log.i("TAG",".......倒计时结束啦。。。。。。。。。。");
			EventBus.getDefault().post(new MessageEvent("","BargainCountDown"));
		}
	}


	public interface OnTimeChangeListener {
		String onHourChange(long hour);

		String onMinChange(long min);

		String onSecChange(long sec);
	}

	public void setTextSize(float textSize){
		tv_hour.setTextSize(textSize);
		tv_min.setTextSize(textSize);
		tv_sec.setTextSize(textSize);
		tv_divider1.setTextSize(textSize);
		tv_divider2.setTextSize(textSize);
	}

}
