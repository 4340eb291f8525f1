/*
 * Renders one month of a sign-in calendar grid from date entries, marking signed days and,
 * optionally, today. The constructor registers the adapter with the sign activity as its
 * month-change callback. changerMonth shifts a second calendar that holds the displayed month, and
 * convert blanks any cell whose month differs from it. The first calendar keeps the creation time
 * and supplies today's date, while setNewDay toggles whether today is highlighted and redraws
 * every cell.
 */
package mireto.chiyu.clazz.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Calendar;
import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.clazz.activity.classsign.ChangerDateOfAdapter;
import mireto.chiyu.clazz.activity.classsign.ClassSignActivity;
import mireto.chiyu.entity.DateUtilsEntity;

public class ClassSignInCalendarAdapter extends BaseQuickAdapter<DateUtilsEntity, BaseViewHolder> implements ChangerDateOfAdapter {

    private ClassSignActivity mContext;
    private Calendar calendar;
    private Calendar calendars;
    private int nowYear;
    private int nowMonth;
    private int nowDay;
    private boolean isBoolean;

    public ClassSignInCalendarAdapter(int layoutResId, List<DateUtilsEntity> data, ClassSignActivity mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
        calendar = Calendar.getInstance();
        // A copy, so moving the displayed month never changes the today values read from calendar.
        calendars = (Calendar) calendar.clone();
        mContext.setChangerDatrOfAdapter(this);
    }

    public void setNotifyDataSetChanged() {
        notifyDataSetChanged();
    }

    public void setNewDay(boolean aBoolean) {
        this.isBoolean = aBoolean;
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, DateUtilsEntity item) {

        TextView tv_item = (TextView) helper.getView(R.id.recycler_view_item_tv);

        int year = item.getYear();
        int month = item.getMonth();
        int day = item.getDay();

        // These are recomputed for each cell, but calendar is not changed in this class, so they
        // hold the date the adapter was created.
        nowYear = calendar.get(Calendar.YEAR);
        nowMonth = calendar.get(Calendar.MONTH);
        nowDay = calendar.get(Calendar.DATE);

        //获取当天觉得时期
        if (year == nowYear && month == nowMonth && day == nowDay && isBoolean) {
            tv_item.setBackgroundResource(R.drawable.class_sign_selected);
        }

        //是否为当前月签到的日期
        if (month != calendars.get(Calendar.MONTH)) {
            helper.setText(R.id.recycler_view_item_tv, "");
            tv_item.setBackgroundResource(0);
        } else {
            helper.setText(R.id.recycler_view_item_tv, String.valueOf(day));
            // Signed days get the selected background. Otherwise the background is cleared
            // explicitly, because a recycled view keeps its old one, unless the cell is today with
            // highlighting on, which keeps the mark set above.
            if (item.getThisMonth()) {
                tv_item.setBackgroundResource(R.drawable.class_sign_selected);
            } else if (!(year == nowYear && month == nowMonth && day == nowDay && isBoolean)) {
                tv_item.setBackgroundResource(0);
            }
        }
    }

    @Override
    public void changerMonth(int month) {
        // Adds a signed offset to the displayed month; for example, -1 on a January calendar moves
        // it to December of the previous year. Cells only follow after a refresh such as
        // setNotifyDataSetChanged.
        calendars.add(Calendar.MONTH, month);
    }
}
