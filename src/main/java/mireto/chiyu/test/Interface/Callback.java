/*
 * Single-method hook receiving a Dialog together with a String result.
 */
package mireto.chiyu.test.Interface;

import android.app.Dialog;

public interface Callback {
    void back(Dialog dialog, String result);
}
