/*
 * Holds one exam-history response as a tree of mutable beans: an outer success flag and message,
 * an EntityBean with paging figures, and a list of per-paper records. Every class here only stores
 * and returns values through get/set pairs. None of them computes, checks or copies anything, so
 * whatever a caller sets is exactly what later readers get. Reading goes top-down: isSuccess and
 * getMessage on the outer object, then getEntity, then getPage for the paging state and
 * getQueryPaperRecordList for the rows. The nested classes are static, so each can be built on its
 * own without an outer instance.
 */
package mireto.chiyu.entity;

import java.util.List;

/**
 * Object fields start as null and the flag as false until set, so a reader that calls getEntity
 * before setEntity gets null and has to check it before going deeper.
 */
public class ExamHistoryEntity {

    private String message;
    private EntityBean entity;
    /**
     * A primitive boolean, so an unset flag reads as false and cannot be told apart from one
     * explicitly set to false.
     */
    private boolean success;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * Named isSuccess rather than getSuccess, the JavaBeans form for a boolean property, so
     * bean-based tools see a property called success.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Groups the paging figures with one page of records, but the two are set separately, so
     * nothing ties the list length to pageSize or totalResultSize.
     */
    public static class EntityBean {

        private PageBean page;
        /**
         * Null until setQueryPaperRecordList runs, which differs from an empty list. Callers that
         * loop over the rows must handle the null case.
         */
        private List<QueryPaperRecordListBean> queryPaperRecordList;

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        /**
         * Hands back the stored list itself, so adding or removing through the returned reference
         * changes this bean's state too.
         */
        public List<QueryPaperRecordListBean> getQueryPaperRecordList() {
            return queryPaperRecordList;
        }

        /**
         * Replaces the reference outright and takes no copy. Passing null clears it, and later
         * changes to the caller's list show up here.
         */
        public void setQueryPaperRecordList(List<QueryPaperRecordListBean> queryPaperRecordList) {
            this.queryPaperRecordList = queryPaperRecordList;
        }

        /**
         * Paging figures are kept exactly as given. No method derives one from another, so
         * totalPageSize, first and last are not recomputed from currentPage, pageSize or
         * totalResultSize.
         */
        public static class PageBean {
            /**
             * datas :
             * totalPageSize : 0
             * totalResultSize : 4
             * currentPage : 1
             * pageSize : 10
             * automaticCount : false
             * first : true
             * last : true
             */

            private String datas;
            /**
             * Counts are plain ints that default to 0, so an unset currentPage reads as 0 rather
             * than 1.
             */
            private int totalPageSize;
            private int totalResultSize;
            private int currentPage;
            private int pageSize;
            /**
             * These flags default to false. Because first and last are stored rather than worked
             * out, they match currentPage and totalPageSize only if the caller sets them that way.
             */
            private boolean automaticCount;
            private boolean first;
            private boolean last;

            public String getDatas() {
                return datas;
            }

