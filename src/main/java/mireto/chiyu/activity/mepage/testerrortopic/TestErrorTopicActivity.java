/*
 * Shows the signed-in user's wrong-answer questions in two levels: a spinner of level-1 groups and
 * a list of level-2 entries for the selected group. initData creates the presenter's service and
 * then asks for level 1. parsData fills the spinner and requests level 2 for the first group, and
 * showData installs a fresh TestErrorAdapter. Each row's buttons open a practise or question
 * screen with the entry's question ids, or delete those ids and reload from level 1. A
 * ProgressDialog is shown before each request and dismissed by whichever callback answers it.
 */
package mireto.chiyu.activity.mepage.testerrortopic;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatSpinner;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.MVPBaseActivity;
import mireto.chiyu.test.activity.practise.PractiseActivity;
import mireto.chiyu.test.activity.questioninfo.QuestionInfoActivity;
import mireto.chiyu.test.entity.TestErrorEntity;
import mireto.chiyu.test.entity.TestErrorSonEntity;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.Utils;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TestErrorTopicActivity extends MVPBaseActivity<TestErrorTopicContract.View, TestErrorTopicPresenter> implements TestErrorTopicContract.View {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_me_error_editor)
    ImageView ivMeErrorEditor;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.lv_me_error_topic)
    ListView lvMeErrorTopic;
    /**
     * Sent as the level-1 pointId; it starts empty and nothing in this class changes it.
     */
    private String pointId = "";
    private ProgressDialog progressDialog;
    private TestErrorAdapter testErrorAdapter;
    /**
     * Edit-mode flag toggled by the editor icon and mirrored into the adapter's data to show or
     * hide each row's delete icon.
     */
    private boolean isBoolean = false;
    /**
     * Shared row entry written by the adapter both while drawing rows and on a click; onClick
     * overwrites it before use, so after getView it only holds the last row drawn.
     */
    private TestErrorSonEntity.EntityBean entity;
    @BindView(R.id.spinner)
    AppCompatSpinner spinner;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_course_none)
    LinearLayout llCourseNone;
    @BindView(R.id.tt_course_none)
    TextView ttCourseNone;

    @Override
    protected void initData() {
        // Frist must run before any request, because it creates the service object that the
        // presenter's fetch methods call.
        mPresenter.Frist();
        ivBack.setVisibility(View.VISIBLE);
        tvCenter.setVisibility(View.VISIBLE);
        tvCenter.setText("我的错题");
        // One dialog instance is reused for every level-1 and level-2 load.
        progressDialog = new ProgressDialog(TestErrorTopicActivity.this);
        getLevel1Data();
    }

    /**
     * 请求level1页面的数据
     */
    private void getLevel1Data() {
        Utils.showProgressDialog(progressDialog);
        mPresenter.getLevel1Data(this, pointId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_error_topic;
    }

    @OnClick({R.id.iv_back, R.id.iv_me_error_editor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_me_error_editor:
                // Flips edit mode; setIsBoolean then redraws every visible row with its delete
                // icon shown or hidden. This relies on showData having already created the
                // adapter.
                if (!isBoolean) {
                    isBoolean = true;
                    testErrorAdapter.setIsBoolean(isBoolean);
                } else {
                    isBoolean = false;
                    testErrorAdapter.setIsBoolean(isBoolean);
                }
                Log.i("TAG", "编辑");
                break;
        }
    }

    @Override
    public void onError(String errormessage) {
        // A failure at either level only closes the progress dialog; the screen keeps whatever it
        // showed before.
        Utils.exitProgressDialog(progressDialog);
    }

    @Override
    public void parsData(final TestErrorEntity testErrorEntity) {
        //成功,刷新UI
        //解析数据Sonentitybean，解析level1页面
        List<String> spinnerList = new ArrayList<>();
        Utils.exitProgressDialog(progressDialog);
        // Spinner labels are added in the entity list's order, so spinner position i maps to
        // getEntity().get(i), and the listener below relies on that. For three groups the spinner
        // holds three names, and level 2 is first requested for the id at index 0.
        if (testErrorEntity.getEntity() != null && testErrorEntity.getEntity().size() > 0) {
            for (int i = 0; i < testErrorEntity.getEntity().size(); i++) {
                spinnerList.add(testErrorEntity.getEntity().get(i).getName());
            }
            llContent.setVisibility(View.VISIBLE);
            llCourseNone.setVisibility(View.GONE);
            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, R.layout.spinner_select, spinnerList);
            spinnerAdapter.setDropDownViewResource(R.layout.spinner_drop);
            spinner.setAdapter(spinnerAdapter);
            getLevel2Data(testErrorEntity.getEntity().get(0).getId());
        } else {
            llContent.setVisibility(View.GONE);
            llCourseNone.setVisibility(View.VISIBLE);
            ttCourseNone.setText("暂时没有错题哦~~");
        }

        //选中事件
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the spinner position, used directly as an index into the same entity list
                // that filled the spinner.
                getLevel2Data(testErrorEntity.getEntity().get(i).getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    public void showData(TestErrorSonEntity result) {
        //设置Adapter
        testErrorAdapter = new TestErrorAdapter(this, result);
        ivMeErrorEditor.setVisibility(View.VISIBLE);
        lvMeErrorTopic.setAdapter(testErrorAdapter);
        Utils.exitProgressDialog(progressDialog);

    }

    private void getLevel2Data(int pointId) {
        Utils.showProgressDialog(progressDialog);
        mPresenter.getLevel2Data(pointId);
    }

    /**
     * Row adapter over one level-2 result. It is the single click listener for all four buttons in
     * every row, finding the row from the index stored in each button's tag and the action from
     * the view id.
     */
    public class TestErrorAdapter extends BaseAdapter implements View.OnClickListener {
        Context context;
        TestErrorSonEntity entityBean;
        /**
         * Question ids of the row last drawn or clicked; deleteErrorTopic reads the value set by
         * the onClick that called it.
         */
        String errorQstIds;

        public TestErrorAdapter(TestErrorTopicActivity testErrorTopicActivity, TestErrorSonEntity entityBean) {
            context = testErrorTopicActivity;
            this.entityBean = entityBean;
        }

        @Override
        public int getCount() {
            // A null result gives an empty list instead of failing.
            return entityBean == null ? 0 : entityBean.getEntity().size();//跟数据有关
        }

        @Override
        public Object getItem(int i) {
            // Returns the row position itself, boxed, not the entry; code that needs the entry
            // reads entityBean directly.
            return getItemId(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Rows are inflated once and then recycled; the holder is stored in the view's tag so
            // later calls skip the view lookups.
            if (view == null) {
                view = View.inflate(context, R.layout.test_error_adapter_item, null);
                viewHolder = new ViewHolder(view);
                //将Holder设置为view的一个Tag保存起来
                view.setTag(viewHolder);
            }
            ViewHolder view2Holder = (ViewHolder) view.getTag();
            // The display flag is read on every draw, so after setIsBoolean calls
            // notifyDataSetChanged all visible rows follow the edit mode.
            if (entityBean.isDispaly()) {
                view2Holder.ivGuanbi.setVisibility(View.VISIBLE);
            } else {
                view2Holder.ivGuanbi.setVisibility(View.GONE);
            }
            entity = entityBean.getEntity().get(i);
            errorQstIds = entity.getErrorQstIds();
            view2Holder.testName.setText(entity.getName());
            view2Holder.testNumber.setText("共" + String.valueOf(entity.getErrorQstCount()) + "题");
            // each button remembers the row it belongs to
            view2Holder.testAllErrorOrder.setTag(i);
            view2Holder.testAllErrorTopic.setTag(i);
            view2Holder.testRandomErrorTopic.setTag(i);
            view2Holder.ivGuanbi.setTag(i);
            // Tags are reset on every draw because recycled views keep their old ones; without
            // this, a reused row would act on the entry it showed before.
            view2Holder.testAllErrorOrder.setOnClickListener(this);
            view2Holder.testAllErrorTopic.setOnClickListener(this);
            view2Holder.testRandomErrorTopic.setOnClickListener(this);
            view2Holder.ivGuanbi.setOnClickListener(this);
            return view;
        }

        @Override
        public void onClick(View view) {
            // The tag set in getView gives the row index: a tap in row 2 reads entity 2 and its
            // question ids. An empty id string stops every action, including delete, with a toast.
            entity = entityBean.getEntity().get((Integer) view.getTag());
            errorQstIds = entity.getErrorQstIds();
            if ("".equals(errorQstIds)) {
                Utils.setToast(this.context, "errorQstIds不能为空");
                return;
            }
            Intent intent = new Intent();
            switch (view.getId()) {
                // Opens the question-detail screen with all of the entry's ids.
                case R.id.test_all_error_topic:
                    intent.setClass(context, QuestionInfoActivity.class);
                    intent.putExtra("qstId", errorQstIds);
                    startActivity(intent);
                    break;
                // Practise over the whole set of the entry's error questions.
                case R.id.test_all_error_order:
                    intent.setClass(context, PractiseActivity.class);
                    intent.putExtra("qstId", errorQstIds);
                    intent.putExtra("questionsNum", 0);//0代表全部
                    intent.putExtra("type", "Error");//Error代表错题
                    startActivity(intent);
                    break;
                // Random practise sends 30 as the question count, plus the entry's id and name.
                case R.id.test_random_error_topic:
                    intent.setClass(context, PractiseActivity.class);
                    intent.putExtra("qstId", errorQstIds);
                    intent.putExtra("questionsNum", 30);
                    intent.putExtra("epId", entity.getId());
                    intent.putExtra("name", entity.getName());
                    intent.putExtra("type", "Error");
                    startActivity(intent);
                    break;
                // Deletion uses the errorQstIds just read from this row.
                case R.id.iv_guanbi:
                    deleteErrorTopic();
                    break;
            }
        }

        /**
         * 删除错题
         */
        private void deleteErrorTopic() {
            // Repeats the empty check because the method reads the shared field rather than a
            // parameter.
            if ("".equals(errorQstIds)) {
                Utils.setToast(this.context, "errorQstIds不能为空");
                return;
            }
            // The request runs on the IO scheduler and its callbacks on the main thread, so the
            // toasts and the reload below can touch views.
            RetrofitManager.getInstace().create(ErrorTestApi.class).deleteErrorTopic(
                    errorQstIds,
                    Constants.ID,
                    Constants.getToken(),
                    Constants.getTime()
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("TAG", "TestErrorAdapter删除错题失败=" + e.getMessage());
                            Utils.setToast(context, "删除失败");
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                // Reads the whole body as a string and parses it as JSON. The
                                // server's message is toasted and level 1 is reloaded, which
                                // refreshes the spinner and then the list. A body that is not
                                // JSON, or that lacks success or message, is only logged and skips
                                // the reload.
                                String string = new String(responseBody.bytes());
                                JSONObject jsonObject = new JSONObject(string);
                                jsonObject.getBoolean("success");
                                String message = jsonObject.getString("message");
                                Utils.setToast(context, message);
                                getLevel1Data();
                            } catch (JSONException e) {
                                Log.i("TAG", "TestErrorAdapter删除错题成功解析错误=" + e.getMessage());
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }

        public void setIsBoolean(boolean isBoolean) {
            // Stores the flag in the data object rather than in the adapter, so only this result
            // carries it; notifyDataSetChanged redraws the visible rows.
            entityBean.setDispaly(isBoolean);
            this.notifyDataSetChanged();
        }

        /**
         * Holder filled by its generated binding class; the field names must match those that
         * class assigns.
         */
        class ViewHolder {
            @BindView(R.id.test_name)
            TextView testName;
            @BindView(R.id.test_number)
            TextView testNumber;
            @BindView(R.id.test_all_error_topic)
            TextView testAllErrorTopic;
            @BindView(R.id.test_random_error_topic)
            TextView testRandomErrorTopic;
            @BindView(R.id.test_all_error_order)
            TextView testAllErrorOrder;
            @BindView(R.id.iv_guanbi)
            ImageView ivGuanbi;

            ViewHolder(View itemView) {
                ButterKnife.bind(this, itemView);
            }
        }
    }
    /**
     * Retrofit endpoint for deleting error questions; all four values are sent as query parameters
     * of a POST.
     */
    private interface ErrorTestApi {
        @POST("/webapp/exam/deleteErrorQst")
        Observable<ResponseBody> deleteErrorTopic(
                @Query("qstIds") String qstIds,
                @Query("userId") int userId,
                @Query("token") String token,
                @Query("tokenTime") String tokenTime

        );
    }
}
