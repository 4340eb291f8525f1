/*
 * Models a membership reply. It holds the plans already opened and those not opened, each with its
 * own list of sale options, plus memberSale as the single option being bought and page with
 * queryTrxorderDetailList for past member orders. Fields that a given reply lacks stay null, 0 or
 * false. The position fields are the only ones with setters, so they are the only values that can
 * change after the bean is built.
 */
package mireto.chiyu.entity;

import java.util.List;

/**
 * Membership reply, shared by the membership page, the member purchase and the purchase record: the
 * plans opened and not opened, the plan being bought and a page of past member orders.
 */
public class MyAssociatorEntity {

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
         * memberShowInfo and authTime are plain strings kept as sent; neither is derived from the
         * plan lists.
         */
        private String memberShowInfo;
        private List<OpenedMemberListBean> openedMemberList;
        private List<NoOpenedMemberListBean> noOpenedMemberList;
        private MemberSaleBean memberSale;
        private String authTime;
        private PageBean page;
        private List<QueryTrxorderDetailListBean> queryTrxorderDetailList;

        public String getMemberShowInfo() {
            return memberShowInfo;
        }

        public List<OpenedMemberListBean> getOpenedMemberList() {
            return openedMemberList;
        }

        public List<NoOpenedMemberListBean> getNoOpenedMemberList() {
            return noOpenedMemberList;
        }

        public MemberSaleBean getMemberSale() {
            return memberSale;
        }

        public String getAuthTime() {
            return authTime;
        }

        public PageBean getPage() {
            return page;
        }

        public List<QueryTrxorderDetailListBean> getQueryTrxorderDetailList() {
            return queryTrxorderDetailList;
        }

        public static class OpenedMemberListBean {

            private String title;
            private String remarks;
            private String endTime;
            private String imageUrlExpand;
            /**
             * setPosition overwrites the parsed value, so a value written later by a caller
             * replaces whatever the reply carried.
             */
            private int position;
            private List<MemberSaleListBean> memberSaleList;

            public String getTitle() {
                return title;
            }

            public String getRemarks() {
                return remarks;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getImageUrlExpand() {
                return imageUrlExpand;
            }

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public List<MemberSaleListBean> getMemberSaleList() {
                return memberSaleList;
            }

            /**
             * It has the same fields as NoOpenedMemberListBean.MemberSaleListBean but is a
             * different type, so options from the two plan lists cannot share one typed list
             * without conversion.
             */
            public static class MemberSaleListBean {

                private int id;
                private int days;
                private double price;
                private int position;

                public int getId() {
                    return id;
                }

                public int getDays() {
                    return days;
                }

                public double getPrice() {
                    return price;
                }

                public void setPosition(int position) {
                    this.position = position;
                }
            }
        }

        /**
         * Mirrors OpenedMemberListBean except that it has no endTime field.
         */
        public static class NoOpenedMemberListBean {

            private String title;
            private String remarks;
            private String imageUrlExpand;
            /**
             * Writable like its counterpart in OpenedMemberListBean; the two lists keep separate
             * position values.
             */
            private int position;
            private List<MemberSaleListBean> memberSaleList;

            public String getTitle() {
                return title;
            }

            public String getRemarks() {
                return remarks;
            }

            public String getImageUrlExpand() {
                return imageUrlExpand;
            }

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public List<MemberSaleListBean> getMemberSaleList() {
                return memberSaleList;
            }

            public static class MemberSaleListBean {

                private int id;
                private int days;
                private double price;
                private int position;

                public int getId() {
                    return id;
                }

                public int getDays() {
                    return days;
                }

                public double getPrice() {
                    return price;
                }

                public void setPosition(int position) {
                    this.position = position;
                }
            }
        }

        /**
         * A single option rather than a list; its id, days and price match the fields of the
         * per-plan option beans, but it is a separate type with no position field.
         */
        public static class MemberSaleBean {

            private int id;
            /**
             * Both are read as sent and no price per day is derived here; for 30 days at 30.0 a
             * caller would have to divide to get 1.0 a day.
             */
            private int days;
            private double price;

            public int getId() {
                return id;
            }

            public int getDays() {
                return days;
            }

            public double getPrice() {
                return price;
            }
        }

        public static class PageBean {

            private int totalPageSize;
            /**
             * Counts records, separately from totalPageSize; both default to 0 when the page block
             * omits them.
             */
            private int totalResultSize;
            private boolean last;

            public int getTotalPageSize() {
                return totalPageSize;
            }

            public int getTotalResultSize() {
                return totalResultSize;
            }

            public boolean isLast() {
                return last;
            }
        }

        /**
         * One past member order: courseName and courseImg describe what was bought, sourcePrice is
         * the price as sent, and the time fields are strings with no parsing or ordering check.
         */
        public static class QueryTrxorderDetailListBean {

            private String courseName;
            private String orderNo;
            private String createTime;
            private double sourcePrice;
            private String beginTime;
            private String lastUpdateTime;
            private String courseImg;

            public String getCourseName() {
                return courseName;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getCreateTime() {
                return createTime;
            }

            public double getSourcePrice() {
                return sourcePrice;
            }

            public String getBeginTime() {
                return beginTime;
            }

            public String getLastUpdateTime() {
                return lastUpdateTime;
            }

            public String getCourseImg() {
                return courseImg;
            }
        }
    }
}