            /**
             * Stores the text as given; nothing in this class parses or splits datas.
             */
            public void setDatas(String datas) {
                this.datas = datas;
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

            public int getCurrentPage() {
                return currentPage;
            }

            /**
             * Accepts any int, including 0 or negatives, with no range check against
             * totalPageSize.
             */
            public void setCurrentPage(int currentPage) {
                this.currentPage = currentPage;
            }

            public int getPageSize() {
                return pageSize;
            }

            /**
             * Zero is stored without complaint, so a caller that divides by pageSize to get a page
             * count, for example totalResultSize 4 / pageSize 0, has to check for zero first.
             */
            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public boolean isAutomaticCount() {
                return automaticCount;
            }

            public void setAutomaticCount(boolean automaticCount) {
                this.automaticCount = automaticCount;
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
        }

        /**
         * One row of the history list: a flat record of counts, rates, ids, times and prices for
         * one paper, each held as given with no link between fields. Related figures such as
         * doneCount, notDoneCount and qstCount, or correctNum and accuracy, agree only if whoever
         * set them made them agree.
         */
        public static class QueryPaperRecordListBean {

            /**
             * userScore is a double while paperScore and score are ints, so fractional user scores
             * are kept. Comparing them widens the int, so 7.5 against 10 compares as 7.5 < 10.0.
             */
            private double userScore;
            private String paperName;
            private int paperScore;
            private int sysMsgNum;
            private int epId;
            private int correctNum;
            /**
             * Held as a 32-bit int, so it can only hold values up to Integer.MAX_VALUE,
             * 2147483647. A wider value must be narrowed by whoever sets it.
             */
            private int loginTimeStamp;
            private int city;
            /**
             * An int, although userScore is a double, so a sum built from double scores has to be
             * cast or rounded by the caller; for example, (int) 15.5 gives 15.
             */
            private int sumUserScore;
            private int status;
            private int area;
            /**
             * Finish-rate fields like this one are plain ints with no range check, so any value
             * set is returned unchanged.
             */
            private int exanPaperFinishRate;
            private int notDoneCount;
            private int accuracy;
            /**
             * addTime and updateTime are kept as text. Nothing here parses or validates their
             * format, and both stay null until set.
             */
            private String addTime;
            private int msgNum;
            private int qstrcdId;
            private int hasJoinFrequency;
            /**
             * Held as an int rather than a boolean, so callers test it by numeric value. Its
             * accessor is getIsavalible, not the isX form.
             */
            private int isavalible;
            private int type;
            private int questionStatus;
            private int passThroughFinishRate;
            private int courseId;
            private int testTime;
            private int qstrdScore;
            private int joinFrequency;
            private int sex;
            /**
             * One of the few String fields in the row, so it defaults to null while the int fields
             * around it default to 0.
             */
            private String sellType;
            private int practiceQuestionFinishRate;
            private int classNum;
            private String updateTime;
            private int liveFinishRate;
            private int practiceQuestionCount;
            private int qstType;
            private int age;
            private int courseFinishRate;
            private int num;
            private int score;
            private int qstCount;
            /**
             * A binary double, so a decimal amount such as 0.1 is stored as its nearest double
             * rather than exactly.
             */
            private double sellingPrice;
            private int qstId;
            private int passThroughCount;
            private int classNumIs;
            private int doneCount;
            private int province;
            private int examPaperCount;

            public double getUserScore() {
                return userScore;
            }

            /**
             * Stores the value as is, with no check for negatives or NaN.
             */
            public void setUserScore(double userScore) {
                this.userScore = userScore;
            }

            public String getPaperName() {
                return paperName;
            }

            public void setPaperName(String paperName) {
                this.paperName = paperName;
            }

            public int getPaperScore() {
                return paperScore;
            }

            public void setPaperScore(int paperScore) {
                this.paperScore = paperScore;
            }

            public int getSysMsgNum() {
                return sysMsgNum;
            }

            public void setSysMsgNum(int sysMsgNum) {
                this.sysMsgNum = sysMsgNum;
            }

            public int getEpId() {
                return epId;
            }

            public void setEpId(int epId) {
                this.epId = epId;
            }

            public int getCorrectNum() {
                return correctNum;
            }

            public void setCorrectNum(int correctNum) {
                this.correctNum = correctNum;
            }

            public int getLoginTimeStamp() {
                return loginTimeStamp;
            }

            public void setLoginTimeStamp(int loginTimeStamp) {
                this.loginTimeStamp = loginTimeStamp;
            }

            public int getCity() {
                return city;
            }

            public void setCity(int city) {
                this.city = city;
            }

            public int getSumUserScore() {
                return sumUserScore;
            }

            public void setSumUserScore(int sumUserScore) {
                this.sumUserScore = sumUserScore;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getArea() {
                return area;
            }

            public void setArea(int area) {
                this.area = area;
            }

            public int getExanPaperFinishRate() {
                return exanPaperFinishRate;
            }

            public void setExanPaperFinishRate(int exanPaperFinishRate) {
                this.exanPaperFinishRate = exanPaperFinishRate;
            }

            public int getNotDoneCount() {
                return notDoneCount;
            }

            public void setNotDoneCount(int notDoneCount) {
                this.notDoneCount = notDoneCount;
            }

            public int getAccuracy() {
                return accuracy;
            }

            public void setAccuracy(int accuracy) {
                this.accuracy = accuracy;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public int getMsgNum() {
                return msgNum;
            }

            public void setMsgNum(int msgNum) {
                this.msgNum = msgNum;
            }

            public int getQstrcdId() {
                return qstrcdId;
            }

            public void setQstrcdId(int qstrcdId) {
                this.qstrcdId = qstrcdId;
            }

            public int getHasJoinFrequency() {
                return hasJoinFrequency;
            }

            public void setHasJoinFrequency(int hasJoinFrequency) {
                this.hasJoinFrequency = hasJoinFrequency;
            }

            /**
             * Returns the raw int; the name is used exactly as the field spells it.
             */
            public int getIsavalible() {
                return isavalible;
            }

            public void setIsavalible(int isavalible) {
                this.isavalible = isavalible;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getQuestionStatus() {
                return questionStatus;
            }

            public void setQuestionStatus(int questionStatus) {
                this.questionStatus = questionStatus;
            }

            public int getPassThroughFinishRate() {
                return passThroughFinishRate;
            }

            public void setPassThroughFinishRate(int passThroughFinishRate) {
                this.passThroughFinishRate = passThroughFinishRate;
            }

            public int getCourseId() {
                return courseId;
            }

            public void setCourseId(int courseId) {
                this.courseId = courseId;
            }

            public int getTestTime() {
                return testTime;
            }

            public void setTestTime(int testTime) {
                this.testTime = testTime;
            }

            public int getQstrdScore() {
                return qstrdScore;
            }

            public void setQstrdScore(int qstrdScore) {
                this.qstrdScore = qstrdScore;
            }

            public int getJoinFrequency() {
                return joinFrequency;
            }

            public void setJoinFrequency(int joinFrequency) {
                this.joinFrequency = joinFrequency;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public String getSellType() {
                return sellType;
            }

            public void setSellType(String sellType) {
                this.sellType = sellType;
            }

            public int getPracticeQuestionFinishRate() {
                return practiceQuestionFinishRate;
            }

            public void setPracticeQuestionFinishRate(int practiceQuestionFinishRate) {
                this.practiceQuestionFinishRate = practiceQuestionFinishRate;
            }

            public int getClassNum() {
                return classNum;
            }

            public void setClassNum(int classNum) {
                this.classNum = classNum;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public int getLiveFinishRate() {
                return liveFinishRate;
            }

            public void setLiveFinishRate(int liveFinishRate) {
                this.liveFinishRate = liveFinishRate;
            }

            public int getPracticeQuestionCount() {
                return practiceQuestionCount;
            }

            public void setPracticeQuestionCount(int practiceQuestionCount) {
                this.practiceQuestionCount = practiceQuestionCount;
            }

            public int getQstType() {
                return qstType;
            }

            public void setQstType(int qstType) {
                this.qstType = qstType;
            }

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public int getCourseFinishRate() {
                return courseFinishRate;
            }

            public void setCourseFinishRate(int courseFinishRate) {
                this.courseFinishRate = courseFinishRate;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public int getQstCount() {
                return qstCount;
            }

            public void setQstCount(int qstCount) {
                this.qstCount = qstCount;
            }

            public double getSellingPrice() {
                return sellingPrice;
            }

            public void setSellingPrice(double sellingPrice) {
                this.sellingPrice = sellingPrice;
            }

            public int getQstId() {
                return qstId;
            }

            public void setQstId(int qstId) {
                this.qstId = qstId;
            }

            public int getPassThroughCount() {
                return passThroughCount;
            }

            public void setPassThroughCount(int passThroughCount) {
                this.passThroughCount = passThroughCount;
            }

            public int getClassNumIs() {
                return classNumIs;
            }

            public void setClassNumIs(int classNumIs) {
                this.classNumIs = classNumIs;
            }

            public int getDoneCount() {
                return doneCount;
            }

            public void setDoneCount(int doneCount) {
                this.doneCount = doneCount;
            }

            public int getProvince() {
                return province;
            }

            public void setProvince(int province) {
                this.province = province;
            }

            public int getExamPaperCount() {
                return examPaperCount;
            }

            /**
             * Like every setter in this row class, it writes the field and returns void, so calls
             * cannot be chained.
             */
            public void setExamPaperCount(int examPaperCount) {
                this.examPaperCount = examPaperCount;
            }
        }
    }
}
