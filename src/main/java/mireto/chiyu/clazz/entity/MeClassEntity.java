/*
 * Holds a result made of a success flag, a message and a payload. The payload carries a time
 * string, one page of paging counters and a list of per-course records. Every class here only
 * stores and returns values through plain getters and setters; nothing is computed, checked or
 * copied. The nested classes are static, so each can be built on its own and linked in through
 * setEntity, setPage and setCourseDtoList in any order. Until a setter runs, references stay null,
 * ints 0 and booleans false, so calling getEntity().getPage() on a fresh object throws a
 * NullPointerException.
 */
package mireto.chiyu.clazz.entity;

import java.util.List;

/**
 * Top-level holder whose three fields are independent of each other: a true success flag does not
 * by itself mean that entity or message is non-null, and a false one does not clear them.
 */
public class MeClassEntity {

    /**
     * Null until setEntity is called, so readers should check it before going down into the page
     * or the course list.
     */
    private EntityBean entity;
    private String message;
    /**
     * Defaults to false, so an object whose flag was never set reads as unsuccessful.
     */
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored EntityBean itself, not a copy, so changes made through the returned
     * object show up in this holder.
     */
    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * Static nested class, created as new MeClassEntity.EntityBean() without an outer instance; it
     * keeps no link back to the MeClassEntity that holds it, so one bean could be shared by
     * several holders.
     */
    public static class EntityBean {

        /**
         * Kept as raw text with no parsing or format check, so any string, null included, is
         * accepted and returned unchanged.
         */
        private String now;
        private PageBean page;
        /**
         * May be null, empty or filled; nothing here tells the first two apart from a list that
         * was never set, so callers should treat null and empty alike when iterating.
         */
        private List<CourseDtoListBean> courseDtoList;

        public String getNow() {
            return now;
        }

        public void setNow(String now) {
            this.now = now;
        }

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        public List<CourseDtoListBean> getCourseDtoList() {
            return courseDtoList;
        }

        /**
         * Stores the caller's list reference as is, so later edits the caller makes to that list
         * stay visible here; getCourseDtoList hands back the same reference, so adding to it
         * changes this bean too. Passing null clears it.
         */
        public void setCourseDtoList(List<CourseDtoListBean> courseDtoList) {
            this.courseDtoList = courseDtoList;
        }

        /**
         * Paging counters for one result page, each set on its own and none derived from another.
         * For example, setCurrentPage(1) leaves first false until setFirst(true) is also called,
         * and totalPageSize is not recomputed from totalResultSize and pageSize, so a caller that
         * needs the values consistent must set them together.
         */
        public static class PageBean {

            private boolean automaticCount;
            private int currentPage;
            /**
             * A String, unlike the typed courseDtoList beside it; this class never parses it into
             * records.
             */
            private String datas;
            private boolean first;
            private boolean last;
            /**
             * A zero pageSize or totalPageSize is accepted without complaint; nothing in this
             * class divides by these counters, so any division is the caller's to guard.
             */
            private int pageSize;
            private int totalPageSize;
            /**
             * Defaults to 0 like every int here, so a zero read back cannot show whether the value
             * was set to 0 or never set.
             */
            private int totalResultSize;

            public boolean isAutomaticCount() {
                return automaticCount;
            }

            public void setAutomaticCount(boolean automaticCount) {
                this.automaticCount = automaticCount;
            }

            public int getCurrentPage() {
                return currentPage;
            }

            public void setCurrentPage(int currentPage) {
                this.currentPage = currentPage;
            }

            public String getDatas() {
                return datas;
            }

            public void setDatas(String datas) {
                this.datas = datas;
            }

            public boolean isFirst() {
                return first;
            }

            public void setFirst(boolean first) {
                this.first = first;
            }

            public boolean isLast() {
                return last;
            }

            public void setLast(boolean last) {
                this.last = last;
            }

            public int getPageSize() {
                return pageSize;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public int getTotalPageSize() {
                return totalPageSize;
            }

            public void setTotalPageSize(int totalPageSize) {
                this.totalPageSize = totalPageSize;
            }

            public int getTotalResultSize() {
                return totalResultSize;
            }

            public void setTotalResultSize(int totalResultSize) {
                this.totalResultSize = totalResultSize;
            }
        }

        /**
         * One course record in the list. Every field is a plain String or int with a matching
         * getter and setter, and no field depends on another, so setting one never changes the
         * rest. Strings default to null and ints to 0.
         */
        public static class CourseDtoListBean {

