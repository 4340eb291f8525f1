/*
 * Wraps the reply to applying a coupon: success and message report the outcome, and entity holds
 * three amounts.
 */
package mireto.chiyu.entity;

/**
 * Reply to applying a coupon to an order. The prices come as strings.
 */
public class CoumEntity {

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

    public static class EntityBean {

        /**
         * All three amounts are strings, so a caller must parse them before any arithmetic, and
         * parsing fails on null or non-numeric text.
         */
        private String payprice;
        private String yhmoney;
        private String tempPrice;

        public String getPayprice() {
            return payprice;
        }

        public String getYhmoney() {
            return yhmoney;
        }

        public String getTempPrice() {
            return tempPrice;
        }
    }
}
