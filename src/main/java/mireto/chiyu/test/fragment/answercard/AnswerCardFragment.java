/*
 * Shows an answer card, a flowing layout of question entries built from whichever question list
 * arrived in the arguments. initData takes the list from a PractiseEntity when one is present and
 * otherwise from a QuestionInfoEntity. It then sets up the flow layout manager, the spacing
 * decoration and the adapter, but only for a non-empty list. Each time the fragment becomes
 * visible the adapter redraws, so the card reflects the current contents of the question list.
 */
package mireto.chiyu.test.fragment.answercard;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.mvp.MVPBaseFragment;
import mireto.chiyu.test.adapter.AnswerCardAdapter;
import mireto.chiyu.test.entity.PractiseEntity;
import mireto.chiyu.test.entity.QuestionInfoEntity;
import mireto.chiyu.test.entity.bean.QuestionBean;
import mireto.chiyu.test.view.SpaceItemDecoration;
import mireto.chiyu.utils.Utils;
import mireto.chiyu.view.FlowLayoutManager;

/**
 * 功能:答案卡页面
 */
public class AnswerCardFragment extends MVPBaseFragment<AnswerCardContract.View, AnswerCardPresenter> implements AnswerCardContract.View {
    private List<QuestionBean> queryQuestionList;
    private AnswerCardAdapter adapter;
    RecyclerView rv_qst_number;

    TextView tv_qst_name;

    @Override
    public int getLayoutId() {
        return R.layout.item_end_pager;
    }

    @Override
    public void initData() {//这块给其上方添加了了一点边距
        // Five dp converted to pixels pushes the grid down from the top edge.
        rv_qst_number.setPadding(0, Utils.dp2px(5), 0, 0);
// 上面区域 不需要的 不显示
        tv_qst_name.setVisibility(View.GONE);
        Bundle arguments = getArguments();
        // position is not declared in this class; it is inherited and is set from the arguments
        // here.
        position = arguments.getInt("position");
        PractiseEntity practiseEntity = (PractiseEntity) arguments.getSerializable("PractiseEntity");
        QuestionInfoEntity questionInfoEntity = (QuestionInfoEntity) arguments.getSerializable("QuestionInfoEntity");
        //数据源
        if (practiseEntity != null) {
            queryQuestionList = practiseEntity.getEntity().getQueryQuestionList();
        } else {
            List<QuestionBean> entity = questionInfoEntity.getEntity();
            queryQuestionList = entity;
        }
        // 给个流式布局的适配器 显示
        if (queryQuestionList != null && queryQuestionList.size() > 0) {
            // 1. 创建layoutmanager
            FlowLayoutManager layoutManager = new FlowLayoutManager(getContext(), true);
            rv_qst_number.addItemDecoration(new SpaceItemDecoration(getContext()));
            // 2.给rv设置layoutmanager
            rv_qst_number.setLayoutManager(layoutManager);
            //  3. 给rv设置适配器
            adapter = new AnswerCardAdapter(getContext(), queryQuestionList);
            rv_qst_number.setAdapter(adapter);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) { // 可见时刷新
        super.setUserVisibleHint(isVisibleToUser);
        // adapter is null before initData runs or when it found no questions, and then the refresh
        // is skipped.
        if (isVisibleToUser) {
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }
}
