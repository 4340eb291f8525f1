/*
 * Builds a tabbed pager of child fragments for one class, choosing between two tab sets by the
 * "type" argument. initData reads "type" and a serialized ClassDetailEntity from the arguments,
 * stops if the entity is missing, and otherwise calls initInBreakFragment for "in_break" or
 * initStudyFragment for any other value. Each builder fills a title list and a fragment list in
 * the same order, hands both to FragmentViewPageAdapder, ties the TabLayout to the pager and keeps
 * every page loaded. Only the in-break set reports page changes to the host activity through
 * ShowOrHide.
 */
package mireto.chiyu.clazz.fragment.class_container;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import mireto.chiyu.R;
import mireto.chiyu.adapter.FragmentViewPageAdapder;
import mireto.chiyu.clazz.entity.ClassDetailEntity;
import mireto.chiyu.clazz.fragment.class_content.ClassContentFragment;
import mireto.chiyu.clazz.fragment.class_credential.ClassCredentialFragment;
import mireto.chiyu.clazz.fragment.class_detail.ClassDetailFragment;
import mireto.chiyu.clazz.fragment.class_discuss.ClassDiscussFragment;
import mireto.chiyu.clazz.fragment.class_evaluate.ClassEvaluateFragment;
import mireto.chiyu.clazz.fragment.class_group.ClassGroupFragment;
import mireto.chiyu.clazz.fragment.class_teacher.ClassTeacherFragment;
import mireto.chiyu.mvp.MVPBaseFragment;
import mireto.chiyu.utils.Utils;

public class ClassContainerFragment extends MVPBaseFragment {

    @BindView(R.id.tl_navigation)
    TabLayout tlNavigation;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    /**
     * Chooses the tab set: "in_break" gives three tabs, "out" gives five, and any other value,
     * null included, gives four.
     */
    private String type;
    /**
     * Set only by initStudyFragment when type is "out"; initInBreakFragment uses its own local
     * variable, so this stays null on that path.
     */
    private ClassEvaluateFragment classEvaluateFragment;
    /**
     * The host activity, cast in onAttach; only the in-break page listener calls it.
     */
    private ShowOrHide sh;
    private ClassDetailEntity classDetailEntity;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_class_container;
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        type = arguments.getString("type");
        classDetailEntity = (ClassDetailEntity) arguments.getSerializable("classDetailEntity");
        vpContent.setCurrentItem(0);

        // Both builders dereference getEntity(), so without an entity the pager is left with no
        // adapter and no tabs appear.
        if (classDetailEntity==null){
            return;
        }
        // TextUtils.equals accepts null, so a missing type falls through to the study tabs.
        if (TextUtils.equals(type,"in_break")){
            initInBreakFragment();
        }else {
            initStudyFragment();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ShowOrHide; any other activity makes this cast throw
        // ClassCastException when the fragment attaches.
        sh = (ShowOrHide) getActivity();
    }

