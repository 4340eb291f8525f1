/*
 * Parsed answer for one mall item's detail page: success and message report the outcome, and
 * entity.commodity holds the item. Most fields, prices and counts included, are kept as strings
 * exactly as received. Callers therefore compare codes such as commodityClass or commodityType
 * with string equality, e.g. "1".equals(commodityClass), not numerically. commodityModelNumbers
 * lists the item's models, each with its own stock fields.
 */
package mireto.chiyu.activity.yingxiao.shop_detail.entity;

import java.util.List;

/**
 * One mall item with its models.
 */
public class ShopDetailEntity {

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

        private CommodityBean commodity;

        public CommodityBean getCommodity() {
            return commodity;
        }

        /**
         * commodityClass 1 is a course item, any other a physical one; commodityType 1, 2 or 3 is a
         * course, a package or a live course. context is HTML.
         */
        public static class CommodityBean {

            /**
             * Here courseId is a String, while the mall list beans use an int, so an id from a
             * list item has to be converted before comparing.
             */
            private String courseId;
            private String logo;
            private String courseName;
            private String integralPrice;
            private String currentPrice;
            private String pageBuycount;
            private String context;
            /**
             * recommendId is the only numeric field of the item; if it is never set it keeps the
             * int default 0.
             */
            private int recommendId;
            private String commodityClass;
            private String subjectName;
            private String commodityType;
            private List<CommodityModelNumbersBean> commodityModelNumbers;

            public String getCourseId() {
                return courseId;
            }

            public String getLogo() {
                return logo;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getIntegralPrice() {
                return integralPrice;
            }

            public String getCurrentPrice() {
                return currentPrice;
            }

            public String getPageBuycount() {
                return pageBuycount;
            }

            public String getContext() {
                return context;
            }

            public int getRecommendId() {
                return recommendId;
            }

            public String getCommodityClass() {
                return commodityClass;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public String getCommodityType() {
                return commodityType;
            }

            public List<CommodityModelNumbersBean> getCommodityModelNumbers() {
                return commodityModelNumbers;
            }

            /**
             * One model of the item. amount and sellAmount are text, so any arithmetic on them,
             * e.g. 10 minus 3, first needs Integer.parseInt, which throws on "" or null.
             */
            public static class CommodityModelNumbersBean {

                private String id;
                private String commodityId;
                private String modelName;
                /**
                 * status is a code string; its values are not checked here.
                 */
                private String status;
                private String amount;
                private String sellAmount;

                public String getId() {
                    return id;
                }

                public String getCommodityId() {
                    return commodityId;
                }

                public String getModelName() {
                    return modelName;
                }

                public String getStatus() {
                    return status;
                }

                public String getAmount() {
                    return amount;
                }

                public String getSellAmount() {
                    return sellAmount;
                }
            }
        }
    }
}
