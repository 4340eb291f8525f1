/*
 * Mutable data holders with no behaviour beyond field access: TestDetailsEntity is an outer
 * envelope with a message, a success flag and one EntityBean payload. EntityBean gathers counters,
 * flags, one user, one paper record, one query paper, two bargain objects from another package,
 * and lists of package records, papers, recommended papers and users, each element type being a
 * nested static class here. Data flows only in through setters and out through getters, with no
 * validation, copying or derived values, so objects and lists are shared by reference between the
 * holder and whoever set them. Nothing needs a call order, but any getter called before its setter
 * returns the Java default: null, 0, 0.0 or false.
 */
package mireto.chiyu.test.entity;

import java.io.Serializable;
import java.util.List;

import mireto.chiyu.entity.bean.BargainActivityDtoBean;
import mireto.chiyu.entity.bean.BargainPublishBean;

/**
 * Top-level envelope built through the implicit no-argument constructor and filled by its three
 * setters; unlike EntityBean, PaperRecordBean and QueryPaperBean, it does not implement
 * Serializable.
 */
public class TestDetailsEntity {

    /**
     * Free-form text; stays null until setMessage is called, and nothing here ties it to the value
     * of success.
     */
    private String message;
    /**
     * The single payload; null until set, so chained calls such as getEntity().getUser() must
     * check each step for null first.
     */
    private EntityBean entity;
    /**
     * Primitive flag, so a freshly built envelope reports false until setSuccess(true) is called;
     * there is no separate "unknown" state.
     */
    private boolean success;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored instance itself, so changes made through the returned object are seen by
     * every other holder of this envelope.
     */
    public EntityBean getEntity() {
        return entity;
    }

    /**
     * Stores the reference as given; passing null clears the payload, and later changes to the
     * passed object show through getEntity.
     */
    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Payload aggregate; it implements Serializable without declaring serialVersionUID, so the JVM
     * computes one from the class shape and adding, removing or retyping a field makes previously
     * serialized instances unreadable. Java serialization of an instance writes every non-null
     * field, so each object and list it points to has to be serializable too.
     */
    public static class EntityBean implements Serializable {

        /**
         * Unlike every other field here this one starts with a capital letter; its accessors are
         * still getRemainderDoPaperRecordNum and setRemainderDoPaperRecordNum, the same names
         * RecommendPaperListBean uses for its lowercase field, so the two classes look alike to
         * callers even though the field names differ.
         */
        private int RemainderDoPaperRecordNum;
        /**
         * Plain count, defaulting to 0; nothing in this class relates it to
         * RemainderDoPaperRecordNum, so setting one leaves the other unchanged.
         */
        private int doPaperRecordNum;
        /**
         * Independent of QueryPaperBean's own enroll field; setting one does not update the other.
         */
        private boolean enroll;
        /**
         * Identifier kept as an int; nothing here checks that it matches the id of any entry in
         * paperList.
         */
        private int firstPaperId;
        /**
         * Boolean read through isHasVip, which follows the usual is-prefix rule for primitive
         * boolean getters.
         */
        private boolean hasVip;
        /**
         * Because the field name already begins with "is", its getter is isIsFavorites and its
         * setter setIsFavorites; bean introspection therefore sees a property named "isFavorites".
         */
        private boolean isFavorites;
        /**
         * Same naming pattern as isFavorites: accessed through isIsOk and setIsOk, giving the bean
         * property name "isOk".
         */
        private boolean isOk;
        /**
         * Despite its name this is an int, not a record object; it sits next to paperRecord but is
         * set independently of it.
         */
        private int lastPaperRecord;
        /**
         * Full user profile for one user, while userList holds entries of the slimmer UserListBean
         * type.
         */
        private UserBean user;
        /**
         * Both bargain fields use types from the entity.bean package rather than nested classes
         * here, so their contents and serializability are decided there.
         */
        private BargainPublishBean bargainPublishDto;
        private BargainActivityDtoBean bargainActivityDto;
        /**
         * List of PackageRecordsBean, each with the same fields as PaperRecordBean minus
         * paperTypeTitle and with sellingPrice as an int.
         */
        private List<PackageRecordsBean> packageRecords;
        private List<PaperListBean> paperList;
        private List<RecommendPaperListBean> recommendPaperList;
        /**
         * The wildcard element type means code reading this list gets elements only as Object and,
         * apart from null, cannot add elements through this reference.
         */
        private List<?> courseMemberList;
        /**
         * Elements are UserListBean, which has no userId field, so entries of this list cannot be
         * matched to a user by id through this class alone.
         */
        private List<UserListBean> userList;
        /**
         * Single record held directly, separate from the packageRecords list; a record placed in
         * both places is the same object only if the caller passed the same instance.
         */
        private PaperRecordBean paperRecord;
        /**
         * One QueryPaperBean, whose field set differs from both PaperListBean and
         * RecommendPaperListBean, so values cannot be copied between them in one step.
         */
        private QueryPaperBean queryPaper;
        /**
         * A field of the same name also exists in PaperListBean, RecommendPaperListBean and
         * QueryPaperBean; each holds its own value and none is derived from another.
         */
        private int joinFrequency;

        /**
         * Reads the capitalized field; returns 0 until the setter is called.
         */
        public int getRemainderDoPaperRecordNum() {
            return RemainderDoPaperRecordNum;
        }

        /**
         * Parameter keeps the capitalized spelling so that this.RemainderDoPaperRecordNum assigns
         * the field of the same name.
         */
        public void setRemainderDoPaperRecordNum(int RemainderDoPaperRecordNum) {
            this.RemainderDoPaperRecordNum = RemainderDoPaperRecordNum;
        }

