/*
 * Holds one recommendation result as plain mutable state: a success flag and message, a footer
 * coupon object, a website-name object, and several lists of logos, images, courses, live courses,
 * exams and classes. The nested static classes RecommendExamBean, WebsiteNameBean,
 * WebsiteImagesListBean and RecommendClassBean give the element or field types the outer class
 * refers to. No method computes, checks or converts anything; every accessor reads or writes one
 * field directly. None of the classes overrides equals, hashCode or toString, so two instances
 * with the same field values are still different objects to collections and comparisons.
 */
package mireto.chiyu.entity;

import java.util.List;

import mireto.chiyu.entity.bean.CourseBean;

/**
 * Top-level holder; a new instance starts with null references for every object and list field and
 * false for success, so a reader must check each part before use.
 */
public class MyRecommendEntity {
    /**
     * A single object, not a list, unlike most other parts; it stays null until its setter is
     * called, and nothing here builds a default.
     */
    private HomeCounpontEntity footerCouponActivity;

    /**
     * Element type RecomendLogoEntity is spelled with one m, unlike RecommendExamBean and the
     * other nested types; keep that spelling when referring to it.
     */
    private List<RecomendLogoEntity> logos;
    /**
     * Points to the nested WebsiteNameBean below, so the outer object shares that instance with
     * whoever set it rather than owning a copy.
     */
    private WebsiteNameBean websiteName;
    /**
     * Primitive boolean, so an instance whose flag was never set reads as false and cannot be told
     * apart from an explicit failure.
     */
    private boolean success;
    /**
     * Free text with no format checks; it may be null even when success is true, since nothing
     * ties the two fields together.
     */
    private String message;

    // 推荐课程
    private List<CourseBean> recommendCourse;
    // 推荐直播课程
    private List<CourseBean> recommendLive;
    // 推荐试卷
    private List<RecommendExamBean> recommendExam;
    /**
     * List of the nested WebsiteImagesListBean; order is whatever the caller put in, as nothing
     * here sorts by seriesNumber or anything else.
     */
    private List<WebsiteImagesListBean> websiteImagesList;

    /**
     * List of the nested RecommendClassBean; unlike recommendCourse and recommendLive it does not
     * reuse CourseBean, so class entries carry their own field set.
     */
    private List<RecommendClassBean> recommendClass;


    /**
     * Returns the stored reference itself, so changes made through the returned object show up in
     * this holder too.
     */
    public HomeCounpontEntity getFooterCouponActivity() {
        return footerCouponActivity;
    }

    public void setFooterCouponActivity(HomeCounpontEntity footerCouponActivity) {
        this.footerCouponActivity = footerCouponActivity;
    }

    public List<RecomendLogoEntity> getLogos() {
        return logos;
    }

    /**
     * Keeps the caller's list reference as is; adding to or clearing that list afterwards changes
     * what getLogos returns.
     */
    public void setLogos(List<RecomendLogoEntity> logos) {
        this.logos = logos;
    }

    public WebsiteNameBean getWebsiteName() {
        return websiteName;
    }

    public void setWebsiteName(WebsiteNameBean websiteName) {
        this.websiteName = websiteName;
    }

    /**
     * Named with the is prefix because the field is a primitive boolean, which JavaBeans tools
     * read as the property success.
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * Overwrites the flag without touching message, so a caller that flips success must update the
     * message separately if it matters.
     */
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
     * May return null when nothing was set; an empty list and a null list mean different things to
     * callers that check size.
     */
    public List<CourseBean> getRecommendCourse() {
        return recommendCourse;
    }

    public void setRecommendCourse(List<CourseBean> recommendCourse) {
        this.recommendCourse = recommendCourse;
    }

    /**
     * Same element type as getRecommendCourse, so the two lists can only be told apart by which
     * field holds them, not by their contents.
     */
    public List<CourseBean> getRecommendLive() {
        return recommendLive;
    }

