/*
 * Response model for a paper. success and message report the outcome, and entity nests the paper,
 * the user's record, the paper rules and the sections, each section holding a QuestionBean list.
 * Only the nested beans are Serializable, so an EntityBean can go into a Bundle but the outer
 * response cannot. Serializing a section also needs QuestionBean to be Serializable. With no
 * setters, fields keep Java defaults (null, 0, false) unless the data fills them.
 */
package mireto.chiyu.test.entity;

import mireto.chiyu.test.entity.bean.QuestionBean;

import java.io.Serializable;
import java.util.List;

/**
 * A paper to answer, or a finished paper record: the paper, its record and rules, and its sections
 * with their questions.
 */
public class AnswerEntity {

    /**
     * Defaults to false, so a response without the flag reads as failed.
     */
    private boolean success;
    private String message;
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

        private ExamPaperBean examPaper;
        private PaperRecordBean paperRecord;
        private PaperTypeBean paperType;
        /**
         * Null when absent, so check it before iterating.
         */
        private List<PaperMiddleListBean> paperMiddleList;

        public ExamPaperBean getExamPaper() {
            return examPaper;
        }

        public PaperRecordBean getPaperRecord() {
            return paperRecord;
        }

        public PaperTypeBean getPaperType() {
            return paperType;
        }

        public List<PaperMiddleListBean> getPaperMiddleList() {
            return paperMiddleList;
        }

        public static class ExamPaperBean implements Serializable {

            private int id;
            private String name;
            /**
             * qstCount arrives with the paper and is not counted from the section lists, so
             * nothing here keeps the two equal.
             */
            private int qstCount;
            private int subjectId;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getQstCount() {
                return qstCount;
            }

            public int getSubjectId() {
                return subjectId;
            }
        }

        public static class PaperRecordBean implements Serializable {

            private int id;
            /**
             * testTime is a plain int, and no unit is fixed here.
             */
            private int testTime;
            /**
             * read is a String, not a boolean flag.
             */
            private String read;
            /**
             * Scores and accuracy are doubles, so fractional values such as 2.5 are kept; no
             * rounding is done here.
             */
            private double userScore;
            private double accuracy;
            private String addTime;
            /**
             * Nothing here checks that subjectiveScore plus objectiveScore equals userScore.
             */
            private double subjectiveScore;
            private double objectiveScore;

            public int getId() {
                return id;
            }

            public int getTestTime() {
                return testTime;
            }

            public String getRead() {
                return read;
            }

            public double getUserScore() {
                return userScore;
            }

            public double getAccuracy() {
                return accuracy;
            }

            public String getAddTime() {
                return addTime;
            }

            public double getSubjectiveScore() {
                return subjectiveScore;
            }

            public double getObjectiveScore() {
                return objectiveScore;
            }
        }

        /**
         * The paper rules; each is a word such as allow or notAllow.
         */
        public static class PaperTypeBean implements Serializable {

            private String pause;
            private String nextTime;
            private String answerPublish;
            private String collect;
            private String showResult;
            private String describtion;

            public String getPause() {
                return pause;
            }

            public String getNextTime() {
                return nextTime;
            }

            public String getAnswerPublish() {
                return answerPublish;
            }

            public String getCollect() {
                return collect;
            }

            public String getShowResult() {
                return showResult;
            }

            public String getDescribtion() {
                return describtion;
            }
        }

        /**
         * One section of the paper, e.g. the single-choice questions.
         */
        public static class PaperMiddleListBean implements Serializable {

            private String name;
            private String title;
            /**
             * type is an int code for the section, separate from its name and title.
             */
            private int type;
            /**
             * QuestionBean is shared with the practice and pass-through models.
             */
            private List<QuestionBean> qstMiddleList;

            public String getName() {
                return name;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            public List<QuestionBean> getQstMiddleList() {
                return qstMiddleList;
            }
        }
    }
}
