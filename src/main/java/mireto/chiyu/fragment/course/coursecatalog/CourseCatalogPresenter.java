/*
 * Fetches a course's catalog and sizes the expandable list that displays it. Frist creates the
 * Retrofit service. getNetData sends token, time, course id and user id as query parameters; it
 * passes a successful response to the view, toasts the server message otherwise, and only logs
 * transport errors. The subscription is kept so detachView can cancel a pending request.
 * setListHeight measures each group row, plus the children of groups flagged as expanded, and sets
 * a fixed height that includes dividers.
 */
package mireto.chiyu.fragment.course.coursecatalog;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.HashMap;

import mireto.chiyu.entity.CatalogEntity;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.Utils;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class CourseCatalogPresenter extends BasePresenterImpl<CourseCatalogContract.View> implements CourseCatalogContract
        .Presenter {

    private interface CourseCatalogInterface {
        /**
         * The parameters travel as a query map even though the request is a POST.
         */
        @POST("/webapp/front/kpoint")
        Observable<CatalogEntity> getNetData(@QueryMap HashMap<String, String> map);
    }

    private Subscription getNetDataSubscription;


    CourseCatalogInterface courseCatalogInterface;


    @Override
    public void Frist() {
        courseCatalogInterface = RetrofitManager.getInstace().create(CourseCatalogInterface.class);

    }

    @Override
    public void getNetData(String courseId) {
        //获取 tocken
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("courseId", courseId);
        map.put("userId", String.valueOf(Constants.ID));
        getNetDataSubscription = observe(courseCatalogInterface.getNetData(map))
                .subscribe(new Observer<CatalogEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "onError: " + e.toString());
                    }

                    @Override
                    public void onNext(CatalogEntity catalogEntity) {
                        if (catalogEntity.isSuccess()) {
                            mView.paresData(catalogEntity);
                        } else {
                            Utils.setToast(catalogEntity.getMessage());
                        }
                    }
                });
    }

    @Override
    public void setListHeight(ExpandableListView expandableListView, BaseExpandableListAdapter listAdapter, int[] isExpand) {
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        // group starts as the number of gaps between group rows, so it counts dividers rather than
        // groups.
        int group = listAdapter.getGroupCount() - 1;
        for (int i = 0; i < listAdapter.getGroupCount(); i++) {
            View groupItem = listAdapter.getGroupView(i, false, null, expandableListView);
            // 注意这里是groupItem，不是listItem
            groupItem.measure(0, 0);
            // 计算group的高度：第i个分组
            totalHeight += groupItem.getMeasuredHeight();

            // 根据ExpandableListView的实现逻辑，如果一个分组处于收起状态，则不需要添加该分组下的子项的高度
        }

        for (int i = 0; i < isExpand.length; i++) {
            // 如果第groupPos分组是展开的
            if (isExpand[i] == 0) {
                for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {
                    View listItem = listAdapter.getChildView(i, j, false, null, expandableListView);
                    // 计算listItem的高度
                    listItem.measure(0, 0);
                    // 将子项添加到分组
                    totalHeight += listItem.getMeasuredHeight();
                }
                group += listAdapter.getChildrenCount(i);
            }
        }


        ViewGroup.LayoutParams params = expandableListView.getLayoutParams();
        // ListView的高度设置为子项的高度
        params.height = totalHeight + (expandableListView.getDividerHeight()) * group;
        expandableListView.setLayoutParams(params);
    }


    @Override
    public void detachView() {
        super.detachView();

        // The check avoids acting on a request that was never started or has already finished.
        if (getNetDataSubscription != null && !getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();
        }

    }
}
