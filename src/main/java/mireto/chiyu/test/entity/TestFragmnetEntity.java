/*
 * Response model for the exam home page. entity carries four independent lists (subjects, hot
 * papers, new papers and articles), and each is read on its own. GvTestDialogAdapter shows the
 * subject list by subjectName. There is no success flag, and no type here is Serializable.
 */
package mireto.chiyu.test.entity;

import java.util.List;

/**
 * Exam home page: the exam subjects, the hot and new papers and the news articles.
 */
public class TestFragmnetEntity {

    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private List<ExamSubjectListBean> examSubjectList;
        /**
         * Hot and new papers have the same three fields but are separate types, so one list cannot
         * be passed where the other is expected.
         */
        private List<HotPaperListBean> hotPaperList;
        private List<NewPaperListBean> newPaperList;
        private List<ArticleListBean> articleList;

        public List<ExamSubjectListBean> getExamSubjectList() {
            return examSubjectList;
        }

        public List<HotPaperListBean> getHotPaperList() {
            return hotPaperList;
        }

        public List<NewPaperListBean> getNewPaperList() {
            return newPaperList;
        }

        public List<ArticleListBean> getArticleList() {
            return articleList;
        }

        public static class ExamSubjectListBean {

            /**
             * subjectId identifies the subject, while the grid adapter shows only subjectName.
             */
            private int subjectId;
            private String subjectName;

            public int getSubjectId() {
                return subjectId;
            }

            public String getSubjectName() {
                return subjectName;
            }
        }

        public static class HotPaperListBean {

            private int id;
            private String name;
            /**
             * sellType is free text, and nothing here maps it to a price.
             */
            private String sellType;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getSellType() {
                return sellType;
            }
        }

        public static class NewPaperListBean {

            private int id;
            private String name;
            private String sellType;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getSellType() {
                return sellType;
            }
        }

        public static class ArticleListBean {

            private int articleId;
            private String title;
            private String imageUrl;

            public int getArticleId() {
                return articleId;
            }

            public String getTitle() {
                return title;
            }

            public String getImageUrl() {
                return imageUrl;
            }
        }
    }
}
