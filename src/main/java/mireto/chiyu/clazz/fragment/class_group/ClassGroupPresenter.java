/*
 * Loads a page of class-circle posts and sends likes through a Retrofit interface that returns
 * RxJava observables, then passes the results to the attached view. first() must run before either
 * request, since it creates the interface both requests use. Each request shows a progress dialog
 * and closes it in onNext or onError; onCompleted does nothing. The latest subscription of each
 * request is kept so detachView can cancel it.
 */
package mireto.chiyu.clazz.fragment.class_group;

import android.util.Log;

import java.io.IOException;

import mireto.chiyu.clazz.entity.ClassGroupEntity;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Constants;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class ClassGroupPresenter extends BasePresenterImpl<ClassGroupContract.View>
    implements ClassGroupContract.Persenter {

  private ClassGroupInterface classGroupInterface;
  private Subscription subscriptionGetCircleList;
  private Subscription subscriptionAddLike;

  @Override public void first() {
    classGroupInterface = RetrofitManager.getInstace().create(ClassGroupInterface.class);
  }

  @Override public void getCircleList(int classId, int currentPage, int pageSize) {
    mView.showProgressDialog();
    // Constants.ID is sent as selectUserId alongside the paging values.
    subscriptionGetCircleList = observe(classGroupInterface.getCircleList(classId, Constants.ID, currentPage, pageSize))
        .subscribe(new Observer<ClassGroupEntity>() {
      @Override public void onCompleted() {
      }

      @Override public void onError(Throwable e) {
        mView.exitProgressDialog();
        // On failure the view only sees the dialog close; the error is just logged.
        Log.e("TAG", "onError: 班级圈 "+e.toString() );
      }

      @Override public void onNext(ClassGroupEntity teacherEntity) {
        mView.exitProgressDialog();
        mView.showCircleList(teacherEntity);
      }
    });
  }

  @Override public void addLike(int targetId,final int  position) {
    mView.showProgressDialog();
    // The type parameter is always 5 here, and Constants.ID is sent as userId.
    subscriptionAddLike = observe(classGroupInterface.addLike(targetId, Constants.ID, 5))
        .subscribe(new Observer<ResponseBody>() {
          @Override public void onCompleted() {
          }

          @Override public void onError(Throwable e) {
            Log.e("TAG", "点赞onError: "+e.toString() );
            mView.exitProgressDialog();
          }

          @Override public void onNext(ResponseBody teacherEntity) {
            mView.exitProgressDialog();
            try {
              // The body is read whole and decoded with the platform default charset. If reading
              // throws IOException, addLikeResult is never called, although the dialog has already
              // closed.
              String s = new String(teacherEntity.bytes());
              mView.addLikeResult(s,position);
            } catch (IOException e) {
              e.printStackTrace();
            }
          }
        });
  }
  @Override
  public void detachView() {
    super.detachView();
    // The checks skip requests that were never started or have already finished.
    if (subscriptionGetCircleList != null && !subscriptionGetCircleList.isUnsubscribed()) {
      subscriptionGetCircleList.unsubscribe();
    }
    if (subscriptionAddLike != null && !subscriptionAddLike.isUnsubscribed()) {
      subscriptionAddLike.unsubscribe();
    }
  }

  /**
   * The paths start with a slash, so Retrofit resolves them against the host root of the base URL.
   */
  private interface ClassGroupInterface {
    @GET("/webapp/circleList") Observable<ClassGroupEntity> getCircleList(
        @Query("classId") int classId,
        @Query("selectUserId") int selectUserId,
        @Query("currentPage") int currentPage,
        @Query("pageSize") int pageSize);
    @GET("/webapp/addPraiseCount") Observable<ResponseBody> addLike(
        @Query("targetId") int targetId,
        @Query("userId") int userId,
        @Query("type") int type
    );
  }
}
