/*
 * Feeds a ListView with membership rows from one list handed to the constructor: memberships
 * already opened (state 0) or not yet opened (state 1). Each row shows an image, title and
 * remarks, plus the period and price of the sale option chosen for it. Tapping the option area
 * opens a popup list of that row's sale options; initListView builds it and showPopupWindow places
 * it using calculatePopWindowPos. Picking an option writes its index back onto the row entity with
 * setPosition, and both the row text and the buy button read that index later. The buy button
 * sends the chosen sale id to MemberBuyActivity as a request for a result.
 */
package mireto.chiyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.activity.buynowtwo.MemberBuyActivity;
import mireto.chiyu.activity.mepage.associator.AssociatorActivity;
import mireto.chiyu.entity.MyAssociatorEntity;
import mireto.chiyu.utils.ScreenUtils;

//会员的适配器
public class AssociatorAdapter extends BaseAdapter {
    private List<MyAssociatorEntity.EntityBean.OpenedMemberListBean> openedEntity;//开通过的
    private List<MyAssociatorEntity.EntityBean.NoOpenedMemberListBean> noOpenedEntity;//未开通的
    /**
     * 0 shows openedEntity and 1 shows noOpenedEntity; any other value makes getCount return zero
     * rows.
     */
    private int state;
    private Context context;
    /**
     * Holds the most recently opened option popup, so the item click listener in initListView can
     * dismiss it.
     */
    private PopupWindow popupWindow;
    private int assID; //会员ID
    /**
     * Reassigned on each spinner click just before initListView, which attaches the option adapter
     * to this list.
     */
    private ListView listView;
    private CommonBaseAdapter adapter;
    private boolean isBooleanOne = true;
    private int totalCount1;
    /**
     * Passed unchanged to the payment screen under the key Associator.
     */
    private String MemberShowInfo; //立即续费的参数
    /**
     * One Intent is shared by every buy button; each click sets its target class again and
     * overwrites the same three extras.
     */
    private Intent intent=new Intent();

    public AssociatorAdapter(Context context, List<?> entity, int state,String MemberShow) {
        this.context = context;
        // Both fields receive the same list through unchecked casts, and only the one matching
        // state is read. Callers must therefore pass opened beans with state 0 and not-opened
        // beans with state 1.
        this.openedEntity = (List<MyAssociatorEntity.EntityBean.OpenedMemberListBean>) entity;
        this.noOpenedEntity = (List<MyAssociatorEntity.EntityBean.NoOpenedMemberListBean>) entity;
        this.state = state;
        this.MemberShowInfo=MemberShow;
    }

