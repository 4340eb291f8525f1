/*
 * Holds one home page course row as sent: a success flag, a message and a list of course beans,
 * each carrying id, name, logo, price, two counts and a sell type. No constructor or setter
 * assigns any field, so anything absent from the reply keeps the Java default of null, 0 or false.
 */
package mireto.chiyu.entity;

import java.util.List;

/**
 * One of the home page course rows (free, selected, popular).
 */
public class HomeCourseEntity {

    /**
     * Null when the reply carried no list, and no default list is put in its place, so callers
     * that loop over it must check first.
     */
    private List<EntityBean> entity;
    private String message;
    private boolean success;

    public List<EntityBean> getEntity() {
        return entity;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * A read-only row; the two counts are ints and read as 0 when the reply leaves them out.
     */
    public static class EntityBean {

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
