/*
 * Parsed answer to an order preview for a mall item: success and message give the outcome. entity
 * bundles the money and points to pay, the item, the chosen model, the user's points balance and
 * the saved delivery addresses. The item bean lets amount be overwritten, and the address beans
 * are writable, so a screen can adjust the parsed objects before building an order. The points to
 * pay and the balance are both ints and can be compared directly.
 */
package mireto.chiyu.activity.yingxiao.shop_detail.entity;

import java.util.List;

/**
 * What an order of a mall item costs, with the item, the chosen model, the user's points and
 * delivery addresses.
 */
public class ShopOrderInfoEntity {

    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        /**
         * money is a double, so sums such as 0.1 + 0.2 do not come out exactly as 0.3; format it
         * before showing it.
         */
        private double money;
        /**
         * Points as an int, unlike the string integralPrice of the item bean.
         */
        private int integral;
        /**
         * count arrives as a string, unlike integral and money.
         */
        private String count;
        private CommodityDtoBean commodityDto;
        private UserAccountBean userAccount;
        private List<UserAddressListBean> userAddressList;
        private ModelNumberBean modelNumber;

        public double getMoney() {
            return money;
        }

        public int getIntegral() {
            return integral;
        }

        public String getCount() {
            return count;
        }

        public CommodityDtoBean getCommodityDto() {
            return commodityDto;
        }

        public UserAccountBean getUserAccount() {
            return userAccount;
        }

        public List<UserAddressListBean> getUserAddressList() {
            return userAddressList;
        }

        public ModelNumberBean getModelNumber() {
            return modelNumber;
        }

        public static class CommodityDtoBean {

            private String courseId;
            private String courseName;
            private String logo;
            private String integralPrice;
            private String commodityClass;
            private String amount;

            public String getCourseId() {
                return courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getLogo() {
                return logo;
            }

            public String getIntegralPrice() {
                return integralPrice;
            }

            public String getCommodityClass() {
                return commodityClass;
            }

            public String getAmount() {
                return amount;
            }

            /**
             * Lets a caller replace the amount on the parsed bean, e.g. set it to "2"; nothing
             * here checks the new value.
             */
            public void setAmount(String amount) {
                this.amount = amount;
            }
        }

        public static class UserAccountBean {

            private int integralAmount;

            public int getIntegralAmount() {
                return integralAmount;
            }
        }

        public static class UserAddressListBean {

            private String id;
            private String name;
            private String phone;
            private String address;
            /**
             * status is a string code read as given.
             */
            private String status;
            private String province;
            private String city;
            private String area;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getStatus() {
                return status;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setArea(String area) {
                this.area = area;
            }
        }

        /**
         * Only the chosen model's id is kept from the model in the answer.
         */
        public static class ModelNumberBean {

            private String id;

            public String getId() {
                return id;
            }
        }
    }
}
