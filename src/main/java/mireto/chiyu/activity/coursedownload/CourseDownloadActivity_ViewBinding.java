/*
 * Binds the seven views CourseDownloadActivity uses into its fields and puts debounced click
 * listeners on the back button, the choice-download row and the select-all check box. All three
 * call the same onViewClicked with the clicked view, so the activity switches on its id. The three
 * clickable views are also held here so unbind can remove their listeners. unbind clears every
 * field and then the target, so it can run only once.
 */
package mireto.chiyu.activity.coursedownload;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.chiyu.R;

public class CourseDownloadActivity_ViewBinding<T extends CourseDownloadActivity> implements Unbinder {
    protected T target;
    /**
     * These three references exist only for unbind, which nulls the target's own fields before it
     * removes these listeners.
     */
    private View ivBackView;
    private View llChoiceDownloadView;
    private View idCbSelectAllView;

    public CourseDownloadActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The message names both the field and the method, so a missing view reports every binding
        // that depends on it.
        View iv_backView = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(iv_backView, R.id.iv_back, "field 'ivBack'", ImageView.class);
        this.ivBackView = iv_backView;
        iv_backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.expandable = Utils.findRequiredViewAsType(source, R.id.expandable, "field 'expandable'", ExpandableListView.class);
        target.llAllDownload = Utils.findRequiredViewAsType(source, R.id.ll_All_Download, "field 'llAllDownload'", LinearLayout.class);
        target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
        View ll_Choice_DownloadView = Utils.findRequiredView(source, R.id.ll_Choice_Download, "field 'llChoiceDownload' and method 'onViewClicked'");
        target.llChoiceDownload = Utils.castView(ll_Choice_DownloadView, R.id.ll_Choice_Download, "field 'llChoiceDownload'", LinearLayout.class);
        this.llChoiceDownloadView = ll_Choice_DownloadView;
        ll_Choice_DownloadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The check box toggles its own state before this listener fires, so the activity reads
        // the new checked value in onViewClicked.
        View id_cb_select_allView = Utils.findRequiredView(source, R.id.id_cb_select_all, "field 'idCbSelectAll' and method 'onViewClicked'");
        target.idCbSelectAll = Utils.castView(id_cb_select_allView, R.id.id_cb_select_all, "field 'idCbSelectAll'", CheckBox.class);
        this.idCbSelectAllView = id_cb_select_allView;
        id_cb_select_allView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    public void unbind() {
        T target = this.target;
        // A second unbind call fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tvTitle = null;
        target.expandable = null;
        target.llAllDownload = null;
        target.tvDownload = null;
        target.llChoiceDownload = null;
        target.idCbSelectAll = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        llChoiceDownloadView.setOnClickListener(null);
        llChoiceDownloadView = null;
        idCbSelectAllView.setOnClickListener(null);
        idCbSelectAllView = null;

        this.target = null;
    }
}
