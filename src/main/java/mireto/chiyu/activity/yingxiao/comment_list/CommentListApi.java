/*
 * Retrofit declaration of the comment-list POST call, whose filters travel as query parameters.
 */
package mireto.chiyu.activity.yingxiao.comment_list;

import java.util.HashMap;

import mireto.chiyu.activity.yingxiao.comment_list.entity.ShopCommentEntity;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface CommentListApi {
    @POST("/webapp/queryComment")
    Observable<ShopCommentEntity> getCommentListData(@QueryMap HashMap<String, String> map);
}
