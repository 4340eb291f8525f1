/*
 * Sets the layout id that a subclass returns from getContentLayout as the content view, then binds
 * its ButterKnife fields, so those fields are ready once super.onCreate returns.
 */
package mireto.chiyu.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

public abstract class BackActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentLayout());
        ButterKnife.bind(this);
    }

    protected abstract int getContentLayout();
}