    @Override
    public int getCount() {
        if (state == 0) {//打开开通过的
            return openedEntity != null ? openedEntity.size() : 0;
        }

        if (state == 1) {//未开通过的
            return noOpenedEntity != null ? noOpenedEntity.size() : 0;
        }
        return 0;

    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as a Long through getItemId, not the entity at that
        // position.
        return this.getItemId(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a row is inflated only when none is offered, and its bound holder
        // travels with it as the view tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_opten_ass, null);
            convertView.setTag(new AssHolder(convertView));
        }
        final AssHolder holder = (AssHolder) convertView.getTag();
        if (state == 0) {
            // Visibility and button text are set on every bind because a recycled row keeps
            // whatever was set on it before.
            holder.llAssSpinner.setVisibility(View.VISIBLE);
            holder.llAss.setVisibility(View.VISIBLE);
            holder.btImmediately.setText("立即续费");
            //开通过的
            String url = "https://www.learning-portal.example" + openedEntity.get(position).getImageUrlExpand();
            Glide.with(context).load(url).into(holder.ivViewAss);
            holder.tvTitleAss.setText(openedEntity.get(position).getTitle());
            holder.tvPerssionAss.setText(openedEntity.get(position).getRemarks());
            holder.tvEndtimeAss.setText(openedEntity.get(position).getEndTime());

            // The money and period texts show the sale option this row has selected.
            if (openedEntity.get(position).getMemberSaleList() != null&&openedEntity.get(position).getMemberSaleList().size()>0) {
                // getPosition is the index of the chosen sale option, stored on the entity by
                // initListView. For example, sel 1 with days 12 and price 98 shows 12个月 and ￥98元.
                int sel = openedEntity.get(position).getPosition();
                int days = openedEntity.get(position).getMemberSaleList().get(sel).getDays();
                holder.tvYearAss.setText(String.valueOf(days + "个月"));
                holder.tvMoneyAss.setText(String.valueOf("￥" + openedEntity.get(position).getMemberSaleList().get(sel).getPrice() + "元"));
            }

            // The listener is replaced on each bind so it captures this row's position and holder.
            // Inflating a fresh popup layout per click gives each popup its own ListView.
            holder.rlSpinner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    View view1 = View.inflate(context, R.layout.listview, null);
                    listView = (ListView) view1.findViewById(R.id.listView);
                    // initListView must run after listView is assigned above and before
                    // showPopupWindow, which measures this same content view.
                    initListView(position, holder.tvMoneyAss, holder.tvYearAss, "openedEntity");
                    showPopupWindow(holder.rlSpinner, view1);
                }
            });

            holder.btImmediately.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no sale options there is no id to buy, so the click only logs and
                    // returns.
                    if (openedEntity.get(position).getMemberSaleList() == null || openedEntity.get(position).getMemberSaleList().size() == 0) {
                        Log.e("TAG", "会员支付没数据");
                        return;
                    }

                    //开通过的跳转到付款的页面
                    int positionID = openedEntity.get(position).getPosition();
                    // The id comes from the option at the row's stored index, so the purchase
                    // follows the last pick made in the popup.
                    int id = openedEntity.get(position).getMemberSaleList().get(positionID).getId();
                    intent.setClass(context, MemberBuyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Associator", MemberShowInfo); //会员信息由上一个界面传过来直接传进去
                    bundle.putString("type_pay", "MEMBER");
                    bundle.putString("associaID", String.valueOf(id));

                    // Request code 273 lets the host recognise the returning result. The cast on
                    // the next line requires this adapter's context to be an AssociatorActivity.
                    intent.putExtras(bundle);
                    ((AssociatorActivity) context).startActivityForResult(intent, 273);
                }
            });
        }


        if (state == 1) {
            //未开通过的
            holder.llAss.setVisibility(View.GONE);
            holder.llAssSpinner.setVisibility(View.VISIBLE);
            holder.btImmediately.setText("开通会员");

            String url = "https://www.learning-portal.example" + noOpenedEntity.get(position).getImageUrlExpand();
            Glide.with(context).load(url).into(holder.ivViewAss);
            holder.tvTitleAss.setText(noOpenedEntity.get(position).getTitle());
            holder.tvPerssionAss.setText(noOpenedEntity.get(position).getRemarks());
            // Same rule as the opened branch.
            if (noOpenedEntity.get(position).getMemberSaleList() != null&&noOpenedEntity.get(position).getMemberSaleList().size()>0) {
                Log.e("TAG","position===" + position + "=getMemberSaleList()=="+noOpenedEntity.get(position).getMemberSaleList().get(0).getDays());
                int sel = noOpenedEntity.get(position).getPosition();
                int days = noOpenedEntity.get(position).getMemberSaleList().get(sel).getDays();
                holder.tvYearAss.setText(String.valueOf(days + "个月"));
                holder.tvMoneyAss.setText(String.valueOf("￥" + noOpenedEntity.get(position).getMemberSaleList().get(sel).getPrice() + "元"));
            }


            holder.rlSpinner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    View view1 = View.inflate(context, R.layout.listview, null);
                    listView = (ListView) view1.findViewById(R.id.listView);
                    initListView(position, holder.tvMoneyAss, holder.tvYearAss, "noOpenedEntity");
                    showPopupWindow(holder.rlSpinner, view1);
                }
            });
            holder.btImmediately.setTag(position);
            totalCount1 = position;


            holder.btImmediately.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (noOpenedEntity.get(position).getMemberSaleList() == null || noOpenedEntity.get(position).getMemberSaleList().size() == 0) {
                        Log.e("TAG", "会员支付没数据");
                        return;
                    }

                    // Same lookup as in the opened branch: the stored option index decides which
                    // sale id is sent.
                    int positionID = noOpenedEntity.get(position).getPosition();
                    int id = noOpenedEntity.get(position).getMemberSaleList().get(positionID).getId();
                    intent.setClass(context, MemberBuyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Associator", MemberShowInfo); //会员信息由上一个界面传过来直接传进去
                    bundle.putString("type_pay", "MEMBER");
                    bundle.putString("associaID", String.valueOf(id));

                    intent.putExtras(bundle);
                    ((AssociatorActivity) context).startActivityForResult(intent, 273);
                }
            });
        }
        return convertView;
    }

    private void showPopupWindow(View anchorView, View view) {

        // Focusable and wrap-content in both directions. Setting a background drawable lets
        // outside taps and the back key close the popup.
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        //计算popWindow的坐标的
        int[] loc = calculatePopWindowPos(anchorView, view);

        int hasDown1 = 0;
        loc[0] -= hasDown1 * 0;//向右偏移 离分类的位置
        // 直接在计算好的xy坐标显示出来
        popupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.START, loc[0] - popupWindow.getContentView().getMeasuredWidth(), loc[1]);

    }

    /**
     * Builds the option list for one row. state picks which row list supplies the sale options,
     * and the passed TextViews belong to that row, so a pick updates the row in place.
     */
    private void initListView(final int position, final TextView tvMoneyAss, final TextView tvYearAss, final String state) {

        if (TextUtils.equals(state, "openedEntity")) {

            adapter = new CommonBaseAdapter(context, openedEntity.get(position).getMemberSaleList(), tvMoneyAss, tvYearAss, "openedEntity");
        } else if (TextUtils.equals(state, "noOpenedEntity")) {
            adapter = new CommonBaseAdapter(context, noOpenedEntity.get(position).getMemberSaleList(), tvMoneyAss, tvYearAss, "noOpenedEntity");
        }

        // listView must already point at the popup's list when this runs; the spinner click sets
        // it first.
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                if (TextUtils.equals(state, "openedEntity")) {
                    String iv_money_ass = String.valueOf(openedEntity.get(position).getMemberSaleList().get(pos).getPrice());
                    String tv_year_ass = String.valueOf(openedEntity.get(position).getMemberSaleList().get(pos).getDays());
                    tvYearAss.setText(tv_year_ass + "个月");
                    tvMoneyAss.setText("￥" + iv_money_ass + "元");
                    assID = openedEntity.get(position).getMemberSaleList().get(pos).getId();
                    // Storing the picked index on the row entity lets it survive recycling,
                    // because getView and the buy button read it back. The option's own position
                    // is set to the same index.
                    openedEntity.get(position).setPosition(pos);
                    openedEntity.get(position).getMemberSaleList().get(pos).setPosition(pos);
                }
                else if (TextUtils.equals(state, "noOpenedEntity")) {
                    String iv_money_ass = String.valueOf(noOpenedEntity.get(position).getMemberSaleList().get(pos).getPrice());
                    String tv_year_ass = String.valueOf(noOpenedEntity.get(position).getMemberSaleList().get(pos).getDays());
                    tvYearAss.setText(tv_year_ass + "个月");
                    tvMoneyAss.setText("￥" + iv_money_ass + "元");
                    assID = noOpenedEntity.get(position).getMemberSaleList().get(pos).getId();
                    noOpenedEntity.get(position).setPosition(pos);//数据改变
                    noOpenedEntity.get(position).getMemberSaleList().get(pos).setPosition(pos);
                    Log.e("TAG", "这个是选中的=" + assID);
                }
                // This is the popup opened by the same spinner click, since showPopupWindow runs
                // right after this listener is installed and before any item can be tapped.
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Lists one row's sale options inside the popup, each as a period and a price. Like the outer
     * adapter, it stores a single list under both element types and reads the one named by state.
     */
    private class CommonBaseAdapter extends BaseAdapter {

        private Context noContext;
        private List<MyAssociatorEntity.EntityBean.OpenedMemberListBean.MemberSaleListBean> openedData;
        private List<MyAssociatorEntity.EntityBean.NoOpenedMemberListBean.MemberSaleListBean> noOpeneddata;
        private TextView tvMoneyAss;
        private TextView tvYearAss;
        private String state;

        public CommonBaseAdapter(Context noContext, List<?> entity, TextView tvMoneyAss, TextView tvYearAss, String openedEntity) {
            this.noContext = noContext;
            this.noOpeneddata = (List<MyAssociatorEntity.EntityBean.NoOpenedMemberListBean.MemberSaleListBean>) entity;
            this.openedData = (List<MyAssociatorEntity.EntityBean.OpenedMemberListBean.MemberSaleListBean>) entity;
            this.tvMoneyAss = tvMoneyAss;
            this.tvYearAss = tvYearAss;
            this.state = openedEntity;
        }

        @Override
        public int getCount() {
            if (TextUtils.equals(state, "openedEntity")) {
                // A null list counts as empty, since the popup can be opened for any row.
                return openedData != null ? openedData.size() : 0;
            }
            else if (TextUtils.equals(state, "noOpenedEntity")) {
                return noOpeneddata != null ? noOpeneddata.size() : 0;
            }
            return 0;
        }

        @Override
        public Object getItem(int i) {
            // The popup's click listener indexes the row's option list by position directly, so
            // these two return placeholders.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHodler viewHolder;
            // Holder pattern: a new popup row is inflated only when none is offered, and its
            // looked-up views are cached in the tag.
            if (view == null) {
                viewHolder = new ViewHodler();
                view = View.inflate(noContext, R.layout.itme_spinner_ass, null);
                //初始化布局
                viewHolder.tv_year_ass = (TextView) view.findViewById(R.id.tv_year_ass);
                viewHolder.rl_spinner = (RelativeLayout) view.findViewById(R.id.rl_spinner);
                viewHolder.iv_money_ass = (TextView) view.findViewById(R.id.tv_money_ass);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHodler) view.getTag();

            }

            // Each popup row shows the option's period and price in the same text format as the
            // main row, for example 6个月 and ￥50元.
            if (TextUtils.equals(state, "openedEntity")) {
                int days = openedData.get(i).getDays();
                viewHolder.tv_year_ass.setText(String.valueOf(days + "个月"));
                viewHolder.iv_money_ass.setText(String.valueOf("￥" + openedData.get(i).getPrice() + "元"));

            }
            else if (TextUtils.equals(state, "noOpenedEntity")) {
                int days = noOpeneddata.get(i).getDays();
                viewHolder.tv_year_ass.setText(String.valueOf(days + "个月"));
                viewHolder.iv_money_ass.setText(String.valueOf("￥" + noOpeneddata.get(i).getPrice() + "元"));
                assID = noOpeneddata.get(i).getId();
            }
            return view;
        }

        class ViewHodler {
            TextView tv_year_ass;//会员期限
            TextView iv_money_ass; //会员钱数
            RelativeLayout rl_spinner;//点击事件
        }
    }

    /**
     * Returns the screen point at the anchor's right edge, either just below the anchor or
     * popHeight above its top. Up is chosen when the space below is shorter than the popup. For
     * example, with a screen 1920 high, an anchor top of 1700, an anchor height of 100 and a popup
     * 300 high, 120 below is too little, so y is 1400.
     */
    private int[] calculatePopWindowPos(final View anchorView, final View contentView) {
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        final int anchorWidth = anchorView.getWidth();

        final int screenHeight = ScreenUtils.getScreenHeight();
        final int screenWidth = ScreenUtils.getScreenWidth();
        // Both measure specs are 0, which means UNSPECIFIED, so the content reports its natural
        // size for the placement math below.
        contentView.measure(0, 0);
        int popHeight = contentView.getMeasuredHeight();
        int popWidth = contentView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < popHeight);
        if (isNeedShowUp) {
            windowPos[0] = anchorLoc[0] + anchorWidth;
            windowPos[1] = anchorLoc[1] - popHeight;
        } else {
            windowPos[0] = anchorLoc[0] + anchorWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }

    /**
     * Row view cache whose fields are filled by ButterKnife.bind. The matching
     * AssociatorAdapter$AssHolder_ViewBinding performs the lookups and fails if any id is missing
     * from the row layout.
     */
    class AssHolder {
        @BindView(R.id.iv_view_ass)
        ImageView ivViewAss;
        @BindView(R.id.tv_title_ass)
        TextView tvTitleAss;
        @BindView(R.id.tv_perssion_ass)
        TextView tvPerssionAss;
        @BindView(R.id.tv_endtime_ass)
        TextView tvEndtimeAss;  //这个是到期时间
        @BindView(R.id.ll_ass)
        LinearLayout llAss;//到期时间的布局
        @BindView(R.id.bt_immediately)
        Button btImmediately; //付款
        @BindView(R.id.tv_year_ass)
        TextView tvYearAss;
        @BindView(R.id.tv_money_ass)
        TextView tvMoneyAss;
        @BindView(R.id.rl_spinner)
        RelativeLayout rlSpinner;
        @BindView(R.id.ll_ass_spinner)
        LinearLayout llAssSpinner;

        AssHolder(View view) {
            // Must run before getView reads any field; the returned unbinder is not kept, so these
            // fields are never cleared.
            ButterKnife.bind(this, view);
        }
    }

}
