/*
 * Pads each part of the countdown to two digits.
 */
package mireto.chiyu.utils;

import mireto.chiyu.view.BargainingCountDownView;

/**
 * Shows each part of the bargain countdown with two digits.
 */
public class MyOnTimeChangeListener implements BargainingCountDownView.OnTimeChangeListener {

    @Override
    public String onHourChange(long hour) {
        return twoDigits(hour);
    }

    @Override
    public String onMinChange(long min) {
        return twoDigits(min);
    }

    @Override
    public String onSecChange(long sec) {
        return twoDigits(sec);
    }

    private String twoDigits(long value) {
        // Values under 10 get a leading zero: 5 gives 05, 12 stays 12, and 100 stays 100.
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
