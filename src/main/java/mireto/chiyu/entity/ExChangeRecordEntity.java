/*
 * Holds one page of exchange records. entity pairs a page bean for paging with orderList, which
 * holds one RecordBean per exchange. Only RecordBean implements Serializable, so a single record
 * can be serialized but the page wrapper cannot.
 */
package mireto.chiyu.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's points-mall exchanges.
 */
public class ExChangeRecordEntity {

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
        private List<RecordBean> orderList;

        public PageBean getPage() {
            return page;
        }

        public List<RecordBean> getOrderList() {
            return orderList;
        }

        public static class PageBean {

            private int totalPageSize;
            /**
             * last marks the final page, and totalPageSize is reported beside it without being
             * checked against it.
             */
            private boolean last;

            public int getTotalPageSize() {
                return totalPageSize;
            }

            public boolean isLast() {
                return last;
            }
        }

        public static class RecordBean implements Serializable {

            private int orderId;
            private String orderNo;
            private String courseName;
            private String courseLogo;
            /**
             * integralAmount is an int and sumMoney is a double. They are kept apart, and nothing
             * here derives one from the other.
             */
            private int integralAmount;
            private double sumMoney;
            /**
             * waybillNumber and payTime are raw strings. Either is null if the reply omits it, and
             * nothing here parses payTime.
             */
            private String waybillNumber;
            private String payTime;

            public int getOrderId() {
                return orderId;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getCourseLogo() {
                return courseLogo;
            }

            public int getIntegralAmount() {
                return integralAmount;
            }

            public double getSumMoney() {
                return sumMoney;
            }

            public String getWaybillNumber() {
                return waybillNumber;
            }

            public String getPayTime() {
                return payTime;
            }
        }
    }
}