    /**
     * Lets the host react to the selected tab index; only initInBreakFragment calls it, with
     * positions 0 to 2.
     */
    public interface ShowOrHide{
        void isShow(int position);
    }
    private void initStudyFragment() {
        // titles and fragments must stay index-aligned, so the evaluation title and fragment are
        // added under the same "out" check. With "out" the five tabs are detail, content,
        // evaluation, credential and teacher at indexes 0 to 4; otherwise credential moves to 2
        // and teacher to 3.
        List<String> titles = new ArrayList<>();
        titles.add("详情");
        titles.add("内容");
        if (TextUtils.equals(type,"out")){
            titles.add("评价");
        }
        titles.add("证书");
        titles.add("讲师");

        List<Fragment> fragments = new ArrayList<>();
        ClassDetailFragment classDetailFragment = new ClassDetailFragment();
        Bundle bundle1 = new Bundle();
        // The detail, evaluation and credential tabs all read from this one course object, so it
        // is fetched once.
        ClassDetailEntity.EntityBean.CourseBean course = classDetailEntity.getEntity().getCourse();
        String classContent = course.getContext();
        bundle1.putString("class_content",classContent);
        classDetailFragment.setArguments(bundle1);
        fragments.add(classDetailFragment);

        ClassContentFragment classContentFragment = new ClassContentFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putSerializable("classDetailEntity",classDetailEntity);
        classContentFragment.setArguments(bundle4);
        fragments.add(classContentFragment);

        if (TextUtils.equals(type,"out")){
            classEvaluateFragment = new ClassEvaluateFragment();
            Bundle bundle5 = new Bundle();
            bundle5.putInt("classId",course.getCourseId());
            // Marks the evaluation tab as being outside the class; the in-break builder passes
            // true instead.
            bundle5.putBoolean("isInClass",false);
            bundle5.putString("className",course.getCourseName());
            classEvaluateFragment.setArguments(bundle5);
            fragments.add(classEvaluateFragment);
        }

        ClassCredentialFragment classCredentialFragment = new ClassCredentialFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("class_credential",classDetailEntity.getEntity().getCertificate());
        bundle2.putString("credential_condition","申请条件："+course.getCertificateCondition());
        // Both dates are shortened by Utils.timeToShort and joined into one labelled string, so
        // the credential fragment receives display text rather than raw times.
        bundle2.putString("credential_apply_time","申请时间："+Utils.timeToShort(course.getCertificateStartTime())+"至 "+Utils.timeToShort(course.getCertificateEndTime()));
        classCredentialFragment.setArguments(bundle2);
        fragments.add(classCredentialFragment);

        ClassTeacherFragment classTeacherFragment = new ClassTeacherFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putSerializable("classDetailEntity",classDetailEntity);
        classTeacherFragment.setArguments(bundle3);
        fragments.add(classTeacherFragment);

        //预加载所有页面
        vpContent.setOffscreenPageLimit(fragments.size()-1);
        vpContent.setAdapter(new FragmentViewPageAdapder(getChildFragmentManager(),fragments,titles));
        //下划线长短问题
        tlNavigation.setupWithViewPager(vpContent);
        Utils.setIndicatorWidth(tlNavigation,30);
    }

    private void initInBreakFragment() {
        List<String> titles = new ArrayList<>();
        titles.add("讨论");
        titles.add("班级圈");
        titles.add("评价");

        List<Fragment> fragments = new ArrayList<>();

        ClassDiscussFragment classDiscussFragment = new ClassDiscussFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("classId",classDetailEntity.getEntity().getCourse().getCourseId());
        classDiscussFragment.setArguments(bundle);
        fragments.add(classDiscussFragment);

        ClassGroupFragment classGroupFragment = new ClassGroupFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("classId",classDetailEntity.getEntity().getCourse().getCourseId());
        classGroupFragment.setArguments(bundle1);
        fragments.add(classGroupFragment);

        // Local variable that shadows the field, so the field is not updated on this path.
        ClassEvaluateFragment classEvaluateFragment = new ClassEvaluateFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("classId",classDetailEntity.getEntity().getCourse().getCourseId());
        bundle2.putBoolean("isInClass",true);
        bundle2.putString("className",classDetailEntity.getEntity().getCourse().getCourseName());
        classEvaluateFragment.setArguments(bundle2);
        fragments.add(classEvaluateFragment);

        //预加载所有页面
        vpContent.setOffscreenPageLimit(2);
        vpContent.setAdapter(new FragmentViewPageAdapder(getChildFragmentManager(),fragments,titles));
        //下划线长短问题
        tlNavigation.setupWithViewPager(vpContent);
        Utils.setIndicatorWidth(tlNavigation,30);

        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Forwards the new index, 0 for the discussion tab, 1 for the group tab and 2 for
                // evaluation, so the host can show or hide its own views.
                sh.isShow(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
