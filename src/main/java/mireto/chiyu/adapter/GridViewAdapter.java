/*
 * Shows a grid of recommended subjects capped at eight cells. With seven or more subjects, the
 * first seven show their title and image and the eighth is a fixed "全部" cell using a local
 * drawable. With fewer subjects, each one gets its own cell. Each image loads through Glide with
 * centerCrop and falls back to a default drawable on error.
 */
package mireto.chiyu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.entity.BannerEntity;

public class GridViewAdapter extends BaseAdapter {
    Context context;
    List<BannerEntity.EntityBean.SubjectRecommendListBean> stringArrayList;

    public GridViewAdapter(Context context, List<BannerEntity.EntityBean.SubjectRecommendListBean> stringArrayList) {
        this.context = context;
        this.stringArrayList = stringArrayList;
    }

    @Override
    public int getCount() {
        // For example, 10 or 7 subjects give 8 cells, 5 give 5, and a null list gives 0.
        return stringArrayList == null ? 0 : stringArrayList.size() >= 7 ? 8 : stringArrayList.size();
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
        ViewHodler holder;
        // The layout is inflated only for a new view, and its two child views are cached in a
        // holder kept in the tag.
        if (convertView == null) {
            holder = new ViewHodler();
            convertView = View.inflate(
                    context, R.layout.item_gridview, null);
            holder.image = convertView.findViewById(R.id.image);
            holder.textview = convertView.findViewById(R.id.textview111);

            //将holder 对象放入到item里面
            convertView.setTag(holder);
        }
        //让holder对象和当前的视图建立起联系

        holder = (ViewHodler) convertView.getTag();
        // getView is reached only when getCount is above zero, so the list is non-null here.
        int size = stringArrayList.size();
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .error(R.drawable.acquiescence);

        // Positions 0 to 6 map to subjects and position 7 to "全部", e.g. 10 subjects show the first
        // seven, then "全部".
        if (size >= 7) {
            if (position <= 6) {
                holder.textview.setText(stringArrayList.get(position).getTitle());
                String url = "https://www.course-site.example" + stringArrayList.get(position).getImagesUrl();
                Glide.with(context).load(url).apply(requestOptions).into(holder.image);
            } else {
                holder.textview.setText("全部");
                Glide.with(context).load(R.drawable.eight).apply(requestOptions).into(holder.image);
            }
        } else if (size < 7 && size > 0) {
            // getCount equals size in this range, so each position maps to a subject; for example,
            // 3 subjects fill positions 0 to 2.
            if (position <= size) {
                holder.textview.setText(stringArrayList.get(position).getTitle());
                String url = "https://www.course-site.example" + stringArrayList.get(position).getImagesUrl();
                Glide.with(context).load(url).apply(requestOptions).into(holder.image);
            } else {
                holder.textview.setText("全部");
                Glide.with(context).load(R.drawable.eight).apply(requestOptions).into(holder.image);
            }
        }


        return convertView;
    }

    class ViewHodler {
        ImageView image;
        TextView textview;
    }
}
