/*
 * Carries a response's success flag, message and an EntityBean holding three CouponEntity lists.
 * It also serves as a multi-type list item through the imported MultiItemEntity interface. The
 * public couponType field is the item type that getItemType returns. typeToString turns that value
 * into a display label using the five type constants.
 */
package mireto.chiyu.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CouponHomeEntity  implements MultiItemEntity {

    private EntityBean entity;
    private boolean success;
    private String message;
    /**
     * ALL_COUPON through EXAM_COUPON run from 0 to 4 and are the only values typeToString has a
     * label for.
     */
    public static final int ALL_COUPON = 0;
    public static final int RECORD_COUPON = 1;
    public static final int LIVE_COUPON = 2;
    public static final int SQUAD_COUPON = 3;
    public static final int EXAM_COUPON = 4;


    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    /**
     * Public and unguarded; an item whose type is never assigned keeps the default 0, which
     * matches ALL_COUPON.
     */
    public int couponType ; //itemType

    @Override
    public int getItemType() {
        return couponType;
    }

    /**
     * Any type outside 0..4 matches no case, so type keeps its initial value and an empty string
     * is returned. For example, couponType 3 matches SQUAD_COUPON and yields the class coupon
     * label, while 7 yields the empty string.
     */
    public String typeToString() {
        String type ="";
        switch (getItemType()){
            case ALL_COUPON:
                type = "全平台优惠券";
                break;
            case RECORD_COUPON:
                type = "录播优惠券";
                break;
            case LIVE_COUPON:
                type = "直播优惠券";
                break;
            case SQUAD_COUPON:
                type = "班级优惠券";
                break;
            case EXAM_COUPON:
                type = "考试优惠券";
                break;

        }
        return type;

    }

    public static class EntityBean {

        /**
         * The three lists are public as well as having accessors, and each stays null until
         * assigned.
         */
        public List<CouponEntity> allTypeCouponList;
        public List<CouponEntity> couponDTOList;
        public List<CouponEntity> receivedCoupon;


        public List<CouponEntity> getReceivedCoupon() {
            return receivedCoupon;
        }

        public void setReceivedCoupon(List<CouponEntity> receivedCoupon) {
            this.receivedCoupon = receivedCoupon;
        }

        public List<CouponEntity> getCouponDTOList() {
            return couponDTOList;
        }

        public void setCouponDTOList(List<CouponEntity> couponDTOList) {
            this.couponDTOList = couponDTOList;
        }

        public List<CouponEntity> getAllTypeCouponList() {
            return allTypeCouponList;
        }

        public void setAllTypeCouponList(List<CouponEntity> allTypeCouponList) {
            this.allTypeCouponList = allTypeCouponList;
        }


    }
}
