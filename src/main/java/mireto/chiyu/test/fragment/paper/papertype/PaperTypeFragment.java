/*
 * Fills the section title page from the arguments bundle when data is set up: paper name, section
 * name and the question count of that section.
 */
package mireto.chiyu.test.fragment.paper.papertype;

import android.os.Bundle;
import android.widget.TextView;

import mireto.chiyu.R;
import mireto.chiyu.mvp.MVPBaseFragment;
import mireto.chiyu.test.entity.AnswerEntity;

/**
 * Title page of one paper section in the answer pager, e.g. "单选题 共计10道题".
 */
public class PaperTypeFragment extends MVPBaseFragment<PaperTypeContract.View, PaperTypePresenter> implements PaperTypeContract.View {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_paper_type;
    }

    @Override
    public void initData() {
        // getArguments must not be null here. The arguments need "PaperMiddleListBean" as well, or
        // bean is null and getName throws NullPointerException.
        Bundle arguments = getArguments();
        // -1 marks a section title page for the host's onPageSelected.
        position = arguments.getInt("position", -1);
        // The count is the size of the section's qstMiddleList: 10 entries shows 共计10道题. A null
        // list throws.
        AnswerEntity.EntityBean.PaperMiddleListBean bean =
                (AnswerEntity.EntityBean.PaperMiddleListBean) arguments.getSerializable("PaperMiddleListBean");
        ((TextView) view.findViewById(R.id.tv_paper_name)).setText(arguments.getString("papername"));
        ((TextView) view.findViewById(R.id.tv_type_name)).setText(bean.getName());
        ((TextView) view.findViewById(R.id.tv_type_count)).setText("共计" + bean.getQstMiddleList().size() + "道题");
    }
}
