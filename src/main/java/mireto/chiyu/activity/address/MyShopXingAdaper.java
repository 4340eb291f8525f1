/*
 * Supplies tag views for a flow layout from a list of ShopDialogAdapterEntity. getView inflates
 * one item and shows the entity's name. The TagAdapter selection callbacks restyle that same
 * TextView, swapping its background and text color.
 */
package mireto.chiyu.activity.address;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.activity.yingxiao.shop_detail.entity.ShopDialogAdapterEntity;
import mireto.chiyu.utils.ColorUtils;

public class MyShopXingAdaper extends TagAdapter<ShopDialogAdapterEntity> {

    public MyShopXingAdaper(List<ShopDialogAdapterEntity> datas1){
         super(datas1);
    };
    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
        // Both selection callbacks look up the same id as getView. The item layout must keep
        // color_checkbox_false, or cb is null and the style calls fail.
        TextView cb = (TextView) view.findViewById(R.id.color_checkbox_false);
        cb.setBackgroundResource(R.drawable.normal_choose_good_type);
        cb.setTextColor(ColorUtils.getColor(R.color.black));
    }

    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
        TextView cb = (TextView) view.findViewById(R.id.color_checkbox_false);
        cb.setBackgroundResource(R.drawable.checked_choose_good_type);
        cb.setTextColor(ColorUtils.getColor(R.color.yellow_FF771F));
    }

    @Override
    public View getView(FlowLayout parent, int position, ShopDialogAdapterEntity t) {
        // Inflating with a null parent means the layout params on the item's root in the XML are
        // not applied.
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_good_type_false,null);
        TextView cb = (TextView) view.findViewById(R.id.color_checkbox_false);
        cb.setText(t.name);
        return view;
    }

}
