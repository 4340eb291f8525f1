/*
 * Holds the course detail reply. The outer class is a plain wrapper, while EntityBean and its
 * nested beans implement Serializable. EntityBean gathers the course itself, its teachers, the
 * courses of a package, related courses, two bargain objects, a free video id and a share link.
 * Only three values can change after the object is built: isok through setIsok, and the course's
 * currentPrice and bargaining through their setters, so later code can update them in place.
 */
package mireto.chiyu.entity;

import java.io.Serializable;
import java.util.List;

import mireto.chiyu.entity.bean.BargainActivityDtoBean;
import mireto.chiyu.entity.bean.BargainPublishBean;

/**
 * Course detail reply. Its entity goes to the course tab fragments in a Bundle, so it and its beans
 * are Serializable.
 */
public class CoursePlayEntity {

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

    /**
     * Every field here must have a Serializable type, including the two bargain beans, or
     * serializing the entity fails at run time.
     */
    public static class EntityBean implements Serializable {

        // whether the user may watch; callers read it as getisIsok and set it with setIsok
        private boolean isok;
        /**
         * isFavorites is read only through isIsFavorites and has no setter.
         */
        private boolean isFavorites;
        private CourseBean course;
        private List<TeacherListBeanX> teacherList;
        private List<CourseListOfPackgeBean> courseListOfPackge;
        private List<CourseRelevantBean> courseRelevant;
        private BargainActivityDtoBean bargainActivityDto;
        private BargainPublishBean bargainPublishDto;
        /**
         * If the reply omits freeVideoId, the field keeps the int default of 0.
         */
        private int freeVideoId;
        private String shareUrl;

        public boolean getisIsok() {
            return isok;
        }

        public void setIsok(boolean isok) {
            this.isok = isok;
        }

        public boolean isIsFavorites() {
            return isFavorites;
        }

        public CourseBean getCourse() {
            return course;
        }

        public List<TeacherListBeanX> getTeacherList() {
            return teacherList;
        }

        public List<CourseListOfPackgeBean> getCourseListOfPackge() {
            return courseListOfPackge;
        }

        public List<CourseRelevantBean> getCourseRelevant() {
            return courseRelevant;
        }

        public BargainActivityDtoBean getBargainActivityDto() {
            return bargainActivityDto;
        }

        public BargainPublishBean getBargainPublishDto() {
            return bargainPublishDto;
        }

        public int getFreeVideoId() {
            return freeVideoId;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public static class CourseBean implements Serializable {

            private int courseId;
            private String courseName;
            private String logo;
            private double currentPrice;
            /**
             * Only currentPrice has a setter, so a price change made after the reply arrives moves
             * the current price, while sourcePrice keeps the reply's value.
             */
            private double sourcePrice;
            // set on screen to "EventBusBargaining" once a bargain has bought the course
            private String bargaining;
            private String context;
            private int loseType; // 1: valid for loseTime days after purchase, 0: ends on endTime
            /**
             * loseTime and endTime are raw strings, and loseType decides which one applies, so a
             * reader picks the field by loseType before parsing it. For example, loseType 1 with
             * loseTime "365" means 365 days after purchase.
             */
            private String loseTime;
            private String endTime;
            private int pageBuycount;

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

            /**
             * setCurrentPrice overwrites the reply's price in place, so anything holding this same
             * CourseBean sees the new value.
             */
            public void setCurrentPrice(double currentPrice) {
                this.currentPrice = currentPrice;
            }

            public double getSourcePrice() {
                return sourcePrice;
            }

            public String getBargaining() {
                return bargaining;
            }

            public void setBargaining(String bargaining) {
                this.bargaining = bargaining;
            }

            public String getContext() {
                return context;
            }

            public int getLoseType() {
                return loseType;
            }

            public String getLoseTime() {
                return loseTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public int getPageBuycount() {
                return pageBuycount;
            }
        }

        /**
         * The teacher entry of the detail reply. teachCourseSum is an int count, and picPath is an
         * image path string that nothing here checks.
         */
        public static class TeacherListBeanX implements Serializable {

            private String name;
            private String picPath;
            private String education;
            private int teachCourseSum;

            public String getName() {
                return name;
            }

            public String getPicPath() {
                return picPath;
            }

            public String getEducation() {
                return education;
            }

            public int getTeachCourseSum() {
                return teachCourseSum;
            }
        }

        /**
         * CourseListOfPackgeBean and CourseRelevantBean have the same five fields but are separate
         * types, so one list adapter cannot take both without mapping. Both carry pageViewcount
         * rather than the pageBuycount used on the list pages.
         */
        public static class CourseListOfPackgeBean implements Serializable {

            private int courseId;
            private String courseName;
            private String logo;
            private double currentPrice;
            private int pageViewcount;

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
        }

        public static class CourseRelevantBean implements Serializable {

            private int courseId;
            private String courseName;
            private String logo;
            private double currentPrice;
            private int pageViewcount;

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
        }
    }
}
