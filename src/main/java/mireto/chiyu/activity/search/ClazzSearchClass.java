/*
 * Runs class searches for the search screen and keeps their history in the local database under
 * the type tag "clazz". SearchThis must run first, because it stores the activity and builds the
 * Retrofit service that netWorking needs. netWorking posts the query with the current token and
 * time. It hands the raw response text, or the failure, back to the activity, and then records the
 * term. The history methods read and delete only rows tagged "clazz" in the search table that the
 * course and information searches also use, so each kind of search keeps its own list.
 */
package mireto.chiyu.activity.search;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mireto.chiyu.data.greendao.GreenDaoManager;
import mireto.chiyu.data.greendao.SearchEntityDao;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.utils.Constants;

import okhttp3.ResponseBody;

import org.greenrobot.greendao.query.WhereCondition;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClazzSearchClass implements SearchInterface.SearchThis {

    private SearchActivity searchActivity;
    private ClazzSearchInterface clazzSearchInterface;

    @Override
    public void SearchThis(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
        // The service is created once per SearchThis call and reused for every later search.
        clazzSearchInterface = RetrofitManager.getInstace().create(ClazzSearchInterface.class);
    }

    @Override
    public void netWorking(String searchContent) {
        // The request runs on the IO scheduler and its callbacks run on the main thread, so the
        // activity can be updated directly from them.
        clazzSearchInterface.getClazzList(searchContent, Constants.getToken(), Constants.getTime())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is logged, and the activity takes the old results off the screen.
                        Log.e("TAG", "onError:搜索班级  " + e.toString());
                        searchActivity.showNetError();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // bytes() reads the whole body at once, and the text is decoded with
                            // the platform default charset before it goes to the activity.
                            String s = new String(responseBody.bytes());
                            searchActivity.showNetData(s);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
        // This runs right after subscribing, on the calling thread, so the term is saved before
        // any response arrives, whether or not the request later succeeds.
        addLocalData(searchContent);
    }

    /**
     * Inserts the term only when no "clazz" row with the same name exists, so searching "math"
     * twice leaves one row.
     */
    private void addLocalData(String s) {
        SearchEntityDao searchEntityDao = GreenDaoManager.getInstance().getSession().getSearchEntityDao();
        WhereCondition type = SearchEntityDao.Properties.Type.eq("clazz");
        WhereCondition searchName = SearchEntityDao.Properties.SearchName.eq(s);
        List<mireto.chiyu.data.greendaoentity.SearchEntity> list = searchEntityDao.queryBuilder().where(type, searchName).build().list();
        if (list.size() <= 0) {
            mireto.chiyu.data.greendaoentity.SearchEntity searchEntity = new mireto.chiyu.data.greendaoentity.SearchEntity();
            searchEntity.setType("clazz");
            searchEntity.setSearchName(s);
            searchEntityDao.insert(searchEntity);
        }
    }

    /**
     * Class search makes no recommendation request.
     */
    @Override
    public void getSearchRecommend() {

    }

    @Override
    public void queryHistoryData() {
        SearchEntityDao searchEntityDao = GreenDaoManager.getInstance().getSession().getSearchEntityDao();
        // No ordering is set, so the names follow whatever order the database returns.
        List<mireto.chiyu.data.greendaoentity.SearchEntity> list = searchEntityDao.queryBuilder().where(SearchEntityDao.Properties.Type.eq("clazz")).build().list();
        List<String> listName = new ArrayList<>();
        for (mireto.chiyu.data.greendaoentity.SearchEntity entity : list) {
            listName.add(entity.getSearchName());
        }
        searchActivity.ListName(listName);
    }

    @Override
    public void clearSingleSearchData(String s) {
        SearchEntityDao searchEntityDao = GreenDaoManager.getInstance().getSession().getSearchEntityDao();
        WhereCondition use = SearchEntityDao.Properties.Type.eq("clazz");
        WhereCondition searchName = SearchEntityDao.Properties.SearchName.eq(s);
        // unique() returns null when nothing matches, which the check below handles. addLocalData
        // never inserts a second row with the same type and name, so the query matches a single
        // row.
        mireto.chiyu.data.greendaoentity.SearchEntity searchEntity = searchEntityDao.queryBuilder().where(use, searchName).build().unique();
        if (searchEntity != null) {
            searchEntityDao.delete(searchEntity);
        }
    }

    @Override
    public void clearAllSearchData() {
        SearchEntityDao searchEntityDao = GreenDaoManager.getInstance().getSession().getSearchEntityDao();
        // Rows are deleted one by one, and rows of other types in the same table are untouched.
        List<mireto.chiyu.data.greendaoentity.SearchEntity> list = searchEntityDao.queryBuilder().where(SearchEntityDao.Properties.Type.eq("clazz")).build().list();
        if (list != null && list.size() > 0) {
            for (mireto.chiyu.data.greendaoentity.SearchEntity searchEntity : list) {
                searchEntityDao.delete(searchEntity);
            }
        }
    }

    /**
     * Tapping a class result or a recommendation opens nothing, so both tap handlers are empty.
     */
    @Override
    public void setOnListener(int position) {

    }

    @Override
    public void setOnHotRecommendListener(int position) {

    }

    /**
     * All parameters go in the URL query string even though the request is a POST, and the search
     * text is sent as courseName.
     */
    private interface ClazzSearchInterface {
        @POST("/webapp/front/classlist")
        Observable<ResponseBody> getClazzList(@Query("courseName") String courseName,
                                              @Query("token") String token,
                                              @Query("tokenTime") String tokenTime);
    }

}
