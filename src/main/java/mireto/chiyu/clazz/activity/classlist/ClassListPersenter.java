/*
 * Requests one page of the class list over Retrofit and passes successful results to the view.
 * Frist creates the Retrofit service, and getNetClassList depends on it. getNetClassList fills a
 * query map, shows the progress dialog and subscribes through observe, and every outcome hides the
 * dialog again. The subscription is kept so that detachView can cancel a request that is still
 * running when the view goes away.
 */
package mireto.chiyu.clazz.activity.classlist;

import android.util.Log;

import java.util.HashMap;

import mireto.chiyu.clazz.entity.ClassListEntity;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class ClassListPersenter extends BasePresenterImpl<ClassListContract.View> implements ClassListContract.Presenter {
    ClassListInterface classListInterface;

    @Override
    public void Frist() {
        // Builds the ClassListInterface proxy from the shared Retrofit instance;
        // classListInterface stays null until this runs.
        classListInterface = RetrofitManager.getInstace().create(ClassListInterface.class);

    }


    @Override
    public void getNetClassList(int mSubjectId,int currentpage,int pageSize, int memberTypeId, String order,int teacherIds,String isBargainIng) {
        //显示等待的进度框
        mView.showProgressDialog();

        // Each number becomes a string query value, so a subjectId of 5 is sent as "5". The order
        // and isBargainIng values are passed through as given.
        HashMap<String, String> map = new HashMap<>();
        map.put("subjectId", mSubjectId + "");
        map.put("currentPage", currentpage + "");
        map.put("pageSize", pageSize + "");
        map.put("memberTypeId", memberTypeId + "");
        map.put("order", order);
        map.put("teacherId", teacherIds + "");
        map.put("isBargainIng", isBargainIng);
        Log.e("TAG","getNetClassList: ======subjectId=="+mSubjectId+"====order="+order);
        //请求网络的地方
        getNetClassListSubscription = observe(classListInterface.getNetClassList(map))
                .subscribe(new Subscriber<ClassListEntity>() {
                    @Override
                    public void onCompleted() {
                        mView.exitProgressDialog();
                        Log.e("TAG", "onCompleted: ======班级列表数据请求完成");
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.exitProgressDialog();
                        Log.e("TAG", "onError: ====班级列表数据请求失败，错误信息是："+e.toString());
                    }

                    @Override
                    public void onNext(ClassListEntity classListEntity) {
                        mView.exitProgressDialog();
                        // A response whose success flag is false never reaches onResponse and is
                        // not treated as an error; the dialog is closed and the message is only
                        // logged.
                        if (classListEntity.isSuccess()){
                            mView.onResponse(classListEntity);
                        }
                        Log.e("TAG", "onNext: ====="+classListEntity.getMessage());
                    }
                });
    }
/**
 * 描述: 请求班级列表的接口
 */
private interface ClassListInterface {
    @POST("/webapp/front/classlist")
    Observable<ClassListEntity> getNetClassList(@QueryMap HashMap<String, String> map);
}



    /**
     * Only the most recent request is held here, because each call to getNetClassList overwrites
     * it.
     */
    private Subscription getNetClassListSubscription;


    /**
     * 即将销毁View,取消所有网络观察者的订阅关系
     */
    @Override
    public void detachView() {
        super.detachView();
        //去除订阅
        if (getNetClassListSubscription != null && !getNetClassListSubscription.isUnsubscribed()){
            getNetClassListSubscription.unsubscribe();
        }

    }


}
