/*
 * Shows a paper's introduction text and a list of recommended papers, both taken from the fragment
 * arguments. initView binds the views and reads queryPaper and recommendPaperList from the bundle.
 * initData relies on those fields: it fills the text view and sets a TestRecommendedAdapter on the
 * non-scrolling list. The bindings are released in onDestroyView.
 */
package mireto.chiyu.test.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.base.BaseFragment;
import mireto.chiyu.test.adapter.TestRecommendedAdapter;
import mireto.chiyu.test.entity.TestDetailsEntity;
import mireto.chiyu.view.NoScrollListView;

public class TestIntroduceFragment extends BaseFragment {

    TextView tvIntroduceTest;
    NoScrollListView lvRecommendTest;

    Unbinder unbinder;

    private String queryPaper;
    private List<TestDetailsEntity.EntityBean.RecommendPaperListBean> recommendPaperList;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.test_introduce_fragment, null);
        unbinder = ButterKnife.bind(TestIntroduceFragment.this, view);
        // Arguments are required, since a missing bundle throws here. The list comes back through
        // getSerializable and is cast without a type check.
        Bundle bundle = TestIntroduceFragment.this.getArguments();
        queryPaper = bundle.getString("queryPaper");
        recommendPaperList = (List<TestDetailsEntity.EntityBean.RecommendPaperListBean>) bundle.getSerializable("recommendPaperList");
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        tvIntroduceTest.setText(queryPaper);
        TestRecommendedAdapter testRecommendedAdapter = new TestRecommendedAdapter(mContext, recommendPaperList);
        lvRecommendTest.setAdapter(testRecommendedAdapter);
    }

    @Override
    public void registerListener() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
