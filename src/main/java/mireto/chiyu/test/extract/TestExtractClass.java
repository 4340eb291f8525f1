/*
 * Presents the exam-subject picker dialog and wraps the exam-related HTTP calls. TestDialog stores
 * the context, subject list and callback in fields, builds a bottom-anchored dialog whose
 * cancelability depends on two stored preference flags, and fills a grid with the subjects. A grid
 * tap then reads the chosen subject id, reports it through the callback, saves it as "subjectid"
 * and dismisses the dialog. Each remaining method builds a TestExtractApi proxy from
 * RetrofitManager, sends a GET request on the IO scheduler and handles the reply on the main
 * thread. The reply is either parsed as JSON or handed on raw to a callback or activity, and the
 * four collection calls can post a "refresh_collection" EventBus message.
 */
package mireto.chiyu.test.extract;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;
import java.util.List;

import mireto.chiyu.Interface.TestFragmentDialog;
import mireto.chiyu.R;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.test.activity.answer.AnswerActivity;
import mireto.chiyu.test.activity.practise.PractiseActivity;
import mireto.chiyu.test.activity.practise_order.PractiseOrderActivity;
import mireto.chiyu.test.adapter.GvTestDialogAdapter;
import mireto.chiyu.test.entity.TestFragmnetEntity;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.EventBus.MessageEvent;
import mireto.chiyu.utils.LogUtil;
import mireto.chiyu.utils.SPCacheUtils;
import mireto.chiyu.utils.Utils;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/*
*试题的抽取类
* */
public class TestExtractClass implements TestFragmentDialog.TestDialogDisPlay,
        AdapterView.OnItemClickListener {
    private Dialog dialog;
    private Context testContext;
    private View viewTestDialog;
    private GridView gvTestDialog;
    /**
     * Same list handed to the grid adapter, so a grid position indexes it directly in onItemClick.
     */
    private List<TestFragmnetEntity.EntityBean.ExamSubjectListBean> examSubjectList;
    /**
     * Last subject picked in the grid; overwritten on each tap.
     */
    private int subjectId;
    private TestFragmentDialog.TestDailogCallBack testDailogCallBack;

    /**
     * The fields must be assigned before testDialogInitView runs, because it reads testContext and
     * examSubjectList to build the adapter and onItemClick later reads the list and callback.
     */
    @Override
    public void TestDialog(final Context testContext,
                           final List<TestFragmnetEntity.EntityBean.ExamSubjectListBean> examSubjectList,
                           final TestFragmentDialog.TestDailogCallBack testDailogCallBack) {
        this.testContext = testContext;
        this.examSubjectList = examSubjectList;
        this.testDailogCallBack = testDailogCallBack;

        dialog = new Dialog(testContext, R.style.test_dialog);
        boolean qiehuan = SPCacheUtils.getBoolean(testContext, "test_qiehuan");//切换状态
        boolean qiehuan_no_one = SPCacheUtils.getBoolean(testContext, "test_qiehuan_no_one");
        Log.i("TAG", "...==" + qiehuan);
        // Assuming both flags first read false, the first call takes the else branch, making the
        // dialog cancelable, and testDialogInitView then stores test_qiehuan_no_one. On the second
        // call qiehuan is false and qiehuan_no_one is true, so this branch stores test_qiehuan and
        // sets outside-touch cancel on, then back-key cancel off, in that order. From the third
        // call on, qiehuan is true and the else branch runs again.
        if (!qiehuan && qiehuan_no_one) {
            SPCacheUtils.putBoolean(testContext, "test_qiehuan", true);
            dialog.setCanceledOnTouchOutside(true);//设置绑定类外部点击消失
            dialog.setCancelable(false);//按返回键不消失
        } else {
            dialog.setCancelable(true);
        }
        viewTestDialog = LayoutInflater.from(testContext).inflate(R.layout.test_fragment_dialog,
                null);
        dialog.setContentView(viewTestDialog);
        // Runs after both preferences are read, because it stores test_qiehuan_no_one as true;
        // passing the value read above keeps the first-display behaviour for this one dialog.
        testDialogInitView(qiehuan_no_one);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.select_anim);//修改动画式样
        // Gravity and animation are set on the window before show, so the dialog is placed at the
        // bottom with that animation.
        dialog.show();
    }

    private void testDialogInitView(boolean qiehuan_no_one) {
        // Records that the dialog has been built at least once; the next TestDialog call reads
        // this as true.
        SPCacheUtils.putBoolean(testContext, "test_qiehuan_no_one", true);
        gvTestDialog = (GridView) viewTestDialog.findViewById(R.id.gv_test_dialog);
        LinearLayout ll_gv_dialog = (LinearLayout) viewTestDialog.findViewById(R.id.ll_gv_dialog);
        // Only on a first display does tapping ll_gv_dialog close the dialog; later displays get
        // no such listener.
        if (!qiehuan_no_one) {
            ll_gv_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        GvTestDialogAdapter gvTestDialogAdapter = new GvTestDialogAdapter(testContext,
                examSubjectList);
        gvTestDialog.setAdapter(gvTestDialogAdapter);
        gvTestDialog.setOnItemClickListener(this);//监听直接写this
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null list leaves the tap ignored and the dialog open. The callback given to TestDialog
        // runs before the id is saved and the dialog dismissed, and it must not be null here.
        if (examSubjectList != null) {
            subjectId = examSubjectList.get(position).getSubjectId();
            testDailogCallBack.TestDialogCallBack(subjectId);
            SPCacheUtils.putString(testContext, "subjectid", String.valueOf(subjectId));
            dialog.dismiss();
        }
    }

    /*
    *考试首页信息
    * */
    public void getNetTestInfo(String SubjectId, final Context context, final TestFragmentDialog.TestDailogCallBack testDailogCallBack) {
        // The request carries the subject id plus the token and time from Constants.
        RetrofitManager.getInstace().create(TestExtractClass.TestExtractApi.class)
                .getNetTestInfo(SubjectId, Constants.getToken(), Constants.getTime())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the callback is not told, so a caller waiting
                        // on NetTestInfo receives nothing.
                        Log.e("TAG", "考试首页联网失败==" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // With a null callback the body is never read. new String(bytes)
                            // decodes with the platform default charset, and the whole body is
                            // passed on unparsed.
                            if (testDailogCallBack != null) {
                                String s = new String(responseBody.bytes());
                                testDailogCallBack.NetTestInfo(s);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Retrofit endpoint definitions for the exam index and the paper and question collect calls;
     * every method takes token and tokenTime query parameters. Paths start with "/", so Retrofit
     * resolves them from the host root of the base URL rather than appending them to any base
     * path.
     */
    private interface TestExtractApi {
        //考试首页信息
        @GET("/webapp/exam/index")
        Observable<ResponseBody> getNetTestInfo(@Query("subjectId") String subjectId,
                                                @Query("token") String token, @Query("tokenTime") String tokenTime);

        //收藏试卷
        @GET("/webapp/exam/collectPaper")
        Observable<ResponseBody> testCollention(@Query("paperId") int paperId,
                                                @Query("userId") int userId,
                                                @Query("token") String token,
                                                @Query("tokenTime") String tokenTime);

        //取消收藏试卷
        @GET("/webapp/exam/cancelCollectPaper")
        Observable<ResponseBody> testNoCollention(@Query("paperId") int paperId,
                                                  @Query("userId") int userId,
                                                  @Query("token") String token,
                                                  @Query("tokenTime") String tokenTime);

        //收藏试题
        @GET("/webapp/exam/toFavorite")
        Observable<ResponseBody> addCollection(@Query("qstId") String qstId,
                                               @Query("userId") int userId,
                                               @Query("token") String token,
                                               @Query("tokenTime") String tokenTime);

        //取消收藏试题
        @GET("/webapp/exam/notFavorite")
        Observable<ResponseBody> cancelCollection(@Query("qstId") String qstId,
                                                  @Query("userId") int userId,
                                                  @Query("token") String token,
                                                  @Query("tokenTime") String tokenTime);

    }


    /*
    * 试卷收藏
    * */
    public void TestCollention(final Context testDetailsActivity, int paperId,
                               final ImageView ivCollection) {
        // userId comes from Constants.ID rather than from a parameter.
        RetrofitManager.getInstace().create(TestExtractApi.class)
                .testCollention(paperId, Constants.ID, Constants.getToken(), Constants.getTime())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        Log.e("TAG", "收藏联网失败==" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String s = new String(responseBody.bytes());
                            // The reply must be a JSON object with a string "message" and a
                            // boolean "success". A missing key throws JSONException, which is only
                            // printed, so no toast appears and the icon is unchanged.
                            JSONObject jsonObject = new JSONObject(s);
                            String message = jsonObject.getString("message");
                            boolean success1 = jsonObject.getBoolean("success");
                            // Only a successful reply switches the icon to collect_click and posts
                            // refresh_collection; both outcomes show the server message.
                            if (success1) {
                                ivCollection.setImageResource(R.drawable.collect_click);
                                EventBus.getDefault().post(new MessageEvent("refresh_collection", ""));
                                Utils.setToast(testDetailsActivity, message);
                            } else {
                                Utils.setToast(testDetailsActivity, message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /*
     * 试卷取消收藏
     * */
    public void TestNoCollection(final Context testDetailsActivity, int paperId,
                                 final ImageView ivCollection) {
        // Mirrors TestCollention against the cancel endpoint, with the same userId, token and
        // reply handling.
        RetrofitManager.getInstace().create(TestExtractApi.class)
                .testNoCollention(paperId, Constants.ID, Constants.getToken(), Constants.getTime())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        Log.e("TAG", "收藏联网失败==" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String s = new String(responseBody.bytes());
                            JSONObject jsonObject = new JSONObject(s);
                            String message = jsonObject.getString("message");
                            boolean success1 = jsonObject.getBoolean("success");
                            if (success1) {
                                // Unlike TestCollention, ivCollection may be null here; the event
                                // and toast still go out.
                                if (ivCollection != null)
                                    ivCollection.setImageResource(R.drawable.collect);
                                EventBus.getDefault().post(new MessageEvent("refresh_collection", ""));
                                Utils.setToast(testDetailsActivity, message);
                            } else {
                                Utils.setToast(testDetailsActivity, message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /*
    * 试题收藏
    * */
    public void addCollection(String qstId, final Context context, final String activityName) {
        // Unlike the paper calls, the reply is not parsed here; the raw body goes to the activity
        // named by activityName.
        RetrofitManager.getInstace().create(TestExtractApi.class)
                .addCollection(qstId, Constants.ID, Constants.getToken(), Constants.getTime())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("onError  收藏失败" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String s = new String(responseBody.bytes());
                            // activityName picks the cast, so context must be an instance of the
                            // named activity; an unrecognised name forwards nothing.
                            if (TextUtils.equals(activityName, "AnswerActivity")) {
                                ((AnswerActivity) context).addCollection(s);
                            } else if (TextUtils.equals(activityName, "PractiseOrderActivity")) {
                                ((PractiseOrderActivity) context).AddCollection(s);
                            } else if (TextUtils.equals(activityName, "PractiseActivity")) {
                                ((PractiseActivity) context).AddCollection(s);
                            }

                            // Posted after any reply that was read, whatever the server's success
                            // flag, because the body is not inspected here.
                            EventBus.getDefault().post(new MessageEvent("refresh_collection", ""));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /*
    * 取消试题收藏
    * */
    public void cancelCollection(String qstId, final Context context, final String activityName) {
        RetrofitManager.getInstace().create(TestExtractApi.class)
                .cancelCollection(qstId, Constants.ID, Constants.getToken(), Constants.getTime())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(e + e.toString() + e.getMessage());
                        LogUtil.e("onError  取消收藏失败");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String s = new String(responseBody.bytes());
                            // Same dispatch as addCollection, but to each activity's cancel
                            // handler; AnswerActivity uses cancelCollection while both practice
                            // activities use CancelCollection.
                            if (TextUtils.equals(activityName, "AnswerActivity")) {
                                ((AnswerActivity) context).cancelCollection(s);
                            } else if (TextUtils.equals(activityName, "PractiseOrderActivity")) {
                                ((PractiseOrderActivity) context).CancelCollection(s);
                            } else if (TextUtils.equals(activityName, "PractiseActivity")) {
                                ((PractiseActivity) context).CancelCollection(s);
                            }

                            // As in addCollection, posted regardless of the server result; an
                            // IOException while reading the body skips both the dispatch and the
                            // event.
                            EventBus.getDefault().post(new MessageEvent("refresh_collection", ""));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
