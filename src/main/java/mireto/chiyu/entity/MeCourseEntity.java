/*
 * Models a page of the user's courses. CourseListBeanX is one row and implements MultiItemEntity,
 * so a multi-type adapter picks each row's layout from getItemType. A package row nests its member
 * courses in courseList, each a CourseListBean with its own teacher list. Course fields therefore
 * appear at two levels, and the X suffix only keeps the outer row types apart from the inner types
 * of the same name.
 */
package mireto.chiyu.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A page of the user's courses. A package row carries its own courses. Lives are item type 1,
 * everything else 0.
 */
public class MeCourseEntity {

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
        private List<CourseListBeanX> courseList;

        public PageBean getPage() {
            return page;
        }

        public List<CourseListBeanX> getCourseList() {
            return courseList;
        }

        public static class PageBean {

            private int totalPageSize;
            /**
             * False by default, so a page block that omits it reads as not being the last page.
             */
            private boolean last;

            public int getTotalPageSize() {
                return totalPageSize;
            }

            public boolean isLast() {
                return last;
            }
        }

        public static class CourseListBeanX implements MultiItemEntity {

            private int courseId;
            private String courseName;
            private String sellType;
            private String logo;
            private double currentPrice;
            private int pageViewcount;
            /**
             * Only outer rows carry lessionNum; the inner CourseListBean has no such field.
             */
            private int lessionNum;
            private List<TeacherListBeanX> teacherList;
            /**
             * The inner courses of a package row; for other rows it may be null or empty, so check
             * before iterating. Entries carry no sell type and no further nesting.
             */
            private List<CourseListBean> courseList;

            @Override
            public int getItemType() {
                // An exact, case-sensitive match with the constant first, so a null sellType
                // yields 0 instead of throwing; "LIVE" gives 1, while "live" or "Live" gives 0,
                // unlike the lower-cased check in MeCollectionEntity.
                return "LIVE".equals(sellType) ? 1 : 0;
            }

            public int getCourseId() {
                return courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getSellType() {
                return sellType;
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

            public int getLessionNum() {
                return lessionNum;
            }

            public List<TeacherListBeanX> getTeacherList() {
                return teacherList;
            }

            public List<CourseListBean> getCourseList() {
                return courseList;
            }

            /**
             * It has the same single field as the inner TeacherListBean but is a distinct type, so
             * a list of one cannot be passed where a list of the other is expected.
             */
            public static class TeacherListBeanX {

                private String name;

                public String getName() {
                    return name;
                }
            }

            /**
             * One member course of a package row; it keeps only the basic course fields and
             * carries no sell type or item type.
             */
            public static class CourseListBean {

                private int courseId;
                private String courseName;
                private String logo;
                private double currentPrice;
                private int pageViewcount;
                private List<TeacherListBean> teacherList;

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

                public int getPageViewcount() {
                    return pageViewcount;
                }

                public List<TeacherListBean> getTeacherList() {
                    return teacherList;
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
}
