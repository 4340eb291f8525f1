/*
 * Models a page of the user's favourites, where one bean type serves both course-like rows and
 * paper rows. FavoriteListBean implements MultiItemEntity, so a multi-type list adapter from that
 * library asks getItemType for each row and picks the matching layout. The item type is computed
 * on each call from sellType alone; course fields and paper fields sit side by side in the same
 * bean.
 */
package mireto.chiyu.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A page of the user's favourites: courses, lives and packages (item type 0) and exam papers and
 * questions (item type 1).
 */
public class MeCollectionEntity {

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
        private List<FavoriteListBean> favoriteList;

        public PageBean getPage() {
            return page;
        }

        public List<FavoriteListBean> getFavoriteList() {
            return favoriteList;
        }

        public static class PageBean {

            private int totalPageSize;
            /**
             * Present here next to totalPageSize; both default to 0 when the page block leaves
             * them out.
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
         * Course fields such as courseName and currentPrice and paper fields such as paperName and
         * paperSellPrice share this bean, so a row may have either group filled.
         */
        public static class FavoriteListBean implements MultiItemEntity {

            private int id;
            private int courseId;
            private String sellType;
            private String courseName;
            private String logo;
            private double currentPrice;
            private int pageViewcount;
            /**
             * May be null or empty; each entry holds only a name.
             */
            private List<TeacherListBean> teacherList;
            private String flag;
            private String paperName;
            private double paperSellPrice;
            private String favTime;

            @Override
            public int getItemType() {
                // A null sellType becomes an empty string so the comparisons below cannot throw;
                // lower-casing makes the match case-insensitive, so "LIVE" and "Live" both count
                // as live.
                String type = sellType == null ? "" : sellType.toLowerCase();
                boolean course = type.equals("course") || type.equals("live") || type.equals("package");
                // Worked cases: "PACKAGE" gives 0, null (turned into "") gives 1, and any type not
                // listed gives 1, so type 1 is the fallback for everything that is not a course,
                // live or package.
                return course ? 0 : 1;
            }

            public int getId() {
                return id;
            }

            public int getCourseId() {
                return courseId;
            }

            public String getSellType() {
                return sellType;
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

            public int getPageViewcount() {
                return pageViewcount;
            }

            public List<TeacherListBean> getTeacherList() {
                return teacherList;
            }

            public String getFlag() {
                return flag;
            }

            public String getPaperName() {
                return paperName;
            }

            public double getPaperSellPrice() {
                return paperSellPrice;
            }

            public String getFavTime() {
                return favTime;
            }

            public static class TeacherListBean {

                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
