/*
 * Feeds a grid of subject names. Each cell inflates item_gv_test_dialog once, then shows the
 * subjectName of the list entry at its position; a null list gives an empty grid.
 */
package mireto.chiyu.test.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.test.entity.TestFragmnetEntity;

/**
 * Grid of exam subjects in the subject picker dialog; a position maps straight to the list.
 */
public class GvTestDialogAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Only the reference is stored, so later changes to the caller's list show after
     * notifyDataSetChanged.
     */
    private List<TestFragmnetEntity.EntityBean.ExamSubjectListBean> examSubjectList;

    public GvTestDialogAdapter(Context context, List<TestFragmnetEntity.EntityBean.ExamSubjectListBean> examSubjectList) {
        this.mContext = context;
        this.examSubjectList = examSubjectList;
    }

    @Override
    public int getCount() {
        return examSubjectList == null ? 0 : examSubjectList.size();
    }

    @Override
    public Object getItem(int position) {
        return examSubjectList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells skip inflation, but the text view is still looked up on every call.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_gv_test_dialog, null);
        }
        TextView tvSubjectName = convertView.findViewById(R.id.tv_subject_name);
        tvSubjectName.setText(examSubjectList.get(position).getSubjectName());
        return convertView;
    }
}
