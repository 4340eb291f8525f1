/*
 * Holds the Discover page reply, whose entity carries two course lists, foryouRecommend and
 * hotRecommend. Their bean types, ForyouRecommendBean and HotRecommendBean, have the same seven
 * fields as the course list page's card, yet the three are unrelated classes. Code that shows all
 * three therefore needs a separate binding or mapping for each. A caller checks success, then
 * reads both lists, allowing for either to be null or empty.
 */
package mireto.chiyu.entity;

import java.util.List;

/**
 * Discover page reply: courses recommended for the user and the popular ones.
 */
public class FindEntity {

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

        private List<ForyouRecommendBean> foryouRecommend;
        private List<HotRecommendBean> hotRecommend;

        public List<ForyouRecommendBean> getForyouRecommend() {
            return foryouRecommend;
        }

        public List<HotRecommendBean> getHotRecommend() {
            return hotRecommend;
        }

        /**
         * The for-you entry. pageBuycount and bargainCount are ints, and sellType is a raw string
         * with no constants defined here.
         */
        public static class ForyouRecommendBean {

            private int courseId;
            private String courseName;
            private String logo;
            private double currentPrice;
            private int pageBuycount;
            private int bargainCount;
            private String sellType;

            public int getCourseId() {
                return courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getLogo() {
                return logo;
            }

            public double getCurrentPrice() {
                return currentPrice;
            }

            public int getPageBuycount() {
                return pageBuycount;
            }

            public int getBargainCount() {
                return bargainCount;
            }

            public String getSellType() {
                return sellType;
            }
        }

        /**
         * The popular entry has the same fields as the for-you one. A change to the fields of one
         * class does not carry over to the other.
         */
        public static class HotRecommendBean {

            private int courseId;
            private String courseName;
            private String logo;
            private double currentPrice;
            private int pageBuycount;
            private int bargainCount;
            private String sellType;

            public int getCourseId() {
                return courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getLogo() {
                return logo;
            }

            public double getCurrentPrice() {
                return currentPrice;
            }

            public int getPageBuycount() {
                return pageBuycount;
            }

            public int getBargainCount() {
                return bargainCount;
            }

            public String getSellType() {
                return sellType;
            }
        }
    }
}
