/*
 * Holds one reply for the class list screen: a success flag and message, plus an EntityBean with a
 * page of courses, the subject filter grouped under parent subjects, the member-type filter and
 * the paging state. Fields are private and read through getters. The one setter,
 * SubjectListBean.setSelected, lets the screen mark a subject in place inside the same list it
 * shows.
 */
package mireto.chiyu.clazz.entity;

import java.util.List;

/**
 * One page of classes with the filters of the class list: subjects and member types.
 */
public class ClassListEntity {

    private boolean success;
    private String message;
    /**
     * Stays null unless the reply fills it, so a reader must check it before going into its lists.
     */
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

        /**
         * Only the courses of this page; page tells whether more pages follow.
         */
        private List<CourseListBean> courseList;
        /**
         * Two-level filter: each parent subject holds its own list of child subjects, and the
         * children carry the ids.
         */
        private List<ParentSubjectListBean> parentSubjectList;
        private List<MemberTypeListBean> memberTypeList;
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

        public PageBean getPage() {
            return page;
        }

        public static class CourseListBean {

            private int courseId;
            private String courseName;
            /**
             * currentPrice and sourcePrice are doubles kept exactly as sent, with no rounding and
             * no check on how they relate.
             */
            private double currentPrice;
            private double sourcePrice;
            private String logo;
            /**
             * Begin and end of a live lesson as strings in the reply's own format; nothing here
             * parses them.
             */
            private String liveBeginTime;
            private String liveEndTime;
            private int pageViewcount;

            public int getCourseId() {
                return courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public double getCurrentPrice() {
                return currentPrice;
            }

            public double getSourcePrice() {
                return sourcePrice;
            }

            public String getLogo() {
                return logo;
            }

            public String getLiveBeginTime() {
                return liveBeginTime;
            }

            public String getLiveEndTime() {
                return liveEndTime;
            }

            public int getPageViewcount() {
                return pageViewcount;
            }
        }

        public static class ParentSubjectListBean {

            private String subjectName;
            private List<SubjectListBean> subjectList;

            public String getSubjectName() {
                return subjectName;
            }

            public List<SubjectListBean> getSubjectList() {
                return subjectList;
            }

            /**
             * selected is set by the screen when the subject is picked.
             */
            public static class SubjectListBean {

                private int subjectId;
                private String subjectName;
                private boolean selected;

                public int getSubjectId() {
                    return subjectId;
                }

                public String getSubjectName() {
                    return subjectName;
                }

                public boolean isSelected() {
                    return selected;
                }

                /**
                 * Changes this bean in place, so any list holding it sees the new state at once
                 * without being rebuilt.
                 */
                public void setSelected(boolean selected) {
                    this.selected = selected;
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

        public static class PageBean {

            /**
             * Paging state as sent with the reply; last marks the final page.
             */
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
}
