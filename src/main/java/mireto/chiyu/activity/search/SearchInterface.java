/*
 * SearchInterface holds the calls the activity accepts for results and history, and SearchThis is
 * the per-type strategy the activity drives. onCreate calls SearchThis(SearchActivity) before any
 * other strategy method.
 */
package mireto.chiyu.activity.search;

import java.util.List;

public interface SearchInterface {
    //网络获取信息
    void showNetData(String response);

    //数据库列表渲染
    void ListName(List<String> nameList);

    //搜索界面通用方法接口
    interface SearchThis {
        //传递参数，初始化。课程搜索-资讯搜索。
        void SearchThis(SearchActivity searchActivity);

        //传递参数，初始化。请求搜索推荐数据-初始化推荐数据
        void getSearchRecommend();

        //查看数据库本地缓存
        void queryHistoryData();

        //数据库中清空搜索记录
        void clearAllSearchData();

        //点击具体搜索记录并删除
        void clearSingleSearchData(String single_text);

        //方法传递搜索框文字
        void netWorking(String search_text);

        //课程搜索跳转到课程详情,考试搜索跳转到考试详情
        void setOnListener(int position);

        //跳转到推荐的课程/试题详情
        void setOnHotRecommendListener(int pos);
    }
}
