/*
 * Holds a three-level result as plain mutable beans with no logic. At the top are a success flag
 * and a message, with an EntityBean that carries one PageBean of paging counters and a list of
 * PaperListBean rows. Each row holds a list of QueryPaperListBean rows, whose own list is left
 * untyped. Values enter only through setters and leave through getters, which return the stored
 * objects and lists themselves rather than copies, so a caller that mutates a returned list
 * changes what every later getter sees. Nothing checks that the paging counters agree with each
 * other or with the list sizes, and no setter rejects null or negative input.
 */
package mireto.chiyu.entity;

import java.util.List;

public class MyTestEntity {

    /**
     * Starts as null, so getEntity().getPage() on a fresh instance throws a NullPointerException
     * until setEntity has stored a bean.
     */
    private EntityBean entity;
    private String message;
    /**
     * A primitive, so an instance whose setter was never called reports false rather than an
     * unknown state, while message stays null.
     */
    private boolean success;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the same EntityBean object held in the field, so changes made through it show up in
     * this wrapper without calling setEntity again.
     */
    public EntityBean getEntity() {
        return entity;
    }

    /**
     * Replaces the whole nested bean outright; null is accepted and makes later getEntity calls
     * return null.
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
     * Static nested class, so it can be created as new MyTestEntity.EntityBean() without an outer
     * MyTestEntity. It holds the paging block and the row list side by side, and nothing ties the
     * number of rows to the page fields.
     */
    public static class EntityBean {
        private PageBean page;
        /**
         * Null until set; an empty list and a null list are different states here, and callers
         * iterating the rows must check for null themselves.
         */
        private List<PaperListBean> paperList;

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        /**
         * Hands back the stored list itself, so adding or removing rows through the returned
         * reference alters this bean's contents directly.
         */
        public List<PaperListBean> getPaperList() {
            return paperList;
        }

        /**
         * Keeps the caller's list object rather than copying it, so later changes the caller makes
         * to that list also appear through getPaperList.
         */
        public void setPaperList(List<PaperListBean> paperList) {
            this.paperList = paperList;
        }

        /**
         * Paging counters are stored as given: none is computed from another, and no setter clamps
         * a value to a range. For example, with pageSize 10 and totalResultSize 25 the class does
         * not fill totalPageSize with 3. Whatever the setter received, including 0 or a negative
         * number, is what the getter returns.
         */
        public static class PageBean {
            /**
             * All seven fields are primitives, so an unset PageBean reads as 0 for every count and
             * false for every flag.
             */
            private boolean automaticCount;
            private int currentPage;
            /**
             * Kept apart from currentPage: setting currentPage to 1 leaves first false unless
             * setFirst(true) is also called. Likewise, currentPage 3 with totalPageSize 3 leaves
             * last false until setLast(true).
             */
            private boolean first;
            private boolean last;
            private int pageSize;
            private int totalPageSize;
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

            /**
             * Stores the number without checking it against totalPageSize, so currentPage 5 with
             * totalPageSize 3 is accepted as is.
             */
            public void setCurrentPage(int currentPage) {
                this.currentPage = currentPage;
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

            /**
             * An int, so a count above 2147483647 cannot be held; a caller holding a wider value
             * must narrow it before passing it in.
             */
            public void setTotalResultSize(int totalResultSize) {
                this.totalResultSize = totalResultSize;
            }
        }

        /**
         * One row of the paper list, with 28 fields: four Strings, one typed list of
         * QueryPaperListBean and 23 ints. No field is derived from another; for example, passNum
         * and throughNum are independent, and neither is checked against joinNum.
         */
        public static class PaperListBean {
            private int actualJoinNum;
            private int bargainCount;
            private int checkpointNum;
            private int classId;
            private int correctNum;
            private int doneCount;
            private int giveNumber;
            private int id;
            private int joinFrequency;
            private int joinNum;
            /**
             * The String fields level, name, sellType and title start as null, unlike the int
             * fields beside them that start at 0, so readers of a row must handle null text.
             */
            private String level;
            private String name;
            private int passNum;
            private int qstCount;
            private int queryLimit;
            private int questionNum;
            private int replyTime;
            private int sellNumber;
            private String sellType;
            /**
             * Held as a plain int with no conversion in this class. QueryPaperListBean has no
             * matching field, so nothing here carries this value into the child rows.
             */
            private int sellingPrice;
            private int sortNum;
            private int studyStatus;
            private int surplusNum;
            private int throughNum;
            private String title;
            private int userScore;
            private int virtualSell;
            /**
             * Typed list of child rows. Nothing copies parent values such as classId into the
             * children, so each child's classId is set separately and may differ.
             */
            private List<QueryPaperListBean> queryPaperList;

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

            public int getSellingPrice() {
                return sellingPrice;
            }

            public void setSellingPrice(int sellingPrice) {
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

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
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

            /**
             * Returns the stored list reference, so callers see, and can alter, the same child
             * rows this bean holds.
             */
            public List<QueryPaperListBean> getQueryPaperList() {
                return queryPaperList;
            }

            /**
             * Accepts null or an empty list without substitution; getQueryPaperList later returns
             * exactly what was passed.
             */
            public void setQueryPaperList(List<QueryPaperListBean> queryPaperList) {
                this.queryPaperList = queryPaperList;
            }

            /**
             * Child row shaped like PaperListBean but without id, joinFrequency, level, name,
             * sellingPrice and title, and with sellTypeNum added; its only String is sellType.
             * Being static, it can be created without a parent row, and nothing links it back to
             * the PaperListBean whose list holds it.
             */
            public static class QueryPaperListBean {
                private int actualJoinNum;
                private int bargainCount;
                private int checkpointNum;
                private int classId;
                private int correctNum;
                private int doneCount;
                private int giveNumber;
                private int joinNum;
                private int passNum;
                private int qstCount;
                private int queryLimit;
                private int questionNum;
                private int replyTime;
                private int sellNumber;
                private String sellType;
                /**
                 * An int kept alongside the String sellType; the class never relates the two, so
                 * setting one leaves the other unchanged.
                 */
                private int sellTypeNum;
                private int sortNum;
                private int studyStatus;
                private int surplusNum;
                private int throughNum;
                private int userScore;
                private int virtualSell;
                /**
                 * Declared with a wildcard, so code holding it as List<?> reads elements only as
                 * Object and cannot add any element except null.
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

                public int getGiveNumber() {
                    return giveNumber;
                }

                public void setGiveNumber(int giveNumber) {
                    this.giveNumber = giveNumber;
                }

                public int getJoinNum() {
                    return joinNum;
                }

                public void setJoinNum(int joinNum) {
                    this.joinNum = joinNum;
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

                public int getSellTypeNum() {
                    return sellTypeNum;
                }

                public void setSellTypeNum(int sellTypeNum) {
                    this.sellTypeNum = sellTypeNum;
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

                /**
                 * Returns the wildcard list as stored. Casting it to a typed list is unchecked, so
                 * a wrong element type surfaces as a ClassCastException only when an element is
                 * read.
                 */
                public List<?> getQueryPaperList() {
                    return queryPaperList;
                }

                /**
                 * Any list type fits the wildcard parameter, so a list of QueryPaperListBean, a
                 * list of strings, or null are all accepted.
                 */
                public void setQueryPaperList(List<?> queryPaperList) {
                    this.queryPaperList = queryPaperList;
                }
            }
        }
    }
}
