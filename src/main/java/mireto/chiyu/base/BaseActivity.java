/*
 * Supplies empty click, item-click and initData methods, so a subclass can pass itself as a
 * listener and override only the callbacks it uses; nothing here calls initData.
 */
package mireto.chiyu.base;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    public void initData() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
