/*
 * Runs the class sign-in screen, which shows a month calendar of sign-in days, a ranking list and
 * a sign-in button. initData creates the presenter's service first and then requests the ranking
 * and the user's own sign-ins for the current time; the answers arrive in signResponse and
 * mySignResponse. mySignResponse stores the signed days in clockList and rebuilds the calendar
 * grid from the shared calendar field, and the collapse toggle rebuilds the grid from the same
 * data. The month buttons move that field, notify the registered ChangerDateOfAdapter and request
 * the user's sign-ins for the new month.
 */
package mireto.chiyu.clazz.activity.classsign;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.clazz.adapter.ClassSignInCalendarAdapter;
import mireto.chiyu.clazz.adapter.ClassSignListAdapter;
import mireto.chiyu.clazz.entity.ClassMySignlIstEntity;
import mireto.chiyu.clazz.entity.ClassSignListEntity;
import mireto.chiyu.entity.DateUtilsEntity;
import mireto.chiyu.mvp.MVPBaseActivity;
import mireto.chiyu.utils.GlideUtils.GlidManageUtils;
import mireto.chiyu.utils.Utils;

/**
 * 班级签到界面
 */
public class ClassSignActivity extends MVPBaseActivity<ClassSignContract.View, ClassSignPresenter>
    implements ClassSignContract.View {

  TextView tvTitle;
  RecyclerView recyclerView;
  TextView calendar_month_head;
  ImageView ivShrink;
  TextView tvDay;
  TextView tvTimeData;
  RecyclerView singList;
  /**
   * The calendar adapter displays this list. refreshCaledar clears and refills it in place, so the
   * adapter keeps seeing the same list object.
   */
  private List<DateUtilsEntity> dates = new ArrayList<>();
  /**
   * Holds the month on screen: the month buttons move it and refreshCaledar reads it.
   */
  private Calendar calendar = Calendar.getInstance();
  private ClassSignInCalendarAdapter adapter;
  /**
   * Set by refreshCaledar to the weekday of the month's first day, from 0 for Sunday to 6 for
   * Saturday.
   */
  private int weekday;
  /**
   * True while the calendar is collapsed to one row; onViewClicked reads it to decide which way to
   * toggle.
   */
  private boolean isboolean;
  private List<Integer> clockList;
  /**
   * Set only through setChangerDatrOfAdapter; the month buttons call it without a null check, so a
   * listener must be registered before either button is tapped.
   */
  private ChangerDateOfAdapter changerDateOfAdapter;
  private ClassSignListAdapter classSignListAdapter;
  private ClassMySignlIstEntity mySignlIstEntity;
  private int classId;

  @Override protected int getLayoutId() {
    return R.layout.activity_class_sign;
  }

  @Override protected void initData() {
    // The presenter's Retrofit service is created here, before the two requests that use it.
    mPresenter.fist();
    // Falls back to 170 when the starting intent carries no classId.
    classId = getIntent().getIntExtra("classId", 170);
    mPresenter.classClockRank(String.valueOf(classId), Utils.getCurrentTime_zqdgs());
    mPresenter.myClassClock(String.valueOf(classId), Utils.getCurrentTime_zqdgs());
    // Seven columns give one cell per weekday, so each row of dates holds one week.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 7);
    adapter = new ClassSignInCalendarAdapter(R.layout.recycler_view_item_tv, dates, this);
    recyclerView.setLayoutManager(gridLayoutManager);
    recyclerView.setAdapter(adapter);
    //当前时间
    long time = System.currentTimeMillis();
    Date date = new Date(time);
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd EEEE");
    tvTimeData.setText(sdf.format(date));
  }

  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_title:
        finish();
        break;
      case R.id.iv_shrink:
        // In the expanded state the toggle turns the arrow and rebuilds only the first week; in
        // the collapsed state it restores six weeks. refreshCaledar flips isboolean itself.
        if (!isboolean) {
          ivShrink.setRotation(180);
          refreshCaledar(1);
          adapter.notifyDataSetChanged();
        } else {
          ivShrink.setRotation(360);
          refreshCaledar(0);
          adapter.notifyDataSetChanged();
        }
        break;
      case R.id.bt_sign:
        mPresenter.buttonSign(String.valueOf(classId));
        break;
    }
  }

  /**
   * Moves the shown month back by one and writes a heading made of the year, 年, the month and 月.
   * It then notifies the listener with -1 and requests the user's sign-ins for that month. The
   * grid itself is rebuilt only when that answer reaches mySignResponse.
   */
  public void lastMonth(View view) {
    calendar.add(Calendar.MONTH, -1);
    int currentYear = calendar.get(Calendar.YEAR);
    // Calendar.MONTH counts from 0, so adding 1 gives the month number as people read it, 1 to 12.
    int currentMont = calendar.get(Calendar.MONTH) + 1;
    calendar_month_head.setText(String.valueOf(currentYear)
        + "年"
        + String.valueOf(currentMont)
        + "月");
    changerDateOfAdapter.changerMonth(-1);
    // The query time comes from the shifted calendar. Calendar.add keeps the day of the month and
    // clamps it to the new month's length.
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:dd");
    String timess = dateFormat.format(calendar.getTime());
    mPresenter.myClassClock(String.valueOf(classId), timess);
  }

  /**
   * Mirrors lastMonth: one month forward, with +1 sent to the listener.
   */
  public void nextMonth(View view) {
    calendar.add(Calendar.MONTH, 1);
    int currentYear = calendar.get(Calendar.YEAR);
    int currentMont = calendar.get(Calendar.MONTH) + 1;
    calendar_month_head.setText(String.valueOf(currentYear)
        + "年"
        + String.valueOf(currentMont)
        + "月");
    changerDateOfAdapter.changerMonth(1);
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:dd");
    String time = dateFormat.format(calendar.getTime());
    mPresenter.myClassClock(String.valueOf(classId), time);
  }

  /**
   * @param mode 1.显示一行 0.显示整月
   */
  private void refreshCaledar(int mode) {

    // Six rows of seven always hold a whole month, because at most 6 leading days plus 31 days
    // makes 37 cells, fewer than 42.
    int rowCount = 6;
    int columnCount = 7;
    if (dates != null) {
      dates.clear();
    }

    // Works on a clone so that walking through the days does not move the shown month in calendar.
    Calendar tempCal = (Calendar) this.calendar.clone();
    tempCal.set(Calendar.DAY_OF_MONTH, 1);
    // 获取第一天为星期几
    weekday = tempCal.get(Calendar.DAY_OF_WEEK) - 1;
    // 将tempCal回退到该周的第一天
    tempCal.add(Calendar.DAY_OF_MONTH, -1 * weekday);

    // 计算出所需填充的日期数:整月为6行,收起时为1行
    int cel = 0;
    // Mode 0 fills 42 cells and clears isboolean; any other mode fills only the first week and
    // sets it. For example, a month that starts on a Wednesday gives weekday 3, so the grid starts
    // three days before the 1st, in the previous month.
    if (mode == 0) {
      cel = rowCount * columnCount;
      isboolean = false;
    } else {
      cel = columnCount;
      isboolean = true;
    }
    // Each pass records the year, the zero-based month and the day, then advances one day;
    // Calendar carries the date across month and year ends.
    while (dates.size() < cel) {
      // 设置日期
      int mYear = tempCal.get(Calendar.YEAR);
      int mMonth = tempCal.get(Calendar.MONTH);
      int mDay = tempCal.get(Calendar.DAY_OF_MONTH);
      DateUtilsEntity temDateUtils = new DateUtilsEntity();
      temDateUtils.setYear(mYear);
      temDateUtils.setMonth(mMonth);
      temDateUtils.setDay(mDay);
      dates.add(temDateUtils);
      tempCal.add(Calendar.DAY_OF_MONTH, 1); //日期加一天
    }
    // clockList is set by mySignResponse; until then no day is marked. A position p marks cell
    // weekday - 1 + p: a month starting on Wednesday (weekday 3) puts day 1 at cell 2.
    for (int i = 0; clockList != null && i < clockList.size(); i++) {
      int position = clockList.get(i);
      // In one-row mode only positions that land in the first seven cells are marked. With weekday
      // 3, positions up to 4 pass, since 2 + 4 = 6 is the last cell.
      if (mode == 1) {
        if (weekday - 1 + position < 7) {
          dates.get(weekday - 1 + position).setThisMonth(true);
        }
      }
      if (mode == 0) {
        dates.get(weekday - 1 + position).setThisMonth(true);
      }
    }
  }

  /**
   * Registers the listener that the month buttons notify.
   */
  public void setChangerDatrOfAdapter(ChangerDateOfAdapter changerDatrOfAdapter) {
    this.changerDateOfAdapter = changerDatrOfAdapter;
  }

  @Override
  public void signResponse(ClassSignListEntity classSignListEntity) {
    List<ClassSignListEntity.EntityBean.ClockListBean> clockList =
        classSignListEntity.getEntity().getClockList();
    ClassSignListEntity.EntityBean.MyClockBean myClock =
        classSignListEntity.getEntity().getMyClock();
    classSignListAdapter =
        new ClassSignListAdapter(ClassSignActivity.this, R.layout.class_sign_list_adpater, clockList);
    singList.setLayoutManager(new LinearLayoutManager(ClassSignActivity.this));
    singList.setAdapter(classSignListAdapter);
    if (myClock != null) {
      //头部
      View headView = View.inflate(ClassSignActivity.this, R.layout.class_sign_list_adpater, null);
      RelativeLayout rlRanking = (RelativeLayout) headView.findViewById(R.id.rl_ranking);
      TextView tvRanking = (TextView) headView.findViewById(R.id.tv_ranking);
      ImageView ivRanking = (ImageView) headView.findViewById(R.id.iv_ranking);
      ImageView ivHeardRanking = (ImageView) headView.findViewById(R.id.iv_heard_ranking);
      TextView tv_name = (TextView) headView.findViewById(R.id.tv_name);
      TextView tvCompleteNameRanking =
          (TextView) headView.findViewById(R.id.tv_complete_name_ranking);
      ivRanking.setVisibility(View.INVISIBLE);
      rlRanking.setVisibility(View.VISIBLE);
      String imagePath = "https://www.school-site.example" + myClock.getPicImg();
      GlidManageUtils.GlidUtils(ClassSignActivity.this, imagePath, ivHeardRanking);
      tv_name.setText(myClock.getDisplayName());
      tvCompleteNameRanking.setText(Utils.getDateTimeFromMillisecond(myClock.getAddTime()));
      // String concatenation turns the rank into text for setText.
      tvRanking.setText(myClock.getRank() + "");
      classSignListAdapter.addHeaderView(headView);
    } else {
      View headView = View.inflate(ClassSignActivity.this, R.layout.class_sign_list_adpater2, null);
      classSignListAdapter.addHeaderView(headView);
    }
  }

  @Override
  public void tost(String success, String message) {
    if (TextUtils.equals(success, "false")) {
      Log.e("签到", "str:::" + success);
    }
    if (TextUtils.equals(success, "true")) {
      // Shows the count from the last mySignResponse plus one for the sign-in just made, once
      // mySignlIstEntity is loaded.
      if (mySignlIstEntity != null) {
        tvDay.setText((int) mySignlIstEntity.getEntity().getClockNum() + 1 + "天");
      }
      adapter.setNewDay(true);
      Toast.makeText(ClassSignActivity.this, message, Toast.LENGTH_SHORT).show();
    } else {
      Toast.makeText(ClassSignActivity.this, message + "！", Toast.LENGTH_SHORT).show();
    }
  }

  @Override public void mySignResponse(ClassMySignlIstEntity classSignlIstEntity) {
    // The entity is kept so that tost can later show the count plus one without a new request.
    mySignlIstEntity = classSignlIstEntity;
    clockList = mySignlIstEntity.getEntity().getClockList();
    tvDay.setText((int) mySignlIstEntity.getEntity().getClockNum() + "天");
    //这句话很关键，在最外面的地方将数据转好，不然后面那行没有意义
    refreshCaledar(0);
    int currentYear = calendar.get(Calendar.YEAR);
    int currentMont = calendar.get(Calendar.MONTH) + 1;
    calendar_month_head.setText(String.valueOf(currentYear)
        + "年"
        + String.valueOf(currentMont)
        + "月");
    adapter.setNotifyDataSetChanged();
  }
}
