/*
 * Wraps the root view that BaseDialog passes to convertView.
 */
package mireto.chiyu.base.dialog;

import android.view.View;

public class ViewHolder {
    private final View convertView;

    public ViewHolder(View convertView) {
        this.convertView = convertView;
    }
}
