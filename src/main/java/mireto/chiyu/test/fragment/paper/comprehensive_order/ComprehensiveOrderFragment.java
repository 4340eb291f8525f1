/*
 * Renders one composite question: a WebView shows the parent stem, and a RecyclerView lists its
 * child questions, all from the serialized bean passed to newInstance. initData reads those
 * arguments, has the presenter build its network interface, numbers every child with the parent
 * position, and wires the adapter and pull view back to this fragment. Pulling to the end asks for
 * the analysis of each child, and every reply returns through showAnalysis. Editing a note opens a
 * dialog whose confirmed text goes to addNote.
 */
package mireto.chiyu.test.fragment.paper.comprehensive_order;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.course96k.ToastUtil;
import mireto.chiyu.mvp.MVPBaseFragment;
import mireto.chiyu.test.Interface.Callback;
import mireto.chiyu.test.adapter.ComprehensiveOrderAdapter;
import mireto.chiyu.test.entity.bean.QuestionBean;
import mireto.chiyu.utils.DialogUtil;
import mireto.chiyu.utils.MyWebViewClient;
import mireto.chiyu.view.PullView;

import org.json.JSONObject;

public class ComprehensiveOrderFragment extends MVPBaseFragment<ComprehensiveOrderContract.View, ComprehensiveOrderPresenter> implements ComprehensiveOrderContract.View, PullView.OnPullListener, BaseQuickAdapter.OnItemChildClickListener, ComprehensiveOrderAdapter.OnComprehensiveOrderListener {
    WebView wv_qst_content;
    RecyclerView rv_content;
    PullView pullView;
    private QuestionBean qstMiddleListBean;

    private ComprehensiveOrderAdapter mAdapter;

    /**
     * Puts every value into the arguments bundle so the fragment can be rebuilt from it; the bean
     * must be Serializable, and initData reads each key back under the same name.
     */
    public static ComprehensiveOrderFragment newInstance(int position, int questionsort, int questionnumber, boolean isAllowShowParse, QuestionBean qstMiddleListBean) {

        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putInt("questionsort", questionsort);
        args.putInt("questionnumber", questionnumber);
        args.putBoolean("isAllowShowParse", isAllowShowParse);
        args.putSerializable("QstMiddleListBean", qstMiddleListBean);
        ComprehensiveOrderFragment fragment = new ComprehensiveOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_comprehensice_order;
    }

    @Override
    public void initData() {
        // Must come first: it creates the presenter's network interface, which pullEnd and the
        // note dialog rely on.
        mPresenter.frist();
        WebSettings wbies = wv_qst_content.getSettings();
        //禁止 file URL 访问其他文件
        wbies.setAllowFileAccessFromFileURLs(false);
        //不保存密码
        wbies.setSavePassword(false);
        wv_qst_content.setWebViewClient(new MyWebViewClient(wv_qst_content)); //设置监听回调，跳转实现
        // A zero color plus zero alpha makes the WebView background fully transparent, so the page
        // layout shows behind the text.
        wv_qst_content.setBackgroundColor(0);
        wv_qst_content.getBackground().setAlpha(0);
        rv_content.setLayoutManager(new LinearLayoutManager(getContext()));
        Bundle arguments = getArguments();
        position = arguments.getInt("position");//当前题号
        boolean isAllowShowParse = arguments.getBoolean("isAllowShowParse");
        qstMiddleListBean = (QuestionBean) arguments.getSerializable("QstMiddleListBean");
        // For position 3 this yields "<body>3.【type】stem</body>", with the type label from
        // qstTypeToStr and the stem as raw HTML from the bean.
        String format = String.format("<body>%1$s.【%2$s】%3$s</body>", position,
                qstMiddleListBean.qstTypeToStr(), qstMiddleListBean.getQstContent());
        qstId = qstMiddleListBean.getQstId();
        favoritesId = qstMiddleListBean.getFavoritesId();
        wv_qst_content.loadDataWithBaseURL("https://www.app-host.example", format, "text/html", "utf-8", null);
        resetQuestionNum(position);
        // Hiding the pull view removes the gesture that triggers pullEnd, so no analysis is
        // requested when parsing is not allowed.
        if (isAllowShowParse) {
            pullView.setVisibility(View.VISIBLE);
        } else {
            pullView.setVisibility(View.GONE);
        }
        mAdapter = new ComprehensiveOrderAdapter(R.layout.item_comprehensive_order, qstMiddleListBean.getQueryQuestionList(),getChildFragmentManager(), isAllowShowParse,
                arguments.getInt("questionsort"), arguments.getInt("questionnumber"));
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnComprehensiveOrderListener(this);
        rv_content.setAdapter(mAdapter);
        pullView.setOnPullListener(this);
    }

    /**
     * Writes the parent number into the sort of every child, so all children of question 3 carry
     * 3; an empty child list changes nothing.
     */
    private void resetQuestionNum(int position) {
        List<QuestionBean> queryQuestionList = qstMiddleListBean.getQueryQuestionList();
        for (QuestionBean bean : queryQuestionList) {
            bean.setSort(position);
        }
    }



    @Override
    public void pullEnd() {
        // Skips the network call while the analysis is already open, so repeated pulls do not send
        // a second batch of requests.
        if (!mAdapter.isParsingShow()) {
            mPresenter.requestAnalysis(qstMiddleListBean.getQueryQuestionList());
        }
    }

    @Override
    public void showAnalysis(String answer) {
        try {
            JSONObject jsonObject = new JSONObject(answer);
            boolean success = jsonObject.getBoolean("success");
            JSONObject entity = jsonObject.getJSONObject("entity");
            if (success){
                if (!mAdapter.isParsingShow()) {
                    mAdapter.showAnalysis();
                }
                String examNote = entity.getString("examNote");
                if(TextUtils.isEmpty(examNote)){
                    return;
                }
                JSONObject entity1 = entity.getJSONObject("examNote");
                if (entity1 != null) {
                    int qstId = entity1.getInt("qstId");
                    String noteContent = entity1.getString("noteContent");
                    mAdapter.setQuestionNote(qstId,noteContent);
                }
            }
        } catch (Exception e) {
            Log.e("TAG", "获取解析数据解析数据失败：" + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void toast(String message) {
        Toast.makeText(getActivity(),message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if(view.getId() == R.id.iv_packup){
            mAdapter.hideAnalysis();
        }else if(view.getId() == R.id.iv_note_edit_parsing) { //修改笔记
            // Uses the current note as the dialog's starting text and stores the child's id in
            // qstId for the callback.
            String noteContent = ((QuestionBean) mAdapter.getData().get(position)).getNoteContent();
            qstId =((QuestionBean) mAdapter.getData().get(position)).getId();
            DialogUtil.correctDialog(getActivity(), "笔记", noteContent, new Callback() {
                @Override
                public void back(android.app.Dialog dialog, String et_content) {
                    // Empty input keeps the dialog open and sends nothing; only non-empty text
                    // closes it and goes to the presenter.
                    if (TextUtils.isEmpty(et_content)) {
                        ToastUtil.showShort("输入的内容不能为空");
                        return;
                    }
                    dialog.dismiss();
                    mPresenter.addNote(qstId, et_content);
                }
            });
        }
    }

    @Override
    public void onAddNote(int qstId, String et_content) {

    }
}
