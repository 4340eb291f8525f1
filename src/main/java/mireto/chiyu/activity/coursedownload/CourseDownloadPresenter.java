/*
 * Fetches a course's downloadable lesson tree through Retrofit and RxJava, passes successful
 * results to the view, and turns ticked lessons into download tasks for one of two video
 * controllers. Frist must run first because it builds the service that getNetData calls. The
 * progress dialog is shown when a request starts and closed on completion or error. detachView
 * cancels a pending request so no callback reaches a detached view.
 */
package mireto.chiyu.activity.coursedownload;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import mireto.chiyu.entity.CourseDownloadEntity;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.SPCacheUtils;
import mireto.chiyu.utils.download.Video96kController;
import mireto.chiyu.utils.download.VideoBJYController;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class CourseDownloadPresenter extends BasePresenterImpl<CourseDownloadContract.View> implements CourseDownloadContract.Presenter {

    /**
     * Held only so detachView can cancel the request.
     */
    private Subscription getNetDataSubscription;
    private CourseDownloadInterface courseDownloadInterface;

    @Override
    public void getNetData(String course_index) {
        mView.showProgressDialog();
        // Sends the course id with the user id, token and time from Constants as query parameters.
        getNetDataSubscription = observe(courseDownloadInterface.getNetData(course_index, Constants.ID, Constants.getToken(), Constants.getTime()))
                .subscribe(new Observer<CourseDownloadEntity>() {
                    @Override
                    public void onCompleted() {
                        mView.exitProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only close the dialog; nothing is shown to the user.
                        mView.exitProgressDialog();

                    }

                    @Override
                    public void onNext(CourseDownloadEntity courseDownloadEntity) {
                        // A response whose isSuccess is false is dropped, and onCompleted still
                        // closes the dialog.
                        if (courseDownloadEntity.isSuccess()) {
                            mView.showData(courseDownloadEntity);
                        }
                    }
                });
    }

    @Override
    public void download(Context context, List<CourseDownloadEntity.EntityBean.ParentKpointDownListBean> parentKpointDownList, int count) {
        // A lesson is queued only when its group and the lesson both have canDown "true" and the
        // lesson is checked; videoType picks the controller, and any other type is skipped.
        for (int i = 0; i < parentKpointDownList.size(); i++) {
            if (TextUtils.equals(parentKpointDownList.get(i).getCanDown(), "true")) {
                for (int j = 0; j < parentKpointDownList.get(i).getKpointList().size(); j++) {
                    CourseDownloadEntity.EntityBean.ParentKpointDownListBean.KpointListBean kpointListBean = parentKpointDownList.get(i).getKpointList().get(j);
                    if (TextUtils.equals(kpointListBean.getCanDown(), "true")) {
                        if (kpointListBean.isCheck()) {
                            if (TextUtils.equals(kpointListBean.getVideoType(), "baijiayun")) { //如果是百家云视频
                                addBaiJiaYunTask(context, parentKpointDownList, i, kpointListBean);
                            } else if (TextUtils.equals(kpointListBean.getVideoType(), "96koo")) { //如果是96K视频
                                add96kDownloadTask(context, parentKpointDownList, i, kpointListBean);
                            }
                        }
                    }
                }
            }
        }


    }

    private void add96kDownloadTask(Context context, List<CourseDownloadEntity.EntityBean.ParentKpointDownListBean> parentKpointDownList, int i, CourseDownloadEntity.EntityBean.ParentKpointDownListBean.KpointListBean kpointListBean) {
        String vid = kpointListBean.getVid();
        String name = kpointListBean.getName();
        String parentName = parentKpointDownList.get(i).getName();
        // The group's kpointId, turned into a string, goes in the apiKey position.
        String apiKey = String.valueOf(parentKpointDownList.get(i).getKpointId());
        Video96kController.getInstence().addDownloadTask(context, vid, name, parentName, apiKey);
    }

    private void addBaiJiaYunTask(Context context, List<CourseDownloadEntity.EntityBean.ParentKpointDownListBean> parentKpointDownList, int i, CourseDownloadEntity.EntityBean.ParentKpointDownListBean.KpointListBean kpointListBean) {
        String partnerId = kpointListBean.getPartnerId();
        // Saved under "PartnerId" before queuing, so after a batch the preference holds the last
        // queued lesson's partner id.
        SPCacheUtils.putString(context, "PartnerId", partnerId);

        // vid, token and name must be non-null, since trim is called on each.
        String vid = kpointListBean.getVid().trim();
        String token = kpointListBean.getToken().trim();
        String videoName = kpointListBean.getName().trim();
        String length = kpointListBean.getLength();
        int kindId = parentKpointDownList.get(i).getKpointId();
        String grandFatherName = parentKpointDownList.get(i).getName();
        int kpointId = kpointListBean.getKpointId();
        // Example: length "600", group id 12, lesson id 34 and group name "Unit 1" give
        // "600,12,34,Unit 1"; with the name last, a comma inside it cannot shift the first three
        // fields.
        String ext = length + "," + kindId + "," + kpointId + "," + grandFatherName;

        VideoBJYController.getInstence().addDownloadTask(partnerId, vid, videoName, token, ext);

    }

    @Override
    public void Frist() {
        // Must run before getNetData, or courseDownloadInterface is still null there.
        courseDownloadInterface = RetrofitManager.getInstace().create(CourseDownloadInterface.class);
    }

    private interface CourseDownloadInterface {
        @GET("/webapp/course/kpointDown")
        Observable<CourseDownloadEntity> getNetData(@Query("courseId") String courseId, @Query("userId") int id, @Query("token") String token, @Query("tokenTime") String time);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cancels only a request that is still running, so detaching twice or after completion is
        // harmless.
        if (getNetDataSubscription != null && !getNetDataSubscription.isUnsubscribed())
            getNetDataSubscription.unsubscribe();
    }
}
