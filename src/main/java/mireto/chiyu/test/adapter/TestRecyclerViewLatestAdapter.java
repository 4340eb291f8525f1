/*
 * Binds each user in a list to a row with a round avatar and a name. onCreateViewHolder inflates
 * the item and caches its two views in ViewHolderLatest. onBindViewHolder hands the user's picImg
 * to GlidManageUtils with a circle transform and sets displayName. A null list shows no rows.
 */
package mireto.chiyu.test.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.test.entity.TestDetailsEntity;
import mireto.chiyu.utils.GlideUtils.GlidManageUtils;
import mireto.chiyu.view.GlideCircleTransform;

/**
 * Horizontal row of the latest students of a paper: round avatar and display name.
 */
public class TestRecyclerViewLatestAdapter extends RecyclerView.Adapter<TestRecyclerViewLatestAdapter.ViewHolderLatest> {

    private Context mContext;
    private List<TestDetailsEntity.EntityBean.UserListBean> userList;

    public TestRecyclerViewLatestAdapter(Context mContext, List<TestDetailsEntity.EntityBean.UserListBean> userList) {
        this.mContext = mContext;
        this.userList = userList;
    }

    @Override
    public ViewHolderLatest onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the inflater drops the width and height set on the item's
        // root in XML.
        return new ViewHolderLatest(View.inflate(mContext, R.layout.item_latest_adapter, null));
    }

    @Override
    public void onBindViewHolder(ViewHolderLatest holder, int position) {
        // A new options object and a new transform are built on each bind.
        RequestOptions options = new RequestOptions().transform(new GlideCircleTransform(mContext));
        GlidManageUtils.GlidUtils(mContext, userList.get(position).getPicImg(), holder.ivLatestUser, options);
        // position must be valid for userList, so the list must not shrink without a notify call.
        holder.tvLatestUser.setText(userList.get(position).getDisplayName());
    }

    @Override
    public int getItemCount() {
        return userList == null ? 0 : userList.size();
    }

    /**
     * Finds both views once per holder, so binds skip findViewById.
     */
    class ViewHolderLatest extends RecyclerView.ViewHolder {
        ImageView ivLatestUser;
        TextView tvLatestUser;

        ViewHolderLatest(View itemView) {
            super(itemView);
            ivLatestUser = itemView.findViewById(R.id.iv_latest_user);
            tvLatestUser = itemView.findViewById(R.id.tv_latest_user);
        }
    }
}
