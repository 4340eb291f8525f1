/*
 * Fetches pages of comments from the server for the view. Frist builds the Retrofit service and
 * must run before getNetData. Each request shows a loading dialog, and the dialog is closed from
 * every callback. Only the latest request's subscription is kept, and detachView cancels it.
 */
package mireto.chiyu.fragment.course.coursecomments;

import java.util.HashMap;

import mireto.chiyu.entity.CourseCommentsEntity;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.DialogUtil;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class CourseCommentsPresenter extends BasePresenterImpl<CourseCommentsContract.View> implements CourseCommentsContract.Presenter {


    CourseCommentsInterface courseCommentsInterface;
    private Subscription getNetDataSubscription;
    @Override
    public void Frist() {
        courseCommentsInterface = RetrofitManager.getInstace().create(CourseCommentsInterface.class);
    }

    @Override
    public void getNetData(String otherId, String currentPage, int type) {
        // The dialog is closed in onCompleted, onError and onNext alike, so it closes whichever
        // way the request ends.
        DialogUtil.showLoadingDialog(mView.getContext());
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Constants.getToken());
        params.put("tokenTime", Constants.getTime());
        params.put("otherId", otherId);
        // The page size is fixed at 10, to match the fragment's default page count.
        params.put("pageSize", String.valueOf(10));
        params.put("currentPage", currentPage);
        params.put("type", type+"");
        // The field is overwritten on each call, so only the most recent request can be cancelled
        // in detachView.
        getNetDataSubscription = observe(courseCommentsInterface.getNetData(params))
                .subscribe(new Observer<CourseCommentsEntity>() {
                    @Override
                    public void onCompleted() {
                        DialogUtil.cancelLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message is passed to the view before the dialog closes, and the view
                        // also rolls back its page number there.
                        mView.onError(e.getLocalizedMessage());
                        DialogUtil.cancelLoadingDialog();
                    }

                    @Override
                    public void onNext(CourseCommentsEntity courseCommentsEntity) {
                        mView.onResponse(courseCommentsEntity);
                        DialogUtil.cancelLoadingDialog();
                    }
                });
    }

    //课程评论
    private interface CourseCommentsInterface {
        /**
         * A POST whose parameters travel in the query string through QueryMap, not in a request
         * body.
         */
        @POST("/webapp/queryComment")
        Observable<CourseCommentsEntity> getNetData(@QueryMap HashMap<String, String> params);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Unsubscribing stops any further callbacks, so a late response does not reach a view that
        // is already detached.
        if (getNetDataSubscription != null && !getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();
        }
    }
}
