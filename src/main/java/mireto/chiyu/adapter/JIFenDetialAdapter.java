/*
 * Binds each points-account record to a row by looking up its integral type in a dictionary list
 * supplied through setTypeList; the matching entry's description becomes the row title. Rows bound
 * before the dictionary is set, or whose type has no entry, are left unfilled. Type COMMODITY is
 * shown as a red deduction and every other type as a gray addition.
 */
package mireto.chiyu.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.activity.yingxiao.jifen_detail.entity.JiFenEntity;
import mireto.chiyu.utils.ColorUtils;

public class JIFenDetialAdapter extends BaseQuickAdapter<JiFenEntity.EntityBean.AccListBean, BaseViewHolder> {

    // 积分字典信息
    private List<JiFenEntity.EntityBean.IntegralTypeListBean> typeList;

    public JIFenDetialAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JiFenEntity.EntityBean.AccListBean item) {
        // Nothing is bound until setTypeList has been called, so the dictionary has to be set
        // before the data is shown or the list refreshed afterwards.
        if (typeList == null) {
            return;
        }
        String type = null;
        String tips = null;
        // 查询字典内容
        for (JiFenEntity.EntityBean.IntegralTypeListBean typeListBean : typeList) {
            // Linear search on the type name; the first matching entry wins.
            if (typeListBean.getName().equals(item.getIntegralType())) {
                type = typeListBean.getName();
                tips = typeListBean.getDescription();
                break;
            }
        }
        // An entry with a null description also leaves the row unfilled.
        if (type == null || tips == null) {
            return;
        }
        // COMMODITY : 该类型 积分会是负数
        TextView scoreView = helper.getView(R.id.item_jifen_score);
        String score;
        int color = ColorUtils.getColor(R.color.gray66);
        if ("COMMODITY".equals(type)) {
            // The sign comes from the type, not the amount: an amount of 20 shows " - 20" in red
            // for COMMODITY and " + 20" in gray otherwise.
            score = " - " + item.getTrxIntegralAmount();
            color = ColorUtils.getColor(R.color.red);
        } else {
            score = " + " + item.getTrxIntegralAmount();
        }

        scoreView.setTextColor(color);
        scoreView.setText(score);
        helper.setText(R.id.item_jifen_title, tips);
        helper.setText(R.id.item_jifen_time, item.getCreateTime());
    }

    public void setTypeList(List<JiFenEntity.EntityBean.IntegralTypeListBean> typeList) {
        this.typeList = typeList;
    }

    public List<JiFenEntity.EntityBean.IntegralTypeListBean> getTypeList() {
        return typeList;

    }
}