        public boolean isEnroll() {
            return enroll;
        }

        public void setEnroll(boolean enroll) {
            this.enroll = enroll;
        }

        public int getLastPaperRecord() {
            return lastPaperRecord;
        }

        public void setLastPaperRecord(int lastPaperRecord) {
            this.lastPaperRecord = lastPaperRecord;
        }

        public int getJoinFrequency() {
            return joinFrequency;
        }

        public void setJoinFrequency(int joinFrequency) {
            this.joinFrequency = joinFrequency;
        }

        public int getDoPaperRecordNum() {
            return doPaperRecordNum;
        }

        public void setDoPaperRecordNum(int doPaperRecordNum) {
            this.doPaperRecordNum = doPaperRecordNum;
        }

        public PaperRecordBean getPaperRecord() {
            return paperRecord;
        }

        public void setPaperRecord(PaperRecordBean paperRecord) {
            this.paperRecord = paperRecord;
        }

        public int getFirstPaperId() {
            return firstPaperId;
        }

        public void setFirstPaperId(int firstPaperId) {
            this.firstPaperId = firstPaperId;
        }

        public boolean isHasVip() {
            return hasVip;
        }

        public void setHasVip(boolean hasVip) {
            this.hasVip = hasVip;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * Doubled "is" prefix comes from the field name; renaming the field to favorites would
         * change the getter and property name that callers see.
         */
        public boolean isIsFavorites() {
            return isFavorites;
        }

        public void setIsFavorites(boolean isFavorites) {
            this.isFavorites = isFavorites;
        }

        /**
         * Returns the isOk flag, false until setIsOk(true) is called.
         */
        public boolean isIsOk() {
            return isOk;
        }

        public void setIsOk(boolean isOk) {
            this.isOk = isOk;
        }

        public QueryPaperBean getQueryPaper() {
            return queryPaper;
        }

        public void setQueryPaper(QueryPaperBean queryPaper) {
            this.queryPaper = queryPaper;
        }

        /**
         * Returns the stored list itself, null if never set; adding to or removing from it changes
         * this bean's contents.
         */
        public List<PackageRecordsBean> getPackageRecords() {
            return packageRecords;
        }

        /**
         * No defensive copy is made, so the caller and this bean share one list after the call.
         */
        public void setPackageRecords(List<PackageRecordsBean> packageRecords) {
            this.packageRecords = packageRecords;
        }

        public List<PaperListBean> getPaperList() {
            return paperList;
        }

        public void setPaperList(List<PaperListBean> paperList) {
            this.paperList = paperList;
        }

        public List<RecommendPaperListBean> getRecommendPaperList() {
            return recommendPaperList;
        }

        public void setRecommendPaperList(List<RecommendPaperListBean> recommendPaperList) {
            this.recommendPaperList = recommendPaperList;
        }

        /**
         * Return type List<?> passes the unknown element type on to callers, who must cast
         * elements to use them.
         */
        public List<?> getCourseMemberList() {
            return courseMemberList;
        }

        /**
         * Accepts a list of any element type, for example a List<String> or a List<Integer>,
         * because of the wildcard parameter.
         */
        public void setCourseMemberList(List<?> courseMemberList) {
            this.courseMemberList = courseMemberList;
        }

        public List<UserListBean> getUserList() {
            return userList;
        }

        public void setUserList(List<UserListBean> userList) {
            this.userList = userList;
        }

        public BargainPublishBean getBargainPublishDto() {
            return bargainPublishDto;
        }

        public void setBargainPublishDto(BargainPublishBean bargainPublishDto) {
            this.bargainPublishDto = bargainPublishDto;
        }

        public BargainActivityDtoBean getBargainActivityDto() {
            return bargainActivityDto;
        }

        public void setBargainActivityDto(BargainActivityDtoBean bargainActivityDto) {
            this.bargainActivityDto = bargainActivityDto;
        }

        /**
         * Static nested class, so it can be built without an EntityBean instance; it does not
         * implement Serializable, unlike its enclosing EntityBean.
         */
        public static class UserBean {

            /**
             * Every numeric field in this class is a primitive int, so an unset value and an
             * explicit 0 cannot be told apart.
             */
            private int age;
            /**
             * Location fields area, city and province are int codes; no lookup from code to name
             * happens in this class.
             */
            private int area;
            private int city;
            private int classNum;
            /**
             * Kept alongside classNum as a separate int; neither is computed from the other.
             */
            private int classNumIs;
            /**
             * Each rate field in this class is an int, so fractional rates cannot be stored: 66.7
             * would have to be rounded or truncated before setCourseFinishRate.
             */
            private int courseFinishRate;
            /**
             * Timestamps in this class are plain Strings; no parsing or format check is done, so
             * any text is accepted.
             */
            private String createTime;
            private String displayName;
            private String email;
            private int examPaperCount;
            /**
             * Accessors keep the field's spelling (getExanPaperFinishRate), so callers must use
             * that exact name; renaming the field without the accessors breaks nothing, but
             * renaming the accessors breaks callers.
             */
            private int exanPaperFinishRate;
            private String invitationCode;
            /**
             * An int rather than a boolean; the class places no limit on which values it holds.
             */
            private int isavalible;
            /**
             * String like createTime, so comparing the two in time order needs parsing outside
             * this class.
             */
            private String lastSystemTime;
            private int liveFinishRate;
            private int loginTimeStamp;
            private String mobile;
            /**
             * Stored as a 32-bit int, so the largest value it can hold is 2147483647; a larger
             * number cannot be assigned without a cast that changes it.
             */
            private int msgNum;
            private int passThroughCount;
            private int passThroughFinishRate;
            /**
             * Held and returned as a plain String exactly as set; the getter applies no masking.
             */
            private String password;
            /**
             * Image reference kept as text; nothing here loads or checks it.
             */
            private String picImg;
            private int practiceQuestionCount;
            private int practiceQuestionFinishRate;
            private int province;
            private String realName;
            private String registerFrom;
            private String school;
            /**
             * Int code; the meaning of each value is not defined in this class.
             */
            private int sex;
            /**
             * One of three name fields (displayName, showName, userName) plus realName; none is
             * filled from another.
             */
            private String showName;
            private String showRegisterFrom;
            private String subject;
            private int sysMsgNum;
            /**
             * Only UserBean carries a user id; UserListBean has no equivalent field, and
             * UserProfileListBean spells its own as userid.
             */
            private int userId;
            private String userName;
            /**
             * Null until set; entries are UserProfileListBean, a class nested one level deeper,
             * referred to from outside as
             * TestDetailsEntity.EntityBean.UserBean.UserProfileListBean.
             */
            private List<UserProfileListBean> userProfileList;

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public int getArea() {
                return area;
            }

            public void setArea(int area) {
                this.area = area;
            }

            public int getCity() {
                return city;
            }

            public void setCity(int city) {
                this.city = city;
            }

            public int getClassNum() {
                return classNum;
            }

            public void setClassNum(int classNum) {
                this.classNum = classNum;
            }

            public int getClassNumIs() {
                return classNumIs;
            }

            public void setClassNumIs(int classNumIs) {
                this.classNumIs = classNumIs;
            }

            public int getCourseFinishRate() {
                return courseFinishRate;
            }

            public void setCourseFinishRate(int courseFinishRate) {
                this.courseFinishRate = courseFinishRate;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getDisplayName() {
                return displayName;
            }

            public void setDisplayName(String displayName) {
                this.displayName = displayName;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public int getExamPaperCount() {
                return examPaperCount;
            }

            public void setExamPaperCount(int examPaperCount) {
                this.examPaperCount = examPaperCount;
            }

            public int getExanPaperFinishRate() {
                return exanPaperFinishRate;
            }

            public void setExanPaperFinishRate(int exanPaperFinishRate) {
                this.exanPaperFinishRate = exanPaperFinishRate;
            }

            public String getInvitationCode() {
                return invitationCode;
            }

            public void setInvitationCode(String invitationCode) {
                this.invitationCode = invitationCode;
            }

            public int getIsavalible() {
                return isavalible;
            }

            public void setIsavalible(int isavalible) {
                this.isavalible = isavalible;
            }

            public String getLastSystemTime() {
                return lastSystemTime;
            }

            public void setLastSystemTime(String lastSystemTime) {
                this.lastSystemTime = lastSystemTime;
            }

            public int getLiveFinishRate() {
                return liveFinishRate;
            }

            public void setLiveFinishRate(int liveFinishRate) {
                this.liveFinishRate = liveFinishRate;
            }

            public int getLoginTimeStamp() {
                return loginTimeStamp;
            }

            public void setLoginTimeStamp(int loginTimeStamp) {
                this.loginTimeStamp = loginTimeStamp;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public int getMsgNum() {
                return msgNum;
            }

            public void setMsgNum(int msgNum) {
                this.msgNum = msgNum;
            }

            public int getPassThroughCount() {
                return passThroughCount;
            }

            public void setPassThroughCount(int passThroughCount) {
                this.passThroughCount = passThroughCount;
            }

            public int getPassThroughFinishRate() {
                return passThroughFinishRate;
            }

            public void setPassThroughFinishRate(int passThroughFinishRate) {
                this.passThroughFinishRate = passThroughFinishRate;
            }

            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public String getPicImg() {
                return picImg;
            }

            public void setPicImg(String picImg) {
                this.picImg = picImg;
            }

            public int getPracticeQuestionCount() {
                return practiceQuestionCount;
            }

            public void setPracticeQuestionCount(int practiceQuestionCount) {
                this.practiceQuestionCount = practiceQuestionCount;
            }

            public int getPracticeQuestionFinishRate() {
                return practiceQuestionFinishRate;
            }

            public void setPracticeQuestionFinishRate(int practiceQuestionFinishRate) {
                this.practiceQuestionFinishRate = practiceQuestionFinishRate;
            }

            public int getProvince() {
                return province;
            }

            public void setProvince(int province) {
                this.province = province;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getRegisterFrom() {
                return registerFrom;
            }

            public void setRegisterFrom(String registerFrom) {
                this.registerFrom = registerFrom;
            }

            public String getSchool() {
                return school;
            }

            public void setSchool(String school) {
                this.school = school;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public String getShowName() {
                return showName;
            }

            public void setShowName(String showName) {
                this.showName = showName;
            }

            public String getShowRegisterFrom() {
                return showRegisterFrom;
            }

            public void setShowRegisterFrom(String showRegisterFrom) {
                this.showRegisterFrom = showRegisterFrom;
            }

            public String getSubject() {
                return subject;
            }

            public void setSubject(String subject) {
                this.subject = subject;
            }

            public int getSysMsgNum() {
                return sysMsgNum;
            }

            public void setSysMsgNum(int sysMsgNum) {
                this.sysMsgNum = sysMsgNum;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public List<UserProfileListBean> getUserProfileList() {
                return userProfileList;
            }

            public void setUserProfileList(List<UserProfileListBean> userProfileList) {
                this.userProfileList = userProfileList;
            }

            /**
             * Static class nested inside UserBean; each entry pairs a name and a value string with
             * type and date strings.
             */
            public static class UserProfileListBean {

                /**
                 * Separate from UserBean.picImg; nothing here copies one into the other.
                 */
                private String avatar;
                private int id;
                private String name;
                /**
                 * Lowercase "d" in the field gives the getter name getProfiledate, not
                 * getProfileDate.
                 */
                private String profiledate;
                /**
                 * Type is kept as text; the class accepts any string.
                 */
                private String profiletype;
                /**
                 * Lowercase spelling yields getUserid and setUserid, which differ from UserBean's
                 * getUserId; code mapping between the two must use each name exactly.
                 */
                private int userid;
                /**
                 * Value kept as String whatever its kind, so numeric values need parsing by the
                 * caller.
                 */
                private String value;

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getProfiledate() {
                    return profiledate;
                }

                public void setProfiledate(String profiledate) {
                    this.profiledate = profiledate;
                }

                public String getProfiletype() {
                    return profiletype;
                }

                public void setProfiletype(String profiletype) {
                    this.profiletype = profiletype;
                }

                public int getUserid() {
                    return userid;
                }

                public void setUserid(int userid) {
                    this.userid = userid;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }

        /**
         * Its fields match PaperRecordBean except that sellingPrice is an int here and there is no
         * paperTypeTitle; the two classes share no supertype, so converting between them means
         * copying field by field. Not Serializable.
         */
        public static class PackageRecordsBean {

            /**
             * Stored as given; it is not computed from correctNum and qstCount, so setting those
             * leaves accuracy unchanged.
             */
            private double accuracy;
            /**
             * Both addTime and updateTime are strings with no format check.
             */
            private String addTime;
            private int correctNum;
            /**
             * Kept as an int identifier; not linked to any object here.
             */
            private int cusId;
            private int doneCount;
            /**
             * Int identifier, independent of id in the same record.
             */
            private int epId;
            private int id;
            /**
             * The three score fields objectiveScore, subjectiveScore and userScore are stored
             * separately: setting objectiveScore to 60 and subjectiveScore to 30 leaves userScore
             * at whatever was set, not 90.
             */
            private int objectiveScore;
            private String paperName;
            private int paperType;
            private int qstCount;
            /**
             * Int; no range is enforced.
             */
            private int queryLimit;
            private int replyTime;
            /**
             * An int here, unlike the double used in PaperRecordBean and the paper list classes;
             * copying 9.9 from one of those with an (int) cast stores 9.
             */
            private int sellingPrice;
            /**
             * Int status here and in PaperRecordBean, but a String in RecommendPaperListBean and
             * QueryPaperBean, so status values cannot be moved between them without conversion.
             */
            private int status;
            private int subjectId;
            private String subjectName;
            private int subjectiveScore;
            /**
             * Int; the unit is not defined in this class.
             */
            private int testTime;
            /**
             * Int code, separate from paperType.
             */
            private int type;
            private String updateTime;
            private int userScore;

            public double getAccuracy() {
                return accuracy;
            }

            public void setAccuracy(double accuracy) {
                this.accuracy = accuracy;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public int getCorrectNum() {
                return correctNum;
            }

            public void setCorrectNum(int correctNum) {
                this.correctNum = correctNum;
            }

            public int getCusId() {
                return cusId;
            }

            public void setCusId(int cusId) {
                this.cusId = cusId;
            }

            public int getDoneCount() {
                return doneCount;
            }

            public void setDoneCount(int doneCount) {
                this.doneCount = doneCount;
            }

            public int getEpId() {
                return epId;
            }

            public void setEpId(int epId) {
                this.epId = epId;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getObjectiveScore() {
                return objectiveScore;
            }

            public void setObjectiveScore(int objectiveScore) {
                this.objectiveScore = objectiveScore;
            }

            public String getPaperName() {
                return paperName;
            }

            public void setPaperName(String paperName) {
                this.paperName = paperName;
            }

            public int getPaperType() {
                return paperType;
            }

            public void setPaperType(int paperType) {
                this.paperType = paperType;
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

            public int getReplyTime() {
                return replyTime;
            }

            public void setReplyTime(int replyTime) {
                this.replyTime = replyTime;
            }

            public int getSellingPrice() {
                return sellingPrice;
            }

            public void setSellingPrice(int sellingPrice) {
                this.sellingPrice = sellingPrice;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getSubjectId() {
                return subjectId;
            }

            public void setSubjectId(int subjectId) {
                this.subjectId = subjectId;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            public int getSubjectiveScore() {
                return subjectiveScore;
            }

            public void setSubjectiveScore(int subjectiveScore) {
                this.subjectiveScore = subjectiveScore;
            }

            public int getTestTime() {
                return testTime;
            }

            public void setTestTime(int testTime) {
                this.testTime = testTime;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public int getUserScore() {
                return userScore;
            }

            public void setUserScore(int userScore) {
                this.userScore = userScore;
            }
        }

        /**
         * One entry of EntityBean.paperList; it shares many field names with
         * RecommendPaperListBean but is a separate class with no common supertype, so a list of
         * one cannot be passed where the other is expected. Not Serializable.
         */
        public static class PaperListBean {

            /**
             * Separate from joinNum; nothing here keeps the two equal or ordered.
             */
            private int actualJoinNum;
            private String addTime;
            /**
             * Plain count with no link to the bargain objects in EntityBean.
             */
            private int bargainCount;
            /**
             * Button text is carried as data; this class does not compute it from studyStatus or
             * any other field.
             */
            private String buttonTitle;
            /**
             * Int counts such as checkpointNum, passNum and throughNum are stored independently,
             * so no total or pass ratio is kept in sync.
             */
            private int checkpointNum;
            private int classId;
            private int correctNum;
            private int doneCount;
            /**
             * Int count; unset means 0.
             */
            private int giveNumber;
            private int id;
            private int joinFrequency;
            private int joinNum;
            /**
             * Text, not a number, so sorting by level needs handling outside this class.
             */
            private String level;
            private String name;
            /**
             * Both orderNum and sortNum exist here; neither is derived from the other and the
             * class does not sort anything.
             */
            private int orderNum;
            /**
             * Int reference to a package; nothing here checks it against packageRecords.
             */
            private int packageId;
            private int passNum;
            private int qstCount;
            private int queryLimit;
            private int questionNum;
            /**
             * Question type is text; RecommendPaperListBean has no such field.
             */
            private String questionsType;
            private int replyTime;
            private int sellNumber;
            /**
             * Sale type is text, while sellingPrice is a double that holds fractional prices such
             * as 9.9.
             */
            private String sellType;
            private double sellingPrice;
            private int sortNum;
            private int studyStatus;
            private String subjectName;
            /**
             * Int count; nothing stops it going below 0.
             */
            private int surplusNum;
            private int throughNum;
            private int userScore;
            /**
             * Int kept apart from sellNumber; the class never adds them.
             */
            private int virtualSell;
            /**
             * Wildcard list like EntityBean.courseMemberList: elements come out as Object and null
             * if never set.
             */
            private List<?> queryPaperList;

            public int getActualJoinNum() {
                return actualJoinNum;
            }

            public void setActualJoinNum(int actualJoinNum) {
                this.actualJoinNum = actualJoinNum;
            }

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

            public String getButtonTitle() {
                return buttonTitle;
            }

            public void setButtonTitle(String buttonTitle) {
                this.buttonTitle = buttonTitle;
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

            public int getGiveNumber() {
                return giveNumber;
            }

            public void setGiveNumber(int giveNumber) {
                this.giveNumber = giveNumber;
            }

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

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getOrderNum() {
                return orderNum;
            }

            public void setOrderNum(int orderNum) {
                this.orderNum = orderNum;
            }

            public int getPackageId() {
                return packageId;
            }

            public void setPackageId(int packageId) {
                this.packageId = packageId;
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

            public int getSellNumber() {
                return sellNumber;
            }

            public void setSellNumber(int sellNumber) {
                this.sellNumber = sellNumber;
            }

            public String getSellType() {
                return sellType;
            }

            public void setSellType(String sellType) {
                this.sellType = sellType;
            }

            public double getSellingPrice() {
                return sellingPrice;
            }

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

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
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

            public int getUserScore() {
                return userScore;
            }

            public void setUserScore(int userScore) {
                this.userScore = userScore;
            }

            public int getVirtualSell() {
                return virtualSell;
            }

            public void setVirtualSell(int virtualSell) {
                this.virtualSell = virtualSell;
            }

            public String getQuestionsType() {
                return questionsType;
            }

            public void setQuestionsType(String questionsType) {
                this.questionsType = questionsType;
            }

            public List<?> getQueryPaperList() {
                return queryPaperList;
            }

            public void setQueryPaperList(List<?> queryPaperList) {
                this.queryPaperList = queryPaperList;
            }
        }

        /**
         * One entry of EntityBean.recommendPaperList; compared with PaperListBean it adds
         * assemblyMode, info, originalPrice, passRate, score, status, subjectId, type, validity
         * and remainder fields, and lacks buttonTitle, orderNum, packageId, questionsType and
         * subjectName. Not Serializable.
         */
        public static class RecommendPaperListBean {

            private int actualJoinNum;
            private String addTime;
            /**
             * Text value; the class accepts any string.
             */
            private String assemblyMode;
            private int bargainCount;
            private int checkpointNum;
            private int classId;
            private int correctNum;
            private int doneCount;
            private int giveNumber;
            private int id;
            /**
             * Free text with no length limit enforced here.
             */
            private String info;
            private int joinFrequency;
            private int joinNum;
            private String level;
            private String name;
            /**
             * Both prices are doubles and set separately; nothing requires sellingPrice to be at
             * or below originalPrice.
             */
            private double originalPrice;
            private int passNum;
            /**
             * An int, so a rate of 66.7 cannot be kept exactly; it is not computed from passNum
             * and joinNum.
             */
            private int passRate;
            private int qstCount;
            private int queryLimit;
            private int questionNum;
            /**
             * Lowercase field, but the accessor names match EntityBean's capitalized field, so
             * code reading either calls getRemainderDoPaperRecordNum.
             */
            private int remainderDoPaperRecordNum;
            private int replyTime;
            /**
             * Separate from userScore; neither is set from the other.
             */
            private int score;
            private int sellNumber;
            private String sellType;
            private double sellingPrice;
            private int sortNum;
            /**
             * String status here, unlike the int status in the record classes.
             */
            private String status;
            private int studyStatus;
            /**
             * Int id; PaperListBean carries subjectName instead and has no subjectId.
             */
            private int subjectId;
            private int surplusNum;
            private int throughNum;
            private int type;
            private String updateTime;
            private int userScore;
            /**
             * Validity is held as two strings; no date parsing or expiry check is done.
             */
            private String validityData;
            private String validityType;
            private int virtualSell;
            private List<?> queryPaperList;

            /**
             * Accessors for the remainder count come first in this class, ahead of the others,
             * with the same plain get and set behaviour.
             */
            public int getRemainderDoPaperRecordNum() {
                return remainderDoPaperRecordNum;
            }

            public void setRemainderDoPaperRecordNum(int remainderDoPaperRecordNum) {
                this.remainderDoPaperRecordNum = remainderDoPaperRecordNum;
            }

            public int getActualJoinNum() {
                return actualJoinNum;
            }

            public void setActualJoinNum(int actualJoinNum) {
                this.actualJoinNum = actualJoinNum;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public String getAssemblyMode() {
                return assemblyMode;
            }

            public void setAssemblyMode(String assemblyMode) {
                this.assemblyMode = assemblyMode;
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

            public int getGiveNumber() {
                return giveNumber;
            }

            public void setGiveNumber(int giveNumber) {
                this.giveNumber = giveNumber;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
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

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public double getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(double originalPrice) {
                this.originalPrice = originalPrice;
            }

            public int getPassNum() {
                return passNum;
            }

            public void setPassNum(int passNum) {
                this.passNum = passNum;
            }

            public int getPassRate() {
                return passRate;
            }

            public void setPassRate(int passRate) {
                this.passRate = passRate;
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

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public int getSellNumber() {
                return sellNumber;
            }

            public void setSellNumber(int sellNumber) {
                this.sellNumber = sellNumber;
            }

            public String getSellType() {
                return sellType;
            }

            public void setSellType(String sellType) {
                this.sellType = sellType;
            }

            public double getSellingPrice() {
                return sellingPrice;
            }

            public void setSellingPrice(double sellingPrice) {
                this.sellingPrice = sellingPrice;
            }

            public int getSortNum() {
                return sortNum;
            }

            public void setSortNum(int sortNum) {
                this.sortNum = sortNum;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public int getStudyStatus() {
                return studyStatus;
            }

            public void setStudyStatus(int studyStatus) {
                this.studyStatus = studyStatus;
            }

            public int getSubjectId() {
                return subjectId;
            }

            public void setSubjectId(int subjectId) {
                this.subjectId = subjectId;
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

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public int getUserScore() {
                return userScore;
            }

            public void setUserScore(int userScore) {
                this.userScore = userScore;
            }

            public String getValidityData() {
                return validityData;
            }

            public void setValidityData(String validityData) {
                this.validityData = validityData;
            }

            public String getValidityType() {
                return validityType;
            }

            public void setValidityType(String validityType) {
                this.validityType = validityType;
            }

            public int getVirtualSell() {
                return virtualSell;
            }

            public void setVirtualSell(int virtualSell) {
                this.virtualSell = virtualSell;
            }

            public List<?> getQueryPaperList() {
                return queryPaperList;
            }

            public void setQueryPaperList(List<?> queryPaperList) {
                this.queryPaperList = queryPaperList;
            }
        }

        /**
         * One entry of EntityBean.userList; it holds a subset of UserBean's fields and has no
         * userId, password, realName, school or profile list. Not Serializable.
         */
        public static class UserListBean {

            private int age;
            private int area;
            private int city;
            private int classNum;
            private int classNumIs;
            private int courseFinishRate;
            /**
             * Same names and types as the matching UserBean fields, so values can be copied field
             * by field, but the classes share no supertype.
             */
            private String displayName;
            private String email;
            private int examPaperCount;
            private int exanPaperFinishRate;
            /**
             * Int field with the same spelling as in UserBean; accessors are getIsavalible and
             * setIsavalible.
             */
            private int isavalible;
            private int liveFinishRate;
            /**
             * Same 32-bit int limit as in UserBean: the largest storable value is 2147483647.
             */
            private int loginTimeStamp;
            private String mobile;
            private int msgNum;
            private int passThroughCount;
            private int passThroughFinishRate;
            /**
             * Image reference text, stored without checks.
             */
            private String picImg;
            private int practiceQuestionCount;
            private int practiceQuestionFinishRate;
            private int province;
            private int sex;
            private String showName;
            private int sysMsgNum;
            /**
             * The only name-like fields here are displayName, showName and userName; none is
             * filled from another.
             */
            private String userName;

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public int getArea() {
                return area;
            }

            public void setArea(int area) {
                this.area = area;
            }

            public int getCity() {
                return city;
            }

            public void setCity(int city) {
                this.city = city;
            }

            public int getClassNum() {
                return classNum;
            }

            public void setClassNum(int classNum) {
                this.classNum = classNum;
            }

            public int getClassNumIs() {
                return classNumIs;
            }

            public void setClassNumIs(int classNumIs) {
                this.classNumIs = classNumIs;
            }

            public int getCourseFinishRate() {
                return courseFinishRate;
            }

            public void setCourseFinishRate(int courseFinishRate) {
                this.courseFinishRate = courseFinishRate;
            }

            public String getDisplayName() {
                return displayName;
            }

            public void setDisplayName(String displayName) {
                this.displayName = displayName;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public int getExamPaperCount() {
                return examPaperCount;
            }

            public void setExamPaperCount(int examPaperCount) {
                this.examPaperCount = examPaperCount;
            }

            public int getExanPaperFinishRate() {
                return exanPaperFinishRate;
            }

            public void setExanPaperFinishRate(int exanPaperFinishRate) {
                this.exanPaperFinishRate = exanPaperFinishRate;
            }

            public int getIsavalible() {
                return isavalible;
            }

            public void setIsavalible(int isavalible) {
                this.isavalible = isavalible;
            }

            public int getLiveFinishRate() {
                return liveFinishRate;
            }

            public void setLiveFinishRate(int liveFinishRate) {
                this.liveFinishRate = liveFinishRate;
            }

            public int getLoginTimeStamp() {
                return loginTimeStamp;
            }

            public void setLoginTimeStamp(int loginTimeStamp) {
                this.loginTimeStamp = loginTimeStamp;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public int getMsgNum() {
                return msgNum;
            }

            public void setMsgNum(int msgNum) {
                this.msgNum = msgNum;
            }

            public int getPassThroughCount() {
                return passThroughCount;
            }

            public void setPassThroughCount(int passThroughCount) {
                this.passThroughCount = passThroughCount;
            }

            public int getPassThroughFinishRate() {
                return passThroughFinishRate;
            }

            public void setPassThroughFinishRate(int passThroughFinishRate) {
                this.passThroughFinishRate = passThroughFinishRate;
            }

            public String getPicImg() {
                return picImg;
            }

            public void setPicImg(String picImg) {
                this.picImg = picImg;
            }

            public int getPracticeQuestionCount() {
                return practiceQuestionCount;
            }

            public void setPracticeQuestionCount(int practiceQuestionCount) {
                this.practiceQuestionCount = practiceQuestionCount;
            }

            public int getPracticeQuestionFinishRate() {
                return practiceQuestionFinishRate;
            }

            public void setPracticeQuestionFinishRate(int practiceQuestionFinishRate) {
                this.practiceQuestionFinishRate = practiceQuestionFinishRate;
            }

            public int getProvince() {
                return province;
            }

            public void setProvince(int province) {
                this.province = province;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public String getShowName() {
                return showName;
            }

            public void setShowName(String showName) {
                this.showName = showName;
            }

            public int getSysMsgNum() {
                return sysMsgNum;
            }

            public void setSysMsgNum(int sysMsgNum) {
                this.sysMsgNum = sysMsgNum;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }

        /**
         * Single record held by EntityBean.paperRecord; it implements Serializable without a
         * serialVersionUID, so changing its fields changes the computed id and breaks reading of
         * earlier serialized data.
         */
        public static class PaperRecordBean implements Serializable{
            /**
             * Stored value only; not recomputed from correctNum or qstCount.
             */
            private double accuracy;
            private String addTime;
            private int correctNum;
            private int cusId;
            private int doneCount;
            private int epId;
            private int id;
            private int objectiveScore;
            private String paperName;
            private int paperType;
            private int qstCount;
            private int queryLimit;
            private int replyTime;
            /**
             * Double here, so 9.9 is stored as given, unlike PackageRecordsBean where the same
             * field is an int.
             */
            private double sellingPrice;
            /**
             * Int status, matching PackageRecordsBean.
             */
            private int status;
            private int subjectId;
            private String subjectName;
            private int subjectiveScore;
            private int testTime;
            private int type;
            private String updateTime;
            /**
             * Stored independently of objectiveScore and subjectiveScore; no total is computed.
             */
            private int userScore;
            /**
             * A title string set alongside paperType; it is not derived from paperType, so the two
             * can disagree if only one is updated.
             */
            private String paperTypeTitle;

            public double getAccuracy() {
                return accuracy;
            }

            public void setAccuracy(double accuracy) {
                this.accuracy = accuracy;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public int getCorrectNum() {
                return correctNum;
            }

            public void setCorrectNum(int correctNum) {
                this.correctNum = correctNum;
            }

            public int getCusId() {
                return cusId;
            }

            public void setCusId(int cusId) {
                this.cusId = cusId;
            }

            public int getDoneCount() {
                return doneCount;
            }

            public void setDoneCount(int doneCount) {
                this.doneCount = doneCount;
            }

            public int getEpId() {
                return epId;
            }

            public void setEpId(int epId) {
                this.epId = epId;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getObjectiveScore() {
                return objectiveScore;
            }

            public void setObjectiveScore(int objectiveScore) {
                this.objectiveScore = objectiveScore;
            }

            public String getPaperName() {
                return paperName;
            }

            public void setPaperName(String paperName) {
                this.paperName = paperName;
            }

            public int getPaperType() {
                return paperType;
            }

            public void setPaperType(int paperType) {
                this.paperType = paperType;
            }

            /**
             * Placed among the accessors next to paperType, though the field is declared last.
             */
            public String getPaperTypeTitle() {
                return paperTypeTitle;
            }

            public void setPaperTypeTitle(String paperTypeTitle) {
                this.paperTypeTitle = paperTypeTitle;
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

            public int getReplyTime() {
                return replyTime;
            }

            public void setReplyTime(int replyTime) {
                this.replyTime = replyTime;
            }

            public double getSellingPrice() {
                return sellingPrice;
            }

            public void setSellingPrice(double sellingPrice) {
                this.sellingPrice = sellingPrice;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getSubjectId() {
                return subjectId;
            }

            public void setSubjectId(int subjectId) {
                this.subjectId = subjectId;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            public int getSubjectiveScore() {
                return subjectiveScore;
            }

            public void setSubjectiveScore(int subjectiveScore) {
                this.subjectiveScore = subjectiveScore;
            }

            public int getTestTime() {
                return testTime;
            }

            public void setTestTime(int testTime) {
                this.testTime = testTime;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public int getUserScore() {
                return userScore;
            }

            public void setUserScore(int userScore) {
                this.userScore = userScore;
            }
        }

        /**
         * Held by EntityBean.queryPaper and Serializable; Java serialization of it also writes
         * queryPaperList, so any list and elements stored there must be serializable as well. Its
         * fields overlap with RecommendPaperListBean but it lacks assemblyMode, passRate, score
         * and the remainder count.
         */
        public static class QueryPaperBean implements Serializable{

            private int actualJoinNum;
            private String addTime;
            /**
             * Text with no format check.
             */
            private String address;
            private int bargainCount;
            private String buttonTitle;
            private int checkpointNum;
            private int classId;
            private int correctNum;
            /**
             * A double, unlike the int time fields such as replyTime.
             */
            private double delayTime;
            private int doneCount;
            /**
             * Start and end times are strings set independently; nothing checks that the end comes
             * after the start.
             */
            private String endExamTime;
            /**
             * Separate from EntityBean.enroll; the two are set and read independently.
             */
            private boolean enroll;
            /**
             * A String, while counts such as joinNum are ints, so arithmetic needs parsing first:
             * Integer.parseInt("12") gives 12 and non-numeric text throws NumberFormatException.
             */
            private String enrollNum;
            /**
             * Int counts examPaperNum, passThroughNum and practiceQuestionNum are set separately
             * and not summed anywhere here.
             */
            private int examPaperNum;
            private int giveNumber;
            private int id;
            private String info;
            private int joinFrequency;
            private int joinNum;
            private String level;
            private String name;
            private double originalPrice;
            private int passNum;
            private int passThroughNum;
            private int practiceQuestionNum;
            private int qstCount;
            private int queryLimit;
            private int questionNum;
            private int replyTime;
            private int sellNumber;
            private String sellType;
            private double sellingPrice;
            /**
             * Link text stored as given; it is not built from id or any other field.
             */
            private String shareUrl;
            private int sortNum;
            private String startExamTime;
            /**
             * String status, as in RecommendPaperListBean.
             */
            private String status;
            private int studyStatus;
            private int subjectId;
            private String subjectName;
            private int surplusNum;
            private int throughNum;
            /**
             * Text value kept apart from the time strings; nothing here reads it to interpret
             * them.
             */
            private String timeType;
            /**
             * Both title and name exist here; neither is filled from the other.
             */
            private String title;
            private int type;
            private String updateTime;
            private int userScore;
            private String validityData;
            private String validityType;
            private int virtualSell;
            /**
             * Wildcard list; must be null or hold serializable elements for an instance of this
             * class to be serialized.
             */
            private List<?> queryPaperList;

            /**
             * Exam-time and enroll accessors are grouped ahead of the rest, but behave like the
             * others: they return the stored value, null or false if never set.
             */
            public String getStartExamTime() {
                return startExamTime;
            }

            public void setStartExamTime(String startExamTime) {
                this.startExamTime = startExamTime;
            }

            public String getEndExamTime() {
                return endExamTime;
            }

            public void setEndExamTime(String endExamTime) {
                this.endExamTime = endExamTime;
            }

            public String getEnrollNum() {
                return enrollNum;
            }

            public void setEnrollNum(String enrollNum) {
                this.enrollNum = enrollNum;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public double getDelayTime() {
                return delayTime;
            }

            public void setDelayTime(double delayTime) {
                this.delayTime = delayTime;
            }

            public String getTimeType() {
                return timeType;
            }

            public void setTimeType(String timeType) {
                this.timeType = timeType;
            }

            /**
             * Boolean getter with the is-prefix; returns false until setEnroll(true).
             */
            public boolean isEnroll() {
                return enroll;
            }

            public void setEnroll(boolean enroll) {
                this.enroll = enroll;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getButtonTitle() {
                return buttonTitle;
            }

            public void setButtonTitle(String buttonTitle) {
                this.buttonTitle = buttonTitle;
            }

            public int getJoinFrequency() {
                return joinFrequency;
            }

            public void setJoinFrequency(int joinFrequency) {
                this.joinFrequency = joinFrequency;
            }

            public int getActualJoinNum() {
                return actualJoinNum;
            }

            public void setActualJoinNum(int actualJoinNum) {
                this.actualJoinNum = actualJoinNum;
            }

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

            public int getExamPaperNum() {
                return examPaperNum;
            }

            public void setExamPaperNum(int examPaperNum) {
                this.examPaperNum = examPaperNum;
            }

            public int getGiveNumber() {
                return giveNumber;
            }

            public void setGiveNumber(int giveNumber) {
                this.giveNumber = giveNumber;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public int getJoinNum() {
                return joinNum;
            }

            public void setJoinNum(int joinNum) {
                this.joinNum = joinNum;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public double getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(double originalPrice) {
                this.originalPrice = originalPrice;
            }

            public int getPassNum() {
                return passNum;
            }

            public void setPassNum(int passNum) {
                this.passNum = passNum;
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

            public int getSellNumber() {
                return sellNumber;
            }

            public void setSellNumber(int sellNumber) {
                this.sellNumber = sellNumber;
            }

            public String getSellType() {
                return sellType;
            }

            public void setSellType(String sellType) {
                this.sellType = sellType;
            }

            public double getSellingPrice() {
                return sellingPrice;
            }

            public void setSellingPrice(double sellingPrice) {
                this.sellingPrice = sellingPrice;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }

            public int getSortNum() {
                return sortNum;
            }

            public void setSortNum(int sortNum) {
                this.sortNum = sortNum;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public int getStudyStatus() {
                return studyStatus;
            }

            public void setStudyStatus(int studyStatus) {
                this.studyStatus = studyStatus;
            }

            public int getSubjectId() {
                return subjectId;
            }

            public void setSubjectId(int subjectId) {
                this.subjectId = subjectId;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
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

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public int getUserScore() {
                return userScore;
            }

            public void setUserScore(int userScore) {
                this.userScore = userScore;
            }

            public String getValidityData() {
                return validityData;
            }

            public void setValidityData(String validityData) {
                this.validityData = validityData;
            }

            public String getValidityType() {
                return validityType;
            }

            public void setValidityType(String validityType) {
                this.validityType = validityType;
            }

            public int getVirtualSell() {
                return virtualSell;
            }

            public void setVirtualSell(int virtualSell) {
                this.virtualSell = virtualSell;
            }

            /**
             * Returns the stored list itself, null if never set, with elements typed only as
             * Object.
             */
            public List<?> getQueryPaperList() {
                return queryPaperList;
            }

            public void setQueryPaperList(List<?> queryPaperList) {
                this.queryPaperList = queryPaperList;
            }
        }
    }
}
