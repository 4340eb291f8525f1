/*
 * Backs the list view nested in an order row, with one row per course detail of that order.
 * getView inflates a row or reuses one, with its views reached through OrderHolderCourse. It then
 * loads a cover image, shows the name, price and the order's creation time, and installs a click
 * handler. The order type given at construction decides both the image source and whether a click
 * navigates. Each detail's sell type then picks the screen to open.
 */
package mireto.chiyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.activity.coursedetails.CourseDetailsActivity;
import mireto.chiyu.activity.kpointdetails.KpointDetailsActivity;
import mireto.chiyu.entity.MyOrderEntity;

/**
 * desc: 我的购物订单列表课程详情
 */
public class OrderCourseAdapter extends BaseAdapter {

    /**
     * One Intent is shared by every click on every row of this adapter; each click sets its target
     * class again before starting an activity.
     */
    private Intent intent = new Intent();
    private String createTime;
    private Context context;
    private List<MyOrderEntity.EntityBean.OrderListBean.TrxorderDetailListBean> orderListEntity;
    private String orderType;

    public OrderCourseAdapter(Context context, List<MyOrderEntity.EntityBean.OrderListBean.TrxorderDetailListBean> list,
                              String createTime, String orderType) {
        this.context = context;
        this.orderListEntity = list;
        this.createTime = createTime;
        this.orderType = orderType;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view asks getView for no position.
        return orderListEntity == null ? 0 : orderListEntity.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed by getItemId, not the detail entry.
        return getItemId(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        OrderHolderCourse holder;
        // A row is inflated only when the list view has no view to recycle; a recycled view
        // carries its holder in the tag set below.
        if (convertView == null) {

            convertView = View.inflate(context, R.layout.item_order_course, null);
            //得到holder
            holder = new OrderHolderCourse(convertView);

            //绑定Viewholder
            convertView.setTag(holder);
        } else {
            //复用ViewHolder
            holder = (OrderHolderCourse) convertView.getTag();
        }

        // The placeholder shows until the image arrives, and DiskCacheStrategy.ALL keeps both the
        // source and the transformed image in Glide's disk cache.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        //判断课程类型
        String sellType = orderListEntity.get(position).getSellType();

        //拿到图片类型
        if (!TextUtils.isEmpty(orderType) && TextUtils.equals(orderType, "ACCOUNT")) {

            //账户充值类型
            String url = "https://www.school.example/static/inxweb/img/account-order.jpg";
            // Every row of an "ACCOUNT" order shows the same fixed top-up image, whatever the
            // detail holds.
            Glide.with(context).load(url).apply(requestOptions).into(holder.orderImage);

        } else {
            //直播视频动态返回具体URL
            String url = "https://www.school.example" + orderListEntity.get(position).getCourseImgUrl();
            // The detail's image path is appended to the site host, so a path "/img/a.jpg" loads
            // from the host followed by "/img/a.jpg".
            Glide.with(context).load(url).apply(requestOptions).into(holder.orderImage);
        }

        holder.tvOrderTitle.setText(orderListEntity.get(position).getCourseName());
        // The yuan sign is prefixed to the raw price, so a price of 99.0 shows as "￥99.0".
        holder.tvOrderMoney.setText("￥" + orderListEntity.get(position).getCurrentPirce());
        // All rows of one order show the same creation time, the one passed in for the whole
        // order.
        holder.tvOrderTitme.setText(createTime);

        //跳转
        holder.rlCourseLive.setOnClickListener(new View.OnClickListener() {
            // The listener is replaced on each bind and captures this row's position and sell
            // type, so a recycled row acts on its current item. Only "COURSE" orders navigate:
            // sell type "COURSE" opens CourseDetailsActivity and "PACKAGE" opens
            // KpointDetailsActivity. Each gets the course id as a string under "key_free".
            // "ACCOUNT", "MEMBER" and any other order type do nothing.
            @Override
            public void onClick(View v) {
                //判断订单类型进行跳转课程
                if (!TextUtils.isEmpty(orderType) && TextUtils.equals(orderType, "COURSE")) {
                    //取得课程ID跳转详情页面

                    if (TextUtils.equals(sellType, "COURSE")) {
                        //单课
                        intent.setClass(context, CourseDetailsActivity.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putString("key_free", String.valueOf(orderListEntity.get(position).getCourseId()));
                        intent.putExtras(mBundle);
                        context.startActivity(intent);


                    } else if (TextUtils.equals(sellType, "PACKAGE")) {
                        //跳转课程包项目
                        intent.setClass(context, KpointDetailsActivity.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putString("key_free", String.valueOf(orderListEntity.get(position).getCourseId()));
                        intent.putExtras(mBundle);
                        context.startActivity(intent);

                    }


                } else if (!TextUtils.isEmpty(orderType) && TextUtils.equals(orderType, "ACCOUNT")) {

                    //账户充值,不需要跳转

                } else if (!TextUtils.isEmpty(orderType) && TextUtils.equals(orderType, "MEMBER")) {

                    //购买会员,正常需要跳转到明细

                }
            }
        });

        return convertView;
    }

    //注解简化findViewById
    class OrderHolderCourse {
        @BindView(R.id.order_Image)
        ImageView orderImage;
        @BindView(R.id.tv_order_title)
        TextView tvOrderTitle;
        @BindView(R.id.tv_order_money)
        TextView tvOrderMoney;
        @BindView(R.id.tv_order_titme)
        TextView tvOrderTitme;
        @BindView(R.id.rl_course_live)
        RelativeLayout rlCourseLive;

        OrderHolderCourse(View view) {

            ButterKnife.bind(this, view);
        }
    }
}
