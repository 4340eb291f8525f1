/*
 * Immutable event pairing a message string with the TextView reference it is meant for.
 */
package mireto.chiyu.utils.EventBus;

import android.widget.TextView;

public class textviewEvent {
    public final String message;
    public final TextView textView;
    public textviewEvent(String message, TextView textView) {
        this.message = message;
        this.textView = textView;
    }
}
