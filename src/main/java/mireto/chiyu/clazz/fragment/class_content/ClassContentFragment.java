/*
 * Shows a course's content outline in an expandable list and opens a test screen when a test-type
 * entry is tapped. lazyLoad reads the serialized ClassDetailEntity from the "classDetailEntity"
 * argument, keeps its content list in classContent and hands that list to ClassContentAdapter
 * together with a bought flag. initView registers the fragment as the group-click listener, and
 * onGroupClick looks up the tapped group in the same classContent list, so the adapter and the
 * field must hold the same list.
 */
package mireto.chiyu.clazz.fragment.class_content;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.List;

import butterknife.BindView;
import mireto.chiyu.R;
import mireto.chiyu.clazz.adapter.ClassContentAdapter;
import mireto.chiyu.clazz.entity.ClassDetailEntity;
import mireto.chiyu.test.activity.testdetails.TestDetailsActivity;
import mireto.chiyu.test.base.BaseLazyFragment;

public class ClassContentFragment extends BaseLazyFragment
        implements ExpandableListView.OnGroupClickListener {

    @BindView(R.id.elv_content)
    ExpandableListView elv_content;

    private List<ClassDetailEntity.EntityBean.ClassContentBean> classContent;

    @Override
    protected void lazyLoad() {
        ClassDetailEntity classDetailEntity = (ClassDetailEntity) getArguments().getSerializable("classDetailEntity");
        classContent = classDetailEntity.getEntity().getClassContent();
        if (classContent != null) {
            // Content counts as bought when the entity's isok flag is set or the course is free,
            // so isok false with a current price of 0 still gives true.
            boolean isBuy = classDetailEntity.getEntity().isIsok() || classDetailEntity.getEntity().getCourse().getCurrentPrice() == 0;
            ClassContentAdapter contentAdapter = new ClassContentAdapter(mContext, classContent, isBuy);
            elv_content.setAdapter(contentAdapter);
        }
    }

    @Override
    protected void initView() {
        elv_content.setOnGroupClickListener(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_class_content;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

        String type = classContent.get(groupPosition).getType();
        Intent intent = new Intent();
        // The three test types open TestDetailsActivity with the entry's course id as
        // memberPaperId, examTimed only shows a toast, and any other type does nothing here.
        if (TextUtils.equals(type, "examPaper") || TextUtils.equals(type, "passThrough") || TextUtils.equals(type, "practiceQuestion")) {
            intent.setClass(getContext(), TestDetailsActivity.class);
            intent.putExtra("memberPaperId", classContent.get(groupPosition).getCourseId());
            startActivity(intent);
        } else if (TextUtils.equals(type, "examTimed")) {
            Toast.makeText(mContext, "定时考试", Toast.LENGTH_SHORT).show();
        }
        // Returning false lets ExpandableListView run its default expand or collapse for every
        // group, including those that start an activity.
        return false;
    }
}
