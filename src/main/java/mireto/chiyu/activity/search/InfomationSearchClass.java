/*
 * Runs information (article) searches for the search screen and keeps their history under the type
 * tag "infomation". netWorking posts the term with the current token and time for the first page
 * only, passes the JSON text or the failure to the activity, and saves the term. The history
 * methods read and delete only rows with that tag in the search table shared with the class and
 * course searches. A tap on a result looks up articleList by position, saves the article title as
 * a search term and opens that article's detail screen.
 */
package mireto.chiyu.activity.search;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import mireto.chiyu.activity.infodetail.InfoDetailActivity;
import mireto.chiyu.data.greendao.GreenDaoManager;
import mireto.chiyu.data.greendao.SearchEntityDao;
import mireto.chiyu.entity.InfomationEntity;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.utils.Constants;

import org.greenrobot.greendao.query.WhereCondition;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InfomationSearchClass implements SearchInterface.SearchThis {

    private SearchActivity searchActivity;
    /**
     * Indexed by setOnListener, and it must hold the tapped position for a tap to do anything.
     */
    private List<InfomationEntity.EntityBean.ArticleListBean> articleList;

    @Override
    public void SearchThis(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    /**
     * Information search makes no recommendation request.
     */
    @Override
    public void getSearchRecommend() {

    }

    @Override
    public void netWorking(String searchText) {
        InfomationInterface infomationInterface = RetrofitManager.getInstace().create(InfomationInterface.class);
        // currentPage is always "1", so only the first page of results is requested.
        infomationInterface.netSearsh(Constants.getToken(), Constants.getTime(), searchText, String.valueOf(1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is logged without its cause, and the activity shows the failure.
                        Log.e("TAG", "onError: 资讯搜索失败");
                        searchActivity.showNetError();
                    }

                    @Override
                    public void onNext(Object o) {
                        // The untyped response is serialized back to JSON text for the activity.
                        String content = new Gson().toJson(o);
                        searchActivity.showNetData(content);
                    }
                });
        // The term is saved on the calling thread right after subscribing, so it is stored before
        // the response arrives and even if the request fails.
        addLocalData(searchText);
    }

    /**
     * 搜索页面添加数据到本地数据库
     */
    private void addLocalData(String s) {
        // Inserts only when no "infomation" row with this name exists, so a repeated search keeps
        // one row.
        SearchEntityDao searchEntityDao = GreenDaoManager.getInstance().getSession().getSearchEntityDao();
        WhereCondition type = SearchEntityDao.Properties.Type.eq("infomation");
        WhereCondition searchName = SearchEntityDao.Properties.SearchName.eq(s);
        List<mireto.chiyu.data.greendaoentity.SearchEntity> list = searchEntityDao.queryBuilder().where(type, searchName).build().list();
        if (list.size() <= 0) {
            mireto.chiyu.data.greendaoentity.SearchEntity searchEntity = new mireto.chiyu.data.greendaoentity.SearchEntity();
            searchEntity.setType("infomation");
            searchEntity.setSearchName(s);
            searchEntityDao.insert(searchEntity);
        }
    }


    @Override
    public void queryHistoryData() {
        SearchEntityDao searchEntityDao = GreenDaoManager.getInstance().getSession().getSearchEntityDao();
        // No order is set, so the history follows database order.
        List<mireto.chiyu.data.greendaoentity.SearchEntity> list = searchEntityDao.queryBuilder().where(SearchEntityDao.Properties.Type.eq("infomation")).build().list();
        List<String> listName = new ArrayList<>();
        for (mireto.chiyu.data.greendaoentity.SearchEntity entity : list) {
            listName.add(entity.getSearchName());
        }

        searchActivity.ListName(listName);

    }

    @Override
    public void clearSingleSearchData(String s) {
        SearchEntityDao searchEntityDao = GreenDaoManager.getInstance().getSession().getSearchEntityDao();
        WhereCondition use = SearchEntityDao.Properties.Type.eq("infomation");
        WhereCondition searchName = SearchEntityDao.Properties.SearchName.eq(s);
        // unique() gives null when no row matches, and the check below then skips the delete.
        mireto.chiyu.data.greendaoentity.SearchEntity searchEntity = searchEntityDao.queryBuilder().where(use, searchName).build().unique();
        if (searchEntity != null) {
            searchEntityDao.delete(searchEntity);
        }
    }

    @Override
    public void clearAllSearchData() {
        SearchEntityDao searchEntityDao = GreenDaoManager.getInstance().getSession().getSearchEntityDao();
        List<mireto.chiyu.data.greendaoentity.SearchEntity> list = searchEntityDao.queryBuilder().where(SearchEntityDao.Properties.Type.eq("infomation")).build().list();
        // Only "infomation" rows are removed, and rows of other types stay untouched.
        if (list != null && list.size() > 0) {
            for (mireto.chiyu.data.greendaoentity.SearchEntity searchEntity : list) {
                searchEntityDao.delete(searchEntity);
            }
        }
    }

    @Override
    public void setOnListener(int position) {
        // A null or empty list makes the tap do nothing.
        if (articleList != null && articleList.size() > 0) {
            // The article title, not the typed query, is what joins the history.
            addLocalData(articleList.get(position).getTitle());
            Intent intent = new Intent(searchActivity, InfoDetailActivity.class);
            // The detail screen receives the article id under the extra "id".
            intent.putExtra("id", articleList.get(position).getArticleId());
            searchActivity.startActivity(intent);
        }
    }

    /**
     * Information search has no hot recommendations, so taps on them do nothing.
     */
    @Override
    public void setOnHotRecommendListener(int position) {

    }


    public interface InfomationInterface {
        /**
         * The path has no leading slash, so Retrofit resolves it relative to the base URL's path,
         * unlike the paths of the other search services.
         */
        @POST("webapp/showlist")
        Observable<Object> netSearsh(@Query("token") String token,
                                     @Query("tokenTime") String tokenTime,
                                     @Query("queryKey") String queryKey,
                                     @Query("currentPage") String currentPage);

    }
}