            /**
             * This and the certificate and live begin and end times are kept as Strings; no
             * parsing happens and no order between a start and its end is enforced, so an end
             * earlier than its start is stored as given.
             */
            private String addTime;
            private int bargainCount;
            private int bogusBuycount;
            private int bogusViewcount;
            private int branchId;
            /**
             * Id fields such as this one, certificateId, courseId and liveCourseId are bare ints;
             * an id of 0 is indistinguishable from one that was never set.
             */
            private int certificateApplyId;
            private String certificateApplyStatus;
            private String certificateCondition;
            private String certificateEndTime;
            private int certificateId;
            private String certificateName;
            private int certificateNum;
            private String certificateStartTime;
            private int classTask;
            private int commentNum;
            private int courseId;
            private String courseName;
            private int courseNum;
            private int creatorId;
            private int examPaperNum;
            private int examTimedNum;
            /**
             * A String, while isavaliable below is an int, so each must be compared using its own
             * type.
             */
            private String isCertificate;
            private int isavaliable;
            /**
             * kpointCount and kpointOks are separate counts; nothing here keeps kpointOks at or
             * below kpointCount or links either of them to studyPercent.
             */
            private int kpointCount;
            private int kpointOks;
            private int lessionNum;
            private int limitCount;
            private String liveBeginTime;
            private int liveCourseId;
            private String liveEndTime;
            private int liveKpointId;
            private int liveNum;
            private String logo;
            private int loseType;
            private int pageBuycount;
            private int pageViewcount;
            private int passThroughNum;
            private int practiceQuestionNum;
            private int recommendId;
            private int sequence;
            /**
             * A bare int with no meaning attached in this class; callers decide what its values
             * stand for.
             */
            private int status;
            private int studentNum;
            /**
             * Held as a String rather than a number, so any arithmetic needs the caller to parse
             * it first and to handle null or non-numeric text.
             */
            private String studyPercent;
            private int subjectId;
            private int subjectParentId;
            private int unfinishedTask;
            /**
             * Stored separately from creatorId; the two are never compared or synced here.
             */
            private int userId;

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public int getBargainCount() {
                return bargainCount;
            }

            public void setBargainCount(int bargainCount) {
                this.bargainCount = bargainCount;
            }

            public int getBogusBuycount() {
                return bogusBuycount;
            }

            public void setBogusBuycount(int bogusBuycount) {
                this.bogusBuycount = bogusBuycount;
            }

            public int getBogusViewcount() {
                return bogusViewcount;
            }

            public void setBogusViewcount(int bogusViewcount) {
                this.bogusViewcount = bogusViewcount;
            }

            public int getBranchId() {
                return branchId;
            }

            public void setBranchId(int branchId) {
                this.branchId = branchId;
            }

            public int getCertificateApplyId() {
                return certificateApplyId;
            }

            public void setCertificateApplyId(int certificateApplyId) {
                this.certificateApplyId = certificateApplyId;
            }

            public String getCertificateApplyStatus() {
                return certificateApplyStatus;
            }

            public void setCertificateApplyStatus(String certificateApplyStatus) {
                this.certificateApplyStatus = certificateApplyStatus;
            }

            public String getCertificateCondition() {
                return certificateCondition;
            }

            public void setCertificateCondition(String certificateCondition) {
                this.certificateCondition = certificateCondition;
            }

            public String getCertificateEndTime() {
                return certificateEndTime;
            }

            public void setCertificateEndTime(String certificateEndTime) {
                this.certificateEndTime = certificateEndTime;
            }

            public int getCertificateId() {
                return certificateId;
            }

            public void setCertificateId(int certificateId) {
                this.certificateId = certificateId;
            }

            public String getCertificateName() {
                return certificateName;
            }

            public void setCertificateName(String certificateName) {
                this.certificateName = certificateName;
            }

            public int getCertificateNum() {
                return certificateNum;
            }

            public void setCertificateNum(int certificateNum) {
                this.certificateNum = certificateNum;
            }

            public String getCertificateStartTime() {
                return certificateStartTime;
            }

            public void setCertificateStartTime(String certificateStartTime) {
                this.certificateStartTime = certificateStartTime;
            }

            public int getClassTask() {
                return classTask;
            }

