/*
 * Retrofit declarations for the comment flow: a POST to addcomment carrying every map entry as a
 * query parameter, and a multipart POST to appupload2 with one part per file. Both emit the
 * response body as a String.
 */
package mireto.chiyu.activity.yingxiao.publish_comment;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface PublishGoodCommentApi {
    @POST("/webapp/app/addcomment")
    Observable<String> getPublishGoodCommentData(@QueryMap HashMap<String, String> hashMap);

    @Multipart
    @POST("/image/appupload2")
    Observable<String> getImagePath(@Part List<MultipartBody.Part> listmfile);

}
