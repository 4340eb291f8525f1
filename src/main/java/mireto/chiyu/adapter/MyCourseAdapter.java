/*
 * Lists the user's courses in two row types: type 0 uses item_me_course and type 1 uses
 * item_me_live, chosen by the view type the base adapter reports for each item. For type 0, a
 * PACKAGE sell type shows the package name and a nested list of its member courses through
 * ItemPackageAdapter. Any other sell type shows the course itself with its logo, price, view count
 * and distinct teacher names. Type 1 rows show the name, lesson count and logo.
 */
package mireto.chiyu.adapter;

import android.text.TextUtils;
import android.util.Log;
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
import mireto.chiyu.entity.MeCourseEntity;

public class MyCourseAdapter extends BaseMultiItemQuickAdapter<MeCourseEntity.EntityBean.CourseListBeanX, BaseViewHolder> {

    public MyCourseAdapter(List<MeCourseEntity.EntityBean.CourseListBeanX> list) {
        super(list);
        // These keys have to match the types the items report; an item of any other type binds
        // nothing in convert.
        addItemType(0, R.layout.item_me_course);
        addItemType(1, R.layout.item_me_live);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeCourseEntity.EntityBean.CourseListBeanX item) {
        switch (helper.getItemViewType()) {
            case 0:
                String sellType = item.getSellType();//课程购买类型（普通课程、套餐）
                // All three views are set on every bind, so a recycled row switches cleanly
                // between the package layout and the single-course layout.
                helper.setGone(R.id.view_package,TextUtils.equals(sellType,"PACKAGE"))
                        .setGone(R.id.ll_package,TextUtils.equals(sellType,"PACKAGE"))
                        .setGone(R.id.ll_course,!TextUtils.equals(sellType,"PACKAGE"));

                if (TextUtils.equals(sellType,"PACKAGE")){
                    // A new nested adapter is built over the package's member list on each bind,
                    // so the nested rows always match this package.
                    ItemPackageAdapter itemPackageAdapter = new ItemPackageAdapter(mContext, item.getCourseList());
                    helper.setText(R.id.tv_package,item.getCourseName())
                            .setAdapter(R.id.lv_MY_Kpoint,itemPackageAdapter);
                }else {
                    ImageView view = helper.getView(R.id.courseImage);
                    RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.placeholder);
                    // Cached on disk with ALL, while live rows below use NONE and fetch their logo
                    // again.
                    Glide.with(mContext).load("https://www.media-host.example" + item.getLogo()).apply(options).into(view);
//        防止教师名重复
                    List<MeCourseEntity.EntityBean.CourseListBeanX.TeacherListBeanX> teacherList = item.getTeacherList();
                    StringBuilder teacherName = new StringBuilder();
                    if (teacherList != null && teacherList.size() > 0) {
                        Log.e("TAG", "convert: teacherList.size="+teacherList.size()+" teacherList="+teacherName.toString());
                        // Duplicate names collapse as in ItemPackageAdapter: [A, A, B] joins to
                        // two names, in set order.
                        Set<String> strings = new HashSet<>();

                        for (int j = 0; j < teacherList.size(); j++) {
                            strings.add(teacherList.get(j).getName());
                        }
                        Log.e("TAG", "convert: strings.size="+strings.size()+"  strings="+strings.toString());
                        for (String string : strings) {
                            if (TextUtils.isEmpty(teacherName)) {
                                teacherName.append(string);
                            } else {
                                teacherName.append("," + string);
                            }
                        }
                    }
                    // The price and count are concatenated with text because
                    // BaseViewHolder.setText with an int argument would treat it as a string
                    // resource id.
                    helper.setText(R.id.titleText,item.getCourseName())
                        .setText(R.id.playNum,item.getCurrentPrice()+"")
                        .setText(R.id.tv_browse,item.getPageViewcount()+"人浏览 ")
                        .setText(R.id.tv_lecturer,teacherName);
                }

                break;
            case 1:
                helper.setText(R.id.titleText,item.getCourseName())
                        .setText(R.id.tv_course_time,item.getLessionNum()+"");
                ImageView image=helper.getView(R.id.courseImage);
                // NONE skips the disk cache, so each bind loads the logo again from the network or
                // the memory cache.
                RequestOptions options = new RequestOptions().placeholder(R.drawable.placeholder).diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(mContext).load("https://www.media-host.example"+item.getLogo()).apply(options).into(image);
                break;
            default:
                break;
        }
    }
}
