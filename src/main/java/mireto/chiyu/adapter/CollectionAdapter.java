/*
 * Shows a user's favorites in one list with two row kinds: type 0 for courses and type 1 for test
 * papers. Course rows load the logo with Glide and join the teachers' names. Paper rows show
 * either a question title or a paper name with price, plus the time it was saved. Taps on the
 * registered child views go to the adapter's child click listener.
 */
package mireto.chiyu.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mireto.chiyu.R;
import mireto.chiyu.entity.MeCollectionEntity;

public class CollectionAdapter extends BaseMultiItemQuickAdapter<MeCollectionEntity.EntityBean.FavoriteListBean, BaseViewHolder> {
    public CollectionAdapter(List<MeCollectionEntity.EntityBean.FavoriteListBean> data) {
        super(data);
//        如果是多类型数据，需要登记数据类型解析器。如果不想自己先手动判断数据类型，可以使用addItemType()
        addItemType(0, R.layout.item_me_course);
        addItemType(1, R.layout.item_me_test_collection);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeCollectionEntity.EntityBean.FavoriteListBean item) {
        // Switches on the holder's view type, which the base adapter takes from the item type
        // registered in the constructor.
        switch (helper.getItemViewType()) {
            case 0:
                ImageView banner = helper.getView(R.id.courseImage);
                // The ALL strategy keeps both the downloaded and the resized image on disk, so a
                // row scrolled back into view is served from the cache.
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(mContext)
                        .load("https://www.edu-portal.example" + item.getLogo())
                        .apply(options)
                        .into(banner);
                List<MeCollectionEntity.EntityBean.FavoriteListBean.TeacherListBean> teacherList = item.getTeacherList();
                StringBuilder builder = new StringBuilder();
                if (teacherList != null && teacherList.size() > 0) {
                    //去除重复的
                    Set<String> stringSet = new HashSet<>();
                    // Names go through a HashSet, so duplicates drop but the order follows the set
                    // rather than the list; teachers A, B, A give A,B or B,A.
                    for (int i = 0; i < teacherList.size(); i++) {
                        stringSet.add(teacherList.get(i).getName());
                    }
                    for (String string : stringSet) {
                        // An empty builder marks the first name, which is written without a
                        // leading comma.
                        if (TextUtils.isEmpty(builder)) {
                            builder.append(string);
                        } else {
                            builder.append("," + string);
                        }
                    }
                }
                // setGone with false removes the package block from the layout for course
                // favorites.
                helper.
                        setGone(R.id.ll_package, false)//隐藏布局
                        .setText(R.id.titleText, item.getCourseName())//课程名称
                        .setText(R.id.playNum, "" + item.getCurrentPrice())//现价
                        .setText(R.id.tv_browse, item.getPageViewcount() + "人浏览")//热度
                        .setText(R.id.tv_lecturer, builder.toString())//授课老师
                        .addOnClickListener(R.id.ll_course);
                break;
            case 1:
                // The sell type is lowercased before comparing, so QUESTION and question both hide
                // the price and title the row with the flag value.
                if (TextUtils.equals(item.getSellType().toLowerCase(), "question")) {
                    helper.setVisible(R.id.tv_price_collection, false)
                            .setText(R.id.tv_title_collection, item.getFlag())//试卷名称
                    ;
                } else {
                    helper.setVisible(R.id.tv_price_collection, true)
                            .setText(R.id.tv_title_collection, item.getPaperName())//试卷名称
                            .setText(R.id.tv_price_collection, "￥ " + item.getPaperSellPrice());//现价
                }
                // The cancel button and the whole row register separately, so the listener can
                // tell a cancel tap from an open tap by view id.
                helper
                        .setText(R.id.tv_time_collection, item.getFavTime())//试卷收藏时间
                        .addOnClickListener(R.id.tv_cancel_collection)
                        .addOnClickListener(R.id.rl_test_favorites);
                break;
        }
    }
}
