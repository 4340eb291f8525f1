/*
 * The constructor keeps the caller's list, and getItemCount sizes the grid from it.
 * onBindViewHolder loads each path, prefixed with the site host, into its cell with a placeholder
 * and sets a click listener. The listener looks up onImageClick only when the cell is tapped, so
 * setOnImageClick may be called before or after items are bound.
 */
package mireto.chiyu.clazz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import mireto.chiyu.R;

/**
 * Grid of the images attached to a class-circle post; a tap reports the image's position.
 */
public class ClassGroupImageAdapter extends RecyclerView.Adapter<ClassGroupImageAdapter.ImageViewHolder> {
    private Context mContext;
    /**
     * Held by reference, not copied: changes to the caller's list show only after the adapter is
     * notified.
     */
    private List<String> imageList;
    /**
     * May stay null; taps are then ignored.
     */
    private onImageClick onImageClick;

    public ClassGroupImageAdapter(Context context, List<String> imageList) {
        this.mContext = context;
        this.imageList = imageList;
    }

    public void setOnImageClick(onImageClick onImageClick) {
        this.onImageClick = onImageClick;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_class_group_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, int position) {
        RequestOptions options = new RequestOptions().placeholder(R.drawable.placeholder);
        // Image paths are relative to the site host.
        Glide.with(mContext).load("https://www.edu-portal.example" + imageList.get(position)).apply(options).into(holder.ivImage);
        // A new listener is set on every bind, replacing the one from the view's previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onImageClick != null) {
                    // getAdapterPosition gives the item's current position, which can differ from
                    // the bound one after the list changes, and it is RecyclerView.NO_POSITION
                    // (-1) while the item is being removed.
                    onImageClick.onImageClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields an empty grid instead of an exception.
        return imageList == null ? 0 : imageList.size();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;

        ImageViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
        }
    }

    public interface onImageClick {
        void onImageClick(int position, View itemView);
    }
}
