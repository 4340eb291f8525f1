/*
 * Models a page of free courses as a top-level list of course beans next to a PageBean. It has no
 * success flag or message, so this class cannot show whether the call failed; callers can only
 * check entity and page for null.
 */
package mireto.chiyu.entity;

import java.util.List;

/**
 * A page of free courses. Unlike most replies, the page sits beside the entity list at the top
 * level.
 */
public class MyFreeEntity {

    private List<EntityBean> entity;
    /**
     * Null when the reply has no page block at the top level, since this class does not look for
     * one inside the entity.
     */
    private PageBean page;

    public List<EntityBean> getEntity() {
        return entity;
    }

    public PageBean getPage() {
        return page;
    }

    /**
     * It has the same fields as HomeCourseEntity.EntityBean but is a separate type, so rows cannot
     * be shared between the two without copying.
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
}
