/*
 * Holds one page of the course list together with the data the screen builds its filter choices
 * from. entity carries courseList for the page's items and page for paging, plus three filter
 * lists. parentSubjectList groups subjects under a parent with a select flag, while memberTypeList
 * and teacherList are flat pairs of an id and a label. Nothing here has setters, so each reply is
 * read as it came.
 */
package mireto.chiyu.entity;

import java.util.List;

/**
 * A page of the course list with the filters the screen offers: subjects, member types and
 * teachers.
 */
public class CourseEntity {

    private EntityBean entity;
    private boolean success;

    public EntityBean getEntity() {
        return entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class EntityBean {

        private List<CourseListBean> courseList;
        private List<ParentSubjectListBean> parentSubjectList;
        private List<MemberTypeListBean> memberTypeList;
        private List<TeacherListBean> teacherList;
        private PageBean page;

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public List<ParentSubjectListBean> getParentSubjectList() {
            return parentSubjectList;
        }

        public List<MemberTypeListBean> getMemberTypeList() {
            return memberTypeList;
        }

        public List<TeacherListBean> getTeacherList() {
            return teacherList;
        }

        public PageBean getPage() {
            return page;
        }

        /**
         * One course card. Its fields match those of the Discover page beans, but the types are
         * separate, so an adapter shared between them needs its own mapping for each.
         */
        public static class CourseListBean {

            private int courseId;
            private String courseName;
            private String logo;
            /**
             * currentPrice is a double, so formatting it directly can show rounding digits. For
             * example, 0.1 + 0.2 prints as 0.30000000000000004.
             */
            private double currentPrice;
            private int pageBuycount;
            private int bargainCount;
            /**
             * sellType is a raw string, and this class defines no constants for its values, so
             * callers compare text.
             */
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
         * A parent subject groups child subjects. select is kept per parent only, and the children
         * carry no flag of their own.
         */
        public static class ParentSubjectListBean {

            private String subjectName;
            private boolean select; // read as getSelect
            private List<SubjectListBean> subjectList;

            public String getSubjectName() {
                return subjectName;
            }

            public boolean getSelect() {
                return select;
            }

            public List<SubjectListBean> getSubjectList() {
                return subjectList;
            }

            public static class SubjectListBean {

                /**
                 * subjectId and subjectName pair an id with its label. The member type and teacher
                 * beans have the same shape, using id with title and id with name.
                 */
                private int subjectId;
                private String subjectName;

                public int getSubjectId() {
                    return subjectId;
                }

                public String getSubjectName() {
                    return subjectName;
                }
            }
        }

        public static class MemberTypeListBean {

            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class TeacherListBean {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class PageBean {

            private int totalPageSize;
            /**
             * last marks the final page, and totalPageSize is reported beside it. Nothing here
             * checks that the two agree.
             */
            private boolean last;

            public int getTotalPageSize() {
                return totalPageSize;
            }

            public boolean isLast() {
                return last;
            }
        }
    }
}
