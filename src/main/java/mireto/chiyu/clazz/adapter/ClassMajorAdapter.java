/*
 * Lists parent subjects, each with a title and a single-select tag cloud of its child subjects.
 * Selection is held in the selected flags of the subject beans across all groups, not in each
 * TagFlowLayout. On every selection change the code clears every flag, sets the tapped one, and
 * reports its subject id, or 0 when nothing is chosen. notifyDataSetChanged then rebinds every
 * row, and ClassMajorItemAdapter redraws each tag from the flags.
 */
package mireto.chiyu.clazz.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Set;

import mireto.chiyu.R;
import mireto.chiyu.clazz.entity.ClassListEntity;

public class ClassMajorAdapter extends BaseQuickAdapter<ClassListEntity.EntityBean.ParentSubjectListBean, BaseViewHolder> {

    /**
     * Optional, but when it is null, selection changes are ignored: no flags change and no refresh
     * happens.
     */
    private OnSelectListener listener;
    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public ClassMajorAdapter(int layoutResId, List<ClassListEntity.EntityBean.ParentSubjectListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ClassListEntity.EntityBean.ParentSubjectListBean item) {
        helper.setText(R.id.item_title, item.getSubjectName());
        TagFlowLayout item_tf = helper.getView(R.id.item_tf);
        // A new tag adapter is built on each bind and reads the current selected flags, which is
        // how the refresh below shows the shared selection.
        ClassMajorItemAdapter itemAdapter = new ClassMajorItemAdapter(mContext, item.getSubjectList());
        item_tf.setAdapter(itemAdapter);
        // Limits each group to one selected tag. The loops below extend this to one selection
        // across all groups.
        item_tf.setMaxSelectCount(1);

        item_tf.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (listener == null) {
                    return;
                }
                // With a maximum of one, the set holds either nothing or the single tapped index.
                if (selectPosSet.iterator().hasNext()) {
                    int index = selectPosSet.iterator().next();
                    // A subject not yet flagged becomes the only flagged one. Example: B[1] tapped
                    // while A[2] is flagged clears A[2], flags B[1] and reports B[1]'s id.
                    if (!item.getSubjectList().get(index).isSelected()) {  //选中
                        for (int i = 0; i < getItemCount(); i++) { //去除其他选中的
                            ClassListEntity.EntityBean.ParentSubjectListBean itemStr = getItem(i);
                            // Groups without a subject list are skipped, so they need no null
                            // entries.
                            if (itemStr.getSubjectList() != null) {
                                for (int index1 = 0; index1 < itemStr.getSubjectList().size(); index1++) {
                                    itemStr.getSubjectList().get(index1).setSelected(false);
                                }
                            }
                        }
                        item.getSubjectList().get(index).setSelected(true);
                        listener.onSelected(item.getSubjectList().get(index).getSubjectId());
                    } else {
                        listener.onSelected(0);
                        for (int i = 0; i < getItemCount(); i++) { //去除其他选中的
                            ClassListEntity.EntityBean.ParentSubjectListBean itemStr = getItem(i);
                            if (itemStr.getSubjectList() != null) {
                                for (int index1 = 0; index1 < itemStr.getSubjectList().size(); index1++) {
                                    itemStr.getSubjectList().get(index1).setSelected(false);
                                }
                            }
                        }
                    }
                } else {
                    // An empty set reports 0 but leaves the flags as they were.
                    listener.onSelected(0);
                }
                // Rebinds all rows so every group's tags reflect the new flags, not just the
                // tapped group.
                ClassMajorAdapter.this.notifyDataSetChanged();
            }
        });

    }

    /**
     * Receives the chosen subject id, or 0 when no subject is selected.
     */
    public interface OnSelectListener {
        void onSelected(int id);
    }
}
