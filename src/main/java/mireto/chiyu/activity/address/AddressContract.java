/*
 * Defines the presenter and view sides of the address screens. The presenter side carries the
 * address-list, city-list, add, edit, delete and set-default requests. The view side receives
 * results, loading state and the flat city list. Both activities in this package implement View
 * and use AddressPresenter as their presenter.
 */
package mireto.chiyu.activity.address;

import java.util.List;

import mireto.chiyu.activity.address.entity.AddressEntity;
import mireto.chiyu.activity.address.entity.AddressListEntity;
import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

public class AddressContract {

    public interface Presenter extends BasePresenter<View> {
        /**
         * ReceiptAddressActivity calls this on start and after each refresh event, then reads the
         * list in reseponseData type 0.
         */
        void getNetData();
        void getCityListData();
        /**
         * 删除地址数据
         */
        void deleteAddressData(String id);
        /**
         * 默认地址数据
         */
        void defaultAddressData(String id);
        /**
         * 添加地址数据
         */
        public void addAddressData(String province, String city, String area, String address, String phone, String usernam);
        /**
         * 修改地址数据
         */
        void editAddressData(String addressId, String province, String city, String area, String address, String phone, String realname);


    }
    public interface View extends BaseView {
        /**
         * 返回响应数据的数据 type 0获取我的收货地址,1添加地址，2修改地址，3删除地址，4设置默认地址，5是出错
         */
        void reseponseData(AddressEntity addressEntity, int type);
        /**
         * 显示加载中
         */
        void showLoading();

        /**
         * 隐藏加载中
         */
        void hideLoading();

        /**
         * 城市列表数据
         */
        void dataAddressList( List<AddressListEntity.EntityBean.AddressListBean> addressList);

    }
}
