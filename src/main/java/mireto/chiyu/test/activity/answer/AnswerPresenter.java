/*
 * Drives an exam answering screen: it loads a paper from the server, sends the user's answers
 * back, and adds or removes questions from the user's favourites. Either getNetData or
 * getexamPaperTimedData fetches an AnswerEntity and hands it to the view's parseData. The view
 * then returns the paper's sections through dataPaperMiddleList. submitExamPaper stores the ids it
 * is given, flattens those sections into indexed form fields in subMap, and posts them. On success
 * it opens the result screen or just finishes. first() must run before any request, because it
 * creates the Retrofit service the request methods use, and detachView unsubscribes whatever is
 * still running.
 */
package mireto.chiyu.test.activity.answer;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.test.activity.result.ResultActivity;
import mireto.chiyu.test.entity.AnswerEntity;
import mireto.chiyu.test.entity.bean.QuestionBean;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.EventBus.MessageEvent;
import mireto.chiyu.utils.LogUtil;
import mireto.chiyu.utils.SPCacheUtils;
import mireto.chiyu.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

/**
 * 功能:测试页面的接口实现
 */
public class AnswerPresenter extends BasePresenterImpl<AnswerContract.View> implements AnswerContract.Presenter {

    /**
     * This holds the form fields for submitting a paper. It is cleared and refilled by mapSub on
     * each submission.
     */
    private volatile HashMap<String, String> subMap = new HashMap<>();//提交试卷参数
    /**
     * The handles are kept only so detachView can unsubscribe them. getNetData and
     * getexamPaperTimedData both write getNetDataSubscription, so a second fetch replaces the
     * handle of the first.
     */
    private Subscription getNetDataSubscription;
    private Subscription cancelCollectionSubscription;
    private Subscription addCollectionSubscription;
    private Subscription submitExamPaperSubscription;
    /**
     * Null until first() runs, so each request method depends on first() having been called.
     */
    AnswerInterface answerInterface;
    /**
     * Running index of the record[n] entries written by mapSub, advanced once per submitted
     * question. mapSub never resets it; only the two submit callbacks set it back to 0, which is
     * what makes each payload number its records from record[0].
     */
    private int position = 0;
    /**
     * Sections of the paper, each holding its questions. The reference given by the view is stored
     * as is, so mapSub reads whatever answers those beans hold at submit time.
     */
    private List<AnswerEntity.EntityBean.PaperMiddleListBean> paperMiddleList;

    /**
     * Copies of the last submitExamPaper arguments, kept as fields because mapSub receives only
     * the operation type and reads the rest from here.
     */
    private int epId = 0;
    private int id = 0;
    private int testTime = 0;
    private int subjectId = 0;

    @Override
    public void first() {
        // Retrofit's create returns an implementation of AnswerInterface whose methods build the
        // HTTP calls declared by its annotations.
        answerInterface = RetrofitManager.getInstace().create(AnswerInterface.class);
    }

