/*
 * Response model for a pass-through paper. entity holds the paper, a list of levels (each with its
 * questions and a time limit), the champion's name and record, and an untyped userList. No class
 * here is Serializable, and no success flag is carried.
 */
package mireto.chiyu.test.entity;

import mireto.chiyu.test.entity.bean.QuestionBean;

import java.util.List;

/**
 * A pass-through paper: its levels with their questions, the champion and the users who took part.
 */
public class PassThroughEntity {

    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private ExamPaperBean examPaper;
        /**
         * Null when absent, so check it before iterating.
         */
        private List<PassThroughMiddleListBean> passThroughMiddleList;
        /**
         * Null when absent, so check it before reading displayName.
         */
        private ChampionUserBean championUser;
        private QueryPaperRecordBean queryPaperRecord;
        /**
         * Elements are typed Object, so callers must inspect or cast each item.
         */
        private List<Object> userList;

        public ExamPaperBean getExamPaper() {
            return examPaper;
        }

        public List<PassThroughMiddleListBean> getPassThroughMiddleList() {
            return passThroughMiddleList;
        }

        public ChampionUserBean getChampionUser() {
            return championUser;
        }

        public QueryPaperRecordBean getQueryPaperRecord() {
            return queryPaperRecord;
        }

        public List<Object> getUserList() {
            return userList;
        }

        public static class ExamPaperBean {

            private int id;
            private int subjectId;
            private String name;

            public int getId() {
                return id;
            }

            public int getSubjectId() {
                return subjectId;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * One level: its questions and its time limit in minutes.
         */
        public static class PassThroughMiddleListBean {

            private List<QuestionBean> queryQuestionList;
            /**
             * As an int of minutes, 15 becomes 15 × 60 × 1000 = 900,000 ms.
             */
            private int replyTime;

            public List<QuestionBean> getQueryQuestionList() {
                return queryQuestionList;
            }

            public int getReplyTime() {
                return replyTime;
            }
        }

        public static class ChampionUserBean {

            private String displayName;

            public String getDisplayName() {
                return displayName;
            }
        }

        /**
         * The champion's record; testTime is in milliseconds, as this screen hands it in (paperRecord.testTime).
         */
        public static class QueryPaperRecordBean {

            /**
             * An int of milliseconds holds at most 2,147,483,647 ms, about 24.8 days.
             */
            private int testTime;

            public int getTestTime() {
                return testTime;
            }
        }
    }
}
