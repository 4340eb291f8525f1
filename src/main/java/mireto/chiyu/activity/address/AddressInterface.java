/*
 * Declares the Retrofit endpoints for addresses. Each method is a POST whose map entries are sent
 * as query parameters. Each returns an Observable of AddressEntity, except the city list, which
 * returns AddressListEntity.
 */
package mireto.chiyu.activity.address;

import java.util.HashMap;
import java.util.Map;

import mireto.chiyu.activity.address.entity.AddressEntity;
import mireto.chiyu.activity.address.entity.AddressListEntity;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Paths that start with a slash resolve from the host root of the Retrofit base URL. The
 * set-default path has no leading slash, so it resolves against the base URL's own path. The two
 * only differ when that base URL carries a path.
 */
public interface AddressInterface {

    /**
     * 删除地址的接口
     * @param dictionaryTypes
     * @return
     */
    @POST("/webapp/address/del")
    Observable<AddressEntity> getAddressDelData(@QueryMap HashMap<String, String> dictionaryTypes);
    /**
     * 设置默认地址的接口
     * @param dictionaryTypes
     * @return
     */
    @POST("webapp/settings/defualtAddress")
    Observable<AddressEntity> getAddressDefaultData(@QueryMap Map<String, String> dictionaryTypes);
    /**
     * 得到我的地址的接口
     * @param dictionaryTypes
     * @return
     */
    @POST("/webapp/my/address")
    Observable<AddressEntity> getAddressListData(@QueryMap HashMap<String, String> dictionaryTypes);
    /**
     * 得到城市列表的接口
     * @param dictionaryTypes
     * @return
     */
    @POST("/webapp/address/city/list")
    Observable<AddressListEntity> getCityListData(@QueryMap HashMap<String, String> dictionaryTypes);
    /**
     * 得到添加地址的接口
     * @param dictionaryTypes
     * @return
     */

    @POST("/webapp/address/add")
    Observable<AddressEntity> getAddressAddData(@QueryMap HashMap<String, String> dictionaryTypes);
    /**
     * 得到修改地址的接口
     * @param dictionaryTypes
     * @return
     */
    @POST("/webapp/address/edit")
    Observable<AddressEntity> getAddressEditData(@QueryMap HashMap<String, String> dictionaryTypes);
}
