/*
 * Lists the sign-in center's daily point-earning jobs, capped to three rows until addItemNum
 * raises the cap so the list can be expanded. Each row shows the job's name, points, today's
 * progress and icon, and its button shows whether the job is done. Button taps go to an optional
 * OnListItemClickListener along with the row position. Rows are recycled through a ViewHolder kept
 * in the view tag.
 */
package mireto.chiyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.activity.yingxiao.sign_center.entity.SignCenterListEntity;

public class JifenSingAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<SignCenterListEntity.EntityBean.IntrgralInfoBean.DayJobBean> list;

    public JifenSingAdapter(Context context, List<SignCenterListEntity.EntityBean.IntrgralInfoBean.DayJobBean> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        // With more than three jobs the count is itemCount (3 until addItemNum changes it), so 5
        // jobs show 3 rows by default; with three or fewer, every job is shown. The list must be
        // non-null.
        if (list.size() > 3) {
            return itemCount;
        }
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The job's id string is parsed as the row id, so a non-numeric id throws
        // NumberFormatException.
        return Integer.parseInt(list.get(position).getId());
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.item_sign_jifen, null);
            viewHolder.tvCircleName = view
                    .findViewById(R.id.jifen_tv);
            viewHolder.finish_btn = view.findViewById(R.id.finish_btn);
            viewHolder.jifen_img = view.findViewById(R.id.jifen_img);
            viewHolder.jifen_number = view.findViewById(R.id.jifen_number);
            viewHolder.tv_today_get = view.findViewById(R.id.tv_today_get);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Both branches set the text, background and enabled state, so a recycled button never
        // keeps the previous row's look.
        if (list.get(position).isProgress()) {
            viewHolder.finish_btn.setText("已完成");
            viewHolder.finish_btn.setBackground(context.getResources().getDrawable(R.drawable.gray_jianbia_button_round));
            viewHolder.finish_btn.setEnabled(false);
        } else {
            viewHolder.finish_btn.setEnabled(true);
            viewHolder.finish_btn.setText("去完成");
            viewHolder.finish_btn.setBackground(context.getResources().getDrawable(R.drawable.yellow_jianbian_button_round));
        }
        viewHolder.tvCircleName.setText(list.get(position).getName());
        viewHolder.jifen_number.setText(list.get(position).getIntegral() + "分");
        // Progress reads done/total, so 1 of 3 shows "今日获得1/3".
        viewHolder.tv_today_get.setText("今日获得" + list.get(position).getProgressNum() + "/" + list.get(position).getJobNum());
        RequestOptions options = new RequestOptions().placeholder(R.drawable.placeholder).error(R.drawable.placeholder);
        Glide.with(context).load("https://www.media-host.example" + list.get(position).getIcon()).apply(options).into(viewHolder.jifen_img);
        // A listener is attached on every bind and captures this row's position. With no listener
        // registered, taps do nothing.
        viewHolder.finish_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onListItemClick(v, position);
                }
            }
        });
        return view;
    }

    /**
     * Row cap that getCount applies once the list holds more than three jobs.
     */
    private int itemCount = 3;

    class ViewHolder {
        TextView tvCircleName, jifen_number, tv_today_get;
        Button finish_btn;
        ImageView jifen_img;
    }

    private OnListItemClickListener itemClickListener;

    public void setItemClickListener(OnListItemClickListener itemCLickListener) {
        this.itemClickListener = itemCLickListener;
    }

    /**
     * Only stores the cap. The list shows the new count after notifyDataSetChanged, which this
     * method does not call.
     */
    public void addItemNum(int itemNum) {
        this.itemCount = itemNum;
    }

    /**
     * Receives the tapped finish button and its row position.
     */
    public interface OnListItemClickListener {
        void onListItemClick(View v, int position);
    }
}
