/*
 * Each region entity carries its own id and a parentId, and the flat list given to setAddresses is
 * filtered anew on every step: a click on a row adds a selected tab named after it and replaces
 * the rows with the entries whose parentId equals its id. The tab bar records the path chosen so
 * far, and the close button dismisses the dialog.
 */
package mireto.chiyu.activity.coupon.dialog;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.base.dialog.BaseDialog;
import mireto.chiyu.base.dialog.ViewHolder;

/**
 * Region picker: lists the regions under the chosen one (top level: parentId 0); each choice adds
 * a tab with its name and lists its children. Views are assigned by AddressSelectorDialog_ViewBinding.
 */
public class AddressSelectorDialog extends BaseDialog {

    TabLayout mTabLay;
    RecyclerView mAddressRecycler;

    /**
     * Starts empty so showChildren can run before setAddresses; setAddresses keeps the passed list
     * itself.
     */
    private List<AddressEntity> mAddresses = new ArrayList<>();
    private BaseQuickAdapter<AddressEntity, BaseViewHolder> mAdapter;

    /**
     * The rows are rebuilt only by showChildren, so a list set after convertView shows up only
     * after the next click.
     */
    public void setAddresses(List<AddressEntity> addresses) {
        mAddresses = addresses;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog baseDialog) {
        mAdapter = new BaseQuickAdapter<AddressEntity, BaseViewHolder>(android.R.layout.simple_list_item_1) {
            @Override
            protected void convert(BaseViewHolder helper, AddressEntity item) {
                helper.setText(android.R.id.text1, item.name);
            }
        };
        mAddressRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAddressRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AddressEntity entity = mAdapter.getItem(position);
                mTabLay.addTab(mTabLay.newTab().setText(entity.name), true);
                showChildren(entity.id);
            }
        });
        // Runs after the adapter exists, since showChildren writes into it; 0 selects the
        // top-level regions.
        showChildren(0);
    }

    /**
     * Linear scan keeping the list order: with A (id 1, parent 0) and B (id 2, parent 1),
     * showChildren(0) lists A, and a click on A then lists B; no match gives an empty list.
     */
    private void showChildren(int parentId) {
        List<AddressEntity> children = new ArrayList<>();
        for (AddressEntity entity : mAddresses) {
            if (entity.parentId == parentId) {
                children.add(entity);
            }
        }
        mAdapter.setNewData(children);
    }

    @Override
    protected void steupParams(BaseDialog baseDialog) {

    }

    /**
     * Linked to the iv_close button through the view binding.
     */
    public void onClose(View view) {
        dismiss();
    }

    @Override
    public int getContentLayout() {
        return R.layout.dialog_address_selector;
    }
}
