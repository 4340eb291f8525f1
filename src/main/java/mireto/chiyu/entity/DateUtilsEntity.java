package mireto.chiyu.entity;

/**
 * One day cell of the sign-in calendar; thisMonth is false for the padding days of the neighbouring
 * months.
 */
public class DateUtilsEntity {

    private int year;
    private int month;
    private int day;
    private boolean thisMonth;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /**
     * Named getThisMonth, not isThisMonth.
     */
    public boolean getThisMonth() {
        return thisMonth;
    }

    public void setThisMonth(boolean thisMonth) {
        this.thisMonth = thisMonth;
    }
}
