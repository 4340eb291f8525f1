/*
 * Lists the sections of a submitted paper, one row per section showing its title and a flowing
 * grid of that section's question numbers. On every getView, each row's grid gets a new
 * FlowLayoutManager and a new ItemEndPagerAdapter. That adapter is built from the section's
 * question list, its row position and its type. refreshData swaps in a whole new section list.
 */
package mireto.chiyu.test.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.test.entity.AnswerEntity;
import mireto.chiyu.test.view.SpaceItemDecoration;
import mireto.chiyu.view.FlowLayoutManager;

/**
 * des	交卷结果展示
 */
public class EndPagerAdapter extends BaseAdapter{

    private Context mContext;
    private int size = 0;

    private List<AnswerEntity.EntityBean.PaperMiddleListBean> paperMiddleList;

    public EndPagerAdapter(Context mContext, List<AnswerEntity.EntityBean.PaperMiddleListBean> paperMiddleList){
        this.mContext = mContext;
        this.paperMiddleList = paperMiddleList;
    }
    @Override
    public int getCount() {
        return paperMiddleList.size();
    }

    @Override
    public Object getItem(int position) {
        return paperMiddleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder mHolder;
        if(convertView == null){

            convertView = View.inflate(mContext, R.layout.item_end_pager,null);
            mHolder = new ViewHolder(convertView);
            // The spacing decoration is added only when the row is first inflated, so reused rows
            // do not stack extra spacing.
            mHolder.rv_qst_number.addItemDecoration(new SpaceItemDecoration(mContext));
            convertView.setTag(mHolder);
        }else{
            mHolder = (ViewHolder) convertView.getTag();
        }


        mHolder.tv_qst_name.setText(paperMiddleList.get(position).getTitle());

        // The layout manager and adapter are recreated on every bind, because a reused row may now
        // show a different section.
        FlowLayoutManager flm = new FlowLayoutManager(mContext, true);
        mHolder.rv_qst_number.setLayoutManager(flm);
        ItemEndPagerAdapter adapter = new ItemEndPagerAdapter(mContext,paperMiddleList.get(position).getQstMiddleList(),position,paperMiddleList.get(position).getType());
        mHolder.rv_qst_number.setAdapter(adapter);
        return convertView;
    }


    public void refreshData(List<AnswerEntity.EntityBean.PaperMiddleListBean> mPaperMiddleList){

        paperMiddleList = null;
        paperMiddleList = mPaperMiddleList;
        // Signals that the previous data is no longer valid, so the list redraws from the new
        // sections.
        notifyDataSetInvalidated();
    }


    class ViewHolder{

        TextView tv_qst_name;
        RecyclerView rv_qst_number;

        public ViewHolder(View convertView){
            tv_qst_name = (TextView) convertView.findViewById(R.id.tv_qst_name);
            rv_qst_number = (RecyclerView) convertView.findViewById(R.id.rv_qst_number);
        }
    }
}
