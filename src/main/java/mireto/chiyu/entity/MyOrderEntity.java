/*
 * Models a page of the user's orders. The entity pairs a PageBean with orderList; each order
 * carries its number, type, state, total and creation time plus a list of line items, one per
 * purchased course. Everything is read-only and kept exactly as sent.
 */
package mireto.chiyu.entity;

import java.util.List;

/**
 * A page of the user's orders, each with its line items.
 */
public class MyOrderEntity {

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
        private List<OrderListBean> orderList;

        public PageBean getPage() {
            return page;
        }

        public List<OrderListBean> getOrderList() {
            return orderList;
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

        public static class OrderListBean {

            /**
             * orderId and orderNo are separate values; neither is derived from the other here.
             */
            private int orderId;
            private String orderNo;
            /**
             * A free-form string; its value is not checked here.
             */
            private String orderType;
            private String states; // INIT, SUCCESS or CANCEL
            /**
             * The total as sent; it is not recomputed from the line items. A caller that adds 9.9
             * and 19.9 from getCurrentPirce gets a double near 29.8 that may not print as exactly
             * 29.8.
             */
            private double sumMoney;
            private String createTime;
            /**
             * May be null or empty; each entry carries its own sell type, so one order can mix
             * course types.
             */
            private List<TrxorderDetailListBean> trxorderDetailList;

            public int getOrderId() {
                return orderId;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getOrderType() {
                return orderType;
            }

            public String getStates() {
                return states;
            }

            public double getSumMoney() {
                return sumMoney;
            }

            public String getCreateTime() {
                return createTime;
            }

            public List<TrxorderDetailListBean> getTrxorderDetailList() {
                return trxorderDetailList;
            }

            /**
             * One purchased course inside an order, with its own id, name, image and price.
             */
            public static class TrxorderDetailListBean {

                private int courseId;
                private String courseName;
                private String courseImgUrl;
                private String sellType;
                private double currentPirce; // spelt as the callers spell it

                public int getCourseId() {
                    return courseId;
                }

                public String getCourseName() {
                    return courseName;
                }

                public String getCourseImgUrl() {
                    return courseImgUrl;
                }

                public String getSellType() {
                    return sellType;
                }

                public double getCurrentPirce() {
                    return currentPirce;
                }
            }
        }
    }
}
