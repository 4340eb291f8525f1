/*
 * Shows a course's introduction page. initView inflates the layout and binds its views, then
 * initData reads the serialized course entry from the fragment arguments. It renders the entry's
 * HTML description in a WebView, shows the teacher section only when the teacher list is
 * non-empty, and fills the recommendation list. Both adapters are built from that one entry, and
 * onDestroyView releases the bindings and unregisters from EventBus.
 */
package mireto.chiyu.fragment.course;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import mireto.chiyu.R;
import mireto.chiyu.adapter.GoodTeacher;
import mireto.chiyu.adapter.RecommendBaseAdapter;
import mireto.chiyu.base.BaseFragment;
import mireto.chiyu.entity.CoursePlayEntity;
import mireto.chiyu.utils.MyWebViewClient;
import mireto.chiyu.view.NoScrollListView;

import org.greenrobot.eventbus.EventBus;

public class CourseIntroduceFragment extends BaseFragment {

    Unbinder unbinder;

    WebView wbCourseIntroduce;

    TextView tvGoodTeacher;
    NoScrollListView lvGoodTeacher;
    NoScrollListView lvRecommend;

    private RecommendBaseAdapter liveBaseAdapter;
    private GoodTeacher goodTeacher;
    private CoursePlayEntity.EntityBean entity;

    @Override
    public View initView() {

        View view = View.inflate(mContext, R.layout.course_introduce, null);
        // The Unbinder is kept so onDestroyView can clear the bound view fields when the view goes
        // away.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();

        // The arguments must carry the entry under this key; a missing bundle or entry fails on
        // the dereferences below.
        entity = (CoursePlayEntity.EntityBean) bundle.getSerializable("courseIntroduceID");
        WebSettings websSetting = wbCourseIntroduce.getSettings();
        websSetting.setAllowFileAccessFromFileURLs(false);
        websSetting.setSavePassword(false);
        wbCourseIntroduce.setWebViewClient(new MyWebViewClient(wbCourseIntroduce));
        // Relative links in the HTML resolve against this base URL, and the description string is
        // loaded as UTF-8 HTML.
        wbCourseIntroduce.loadDataWithBaseURL("https://www.edu-portal.example", entity.getCourse().getContext(),
                "text/html","utf-8",null);
        // An empty teacher list hides both the header and the list, so no empty section is drawn.
        if(entity.getTeacherList().size()==0){
            tvGoodTeacher.setVisibility(View.GONE);
            lvGoodTeacher.setVisibility(View.GONE);
        }else{
            tvGoodTeacher.setVisibility(View.VISIBLE);
            lvGoodTeacher.setVisibility(View.VISIBLE);
            goodTeacher=new GoodTeacher(mContext,entity);
            lvGoodTeacher.setAdapter(goodTeacher);
        }

        liveBaseAdapter = new RecommendBaseAdapter(mContext, entity, "RECOMMEND");
        lvRecommend.setAdapter(liveBaseAdapter);
    }



    @Override
    public void registerListener() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // This runs after unbind, so the bound view fields are already null at this point.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
