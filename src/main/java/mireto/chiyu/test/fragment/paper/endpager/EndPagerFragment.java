/*
 * Lists the paper's question groups on the final page, taking a starting list from the arguments
 * and then refreshing it with the host activity's current list.
 */
package mireto.chiyu.test.fragment.paper.endpager;

import android.os.Bundle;
import android.widget.ListView;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.mvp.MVPBaseFragment;
import mireto.chiyu.test.activity.answer.AnswerActivity;
import mireto.chiyu.test.adapter.EndPagerAdapter;
import mireto.chiyu.test.entity.AnswerEntity;

public class EndPagerFragment extends MVPBaseFragment<EndPagerContract.View, EndPagerPresenter> implements EndPagerContract.View {
    ListView lv_end_pager;

    private EndPagerAdapter adapter;
    private List<AnswerEntity.EntityBean.PaperMiddleListBean> paperMiddleList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_end_pager;
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        position = arguments.getInt("position", 0);
        AnswerEntity.EntityBean answerentity = (AnswerEntity.EntityBean) arguments.getSerializable("answerentity");
        // A missing bean leaves the starting list null until refreshData runs.
        if (answerentity!=null){
            paperMiddleList = answerentity.getPaperMiddleList();
        }
        adapter=new EndPagerAdapter(getContext(),paperMiddleList);
        lv_end_pager.setAdapter(adapter);
        // The host must be an AnswerActivity, otherwise this cast throws.
        adapter.refreshData(((AnswerActivity) getContext()).getPaperMiddleList());
    }

    /**
     * Only usable after initData, which creates the adapter.
     */
    public void notifyDataSetChanged(){
        adapter.notifyDataSetChanged();
    }
}