    public void setRecommendLive(List<CourseBean> recommendLive) {
        this.recommendLive = recommendLive;
    }

    /**
     * Returns the stored list of RecommendExamBean without copying it.
     */
    public List<RecommendExamBean> getRecommendExam() {
        return recommendExam;
    }

    public void setRecommendExam(List<RecommendExamBean> recommendExam) {
        this.recommendExam = recommendExam;
    }

    /**
     * Returns the stored image list; a null result means the setter was never called or was given
     * null.
     */
    public List<WebsiteImagesListBean> getWebsiteImagesList() {
        return websiteImagesList;
    }

    public void setWebsiteImagesList(List<WebsiteImagesListBean> websiteImagesList) {
        this.websiteImagesList = websiteImagesList;
    }


    public List<RecommendClassBean> getRecommendClass() {
        return recommendClass;
    }

    /**
     * Replaces the whole list in one step; there is no method to add or remove single entries, so
     * partial updates go through the list itself.
     */
    public void setRecommendClass(List<RecommendClassBean> recommendClass) {
        this.recommendClass = recommendClass;
    }

    /**
     * Static nested class, so it can be created without an outer MyRecommendEntity instance; it is
     * only referenced from recommendExam here.
     */
    public static class RecommendExamBean {
        /**
         * Counters in this class are int, so each one defaults to 0 when unset and holds values up
         * to 2147483647 before wrapping.
         */
        private int actualJoinNum;
        private int bargainCount;
        private int checkpointNum;
        private int classId;
        private int correctNum;
        private int doneCount;
        private int download;
        /**
         * Primitive boolean, defaulting to false; there is no third state for an unknown
         * enrollment.
         */
        private boolean enroll;
        private int enrollNum;
        private int giveNumber;
        private int id;
        private int joinFrequency;
        private int joinNum;
        private int learnGroupId;
        /**
         * The only String besides none in this class apart from the list field; it may be null
         * while every number field reads 0.
         */
        private String name;
        private int passNum;
        private int qstCount;
        private int queryLimit;
        private int questionNum;
        private int replyTime;
        private boolean search;
        private int sellNumber;
        /**
         * The one double in this class; a decimal price such as 0.1 is stored as the nearest
         * binary value, so compare or print it with rounding in mind.
         */
        private double sellingPrice;
        private int sortNum;
        private int studyStatus;
        private int surplusNum;
        private int throughNum;
        private int virtualSell;
        /**
         * Wildcard list type: any List can be passed in, but elements come back only as Object, so
         * callers must cast to whatever they stored.
         */
        private List<?> queryPaperList;

        public int getActualJoinNum() {
            return actualJoinNum;
        }

        public void setActualJoinNum(int actualJoinNum) {
            this.actualJoinNum = actualJoinNum;
        }

        public int getBargainCount() {
            return bargainCount;
        }

        public void setBargainCount(int bargainCount) {
            this.bargainCount = bargainCount;
        }

        public int getCheckpointNum() {
            return checkpointNum;
        }

        public void setCheckpointNum(int checkpointNum) {
            this.checkpointNum = checkpointNum;
        }

        public int getClassId() {
            return classId;
        }

        public void setClassId(int classId) {
            this.classId = classId;
        }

        public int getCorrectNum() {
            return correctNum;
        }

        public void setCorrectNum(int correctNum) {
            this.correctNum = correctNum;
        }

        public int getDoneCount() {
            return doneCount;
        }

        public void setDoneCount(int doneCount) {
            this.doneCount = doneCount;
        }

        public int getDownload() {
            return download;
        }

        public void setDownload(int download) {
            this.download = download;
        }

        /**
         * Boolean accessor uses the is prefix, so tools see the property as enroll, matching the
         * field name.
         */
        public boolean isEnroll() {
            return enroll;
        }

        public void setEnroll(boolean enroll) {
            this.enroll = enroll;
        }

        public int getEnrollNum() {
            return enrollNum;
        }

