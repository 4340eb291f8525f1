/*
 * Response for one class, with success and message at the top and the class data in entity. Each
 * type declared here implements Serializable and exposes only getters, so a whole instance can be
 * put into a Bundle or Intent extra and read back, but not changed through this API. Serializing
 * it also serializes every nested object, including the two bargain beans from another package,
 * which must be Serializable too or writing fails with NotSerializableException.
 */
package mireto.chiyu.clazz.entity;

import mireto.chiyu.entity.bean.BargainActivityDtoBean;
import mireto.chiyu.entity.bean.BargainPublishBean;

import java.io.Serializable;
import java.util.List;

/**
 * One class: its course, teachers, contents and certificate, whether the user has joined it, and
 * its bargain activity.
 */
public class ClassDetailEntity implements Serializable {

    /**
     * Primitive fields such as success read false or 0 when nothing sets them, since that is
     * Java's default; object fields read null.
     */
    private boolean success;
    private String message;
    /**
     * Returned directly and null if nothing set it, so check it before reading course or the
     * lists.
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

    public static class EntityBean implements Serializable {

        /**
         * Its getter is named isIsok because the field name itself already starts with "is".
         */
        private boolean isok;
        private CourseBean course;
        /**
         * Lists are returned as stored, without copying, and may be null when absent.
         */
        private List<TeacherListBean> teacherList;
        private List<ClassContentBean> classContent;
        private CertificateBean certificate;
        private BargainActivityDtoBean bargainActivityDto;
        private BargainPublishBean bargainPublishDto;

        public boolean isIsok() {
            return isok;
        }

        public CourseBean getCourse() {
            return course;
        }

        public List<TeacherListBean> getTeacherList() {
            return teacherList;
        }

        public List<ClassContentBean> getClassContent() {
            return classContent;
        }

        public CertificateBean getCertificate() {
            return certificate;
        }

        public BargainActivityDtoBean getBargainActivityDto() {
            return bargainActivityDto;
        }

        public BargainPublishBean getBargainPublishDto() {
            return bargainPublishDto;
        }

        /**
         * Times are server date strings; context is the HTML introduction.
         */
        public static class CourseBean implements Serializable {

            private int courseId;
            private String courseName;
            private double currentPrice;
            private double sourcePrice;
            private String logo;
            private String context;
            private String liveBeginTime;
            private String liveEndTime;
            /**
             * clockNum, commentNum and courseNum are plain counts; when absent they read 0, not
             * null.
             */
            private int clockNum;
            private int commentNum;
            private int courseNum;
            /**
             * The certificate fields are strings like the live times; nothing here parses them.
             */
            private String certificateCondition;
            private String certificateStartTime;
            private String certificateEndTime;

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

            public String getContext() {
                return context;
            }

            public String getLiveBeginTime() {
                return liveBeginTime;
            }

            public String getLiveEndTime() {
                return liveEndTime;
            }

            public int getClockNum() {
                return clockNum;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public int getCourseNum() {
                return courseNum;
            }

            public String getCertificateCondition() {
                return certificateCondition;
            }

            public String getCertificateStartTime() {
                return certificateStartTime;
            }

            public String getCertificateEndTime() {
                return certificateEndTime;
            }
        }

        /**
         * picPath is kept as a plain string; no host is added to it here.
         */
        public static class TeacherListBean implements Serializable {

            private String name;
            private String career;
            private String picPath;

            public String getName() {
                return name;
            }

            public String getCareer() {
                return career;
            }

            public String getPicPath() {
                return picPath;
            }
        }

        /**
         * Only the certificate's template image is kept.
         */
        public static class CertificateBean implements Serializable {

            private String templateImg;

            public String getTemplateImg() {
                return templateImg;
            }
        }

        /**
         * One part of the class: a course (type COURSE) with its chapters, or an exam paper.
         */
        public static class ClassContentBean implements Serializable {

            /**
             * A String, so code that checks for COURSE has to match it exactly, including case.
             */
            private String type;
            private int courseId;
            private String courseName;
            /**
             * Chapters of a course; each chapter's childKpoints list holds the items under it,
             * only one level deep.
             */
            private List<KpointListBean> kpointList;

            public String getType() {
                return type;
            }

            public int getCourseId() {
                return courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public List<KpointListBean> getKpointList() {
                return kpointList;
            }

            public static class KpointListBean implements Serializable {

                private String name;
                private List<ChildKpointsBean> childKpoints;

                public String getName() {
                    return name;
                }

                public List<ChildKpointsBean> getChildKpoints() {
                    return childKpoints;
                }

                public static class ChildKpointsBean implements Serializable {

                    private String name;
                    private String fileType;
                    /**
                     * free is an int, not a boolean, so checks compare it with a number.
                     */
                    private int free;

                    public String getName() {
                        return name;
                    }

                    public String getFileType() {
                        return fileType;
                    }

                    public int getFree() {
                        return free;
                    }
                }
            }
        }
    }
}
