/*
 * Shows two lists passed in through the fragment arguments: a horizontal strip of users, each with
 * a circular avatar and a display name, and a list of recommended papers. initView inflates the
 * layout, binds the two list views through ButterKnife and reads both serialized lists from the
 * arguments. initData builds the adapters from those fields, so it needs initView to have run
 * first. onDestroyView releases the bindings, after which the bound view fields are null.
 */
package mireto.chiyu.test.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.base.BaseFragment;
import mireto.chiyu.test.adapter.TestRecommendedAdapter;
import mireto.chiyu.test.entity.TestDetailsEntity;
import mireto.chiyu.utils.GlideUtils.GlidManageUtils;
import mireto.chiyu.view.GlideCircleTransform;
import mireto.chiyu.view.NoScrollListView;
import mireto.chiyu.view.TestRecyclerView;

public class TestLatestFragment extends BaseFragment {

    Unbinder unbinder;
    /**
     * Read from the "recommendPaperList_Latest" argument and is null when that key is absent; it
     * is passed to the recommended adapter as it is.
     */
    private List<TestDetailsEntity.EntityBean.RecommendPaperListBean> recommendPaperList;
    /**
     * Read from the "UserList" argument; a null list gives an empty strip because getItemCount
     * returns 0 for it.
     */
    private List<TestDetailsEntity.EntityBean.UserListBean> userList;
    /**
     * Assigned by TestLatestFragment_ViewBinding when bind runs and set back to null on unbind;
     * these two fields are package-private so that class can reach them.
     */
    TestRecyclerView recyclerviewTest;
    NoScrollListView lvRecommendTest;

    @Override
    public View initView() {

        View view = View.inflate(mContext, R.layout.test_latest_fragment, null);
        // Binding has to happen here, before initData uses recyclerviewTest and lvRecommendTest,
        // and the returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        //获取fragment传过来的数据
        Bundle bundle = getArguments();
        // The cast is unchecked, so a value stored under this key with another type fails only
        // when its elements are used.
        recommendPaperList = (List<TestDetailsEntity.EntityBean.RecommendPaperListBean>) bundle.getSerializable("recommendPaperList_Latest");
        userList = (List<TestDetailsEntity.EntityBean.UserListBean>) bundle.getSerializable("UserList");


        return view;
    }


    @Override
    public void initData() {
        super.initData();
        //测试'最新'的adapter


        //测试水平的RecyclerView
        TestRecyclerViewLatestAdapter adapterLatest = new TestRecyclerViewLatestAdapter(mContext,userList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // Horizontal orientation turns the user list into a row that scrolls sideways.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerviewTest.setLayoutManager(manager);
        recyclerviewTest.setAdapter(adapterLatest);


        //设置适配器
        TestRecommendedAdapter adapter = new TestRecommendedAdapter(mContext, recommendPaperList);
        lvRecommendTest.setAdapter(adapter);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解绑注解
        unbinder.unbind();
    }

    @Override
    public void registerListener() {

    }

    public class TestRecyclerViewLatestAdapter extends RecyclerView.Adapter<TestRecyclerViewLatestAdapter.ViewHolderLatest>{

        /**
         * This field shadows the fragment's mContext inside the adapter, so inflation and image
         * loading use the context passed to the constructor.
         */
        private Context mContext;
        private List<TestDetailsEntity.EntityBean.UserListBean> userList;


        public TestRecyclerViewLatestAdapter(Context mContext,List<TestDetailsEntity.EntityBean.UserListBean> userList) {
            this.mContext = mContext;
            this.userList = userList;
        }

        @Override
        public ViewHolderLatest onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(mContext, R.layout.item_latest_adapter, null);
            ViewHolderLatest holderLatest = new ViewHolderLatest(view);
            return holderLatest;
        }

        @Override
        public void onBindViewHolder(ViewHolderLatest holder, int position) {
            // Only called for positions below getItemCount, so userList is non-null here.
            String name = userList.get(position).getDisplayName();
            String image = userList.get(position).getPicImg();

            // A new circle-transform option set is built on every bind, so each avatar is cropped
            // round before it is shown.
            RequestOptions options = new RequestOptions().transform(new GlideCircleTransform(mContext));
            //加载网络数据
            GlidManageUtils.GlidUtils(mContext, image, holder.ivLatestUser,options);
            //绑定数据
            holder.tvLatestUser.setText(name);
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, which keeps the RecyclerView from binding any rows.
            return userList == null ? 0 : userList.size();
        }

        /**
         * Looks up the avatar and name views once per holder, so later binds reuse them.
         */
        class ViewHolderLatest extends RecyclerView.ViewHolder {

            ImageView ivLatestUser;
            TextView tvLatestUser;

            public ViewHolderLatest(View itemView) {
                super(itemView);
                ivLatestUser = itemView.findViewById(R.id.iv_latest_user);
                tvLatestUser = itemView.findViewById(R.id.tv_latest_user);
            }
        }
    }

}