        public void setEnrollNum(int enrollNum) {
            this.enrollNum = enrollNum;
        }

        public int getGiveNumber() {
            return giveNumber;
        }

        public void setGiveNumber(int giveNumber) {
            this.giveNumber = giveNumber;
        }

        /**
         * The id field is a plain int with no uniqueness check; two exam entries may hold the same
         * id.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getJoinFrequency() {
            return joinFrequency;
        }

        public void setJoinFrequency(int joinFrequency) {
            this.joinFrequency = joinFrequency;
        }

        public int getJoinNum() {
            return joinNum;
        }

        public void setJoinNum(int joinNum) {
            this.joinNum = joinNum;
        }

        public int getLearnGroupId() {
            return learnGroupId;
        }

        public void setLearnGroupId(int learnGroupId) {
            this.learnGroupId = learnGroupId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPassNum() {
            return passNum;
        }

        public void setPassNum(int passNum) {
            this.passNum = passNum;
        }

        public int getQstCount() {
            return qstCount;
        }

        public void setQstCount(int qstCount) {
            this.qstCount = qstCount;
        }

        public int getQueryLimit() {
            return queryLimit;
        }

        public void setQueryLimit(int queryLimit) {
            this.queryLimit = queryLimit;
        }

        public int getQuestionNum() {
            return questionNum;
        }

        public void setQuestionNum(int questionNum) {
            this.questionNum = questionNum;
        }

        public int getReplyTime() {
            return replyTime;
        }

        public void setReplyTime(int replyTime) {
            this.replyTime = replyTime;
        }

        /**
         * Another is-prefixed boolean accessor; search defaults to false like enroll.
         */
        public boolean isSearch() {
            return search;
        }

        public void setSearch(boolean search) {
            this.search = search;
        }

        public int getSellNumber() {
            return sellNumber;
        }

        public void setSellNumber(int sellNumber) {
            this.sellNumber = sellNumber;
        }

        /**
         * Returns the raw double with no rounding or currency handling.
         */
        public double getSellingPrice() {
            return sellingPrice;
        }

        /**
         * Accepts any double, including negative values, NaN or infinity, since no range check is
         * made.
         */
        public void setSellingPrice(double sellingPrice) {
            this.sellingPrice = sellingPrice;
        }

        public int getSortNum() {
            return sortNum;
        }

        public void setSortNum(int sortNum) {
            this.sortNum = sortNum;
        }

        public int getStudyStatus() {
            return studyStatus;
        }

        public void setStudyStatus(int studyStatus) {
            this.studyStatus = studyStatus;
        }

        public int getSurplusNum() {
            return surplusNum;
        }

        public void setSurplusNum(int surplusNum) {
            this.surplusNum = surplusNum;
        }

        public int getThroughNum() {
            return throughNum;
        }

        public void setThroughNum(int throughNum) {
            this.throughNum = throughNum;
        }

        public int getVirtualSell() {
            return virtualSell;
        }

        public void setVirtualSell(int virtualSell) {
            this.virtualSell = virtualSell;
        }

        /**
         * Returns the list typed as List<?>, so the compiler cannot check element types for the
         * caller.
         */
        public List<?> getQueryPaperList() {
            return queryPaperList;
        }

        /**
         * Any List instance fits, whatever its element type, because of the wildcard parameter.
         */
        public void setQueryPaperList(List<?> queryPaperList) {
            this.queryPaperList = queryPaperList;
        }
    }

    /**
     * Eight String fields in url and website pairs with numeric suffixes 57 to 60; nothing in the
     * code links a url field to its website field beyond the shared suffix.
     */
    public static class WebsiteNameBean {
        /**
         * Field names contain underscores and digits, and the accessor names repeat them exactly,
         * for example getUrl_57, so renaming a field means renaming its pair of accessors too.
         */
        private String url_57;
        private String url_58;
        private String url_59;
        private String url_60;
        private String website_57;
        private String website_58;
        private String website_59;
        private String website_60;

