/*
 * Shows the teacher list of a class in a vertical RecyclerView, taken from the ClassDetailEntity
 * stored in the fragment's arguments.
 */
package mireto.chiyu.clazz.fragment.class_teacher;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import mireto.chiyu.R;
import mireto.chiyu.clazz.adapter.ClassTeacherAdapter;
import mireto.chiyu.clazz.entity.ClassDetailEntity;
import mireto.chiyu.test.base.BaseLazyFragment;

public class ClassTeacherFragment extends BaseLazyFragment {

    @BindView(R.id.rv_content)
    RecyclerView rv_content;

    @Override
    protected void initView() {

    }

    @Override
    protected void lazyLoad() {
        // Arguments must be set. If the key is missing, the entity is null and the list gets
        // neither a layout manager nor an adapter.
        ClassDetailEntity detailEntity = (ClassDetailEntity) getArguments().getSerializable("classDetailEntity");
        if (detailEntity != null) {
            rv_content.setLayoutManager(new LinearLayoutManager(mContext));
            ClassTeacherAdapter teacherAdapter = new ClassTeacherAdapter(R.layout.item_class_teacher, detailEntity.getEntity().getTeacherList());
            rv_content.setAdapter(teacherAdapter);

        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_class_teacher;
    }
}
