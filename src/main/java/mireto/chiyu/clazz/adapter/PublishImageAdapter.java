/*
 * Shows picked images in a grid and, while fewer than the maximum are picked, appends a
 * placeholder cell that acts as an add button. setImages copies the list, adds the placeholder as
 * an empty ImageItem and records this in isAdded, while getImages strips the placeholder again.
 * Each holder records a click position, with -1 for the placeholder, and forwards clicks to the
 * registered listener so the host can tell adding apart from opening an image.
 */
package mireto.chiyu.clazz.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

import mireto.chiyu.R;

public class PublishImageAdapter extends RecyclerView.Adapter<PublishImageAdapter.SelectedPicViewHolder> {

    private LayoutInflater mInflater;
    private List<ImageItem> mData;
    private int maxImgCount;        //允许选择图片的最大数
    private Context mContext;
    private boolean isAdded;        //是否额外添加了一条"选择图片"

    public PublishImageAdapter(Context context, List<ImageItem> data, int maxImgCount) {
        this.mContext = context;
        this.maxImgCount = maxImgCount;
        mInflater = LayoutInflater.from(mContext);
        setImages(data);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.publish_image_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setImages(List<ImageItem> data) {
        // Copying means later changes to the caller's list do not reach the grid until setImages
        // is called again; a null list throws here.
        mData = new ArrayList<>(data);
        // getItemCount now reads the copy: 3 images with a maximum of 9 give 4 cells, while 9
        // images give exactly 9 and no add cell.
        if (getItemCount() < maxImgCount) {
            mData.add(new ImageItem());     //此处以一个空的ImageItem表示末尾的"+"
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    /**
     * When the placeholder was added, this returns a new list without it; otherwise it returns the
     * adapter's own list.
     */
    public List<ImageItem> getImages() {
        //由于图片未选满时，会有一个快速添加按钮，因此需要返回真实的已选图片数据
        if (isAdded) return new ArrayList<>(mData.subList(0, mData.size() - 1));
        else return mData;
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView iv_img;
        /**
         * The data index of the bound image, or -1 for the add cell; this is reported to the
         * listener instead of the holder's adapter position.
         */
        private int clickPosition;

        public SelectedPicViewHolder(View view) {
            super(view);
            iv_img = view.findViewById(R.id.iv_publish_image);
        }

        @Override
        public void onClick(View v) {
            // Clicks made before any listener is set are ignored.
            if (listener != null) listener.onItemClick(v, clickPosition);
        }

        public void bind(int position) {
            itemView.setOnClickListener(this);      //设置监听
            ImageItem item = mData.get(position);
            // A cell shows a real image unless the placeholder exists and this is the last
            // position. The loader gets 0 for width and height, and the cast requires the context
            // to be an Activity.
            if (!isAdded || position != getItemCount() - 1) {
                ImagePicker.getInstance().getImageLoader().displayImage((Activity) mContext, item.path, iv_img, 0, 0);
                clickPosition = position;
            } else {            //最后一个添加按钮
                iv_img.setImageResource(R.drawable.class_sign_and);
                // -1 lets the listener tell the add button apart from the image at index 0.
                clickPosition = -1;
            }
        }
    }

    /**
     * Holds a single listener; setting a new one replaces the previous one.
     */
    private OnRecyclerViewItemClickListener listener;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

}