        /**
         * Accessors are declared in an order different from the fields, but each of the eight
         * fields has exactly one getter and one setter.
         */
        public String getWebsite_57() {
            return website_57;
        }

        public void setWebsite_57(String website_57) {
            this.website_57 = website_57;
        }

        public String getWebsite_58() {
            return website_58;
        }

        public void setWebsite_58(String website_58) {
            this.website_58 = website_58;
        }

        /**
         * Returns the url field with suffix 60; may be null if never set.
         */
        public String getUrl_60() {
            return url_60;
        }

        public void setUrl_60(String url_60) {
            this.url_60 = url_60;
        }

        public String getWebsite_59() {
            return website_59;
        }

        public void setWebsite_59(String website_59) {
            this.website_59 = website_59;
        }

        public String getUrl_59() {
            return url_59;
        }

        public void setUrl_59(String url_59) {
            this.url_59 = url_59;
        }

        public String getUrl_58() {
            return url_58;
        }

        public void setUrl_58(String url_58) {
            this.url_58 = url_58;
        }

        /**
         * Returns the website field with suffix 60, the partner by name of url_60.
         */
        public String getWebsite_60() {
            return website_60;
        }

        public void setWebsite_60(String website_60) {
            this.website_60 = website_60;
        }

        public String getUrl_57() {
            return url_57;
        }

        public void setUrl_57(String url_57) {
            this.url_57 = url_57;
        }
    }

    /**
     * Static nested element type for websiteImagesList; it mixes String fields with three int
     * fields and has no behaviour of its own.
     */
    public static class WebsiteImagesListBean {
        /**
         * Held as a String, while typeId below is an int; no code converts between them or
         * requires them to agree.
         */
        private String courseType;
        private String color;
        /**
         * Named describe rather than description; the accessors follow that name as getDescribe
         * and setDescribe.
         */
        private String describe;
        /**
         * Plain int identifier defaulting to 0 when unset, with no check that it is unique in the
         * list.
         */
        private int imageId;
        /**
         * imagesUrl, linkAddress and previewUrl are three separate Strings; none is parsed or
         * validated, so malformed or empty text is stored as given.
         */
        private String imagesUrl;
        private String linkAddress;
        private String previewUrl;
        /**
         * An int that could be used for ordering, but nothing in this class or the outer one sorts
         * by it.
         */
        private int seriesNumber;
        private String title;
        private int typeId;

        public String getCourseType() {
            return courseType;
        }

        public void setCourseType(String courseType) {
            this.courseType = courseType;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        /**
         * Returns the raw int; 0 may mean either an unset value or a real zero.
         */
        public int getImageId() {
            return imageId;
        }

        public void setImageId(int imageId) {
            this.imageId = imageId;
        }

        public String getImagesUrl() {
            return imagesUrl;
        }

        public void setImagesUrl(String imagesUrl) {
            this.imagesUrl = imagesUrl;
        }

        public String getLinkAddress() {
            return linkAddress;
        }

        public void setLinkAddress(String linkAddress) {
            this.linkAddress = linkAddress;
        }

        public String getPreviewUrl() {
            return previewUrl;
        }

        public void setPreviewUrl(String previewUrl) {
            this.previewUrl = previewUrl;
        }

        public int getSeriesNumber() {
            return seriesNumber;
        }

        public void setSeriesNumber(int seriesNumber) {
            this.seriesNumber = seriesNumber;
        }

        /**
         * Returns the title text as stored, null if never set.
         */
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }
    }


