/*
 * Runs course searches for the search screen: it loads hot recommendations, posts a search term,
 * keeps a per-type search history and opens course details on taps. getSearchRecommend fetches
 * recommended courses, keeps them in entityRecommend and hands their names to the activity.
 * setOnHotRecommendListener later maps a tapped position back into that same list, so it acts only
 * after a recommendation load has filled it. netWorking forwards the search result as JSON text
 * and saves the term under the type tag "course". History rows live in the search table shared
 * with the class and information searches and are filtered by that tag.
 */
package mireto.chiyu.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import mireto.chiyu.activity.coursedetails.CourseDetailsActivity;
import mireto.chiyu.data.greendao.GreenDaoManager;
import mireto.chiyu.data.greendao.SearchEntityDao;
import mireto.chiyu.entity.CourseEntity;
import mireto.chiyu.entity.SearchEntity;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.Utils;

import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CourseSearchClass implements SearchInterface.SearchThis {

    private SearchActivity searchActivity;
    /**
     * One Intent is reused for every navigation from this object, and each tap sets its target
     * class again and adds the new extras.
     */
    private Intent intent = new Intent();
    /**
     * Filled by getSearchRecommend, and positions passed to setOnHotRecommendListener index into
     * it.
     */
    private List<SearchEntity.EntityBean> entityRecommend;
    /**
     * Read by setOnListener to turn a tapped result position into a course id and sell type.
     */
    private List<CourseEntity.EntityBean.CourseListBean> entity;

    @Override
    public void SearchThis(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void getSearchRecommend() {
        // A new service is created on every call rather than being cached.
        CourseInterface courseInterface = RetrofitManager.getInstace().create(CourseInterface.class);
        courseInterface.searchRecommend().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "搜索推荐课程联网失败");
                    }

                    @Override
                    public void onNext(Object o) {
                        // The response arrives as a generic Object, so it is turned back into JSON
                        // text that both JSONObject and Gson can read.
                        String content = new Gson().toJson(o);
                        try {
                            JSONObject jsonObj = new JSONObject(content);
                            // getJSONArray throws if "entity" is missing or is not an array, which
                            // jumps to the catch below and skips both the list and the toast.
                            JSONArray array = jsonObj.getJSONArray("entity");
                            boolean success = jsonObj.getBoolean("success");
                            String message = jsonObj.getString("message");

                            if (success) {
                                // When the array is empty, the activity is not called at all.
                                if (array.length() > 0) {
                                    Gson gson = new Gson();
                                    SearchEntity searchEntity = gson.fromJson(content, SearchEntity.class);
                                    // Kept so that a later tap on a recommendation can be resolved
                                    // by its position.
                                    entityRecommend = searchEntity.getEntity();
                                    List<String> list = new ArrayList<>();
                                    // Names are copied in order, so index i of the names matches
                                    // index i of entityRecommend.
                                    if (entityRecommend != null && entityRecommend.size() > 0) {
                                        for (int i = 0; i < entityRecommend.size(); i++) {
                                            list.add(entityRecommend.get(i).getCourseName());
                                        }
                                    }
                                    searchActivity.SearchFlowLayout(list);

                                }
                            } else {
                                // When success is false, the server's message is shown as a toast.
                                Utils.setToast(searchActivity, message);
                            }
                        } catch (JSONException e) {
                            Log.e("TAG", "搜索推荐课程解析（Searc）：" + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void netWorking(String searchText) {
        CourseInterface courseInterface = RetrofitManager.getInstace().create(CourseInterface.class);
        // Constants.ID + "" turns the user id into a string for the userId query parameter.
        courseInterface.netSearsh(Constants.getToken(), Constants.getTime(), searchText, Constants.ID + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "搜索页面联网失败==" + e);
                        searchActivity.showNetError();
                    }

                    @Override
                    public void onNext(Object o) {
                        // The result is serialized back to JSON text, and the activity receives
                        // that text rather than parsed objects.
                        String content = new Gson().toJson(o);
                        searchActivity.showNetData(content);
                    }
                });
        // This runs right after subscribing, on the calling thread, so the term joins the history
        // before the network result arrives and whatever that result is.
        addLocalData(searchText);
    }

    /**
     * 添加到本地数据库
     */
    private void addLocalData(String search) {
        // Skips the insert when a "course" row with this name already exists, which keeps repeats
        // out of the history and lets unique() in clearSingleSearchData match a single row.
        SearchEntityDao searchEntityDao = GreenDaoManager.getInstance().getSession().getSearchEntityDao();
        WhereCondition whereCondition1 = SearchEntityDao.Properties.Type.eq("course");
        WhereCondition whereCondition2 = SearchEntityDao.Properties.SearchName.eq(search);
        List<mireto.chiyu.data.greendaoentity.SearchEntity> entityList = searchEntityDao.queryBuilder().where(whereCondition1, whereCondition2).build().list();
        if (entityList.size() <= 0) {
            mireto.chiyu.data.greendaoentity.SearchEntity entity = new mireto.chiyu.data.greendaoentity.SearchEntity();
            entity.setType("course");
            entity.setSearchName(search);
            searchEntityDao.insert(entity);
        }
    }

    @Override
    public void queryHistoryData() {
        SearchEntityDao searchEntityDao = GreenDaoManager.getInstance().getSession().getSearchEntityDao();
        // No order is applied, so the names come back in database order.
        List<mireto.chiyu.data.greendaoentity.SearchEntity> entityList = searchEntityDao.queryBuilder().where(SearchEntityDao.Properties.Type.eq("course")).build().list();
        List<String> titleList = new ArrayList<>();
        for (mireto.chiyu.data.greendaoentity.SearchEntity entity : entityList) {
            titleList.add(entity.getSearchName());
        }
        searchActivity.ListName(titleList);
    }

    @Override
    public void clearSingleSearchData(String search) {
        SearchEntityDao searchEntityDao = GreenDaoManager.getInstance().getSession().getSearchEntityDao();
        WhereCondition whereCondition1 = SearchEntityDao.Properties.Type.eq("course");
        WhereCondition whereCondition2 = SearchEntityDao.Properties.SearchName.eq(search);
        // unique() yields null when nothing matches, so deleting a term that is not in the history
        // does nothing.
        mireto.chiyu.data.greendaoentity.SearchEntity entity = searchEntityDao.queryBuilder().where(whereCondition1, whereCondition2).build().unique();
        if (entity != null) {
            searchEntityDao.delete(entity);
        }
    }

    @Override
    public void clearAllSearchData() {
        SearchEntityDao searchEntityDao = GreenDaoManager.getInstance().getSession().getSearchEntityDao();
        List<mireto.chiyu.data.greendaoentity.SearchEntity> entityList = searchEntityDao.queryBuilder().where(SearchEntityDao.Properties.Type.eq("course")).build().list();
        // Only "course" rows are removed, and the class and information histories stay.
        if (entityList != null && entityList.size() > 0) {
            for (mireto.chiyu.data.greendaoentity.SearchEntity entity : entityList) {
                searchEntityDao.delete(entity);
            }
        }
    }

    @Override
    public void setOnListener(int position) {
        // Nothing happens while entity is null, and position must be a valid index into it.
        if (entity != null) {
            intent.setClass(searchActivity, CourseDetailsActivity.class);
            Bundle bundle = new Bundle();
            // The course id is passed as a string under "key_free".
            bundle.putString("key_free", String.valueOf(entity.get(position).getCourseId()));
            // Only LIVE courses add "key_zhibo" with the value 1, and other sell types send no
            // such key.
            if (TextUtils.equals(entity.get(position).getSellType(), "LIVE"))
                bundle.putInt("key_zhibo", 1);
            intent.putExtras(bundle);
            searchActivity.startActivity(intent);
        }
    }

    @Override
    public void setOnHotRecommendListener(int position) {
        if (entityRecommend != null) {
            // Tapping a recommendation also records its course name as a search term before the
            // course opens.
            addLocalData(entityRecommend.get(position).getCourseName());
            intent.setClass(searchActivity, CourseDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("key_free", String.valueOf(entityRecommend.get(position).getCourseId()));
            intent.putExtras(bundle);
            searchActivity.startActivity(intent);
        }
    }

    /**
     * Both calls return untyped Objects, so callers convert them through Gson.
     */
    public interface CourseInterface {

        @POST("/webapp/cou/list")
        Observable<Object> netSearsh(@Query("token") String token, @Query("tokenTime") String tokenTime, @Query("courseName") String courseName, @Query("userId") String id);

        /**
         * This call takes no token or user parameters.
         */
        @POST("/webapp/front/searchRecommend")
        Observable<Object> searchRecommend();
    }

}
