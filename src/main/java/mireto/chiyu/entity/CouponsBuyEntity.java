/*
 * The reply nests as entity, then canUseList, with one entry per coupon that can be applied. Every
 * level must stay Serializable, because a field whose type is not Serializable would make writing
 * the reply into an extra fail at run time.
 */
package mireto.chiyu.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Coupons usable for an order. The whole reply travels to the coupon picker under the extra
 * "couponEntity", so it and its beans are Serializable.
 */
public class CouponsBuyEntity implements Serializable {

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

    public static class EntityBean implements Serializable {

        private List<CanUseListBean> canUseList;

        public List<CanUseListBean> getCanUseList() {
            return canUseList;
        }

        public static class CanUseListBean implements Serializable {

            /**
             * couponCode is kept as text. amount and limitAmount are doubles, so comparing them
             * with a price carries floating-point rounding, and endTime is a raw, unparsed string.
             */
            private String couponCode;
            private double amount;
            private double limitAmount;
            private String endTime;

            public String getCouponCode() {
                return couponCode;
            }

            public double getAmount() {
                return amount;
            }

            public double getLimitAmount() {
                return limitAmount;
            }

            public String getEndTime() {
                return endTime;
            }
        }
    }
}