    /**
     * Static nested element type for recommendClass with many counters, two prices, two time
     * strings and two untyped lists, all plain fields with paired accessors.
     */
    public static class RecommendClassBean {
        private int bargainCount;
        /**
         * bogusBuycount, bogusEvaluate and bogusViewcount sit beside pageBuycount and
         * pageViewcount; no code combines or compares these pairs, so each is read on its own.
         */
        private int bogusBuycount;
        /**
         * Unlike its two neighbours this one is a String, so it can hold text or null rather than
         * a number.
         */
        private String bogusEvaluate;
        private int bogusViewcount;
        private int branchId;
        private int certificateApplyId;
        private int certificateId;
        private int certificateNum;
        private int classTask;
        private int commentNum;
        private int courseId;
        private String courseName;
        private int courseNum;
        private int creatorId;
        /**
         * currentPrice and sourcePrice are both doubles; nothing here computes a discount between
         * them or requires one to be lower than the other.
         */
        private double currentPrice;
        private int examPaperNum;
        private int examTimedNum;
        /**
         * An int rather than a boolean, so it can hold values other than 0 and 1; its accessors
         * are getIsavaliable and setIsavaliable with that spelling.
         */
        private int isavaliable;
        private int kpointCount;
        private int kpointOks;
        /**
         * Spelled lessionNum, and the accessors keep that spelling.
         */
        private int lessionNum;
        private int limitCount;
        /**
         * Start and end times are kept as Strings with no parsing, so format and whether the end
         * comes after the start are not enforced here.
         */
        private String liveBeginTime;
        private int liveCourseId;
        private String liveEndTime;
        private int liveKpointId;
        private int liveNum;
        private String logo;
        private int loseType;
        private int orderNum;
        private int pageBuycount;
        private int pageViewcount;
        private int passThroughNum;
        private int practiceQuestionNum;
        private int recommendId;
        /**
         * A String, not a number, so comparisons against it need equals rather than ==.
         */
        private String sellType;
        /**
         * An int that is not used for ordering anywhere in this class.
         */
        private int sequence;
        private double sourcePrice;
        private int status;
        private int studentNum;
        private int subjectId;
        private int subjectParentId;
        private String title;
        private int unfinishedTask;
        private int userId;
        /**
         * Both lists use the wildcard type, so their elements reach callers only as Object and
         * need casting.
         */
        private List<?> courseMemberList;
        private List<?> teacherList;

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

        public String getBogusEvaluate() {
            return bogusEvaluate;
        }

        public void setBogusEvaluate(String bogusEvaluate) {
            this.bogusEvaluate = bogusEvaluate;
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

        public int getCertificateId() {
            return certificateId;
        }

        public void setCertificateId(int certificateId) {
            this.certificateId = certificateId;
        }

        public int getCertificateNum() {
            return certificateNum;
        }

        public void setCertificateNum(int certificateNum) {
            this.certificateNum = certificateNum;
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

        public double getCurrentPrice() {
            return currentPrice;
        }

        public void setCurrentPrice(double currentPrice) {
            this.currentPrice = currentPrice;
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

        /**
         * Returns the int as stored; callers that treat it as a flag must decide themselves which
         * values count as true.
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

        /**
         * Returns the raw time text; any date handling happens outside this class.
         */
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

        public int getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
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

        public String getSellType() {
            return sellType;
        }

        public void setSellType(String sellType) {
            this.sellType = sellType;
        }

        public int getSequence() {
            return sequence;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        /**
         * Returns the second price field; it is independent of getCurrentPrice and may be unset at
         * 0.0 while the other holds a value.
         */
        public double getSourcePrice() {
            return sourcePrice;
        }

        public void setSourcePrice(double sourcePrice) {
            this.sourcePrice = sourcePrice;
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        /**
         * Returns the stored wildcard list without copying it, so changes by the caller affect
         * this object.
         */
        public List<?> getCourseMemberList() {
            return courseMemberList;
        }

        public void setCourseMemberList(List<?> courseMemberList) {
            this.courseMemberList = courseMemberList;
        }

        public List<?> getTeacherList() {
            return teacherList;
        }

        /**
         * Stores whatever List is passed, including null, replacing any list held before.
         */
        public void setTeacherList(List<?> teacherList) {
            this.teacherList = teacherList;
        }
    }

}
