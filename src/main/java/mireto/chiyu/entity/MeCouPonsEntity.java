/*
 * Models a page of the user's coupons together with three separate status counters. The coupon
 * list holds only the current page, and PageBean tells whether more pages follow, while the
 * counters sit beside them on the entity.
 */
package mireto.chiyu.entity;

import java.util.List;

/**
 * A page of the user's coupons with how many are unused, used and expired.
 */
public class MeCouPonsEntity {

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

        private PageBean page;
        private List<CouponListBean> couponList;
        /**
         * The three counters are independent ints that default to 0 when absent; nothing here
         * checks that they agree with couponList.
         */
        private int noUserdSum;
        private int hasUserdSum;
        private int overdue;

        public PageBean getPage() {
            return page;
        }

        public List<CouponListBean> getCouponList() {
            return couponList;
        }

        public int getNoUserdSum() {
            return noUserdSum;
        }

        public int getHasUserdSum() {
            return hasUserdSum;
        }

        public int getOverdue() {
            return overdue;
        }

        public static class PageBean {

            private int totalPageSize;
            private boolean last;

            public int getTotalPageSize() {
                return totalPageSize;
            }

            public boolean isLast() {
                return last;
            }
        }

        public static class CouponListBean {

            private String couponCode;
            private String title;
            /**
             * Both amounts are doubles read as sent; a limitAmount of 0 arrives exactly like a
             * missing one.
             */
            private double amount;
            private double limitAmount;
            /**
             * Start and end times are kept as strings; nothing here parses them or checks that the
             * start comes before the end.
             */
            private String startTime;
            private String endTime;
            private int status; // 1 unused, 2 used, 3 expired, 4 void, 5 not yet valid, 6 frozen

            public String getCouponCode() {
                return couponCode;
            }

            public String getTitle() {
                return title;
            }

            public double getAmount() {
                return amount;
            }

            public double getLimitAmount() {
                return limitAmount;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
