/*
 * Shows one practice question inside a lazily loaded page. When the page loads, it reads its
 * position from the arguments, asks the hosting PractiseOrderActivity for the QuestionBean at that
 * position and places a child question fragment in the container. Beans whose type is 4 get a
 * ComprehensiveOrderFragment and all others a SingleChooseFragment. Each child receives the bean
 * and the position in a Bundle. The child is created once and kept in the fragment field, so later
 * loads only show it again.
 */
package mireto.chiyu.test.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import mireto.chiyu.R;
import mireto.chiyu.test.activity.practise_order.PractiseOrderActivity;
import mireto.chiyu.test.base.BaseLazyFragment;
import mireto.chiyu.test.entity.bean.QuestionBean;
import mireto.chiyu.test.fragment.paper.comprehensive_order.ComprehensiveOrderFragment;
import mireto.chiyu.test.fragment.paper.singlechoose.SingleChooseFragment;

public class PractiseOrderFragment extends BaseLazyFragment {

    /**
     * Its children are cleared in onDestroyView; the child fragment is added by the id
     * R.id.fl_practise_order, not through this field.
     */
    FrameLayout fl_practise_order;

    /**
     * Child set on the first analyseData call that gets a non-null bean; once set, later calls
     * only show it, whatever the bean's type.
     */
    private Fragment fragment;

    @Override
    protected void initView() {
    }

    @Override
    protected void lazyLoad() {
        // A missing argument gives -1, which skips loading. The host activity must be a
        // PractiseOrderActivity or the cast throws.
        int position = getArguments().getInt("position", -1);
        if (position >= 0) {
            QuestionBean bean = ((PractiseOrderActivity) getActivity()).getQuestionBean(position);
            analyseData(bean, position);
        }
    }

    private void analyseData(QuestionBean bean, int position) {
        if (bean == null) {
            return;
        }
        // Copies id into qstId and stores a 1-based sort number before the bean goes to the child,
        // e.g. position 0 gives sort 1.
        bean.setQstId(bean.getId());
        bean.setSort(position + 1);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (bean.getQstType() == 4) {
            if (fragment == null) {
                fragment = new ComprehensiveOrderFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putBoolean("isAllowShowParse", true);
                bundle.putSerializable("QstMiddleListBean", bean);
                fragment.setArguments(bundle);
                transaction.add(R.id.fl_practise_order, fragment);
            } else {
                transaction.show(fragment);
            }
        } else {
            if (fragment == null) {
                fragment = new SingleChooseFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putInt("questionnumber", position);
                bundle.putInt("questionsort", position);
                bundle.putBoolean("isAllowShowParse", true);
                bundle.putInt("zhquestionnumber", -1);
                bundle.putString("testtype", "练习题");
                bundle.putSerializable("QstMiddleListBean", bean);
                fragment.setArguments(bundle);
                transaction.add(R.id.fl_practise_order, fragment);
            } else {
                transaction.show(fragment);
            }
        }
        // commitAllowingStateLoss commits even after the host's state was saved; such a
        // transaction is then not kept across a restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        fl_practise_order.removeAllViews();
        super.onDestroyView();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_practise_order;
    }
}
