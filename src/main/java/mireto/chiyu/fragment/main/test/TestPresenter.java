/*
 * Presenter for the exam screen: it loads the exam home data and an information list over
 * Retrofit, and shows a bottom dialog in which the user picks an exam subject. Frist must run
 * before either network call, since it creates the Retrofit interface both calls use. Results and
 * errors go back through mView. The subject picked in the dialog goes to the view and is also
 * cached in shared preferences under "subjectid", and that cached value later decides whether the
 * dialog may be dismissed. detachView cancels any request still running.
 */
package mireto.chiyu.fragment.main.test;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.test.adapter.GvTestDialogAdapter;
import mireto.chiyu.test.entity.TestFragmnetEntity;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.SPCacheUtils;

import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class TestPresenter extends BasePresenterImpl<TestContract.View> implements
        TestContract.Presenter, AdapterView.OnItemClickListener {
    /**
     * Kept so detachView can cancel the request; each new call replaces the previous handle.
     */
    private Subscription getNetTestInfoSubscription;
    private Subscription getNetTestListInfoSubscription;
    TestInterface testInterface;
    private Dialog dialog;
    private Context testContext;
    /**
     * Set each time the dialog is built; onItemClick indexes into it with the grid position, so it
     * must be the same list given to the grid adapter.
     */
    private List<TestFragmnetEntity.EntityBean.ExamSubjectListBean> examSubjectList;
    private View viewTestDialog;
    private GridView gvTestDialog;
    private int subjectId;

    @Override
    public void Frist() {
        testInterface = RetrofitManager.getInstace().create(TestInterface.class);
    }

    @Override
    public void getNetTestInfo(String subjectId, Context context) {
        // Token, time and subject go as query parameters of a POST, and the stream passes through
        // the base class's observe before it is subscribed.
        getNetTestInfoSubscription = observe(testInterface.getNetTestInfo(Constants.getToken(), Constants.getTime(), subjectId))
                .subscribe(new Observer<TestFragmnetEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "考试首页联网失败==" + e);
                        mView.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(TestFragmnetEntity testFragmnetEntity) {
                        mView.testInfoResoponse(testFragmnetEntity);
                    }
                });
    }

    @Override
    public void getNetTestListInfo(String subjectId, Context context) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        // Always asks for the first page of ten items; this presenter does no paging.
        map.put("currentPage", "1");
        map.put("pageSize", "10");
        map.put("subjectId", subjectId);
        map.put("orderby", "4");
        getNetTestListInfoSubscription = observe(testInterface.getNetTestListInfo(map))
                .subscribe(new Observer<TestFragmnetEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "获取资讯列表失败=" + e.getMessage());
                        mView.onError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(TestFragmnetEntity testFragmnetEntity) {
                        mView.testListInfoResponse(testFragmnetEntity);
                    }
                });
    }

    @Override
    public void TestDialog(Context context, List<TestFragmnetEntity.EntityBean.ExamSubjectListBean> exam_subject_list) {
        // Builds a new dialog only when none exists or the previous one is no longer showing, so
        // repeated calls while it is open do nothing.
        if (dialog == null || !dialog.isShowing()) {
            testContext = context;
            examSubjectList = exam_subject_list;
            dialog = new Dialog(context, R.style.test_dialog);
            boolean test_qiehuan = SPCacheUtils.getBoolean(context, "test_qiehuan");
            boolean test_qiehuan_no_one = SPCacheUtils.getBoolean(context, "test_qiehuan_no_one");
            String subjectid = SPCacheUtils.getString(context, "subjectid");
            Log.i("TAG", "...==" + test_qiehuan);
            // Runs only when the dialog has been set up before (test_qiehuan_no_one is stored true
            // by testDialogInitView) and test_qiehuan is not yet set; it then stores test_qiehuan,
            // so this branch runs at most once.
            if (!test_qiehuan && test_qiehuan_no_one) {
                SPCacheUtils.putBoolean(context, "test_qiehuan", true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(false);
            }
            // This decision comes last, so it replaces the cancelable setting from the branch
            // above: with no subject cached yet the back key cannot close the dialog, which forces
            // a first choice.
            if (TextUtils.isEmpty(subjectid)) {
                dialog.setCancelable(false);
            } else {
                dialog.setCancelable(true);
            }
            viewTestDialog = LayoutInflater.from(context).inflate(R.layout.test_fragment_dialog, null);
            dialog.setContentView(viewTestDialog);//设置自定义布局
            // Receives the flag as it was read before this showing, because testDialogInitView
            // stores it as true straight away.
            testDialogInitView(test_qiehuan_no_one);
            Window window = dialog.getWindow();//在底部显示dialog的源码
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.select_anim);
            dialog.show();
        }
    }

    /**
     * Wires the grid inside the freshly inflated layout; it needs viewTestDialog, testContext and
     * examSubjectList already set by TestDialog.
     */
    private void testDialogInitView(boolean test_qiehuan_no_one) {
        SPCacheUtils.putBoolean(testContext, "test_qiehuan_no_one", true);
        gvTestDialog = (GridView) viewTestDialog.findViewById(R.id.gv_test_dialog);
        // A fully transparent colour (0) used as the selector hides the grid's default pressed
        // highlight.
        gvTestDialog.setSelector(new ColorDrawable(0));
        LinearLayout ll_gv_dialog = (LinearLayout) viewTestDialog.findViewById(R.id.ll_gv_dialog);//点击空白处dialog消失
        // The tap-outside-to-dismiss handler on the wrapper layout is added only when the flag
        // passed in is still false, that is on the first showing.
        if (!test_qiehuan_no_one) {
            ll_gv_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
        GvTestDialogAdapter testDialogAdpter = new GvTestDialogAdapter(testContext, examSubjectList);
        gvTestDialog.setAdapter(testDialogAdpter);
        gvTestDialog.setOnItemClickListener(this);
    }

    @Override//接口回调   传subjectId值给fragment
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (examSubjectList != null) {
            // Position i maps straight into examSubjectList, since the adapter was built from that
            // same list.
            subjectId = examSubjectList.get(i).getSubjectId();
            mView.testDialogCallBack(subjectId);
            // Caching the subject makes later dialogs cancelable through the check in TestDialog.
            SPCacheUtils.putString(testContext, "subjectid", String.valueOf(subjectId));
            dialog.dismiss();
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cancels each request that is still running, so its observer stops calling into the view
        // once it is detached.
        if (getNetTestInfoSubscription != null && !getNetTestInfoSubscription.isUnsubscribed()) {
            getNetTestInfoSubscription.unsubscribe();
        }
        if (getNetTestListInfoSubscription != null && !getNetTestListInfoSubscription.isUnsubscribed()) {
            getNetTestListInfoSubscription.unsubscribe();
        }
    }

    /**
     * Retrofit builds the implementation in Frist; both endpoints are POSTs that carry every value
     * as query parameters and return the same entity type.
     */
    private interface TestInterface {
        @POST("/webapp/exam/index")
        Observable<TestFragmnetEntity> getNetTestInfo(@Query("token") String token, @Query("tokenTime") String time, @Query("subjectId") String subjectId);

        @POST("/webapp/exam/informationList")
        Observable<TestFragmnetEntity> getNetTestListInfo(@QueryMap HashMap<String, String> map);
    }
}
