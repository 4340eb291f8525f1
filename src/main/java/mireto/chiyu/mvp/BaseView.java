/*
 * Views hand presenters an Android Context through getContext.
 */
package mireto.chiyu.mvp;

import android.content.Context;

public interface BaseView {
    Context getContext();
}