    @Override
    public void getexamPaperTimedData(AnswerActivity context, String paperId) {
        // All four query-map requests in this class send token and tokenTime from Constants plus
        // userId from Constants.ID. Here paperId is added as well.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("paperId", String.valueOf(paperId));
        map.put("userId", String.valueOf(Constants.ID));
        // observe comes from BasePresenterImpl. The result goes straight to the view's parseData,
        // while a failure is only logged, so the view gets no callback when the fetch fails.
        getNetDataSubscription = observe(answerInterface.getexamPaperTimedData(map)).subscribe(new Observer<AnswerEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.i("联网获取试卷做题数据失败==" + e.getMessage());
            }

            @Override
            public void onNext(AnswerEntity entity) {
                mView.parseData(entity);
            }
        });

    }

    @Override
    public void getNetData(AnswerActivity context, String paperId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("paperId", String.valueOf(paperId));
        map.put("userId", String.valueOf(Constants.ID));
        getNetDataSubscription = observe(answerInterface.getNetData(map)).subscribe(new Observer<AnswerEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.i("联网获取试卷做题数据失败==" + e.getMessage());
            }

            @Override
            public void onNext(AnswerEntity entity) {
                mView.parseData(entity);
            }
        });
    }

    @Override
    public void dataPaperMiddleList(List<AnswerEntity.EntityBean.PaperMiddleListBean> paperList) {
        // Must be called before submitExamPaper; if the list is still null or empty, mapSub adds
        // no answer fields.
        this.paperMiddleList = paperList;
    }


    @Override
    public void submitExamPaper(AnswerActivity context, int optype, int subjectId, int testTime,
                                int epId, int id, long currentTime) {
        // The fields are set before mapSub runs because mapSub writes paperRecord.subjectId,
        // testTime, epId and id from them.
        this.subjectId = subjectId;
        this.testTime = testTime;
        this.epId = epId;
        this.id = id;
        // The event carries optype in both of its fields. It is posted before the request, so
        // subscribers hear of it whether or not the submission later succeeds.
        EventBus.getDefault().post(new MessageEvent("" + optype, "" + optype));
        // Caches the caller's time value under the key "currentTime" through SPCacheUtils.
        SPCacheUtils.putLong(context, "currentTime", currentTime);

        // subMap must be filled before the call below, since its entries become the form-encoded
        // body of the submission.
        mapSub(optype);
        submitExamPaperSubscription = observe(answerInterface.submitExamPaper(subMap)).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // position is reset here as well as in onNext, so the next attempt numbers its
                // records from 0 again. The view call is skipped when mView is null.
                Log.e("TAG", "AnswerPresenter提交试卷网络请求失败:" + e.getMessage() + "=getLocalizedMessage=" + e.getLocalizedMessage() + "=getCause=" + e.getCause());
                position = 0;
                if (mView == null){
                    return;
                }
                mView.onError(e.getLocalizedMessage());
            }

            @Override
            public void onNext(Object o) {
                position = 0;
                // The response is typed as Object, so Gson turns it back into JSON text for
                // org.json to read. getBoolean, getString and getInt throw JSONException when a
                // key is missing, which the catch below only logs.
                String json = new Gson().toJson(o);
                LogUtil.e("提交试卷网络 response" + json);
                try {
                    JSONObject js = new JSONObject(json);
                    boolean success = js.getBoolean("success");
                    String msg = js.getString("message");
                    if (success) {
                        //试卷提交成功后
                        if (optype == 0) {
                            Intent intent = new Intent(context, ResultActivity.class);
                            intent.putExtra("paperId", String.valueOf(js.getInt("entity")));
                            if (mView == null){
                                return;
                            }
                            mView.exitProgressDialog();
                            context.startActivity(intent);
                        }
                        // Any successful submission closes the answering screen, including those
                        // with an optype other than 0.
                        context.finish();
                    } else {
                        // On a server-side failure the server's message is shown as a toast and
                        // the screen stays open.
                        Utils.setToast(msg);
                    }
                } catch (JSONException e) {
                    Log.e("TAG", "提交试卷返回参数解析：" + e.getMessage());
                    e.printStackTrace();
                }
            }
        });

    }

    private void mapSub(int type) {
        if (paperMiddleList != null && paperMiddleList.size() > 0) {
            subMap.clear();
            Log.e("TAG", "这个是AnswerActivity里面的提交试卷参数=subjectId=" + subjectId + "=epId=" +
                    epId + "=id=" + id + "=testTime=" + testTime);

            subMap.put("optype", String.valueOf(type));
            // Unlike the other requests, which use Constants.ID, the submission reads the user id
            // from SPCacheUtils key "user_id", with 0 when it is absent.
            int userId = SPCacheUtils.getInt(mView.getContext(), "user_id", 0);
            subMap.put("userId", String.valueOf(userId));
            subMap.put("paperRecord.type", String.valueOf(1));
            subMap.put("paperRecord.subjectId", String.valueOf(subjectId));
            subMap.put("paperRecord.testTime", String.valueOf(testTime));
            subMap.put("paperRecord.epId", String.valueOf(epId));
            subMap.put("id", String.valueOf(id));
            Log.e("TAG", "subMap==" + subMap);

            // Every submitted question becomes one record[position] group, and position keeps
            // rising across all sections, so indices never restart between sections. For example,
            // sections with 2 and 3 questions produce record[0] to record[4].
            for (int i = 0; i < paperMiddleList.size(); i++) {
                List<QuestionBean> qstMiddleList = paperMiddleList.get(i).getQstMiddleList();//大题中所有小题集合
                int type1 = paperMiddleList.get(i).getType();
                String name = paperMiddleList.get(i).getName();
                for (int j = 0; j < qstMiddleList.size(); j++) {
                    QuestionBean questionBean = qstMiddleList.get(j);
                    // Sections of type 4 hold questions with sub-questions. A question whose
                    // queryQuestionList is empty writes no fields and does not advance position,
                    // so the remaining records close the gap.
                    if (type1 == 4) {
                        int size = questionBean.getQueryQuestionList().size();
                        if (size > 0) {
                            subMap.put("record[" + position + "].paperMiddle", String.valueOf(questionBean.getPaperMiddleId()));
                            subMap.put("record[" + position + "].pointId", String.valueOf(questionBean.getPointId()));
                            subMap.put("record[" + position + "].answerLite", String.valueOf(questionBean.getIsAsr()));
                            subMap.put("record[" + position + "].qstIdsLite", String.valueOf(questionBean.getQstId()));
                            subMap.put("record[" + position + "].userAnswer", String.valueOf(questionBean.getUserAnswer()));
                            subMap.put("record[" + position + "].qstType", String.valueOf(questionBean.getQstType()));
                            // The score field is written only when it exceeds 0.1, so zero scores
                            // are left out of the payload.
                            if (questionBean.getScore() > 0.1) {
                                subMap.put("record[" + position + "].score", String.valueOf(questionBean.getScore()));
                            }
                            // Sub-question indices restart at 0 for each question. The third
                            // question's first sub-question is therefore sent as
                            // record[2].queryQuestionList[0].
                            for (int l = 0; l < size; l++) {
                                int qstType = questionBean.getQueryQuestionList().get(l).getQstType();
                                List<String> userFillList = questionBean.getQueryQuestionList().get(l).getUserFillList();
                                subMap.put("record[" + position + "].queryQuestionList[" + l + "].paperMiddle", String.valueOf(questionBean.getPaperMiddleId()));
                                if (questionBean.getQueryQuestionList().get(l).getScore() > 0.1) {
                                    subMap.put("record[" + position + "].queryQuestionList[" + l + "].score", "" + questionBean.getQueryQuestionList().get(l).getScore());
                                }
                                subMap.put("record[" + position + "].queryQuestionList[" + l + "].isAsr", String.valueOf(questionBean.getQueryQuestionList().get(l).getIsAsr()));
                                subMap.put("record[" + position + "].queryQuestionList[" + l + "].id", String.valueOf(questionBean.getQueryQuestionList().get(l).getId()));
                                subMap.put("record[" + position + "].queryQuestionList[" + l + "].pointId", String.valueOf(questionBean.getQueryQuestionList().get(l).getPointId()));
                                subMap.put("record[" + position + "].queryQuestionList[" + l + "].qstType", String.valueOf(questionBean.getQueryQuestionList().get(l).getQstType()));
                                // A sub-question of type 7 sends its fill list joined with commas
                                // rather than getUserAnswer. For example, ["a","b","c"] becomes
                                // "a,b,c", and an empty list gives an empty string.
                                if (qstType == 7) {
                                    StringBuilder stringBuilder = new StringBuilder();
                                    for (int i1 = 0; i1 < userFillList.size(); i1++) {
                                        if (i1 == 0) {
                                            stringBuilder.append(userFillList.get(i1));
                                        } else {
                                            stringBuilder.append("," + userFillList.get(i1));
                                        }
                                    }
                                    subMap.put("record[" + position + "].queryQuestionList[" + l + "].userAnswer", stringBuilder.toString());
                                } else {
                                    subMap.put("record[" + position + "].queryQuestionList[" + l + "].userAnswer", String.valueOf(questionBean.getQueryQuestionList().get(l).getUserAnswer()));
                                }
                            }
                            position++;

                        }
                    } else if (type1 == 7 || "填空题".equals(name)) {
                        subMap.put("record[" + position + "].paperMiddle", String.valueOf(questionBean.getPaperMiddleId()));
                        subMap.put("record[" + position + "].pointId", String.valueOf(questionBean.getPointId()));
                        subMap.put("record[" + position + "].answerLite", String.valueOf(questionBean.getIsAsr()));
                        subMap.put("record[" + position + "].qstIdsLite", String.valueOf(questionBean.getQstId()));
                        subMap.put("record[" + position + "].qstType", String.valueOf(questionBean.getQstType()));
                        if (questionBean.getScore() > 0.1) {
                            subMap.put("record[" + position + "].score", String.valueOf(questionBean.getScore()));
                        }
                        List<String> userFillList = questionBean.getUserFillList();
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i1 = 0; i1 < userFillList.size(); i1++) {
                            if (i1 == 0) {
                                stringBuilder.append(userFillList.get(i1));
                            } else {
                                stringBuilder.append("," + userFillList.get(i1));
                            }
                        }
                        subMap.put("record[" + position + "].userAnswer", stringBuilder.toString());
                        position++;


                    } else {
                        // Every other section sends one record per question with its single
                        // userAnswer, and no sub-question fields.
                        subMap.put("record[" + position + "].paperMiddle", String.valueOf(questionBean.getPaperMiddleId()));
                        subMap.put("record[" + position + "].pointId", String.valueOf(questionBean.getPointId()));
                        subMap.put("record[" + position + "].answerLite", String.valueOf(questionBean.getIsAsr()));
                        subMap.put("record[" + position + "].qstIdsLite", String.valueOf(questionBean.getQstId()));
                        subMap.put("record[" + position + "].userAnswer", String.valueOf(questionBean.getUserAnswer()));
                        subMap.put("record[" + position + "].qstType", String.valueOf(questionBean.getQstType()));
                        if (questionBean.getScore() > 0.1) {
                            subMap.put("record[" + position + "].score", String.valueOf(questionBean.getScore()));
                        }
                        position++;

                    }
                }
            }
        } else {
            // With no sections, nothing is added to subMap here; only this log line is written.
            Log.i("TAG", "=AnswerActivity答题页面数据为空==");
        }
    }

    /**
     * 取消收藏
     */
    @Override
    public void cancelCollection(String id) {
        // Takes the question id as qstId in place of the paperId used by the fetch requests.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("qstId", String.valueOf(id));
        map.put("userId", String.valueOf(Constants.ID));
        cancelCollectionSubscription = observe(answerInterface.cancelCollection(map)).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e("onError  取消收藏失败");
            }

            @Override
            public void onNext(Object o) {
                // The view receives the response as JSON text. The refresh_collection event is
                // posted only on success, so other listeners refresh their favourites just when
                // the change went through.
                mView.cancelCollection(new Gson().toJson(o));
                EventBus.getDefault().post(new MessageEvent("refresh_collection", ""));
            }
        });
    }

    /**
     * 收藏
     */
    @Override
    public void addCollection(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("qstId", String.valueOf(id));
        map.put("userId", String.valueOf(Constants.ID));
        addCollectionSubscription = observe(answerInterface.addCollection(map)).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e("onError  收藏失败" + e);
            }

            @Override
            public void onNext(Object o) {
                // Mirrors cancelCollection: the JSON text goes to the view, and refresh_collection
                // is posted only after a successful response.
                mView.addCollection(new Gson().toJson(o));
                EventBus.getDefault().post(new MessageEvent("refresh_collection", ""));
            }
        });
    }


    @Override
    public void detachView() {
        super.detachView();
        // Each handle is null until its request has been made, so every check tests for null as
        // well as for an already finished subscription.
        if (getNetDataSubscription != null && !getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();
        }
        if (submitExamPaperSubscription != null && !submitExamPaperSubscription.isUnsubscribed()) {
            submitExamPaperSubscription.unsubscribe();
        }
        if (cancelCollectionSubscription != null && !cancelCollectionSubscription.isUnsubscribed()) {
            cancelCollectionSubscription.unsubscribe();
        }
        if (addCollectionSubscription != null && !addCollectionSubscription.isUnsubscribed()) {
            addCollectionSubscription.unsubscribe();
        }
    }


    /**
     * Routes used by this presenter. The query-map methods put their parameters in the URL even
     * though they use POST, while submitExamPaper sends subMap as a form-encoded body through
     * FieldMap, which requires the FormUrlEncoded annotation.
     */
    private interface AnswerInterface {
        /**
         * 获取定时卷数据
         */
        @POST("/webapp/examPaperTimed")
        Observable<AnswerEntity> getexamPaperTimedData(@QueryMap HashMap<String, String> map);

        /**
         * 获取试卷数据
         */
        @POST("/webapp/exam/paperAnswer")
        Observable<AnswerEntity> getNetData(@QueryMap HashMap<String, String> map);

        /**
         * 取消收藏试题
         */
        @POST("/webapp/exam/notFavorite")
        Observable<Object> cancelCollection(@QueryMap HashMap<String, String> map);

        /**
         * 收藏试题
         */
        @POST("/webapp/exam/toFavorite")
        Observable<Object> addCollection(@QueryMap HashMap<String, String> map);

        /**
         * 提交试卷
         */
        @FormUrlEncoded
        @POST("/webapp/exam/addPaperRecord")
        Observable<Object> submitExamPaper(@FieldMap HashMap<String, String> all);

    }
}
