/*
 * Holds the reply for paying an order again: trxorder carries the order's number and amounts,
 * orderList the courses in it with their teachers, and the coupon and member-sale beans what
 * applies to it. The outer class keeps success and message and is not Serializable itself, since
 * only entity is passed on.
 */
package mireto.chiyu.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to a request to pay an existing order again. Its entity travels to the checkout screens
 * under the extra "aneworder", so it and every bean inside it are Serializable.
 */
public class AnewPayEntity {

    private EntityBean entity;
    private String message;
    private boolean success;

    public EntityBean getEntity() {
        return entity;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Serializable, as any type it holds must be too; a field of a non-Serializable type would
     * make writing the entity into the intent fail with NotSerializableException.
     */
    public static class EntityBean implements Serializable {

        /**
         * Each of these stays null unless the reply fills it.
         */
        private TrxorderBean trxorder;
        private List<OrderListBean> orderList;
        private CouponCodeBean couponCodeBean;
        private MemberSaleBean memberSale;

        public TrxorderBean getTrxorder() {
            return trxorder;
        }

        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        public CouponCodeBean getCouponCodeBean() {
            return couponCodeBean;
        }

        public MemberSaleBean getMemberSale() {
            return memberSale;
        }

        public static class TrxorderBean implements Serializable {

            private int orderId;
            private String orderNo;
            /**
             * Money fields are doubles kept as sent, with no arithmetic done on them here.
             */
            private double sumMoney;
            private double couponAmount;
            private double orderAmount;
            private int couponCodeId;

            public int getOrderId() {
                return orderId;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public double getSumMoney() {
                return sumMoney;
            }

            public double getCouponAmount() {
                return couponAmount;
            }

            public double getOrderAmount() {
                return orderAmount;
            }

            public int getCouponCodeId() {
                return couponCodeId;
            }
        }

        public static class OrderListBean implements Serializable {

            /**
             * An int here, while BuyDataCourseAndClassEntity.TwoBuyBean keeps courseId as a
             * String, so copying it across needs a conversion.
             */
            private int courseId;
            private String courseLogo;
            private String courseName;
            private double currentPrice;
            /**
             * A course can list several teachers, while TwoBuyBean holds a single teacherName
             * string.
             */
            private List<TeacherListBean> teacherList;

            public int getCourseId() {
                return courseId;
            }

            public String getCourseLogo() {
                return courseLogo;
            }

            public String getCourseName() {
                return courseName;
            }

            public double getCurrentPrice() {
                return currentPrice;
            }

            public List<TeacherListBean> getTeacherList() {
                return teacherList;
            }

            public static class TeacherListBean implements Serializable {

                private String name;

                public String getName() {
                    return name;
                }
            }
        }

        public static class CouponCodeBean implements Serializable {

            private String couponCode;

            public String getCouponCode() {
                return couponCode;
            }
        }

        public static class MemberSaleBean implements Serializable {

            private int id;

            public int getId() {
                return id;
            }
        }
    }
}
