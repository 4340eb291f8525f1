/*
 * Callback contract that reports a single checked or unchecked boolean state.
 */
package mireto.chiyu.Interface;

public interface OnCheckedListener {
    public  void onChecked(boolean isCheckd);
}
