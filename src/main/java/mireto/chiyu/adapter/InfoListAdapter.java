/*
 * Shows articles in a RecyclerView, each row displaying title, publish time, click count and a
 * cover image loaded from the site host plus the article's image path. A click listener attached
 * once per holder reads the holder's current adapter position at click time. It then opens
 * InfoDetailActivity with that article's id under the "id" extra.
 */
package mireto.chiyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.activity.infodetail.InfoDetailActivity;
import mireto.chiyu.entity.bean.ArticleListBean;

public class InfoListAdapter extends RecyclerView.Adapter<InfoListAdapter.ViewHolder> {
    private Context mContext;
    private List<ArticleListBean> articleList;

    public InfoListAdapter(Context mContext, List<ArticleListBean> articleList) {
        this.mContext = mContext;
        this.articleList = articleList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so this inflate call does not apply the layout parameters of
        // the row's XML root.
        View view = View.inflate(mContext, R.layout.item_info_list, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ArticleListBean articleListBean = articleList.get(position);
        holder.tv_title.setText(articleListBean.getTitle());
        holder.tv_time.setText(articleListBean.getPublishTime());
        // Concatenating with an empty string turns the click count into text before it reaches
        // setText.
        holder.tv_audience.setText("" + articleListBean.getClickNum());

        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mContext).load("https://www.courses.example" + articleListBean.getImageUrl()).apply(options).into(holder.iv_image);

    }


    @Override
    public int getItemCount() {

        // A null list gives an empty view instead of throwing on size.
        return articleList == null ? 0 : articleList.size();

    }


    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_image;
        TextView tv_title;
        TextView tv_time;
        TextView tv_audience;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_audience = (TextView) itemView.findViewById(R.id.tv_audience);
            // The listener is set once per holder rather than in onBindViewHolder, so it looks up
            // getAdapterPosition on each click to find the article the row currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, InfoDetailActivity.class);
                    intent.putExtra("id", articleList.get(getAdapterPosition()).getArticleId());
                    mContext.startActivity(intent);
                }
            });
        }
    }

}
