/*
 * Binds each article's title and image into a row, and opens InfoDetailActivity with the article
 * id when the row is tapped. The list is kept by reference, not copied, so a caller that changes
 * it has to notify the adapter.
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

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.activity.infodetail.InfoDetailActivity;
import mireto.chiyu.test.entity.TestFragmnetEntity;

/**
 * Horizontal row of exam articles on the exam home page; a tap opens the article.
 */
public class TestRecyclerViewAdapter extends RecyclerView.Adapter<TestRecyclerViewAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The caller's list itself; getItemCount and onBindViewHolder read it directly.
     */
    private List<TestFragmnetEntity.EntityBean.ArticleListBean> articleList;

    public TestRecyclerViewAdapter(Context context, List<TestFragmnetEntity.EntityBean.ArticleListBean> articleList) {
        this.mContext = context;
        this.articleList = articleList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent; each call makes a new view and ViewHolder.
        return new ViewHolder(View.inflate(mContext, R.layout.item_test_recyclerview, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener below can capture it.
        final TestFragmnetEntity.EntityBean.ArticleListBean article = articleList.get(position);
        holder.tvTitle.setText(article.getTitle());
        // The article's image path is appended to a fixed host to form the URL that is loaded.
        Glide.with(mContext).load("https://www.edu-portal.example" + article.getImageUrl()).into(holder.ivImage);
        // A new listener is set on every bind, so a recycled row opens the article bound now, not
        // the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, InfoDetailActivity.class);
                // The article id travels under the key "id".
                intent.putExtra("id", article.getArticleId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return articleList.size();
    }

    /**
     * The views are looked up once per row, so binding does not search the view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
