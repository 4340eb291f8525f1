/*
 * Binds views from the fragment's inflated layout into the fragment's fields and sends clicks on
 * four of them to its single onViewClicked handler. The constructor looks up each required view by
 * id, casts it to the expected type, keeps its own reference to each clickable view and attaches a
 * debouncing listener. unbind reverses this: it clears the fragment's fields, detaches the
 * listeners and drops the target. A second unbind finds the target already null and throws.
 */
package mireto.chiyu.test.fragment.infomationlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.chiyu.R;
import mireto.chiyu.view.DropDownMenu;

public class InfomationListFragment_ViewBinding<T extends InfomationListFragment> implements Unbinder {
    protected T target;

    /**
     * Kept apart from the fragment's own fields because unbind nulls those fields first and still
     * needs these views to remove their listeners.
     */
    private View ivBackView;
    private View ivMainSrarchView;
    private View ivNewsView;
    private View tvPromptView;

    public InfomationListFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Throws if the id is not in source; the description string names the field and method in
        // that error.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // All four listeners call the same onViewClicked with the clicked view, so the handler
        // must tell them apart by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_main_srarch, "field 'ivMainSrarch' and method 'onViewClicked'");
        target.ivMainSrarch = Utils.castView(view, R.id.iv_main_srarch, "field 'ivMainSrarch'", ImageView.class);
        ivMainSrarchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_news, "field 'ivNews' and method 'onViewClicked'");
        target.ivNews = Utils.castView(view, R.id.iv_news, "field 'ivNews'", ImageView.class);
        ivNewsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_prompt, "field 'tvPrompt' and method 'onViewClicked'");
        target.tvPrompt = Utils.castView(view, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
        tvPromptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These two views get no click handler, so unbind only clears their fields and has no
        // listener to remove.
        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
        target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target is null only after an earlier unbind, so this rejects a repeated call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.ivMainSrarch = null;
        target.ivNews = null;
        target.tvPrompt = null;
        target.tvCenter = null;
        target.dropDownMenu = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivMainSrarchView.setOnClickListener(null);
        ivMainSrarchView = null;
        ivNewsView.setOnClickListener(null);
        ivNewsView = null;
        tvPromptView.setOnClickListener(null);
        tvPromptView = null;

        // Cleared last, after the listeners are removed, so any later unbind hits the check above.
        this.target = null;
    }
}