            public void setClassTask(int classTask) {
                this.classTask = classTask;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(int commentNum) {
                this.commentNum = commentNum;
            }

            public int getCourseId() {
                return courseId;
            }

            public void setCourseId(int courseId) {
                this.courseId = courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public int getCourseNum() {
                return courseNum;
            }

            public void setCourseNum(int courseNum) {
                this.courseNum = courseNum;
            }

            public int getCreatorId() {
                return creatorId;
            }

            public void setCreatorId(int creatorId) {
                this.creatorId = creatorId;
            }

            public int getExamPaperNum() {
                return examPaperNum;
            }

            public void setExamPaperNum(int examPaperNum) {
                this.examPaperNum = examPaperNum;
            }

            public int getExamTimedNum() {
                return examTimedNum;
            }

            public void setExamTimedNum(int examTimedNum) {
                this.examTimedNum = examTimedNum;
            }

            public String getIsCertificate() {
                return isCertificate;
            }

            public void setIsCertificate(String isCertificate) {
                this.isCertificate = isCertificate;
            }

            /**
             * Getter and setter keep the field's spelling, so the JavaBeans property name derived
             * from them is isavaliable.
             */
            public int getIsavaliable() {
                return isavaliable;
            }

            public void setIsavaliable(int isavaliable) {
                this.isavaliable = isavaliable;
            }

            public int getKpointCount() {
                return kpointCount;
            }

            public void setKpointCount(int kpointCount) {
                this.kpointCount = kpointCount;
            }

            public int getKpointOks() {
                return kpointOks;
            }

            public void setKpointOks(int kpointOks) {
                this.kpointOks = kpointOks;
            }

            public int getLessionNum() {
                return lessionNum;
            }

            public void setLessionNum(int lessionNum) {
                this.lessionNum = lessionNum;
            }

            public int getLimitCount() {
                return limitCount;
            }

            public void setLimitCount(int limitCount) {
                this.limitCount = limitCount;
            }

            public String getLiveBeginTime() {
                return liveBeginTime;
            }

            public void setLiveBeginTime(String liveBeginTime) {
                this.liveBeginTime = liveBeginTime;
            }

            public int getLiveCourseId() {
                return liveCourseId;
            }

            public void setLiveCourseId(int liveCourseId) {
                this.liveCourseId = liveCourseId;
            }

            public String getLiveEndTime() {
                return liveEndTime;
            }

            public void setLiveEndTime(String liveEndTime) {
                this.liveEndTime = liveEndTime;
            }

            public int getLiveKpointId() {
                return liveKpointId;
            }

            public void setLiveKpointId(int liveKpointId) {
                this.liveKpointId = liveKpointId;
            }

            public int getLiveNum() {
                return liveNum;
            }

            public void setLiveNum(int liveNum) {
                this.liveNum = liveNum;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public int getLoseType() {
                return loseType;
            }

            public void setLoseType(int loseType) {
                this.loseType = loseType;
            }

            public int getPageBuycount() {
                return pageBuycount;
            }

            public void setPageBuycount(int pageBuycount) {
                this.pageBuycount = pageBuycount;
            }

            public int getPageViewcount() {
                return pageViewcount;
            }

            public void setPageViewcount(int pageViewcount) {
                this.pageViewcount = pageViewcount;
            }

            public int getPassThroughNum() {
                return passThroughNum;
            }

            public void setPassThroughNum(int passThroughNum) {
                this.passThroughNum = passThroughNum;
            }

            public int getPracticeQuestionNum() {
                return practiceQuestionNum;
            }

            public void setPracticeQuestionNum(int practiceQuestionNum) {
                this.practiceQuestionNum = practiceQuestionNum;
            }

            public int getRecommendId() {
                return recommendId;
            }

            public void setRecommendId(int recommendId) {
                this.recommendId = recommendId;
            }

            public int getSequence() {
                return sequence;
            }

            public void setSequence(int sequence) {
                this.sequence = sequence;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getStudentNum() {
                return studentNum;
            }

            public void setStudentNum(int studentNum) {
                this.studentNum = studentNum;
            }

            /**
             * Returns the text exactly as stored, including null when it was never set.
             */
            public String getStudyPercent() {
                return studyPercent;
            }

            public void setStudyPercent(String studyPercent) {
                this.studyPercent = studyPercent;
            }

            public int getSubjectId() {
                return subjectId;
            }

            public void setSubjectId(int subjectId) {
                this.subjectId = subjectId;
            }

            public int getSubjectParentId() {
                return subjectParentId;
            }

            public void setSubjectParentId(int subjectParentId) {
                this.subjectParentId = subjectParentId;
            }

            public int getUnfinishedTask() {
                return unfinishedTask;
            }

            public void setUnfinishedTask(int unfinishedTask) {
                this.unfinishedTask = unfinishedTask;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }
        }
    }
}
