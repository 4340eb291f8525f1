/*
 * Shows live-room chat messages, each row with the sender's avatar, nickname, formatted time and
 * text. The list passed to the constructor is the adapter's own backing store: addData appends to
 * it and refreshes the view, and remove empties it. Rows are recycled through LiveViewHolder,
 * whose fields are filled by annotation binding in its constructor.
 */
package mireto.chiyu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.entity.LiveMessageEntity;
import mireto.chiyu.utils.Utils;
import mireto.chiyu.view.CircleImageView;

public class LiveMessageAdapter extends BaseAdapter{
    private ArrayList<LiveMessageEntity> dataList;
    private Context context;

    public LiveMessageAdapter(Context context, ArrayList<LiveMessageEntity> bean) {
        this.context = context;
        dataList = bean;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Appends after the existing messages, keeping their order, and ignores a null batch. It adds
     * into the constructor's list, so that list must not be null.
     */
    public void addData(List<LiveMessageEntity> comments) {
        //comments 包含要添加的数据
        if (comments != null) {
            dataList.addAll(comments);
            notifyDataSetChanged();
        }

    }

    public void remove() {
        // Only clears the data. The view updates at the next notifyDataSetChanged, for example
        // through addData.
        dataList.clear();
    }

    @Override
    public Object getItem(int position) {
        return getItemId(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiveViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_live_chat, null);
            holder = new LiveViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (LiveViewHolder) convertView.getTag();
        }
        String ava = dataList.get(position).getAva();//头像路径
        RequestOptions options = new RequestOptions().placeholder(R.drawable.head_commets);
        // The avatar path is loaded as given, without the host prefix the other adapters here add;
        // the placeholder shows until it loads.
        Glide.with(context).load(ava).apply(options).into(holder.ivChat);
        holder.tvChatContent.setText(dataList.get(position).getContent());
        holder.tvChatName.setText(dataList.get(position).getNick());
        // The raw time value is turned into a string before Utils.timeMinute formats it for
        // display.
        String timeMinute = Utils.timeMinute(String.valueOf(dataList.get(position).getTime()));
        holder.tvChatTime.setText(timeMinute);
        return convertView;
    }

    class LiveViewHolder {

        @BindView(R.id.iv_chat)
        CircleImageView ivChat;
        @BindView(R.id.tv_chat_name)
        TextView tvChatName;
        @BindView(R.id.tv_chat_time)
        TextView tvChatTime;
        @BindView(R.id.tv_chat_content)
        TextView tvChatContent;


        /**
         * Binding runs in the constructor, so the fields are set before getView first uses the
         * holder.
         */
        LiveViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
