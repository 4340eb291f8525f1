/*
 * Response model for a practice: success and message around an entity with the paper, one page of
 * questions and the paging numbers. Every class here is Serializable, so the whole response can go
 * into a Bundle, provided QuestionBean is Serializable too.
 */
package mireto.chiyu.test.entity;

import mireto.chiyu.test.entity.bean.QuestionBean;

import java.io.Serializable;
import java.util.List;

/**
 * A practice: its paper, one page of its questions and the paging.
 */
public class PractiseEntity implements Serializable {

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
        /**
         * Holds only the current page's questions, not the whole paper.
         */
        private List<QuestionBean> queryQuestionList;
        private PageBean page;

        public ExamPaperBean getExamPaper() {
            return examPaper;
        }

        public List<QuestionBean> getQueryQuestionList() {
            return queryQuestionList;
        }

        public PageBean getPage() {
            return page;
        }

        /**
         * replyTime is the time allowed, in minutes.
         */
        public static class ExamPaperBean implements Serializable {

            private int id;
            private String name;
            private int subjectId;
            /**
             * When a timer needs milliseconds, 90 minutes becomes 90 × 60 × 1000 = 5,400,000 ms.
             */
            private int replyTime;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getSubjectId() {
                return subjectId;
            }

            public int getReplyTime() {
                return replyTime;
            }
        }

        public static class PageBean implements Serializable {

            private int currentPage;
            private int totalResultSize;

            public int getCurrentPage() {
                return currentPage;
            }

            public int getTotalResultSize() {
                return totalResultSize;
            }
        }
    }
}
