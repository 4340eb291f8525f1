/*
 * Fetches practice or wrong-answer questions, submits answered papers, resets practice progress
 * and records a submission through a Retrofit client, reporting each result to the attached view.
 * frist must run first because it creates the client that every other request uses. Each request
 * is started through observe, and its Subscription is kept in a field so detachView can cancel
 * whatever is still running. Most requests sit between showProgressDialog and exitProgressDialog.
 * submitExamPaper first flattens the answered questions into indexed form fields, and
 * afreshPractise reloads the questions when the server reports success.
 */
package mireto.chiyu.test.activity.practise;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.test.entity.PractiseEntity;
import mireto.chiyu.test.entity.QuestionInfoEntity;
import mireto.chiyu.test.entity.bean.QuestionBean;
import mireto.chiyu.utils.Constants;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class PractisePresenter extends BasePresenterImpl<PractiseContract.View> implements PractiseContract.Presenter{
    /**
     * One field per request type; starting the same request again replaces the stored
     * subscription, so only the latest of each kind is cancelled on detach.
     */
    private Subscription getPractiseDataSubscription;
    private Subscription getErrorDataSubscription;
    private Subscription submitExamPaperSubscription;
    private Subscription afreshPractiseSubscription;
    private Subscription submitRecordSubscription;
    /**
     * Null until frist runs; each request method uses it without a check.
     */
    private PractiseInterface practiseInterface;

    @Override
    public void frist() {
        practiseInterface = RetrofitManager.getInstace().create(PractiseInterface.class);
    }
    @Override
    public void getPractiseData(String index, int questionNum) {
        // The dialog is closed on either completion or error; on error nothing else reaches the
        // view, so the screen keeps its old content.
        mView.showProgressDialog();
        // index is sent as the id query parameter and questionNum as questionsNum, alongside the
        // user id, token and token time taken from Constants.
        getPractiseDataSubscription = observe(practiseInterface.getPractiseData(index, Constants.ID, questionNum, Constants.getToken(), Constants.getTime()))
                .subscribe(new Observer<PractiseEntity>() {
                    @Override
                    public void onCompleted() {
                        mView.exitProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.exitProgressDialog();
                    }

                    @Override
                    public void onNext(PractiseEntity practiseEntity) {
                        mView.showPractiseData(practiseEntity);
                    }
                });
    }

    @Override
    public void getErrorData(String substring, int questionNum) {
        mView.showProgressDialog();
        // Same flow as getPractiseData, but substring is sent as qstIds and questionNum as random,
        // and the result is a QuestionInfoEntity.
        getErrorDataSubscription = observe(practiseInterface.getErrorData(substring, Constants.ID, questionNum, Constants.getToken(), Constants.getTime()))
                .subscribe(new Observer<QuestionInfoEntity>() {
                    @Override
                    public void onCompleted() {
                        mView.exitProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.exitProgressDialog();
                    }

                    @Override
                    public void onNext(QuestionInfoEntity questionInfoEntity) {
                        mView.showErrorData(questionInfoEntity);
                    }
                });
    }
    @Override
    public void submitExamPaper(List<QuestionBean> question, int optype, int subjectId, int testTime, int epId, String type) {
        mView.showProgressDialog();
        // initParams returns null for a null or empty question list; the dialog just opened is
        // then closed and no request is sent.
        Map<String,String> stringMap = initParams(question,optype,subjectId,testTime,epId,type);
        if (stringMap == null){
            mView.exitProgressDialog();
            return;
        }
        submitExamPaperSubscription = observe(practiseInterface.submitExamPaper(stringMap)).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {
                mView.exitProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                mView.exitProgressDialog();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body is decoded with the platform default charset and handed to the view
                    // as raw text; if reading fails, the exception is only printed and
                    // submitExamResult is not called.
                    String response = new String(responseBody.bytes());
                    mView.submitExamResult(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Resets the paper identified by clickNum, sent as paperId, then reloads questions with the
     * same arguments. For example, reqCode "Practise" with index "12" and questionNum 20 calls
     * getPractiseData("12", 20) after a successful reset, while any other reqCode calls
     * getErrorData("12", 20).
     */
    @Override
    public void afreshPractise(final int clickNum,final String reqCode, final String index, final int questionNum) {
        mView.showProgressDialog();
        afreshPractiseSubscription = observe(practiseInterface.afreshPractise(clickNum, Constants.ID, Constants.getToken(), Constants.getTime()))
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        mView.exitProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.exitProgressDialog();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String response = new String(responseBody.bytes());
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing success or message key throws a JSONException, which is
                            // caught below, so no reload happens; a false success also skips the
                            // reload.
                            boolean success = jsonObject.getBoolean("success");
                            String msg = jsonObject.getString("message");
                            if (success){
                                if (TextUtils.equals(reqCode, "Practise")){
                                    getPractiseData(index, questionNum);
                                }else {
                                    getErrorData(index, questionNum);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void submitRecord(int subjectId, int epId) {
        // Runs without a progress dialog and ignores errors: subjectId goes out as the questionId
        // parameter and epId as paperId, and the response is only logged.
        submitRecordSubscription = observe(practiseInterface.submitRecord(Constants.ID, subjectId, epId))
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String response = new String(responseBody.bytes());
                            Log.e("TAG", "onNext: response="+response);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Flattens the paper into form fields: seven paper-level keys, then for each question at list
     * position i a set of record[i].* keys, with sub-questions under
     * record[i].queryQuestionList[j].*. For example, the second sub-question of the first question
     * gets record[0].queryQuestionList[1].userAnswer. Returns null instead of a map when there is
     * nothing to submit.
     */
    private Map<String, String> initParams(List<QuestionBean> question, int optype, int subjectId, int testTime, int epId, String type) {
        Map<String, String> subMap = new HashMap<>();
        // Null and empty lists both lead to the null return at the end of this branch.
        if (question != null&&question.size()>0) {
            subMap.put("optype", String.valueOf(optype));//试卷提交类型
            subMap.put("userId", String.valueOf(Constants.ID));//用户id
            subMap.put("paperRecord.type", String.valueOf(1));//做题类型
            subMap.put("paperRecord.subjectId", String.valueOf(subjectId));//学科id
            subMap.put("paperRecord.testTime", String.valueOf(testTime));//考试时间
            subMap.put("paperRecord.epId", String.valueOf(epId));//试卷ID
            subMap.put("paperRecord.paperName", type);//试卷名称
            Log.e("TAG", "subMap==" + subMap);
            for (int i = 0; i < question.size(); i++) {
                QuestionBean questionBean = question.get(i);//遍历集合里的 每个试题
                // The question type chooses one of three key layouts below; the list position, not
                // the question id, forms the record index.
                int type1 = question.get(i).getQstType();//获取题目的类型
                Log.i("TAG", "=type=" + type1);
                if (type1 == 4) {//含子题列表，逐个子题传参
                    int size = questionBean.getQueryQuestionList().size();
                    // A type-4 question with no sub-questions adds no record[i] keys at all, so
                    // that index is absent from the submitted fields.
                    if (size > 0) {
                        subMap.put("record[" + i + "].paperMiddle", String.valueOf(epId));//试卷ID
                        subMap.put("record[" + i + "].pointId", String.valueOf(questionBean.getPointId()));//试题知识ID
                        // Null or empty option answers are sent as an empty string, as in the
                        // other two branches.
                        subMap.put("record[" + i + "].answerLite", TextUtils.isEmpty(questionBean.getOptAnswer())?"":questionBean.getOptAnswer());//答案
                        subMap.put("record[" + i + "].qstIdsLite", String.valueOf(questionBean.getQstId()));//试题ID
                        subMap.put("record[" + i + "].qstType",String.valueOf(type1));//题型
                        subMap.put("record[" + i + "].score",String.valueOf(questionBean.getScore()));//分数
                        // Each sub-question gets its own score, isAsr, id, pointId, qstType and
                        // userAnswer keys under the parent's index i.
                        for (int j = 0; j < size; j++) {
                            int subType = questionBean.getQueryQuestionList().get(j).getQstType();
                            List<String> userFillList = questionBean.getQueryQuestionList().get(j).getUserFillList();
                            subMap.put("record[" + i + "].queryQuestionList[" + j + "].score", String.valueOf(questionBean.getQueryQuestionList().get(j).getScore()));//小题分数
                            subMap.put("record[" + i + "].queryQuestionList[" + j + "].isAsr", String.valueOf(questionBean.getQueryQuestionList().get(j).getIsAsr()));
                            subMap.put("record[" + i + "].queryQuestionList[" + j + "].id", String.valueOf(questionBean.getQueryQuestionList().get(j).getId()));//小题id
                            subMap.put("record[" + i + "].queryQuestionList[" + j + "].pointId", String.valueOf(questionBean.getQueryQuestionList().get(j).getPointId()));//小题知识点
                            subMap.put("record[" + i + "].queryQuestionList[" + j + "].qstType", String.valueOf(questionBean.getQueryQuestionList().get(j).getQstType()));//题型
                            Log.e("TAG", "setParams:id==" + questionBean.getQueryQuestionList().get(j).getId());
                            // The manual join gives the same result as TextUtils.join:
                            // ["x","y","z"] becomes "x,y,z", and an empty fill list sends an empty
                            // string rather than leaving the key out.
                            if (subType == 7) {//填空答案用逗号拼接
                                StringBuilder sb = new StringBuilder();
                                for (int k = 0; k < userFillList.size(); k++) {
                                    if (k == 0) {
                                        sb.append(userFillList.get(k));
                                    } else {
                                        sb.append("," + userFillList.get(k));
                                    }
                                }
                                subMap.put("record[" + i + "].queryQuestionList[" + j + "].userAnswer", sb.toString());//用户答案
                            } else {
                                subMap.put("record[" + i + "].queryQuestionList[" + j + "].userAnswer", String.valueOf(questionBean.getQueryQuestionList().get(j).getUserAnswer()));//用户答案
                            }
                        }
                    }
                } else if (type1 == 7) {//填空题
                    // Unlike the sub-question case, this branch uses TextUtils.join and can leave
                    // out the userAnswer key.
                    subMap.put("record[" + i + "].paperMiddle", String.valueOf(epId));//试卷ID
                    subMap.put("record[" + i + "].pointId", String.valueOf(questionBean.getPointId()));//试题知识ID
                    subMap.put("record[" + i + "].answerLite", TextUtils.isEmpty(questionBean.getOptAnswer())?"":questionBean.getOptAnswer());//答案
                    subMap.put("record[" + i + "].qstIdsLite", String.valueOf(questionBean.getQstId()));//试题ID
                    subMap.put("record[" + i + "].qstType",String.valueOf(questionBean.getQstType()));//题型
                    subMap.put("record[" + i + "].score",String.valueOf(questionBean.getScore()));//分数
                    List<String> userFillList = questionBean.getUserFillList();
                    // Fill-in answers are joined with commas, so ["a","b"] is sent as "a,b".
                    // For an empty list, no answer is sent.
                    if (userFillList.size() > 0) {
                        subMap.put("record[" + i + "].userAnswer", TextUtils.join(",", userFillList));//用户答案
                    }
                } else {
                    // Every other type sends its user answer directly and always includes the
                    // userAnswer key.
                    subMap.put("record[" + i + "].paperMiddle", String.valueOf(epId));//试卷ID
                    subMap.put("record[" + i + "].pointId", String.valueOf(questionBean.getPointId()));//试题知识ID
                    subMap.put("record[" + i + "].answerLite", TextUtils.isEmpty(questionBean.getOptAnswer())?"":questionBean.getOptAnswer());//答案
                    subMap.put("record[" + i + "].qstIdsLite", String.valueOf(questionBean.getQstId()));//试题ID
                    subMap.put("record[" + i + "].userAnswer", String.valueOf(questionBean.getUserAnswer()));//用户答案
                    subMap.put("record[" + i + "].qstType",String.valueOf(questionBean.getQstType()));//题型
                    subMap.put("record[" + i + "].score",String.valueOf(questionBean.getScore()));//分数
                    Log.i("TAG", "我是position====" + i);
                }
            }
        } else {
            Log.i("TAG", "=PractiseActivity答题页面数据为空==");
            return null;
        }
        return subMap;
    }

    /**
     * The base class is detached first, then every request still running is unsubscribed so none
     * of its callbacks reaches the view afterwards.
     */
    @Override
    public void detachView() {
        super.detachView();
        if (getPractiseDataSubscription != null && !getPractiseDataSubscription.isUnsubscribed()) {
            getPractiseDataSubscription.unsubscribe();
        }
        if (getErrorDataSubscription != null && !getErrorDataSubscription.isUnsubscribed()) {
            getErrorDataSubscription.unsubscribe();
        }
        if (submitExamPaperSubscription != null && !submitExamPaperSubscription.isUnsubscribed()) {
            submitExamPaperSubscription.unsubscribe();
        }
        if (afreshPractiseSubscription != null && !afreshPractiseSubscription.isUnsubscribed()) {
            afreshPractiseSubscription.unsubscribe();
        }
        if (submitRecordSubscription != null && !submitRecordSubscription.isUnsubscribed()) {
            submitRecordSubscription.unsubscribe();
        }
    }

    /**
     * Retrofit request definitions; the leading slash in each path makes it resolve from the root
     * of the client's base URL host.
     */
    private interface PractiseInterface{
        @GET("/webapp/exam/practiceQuestion")
        Observable<PractiseEntity> getPractiseData(@Query("id") String substring, @Query("userId") int userId, @Query("questionsNum") int questionNum,
                                                   @Query("token") String token, @Query("tokenTime") String tokenTime);
        @GET("/webapp/exam/questionInfo")
        Observable<QuestionInfoEntity> getErrorData(@Query("qstIds") String qstIds, @Query("userId") int userId, @Query("random") int questionNum,
                                                    @Query("token") String token, @Query("tokenTime") String tokenTime);
        /**
         * Each map entry becomes one form-encoded field, so bracketed keys such as record[0].score
         * are sent as field names, changed only by URL encoding.
         */
        @FormUrlEncoded
        @POST("/webapp/exam/addPaperRecord")
        Observable<ResponseBody> submitExamPaper(@FieldMap Map<String, String> map);
        /**
         * The reset endpoint takes the paper id under paperId; the Java parameter name does not
         * appear in the request.
         */
        @GET("/webapp/resetQuestion")
        Observable<ResponseBody> afreshPractise(@Query("paperId") int classNumber, @Query("userId") int userId,
                                                @Query("token") String token, @Query("tokenTime") String tokenTime);
        /**
         * The second argument is sent as questionId and the third as paperId.
         */
        @GET("/webapp/orderProblom/submitRecord")
        Observable<ResponseBody> submitRecord(@Query("userId")int userId,@Query("questionId") int epId,@Query("paperId")int paperId);
    }
}
