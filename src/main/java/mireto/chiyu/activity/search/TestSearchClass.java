/*
 * Drives the exam search screen for a SearchActivity: it fetches recommended search words and exam
 * lists over two POST endpoints, keeps a local greenDAO history of searched names tagged with type
 * "test", and opens the detail or login page on taps. SearchThis must run first, since it stores
 * the activity and builds the Retrofit service that every other network method uses. Network
 * replies arrive on the main thread and are pushed back into the activity through
 * SearchFlowLayout, showNetData or showNetError. The recommendation list from getSearchRecommend
 * is kept in a field so setOnHotRecommendListener can map a tapped position back to its entry.
 */
package mireto.chiyu.activity.search;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mireto.chiyu.activity.mepage.loginpage.LoginPageActivity;
import mireto.chiyu.data.greendao.GreenDaoManager;
import mireto.chiyu.data.greendao.SearchEntityDao;
import mireto.chiyu.entity.SearchEntity;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.test.activity.testdetails.TestDetailsActivity;
import mireto.chiyu.test.entity.TestListEntity;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.Utils;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TestSearchClass implements SearchInterface.SearchThis{

    /**
     * Retrofit service built in SearchThis; null until then.
     */
    TestSearchClassInterface testSearchClassInterface;
    private SearchActivity searchActivity;
    /**
     * Last successful recommendation list; its order matches the titles handed to
     * SearchFlowLayout, so a tapped position indexes it directly.
     */
    private List<SearchEntity.EntityBean> entityRecommend;
    /**
     * One Intent is reused for every launch; setClass replaces the target, but extras put by an
     * earlier launch stay on it.
     */
    private Intent intent = new Intent();
    private List<TestListEntity.EntityBean.PaperListBean> paperList;

    @Override
    public void SearchThis(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
        testSearchClassInterface = RetrofitManager.getInstace().create(TestSearchClassInterface.class);
    }

    @Override
    public void getSearchRecommend() {
        // Work runs on the IO scheduler and results are delivered on the main thread, so onNext
        // may touch the activity's views.
        testSearchClassInterface.getSearchRecommend()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG","考试搜索推荐联网错误："+e.getMessage());
                    }

                    @Override
                    public void onNext(SearchEntity Entity) {
                        if (Entity.isSuccess()){
                            // Stored before the emptiness check, so an empty or null reply also
                            // replaces the earlier list.
                            entityRecommend = Entity.getEntity();
                            List<String>list = new ArrayList<>();
                            // With no entries the flow layout is left as it was; two entries
                            // titled A and B become the list [A, B].
                            if (entityRecommend != null &&entityRecommend.size()>0){
                                for (int i=0;i<entityRecommend.size();i++){
                                    String title = entityRecommend.get(i).getTitle();
                                    list.add(title);
                                }
                                searchActivity.SearchFlowLayout(list);
                            }
                        }else {
                            // A reply with success false shows its message as a toast and leaves
                            // the stored list untouched.
                            Utils.setToast(Entity.getMessage());
                        }
                    }
                });
    }

    @Override
    public void netWorking(String s) {
        // Query asks for the first page of up to 30 exams whose name matches s, with the other
        // filters held at fixed values, plus the current token and user id.
        HashMap<String,String>hashMap = new HashMap<>();
        hashMap.put("token", Constants.getToken());
        hashMap.put("tokenTime", Constants.getTime());
        hashMap.put("isBargainIng","false");
        hashMap.put("currentPage","1");
        hashMap.put("pageSize","30");
        hashMap.put("subjectId","0");
        hashMap.put("sellType","");
        hashMap.put("type", "0");
        hashMap.put("memberTypeId", "0");
        hashMap.put("name",s);
        hashMap.put("userId",String.valueOf(Constants.ID));
        testSearchClassInterface.netWorking(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG","搜索页面联网失败=="+e.getLocalizedMessage());
                        searchActivity.showNetError();
                    }

                    @Override
                    public void onNext(Object o) {
                        // The reply is typed as a plain Object, so it is turned back into a JSON
                        // string for the activity to parse.
                        String data = new Gson().toJson(o);
                        searchActivity.showNetData(data);
                    }
                });
        // Runs right after subscribing, on the calling thread, so the term enters history whether
        // or not the request later succeeds.
        addLocalData(s);
    }


    /**
     * Saves s under type "test" only when no row with that type and name exists, so searching
     * "math" twice leaves one row.
     */
    private void addLocalData(String s){
        String type = "test";
        SearchEntityDao searchEntityDao = GreenDaoManager.getInstance().getSession().getSearchEntityDao();
        List<mireto.chiyu.data.greendaoentity.SearchEntity> searchEntities = searchEntityDao
                .queryBuilder()
                .where(SearchEntityDao.Properties.Type.eq(type),SearchEntityDao.Properties.SearchName.eq(s))
                .build()
                .list();
        if (searchEntities.size()<=0){
            mireto.chiyu.data.greendaoentity.SearchEntity searchEntity = new mireto.chiyu.data.greendaoentity.SearchEntity();
            searchEntity.setType(type);
            searchEntity.setSearchName(s);
            searchEntityDao.insert(searchEntity);
        }
    }

    @Override
    public void queryHistoryData() {
        // Reads every "test" row and hands just the names to the activity; an empty table gives an
        // empty list.
        SearchEntityDao searchEntityDao = GreenDaoManager.getInstance().getSession().getSearchEntityDao();
        List<mireto.chiyu.data.greendaoentity.SearchEntity> searchEntities = searchEntityDao
                .queryBuilder()
                .where(SearchEntityDao.Properties.Type.eq("test"))
                .build()
                .list();
        List<String>list = new ArrayList<>();
        for (mireto.chiyu.data.greendaoentity.SearchEntity search:searchEntities){
            list.add(search.getSearchName());
        }
        searchActivity.ListName(list);
    }

    @Override
    public void clearSingleSearchData(String s) {
        String type = "test";
        SearchEntityDao searchEntityDao = GreenDaoManager.getInstance().getSession().getSearchEntityDao();
        // unique() expects at most one match, which addLocalData keeps by never inserting a
        // duplicate; no match gives null and nothing is deleted.
        mireto.chiyu.data.greendaoentity.SearchEntity searchEntity = searchEntityDao.queryBuilder()
                .where(SearchEntityDao.Properties.Type.eq(type),SearchEntityDao.Properties.SearchName.eq(s))
                .build().unique();
        if (searchEntity != null){
            searchEntityDao.delete(searchEntity);
        }
    }

    @Override
    public void clearAllSearchData() {
        SearchEntityDao searchEntityDao = GreenDaoManager.getInstance().getSession().getSearchEntityDao();
        // Only "test" rows are removed; rows of other types in the same table stay.
        List<mireto.chiyu.data.greendaoentity.SearchEntity> searchEntities = searchEntityDao.queryBuilder()
                .where(SearchEntityDao.Properties.Type.eq("test"))
                .build()
                .list();
        if (searchEntities != null && searchEntities.size()>0){
            for (mireto.chiyu.data.greendaoentity.SearchEntity search:searchEntities){
                searchEntityDao.delete(search);
            }
        }
    }

    @Override
    public void setOnListener(int position) {
        if (paperList != null &&paperList.size()>0){
            intent.setClass(searchActivity, TestDetailsActivity.class);
            intent.putExtra("memberPaperId",paperList.get(position).getId());
            searchActivity.startActivity(intent);
        }
    }

    @Override
    public void setOnHotRecommendListener(int position) {
        // A positive Constants.ID counts as signed in; otherwise the login page opens instead of
        // the detail page.
        if (Constants.ID>0){
            if (entityRecommend != null &&entityRecommend.size()>0){
                // A tapped recommendation is saved to history just like a typed search before its
                // exam page opens.
                addLocalData(entityRecommend.get(position).getTitle());
                intent.setClass(searchActivity, TestDetailsActivity.class);
                intent.putExtra("memberPaperId",entityRecommend.get(position).getId());
                searchActivity.startActivity(intent);
            }
        }else {
            intent.setClass(searchActivity, LoginPageActivity.class);
            searchActivity.startActivity(intent);
        }
    }

    /**
     * Both endpoints are POST; netWorking sends its filters as query parameters and
     * getSearchRecommend sends none.
     */
    private interface TestSearchClassInterface {
        @POST("/webapp/exam/list")
        Observable<Object> netWorking(@QueryMap HashMap<String, String> hashMap);

        @POST("/webapp/exam/searchRecommendWords")
        Observable<SearchEntity> getSearchRecommend();
    }
}
