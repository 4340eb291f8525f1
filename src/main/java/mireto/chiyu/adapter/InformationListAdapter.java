/*
 * Lists articles in a ListView-style adapter over a list it shares with the caller. Each row shows
 * the cover image, title and creation time, and clicking it opens an InfomationDetailFragment
 * through the hosting MainActivity. clear and addDAta change that same list in place and then
 * notify the view to redraw, so the caller's list and the rows stay in step.
 */
package mireto.chiyu.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.activity.MainActivity;
import mireto.chiyu.entity.TestInformationEntity;
import mireto.chiyu.test.infomationdetail.InfomationDetailFragment;

public class InformationListAdapter extends BaseAdapter {
    private Context context;
    private List<TestInformationEntity.EntityBean.ArticleListBean> articleList;

    public InformationListAdapter(Context context, List<TestInformationEntity.EntityBean.ArticleListBean> articleList) {
        this.context = context;
        this.articleList = articleList;
    }

    @Override
    public int getCount() {
        // articleList must be non-null; unlike getItemCount in InfoListAdapter, there is no empty
        // fallback here.
        return articleList.size();
    }

    @Override
    public Object getItem(int position) {
        return articleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The holder is stored in the tag only when a row is inflated, and recycled rows reuse it.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_info_list, null);
            convertView.setTag(new ViewHolder(convertView));
        }

        ViewHolder viewHolder = (ViewHolder) convertView.getTag();

        Glide.with(context).load("https://www.courses.example" + articleList.get(position).getImageUrl()).into(viewHolder.ivImage);
        viewHolder.tvTitle.setText(articleList.get(position).getTitle());
        viewHolder.tvTime.setText(articleList.get(position).getCreateTime());
        /**
         * 资讯的点击事件
         */
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InfomationDetailFragment infomationDetailFragment = new InfomationDetailFragment();
                Bundle bundle = new Bundle();
                // The article id is passed as a string under the "articleId" key in the fragment
                // arguments.
                bundle.putString("articleId",String.valueOf(articleList.get(position).getArticleId()));
                infomationDetailFragment.setArguments(bundle);
                ((MainActivity)context).jumpToFragment(infomationDetailFragment);
            }
        });
        return convertView;
    }

    public void clear() {
        articleList.clear();
        notifyDataSetChanged();
    }

    public void addDAta(List<TestInformationEntity.EntityBean.ArticleListBean> data) {
        // Null or empty input is ignored without a redraw.
        if (data != null && data.size() > 0) {
            articleList.addAll(data);
            notifyDataSetChanged();
        }
    }

    class ViewHolder {
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
