/*
 * Response model for one article. entity holds the article header, the subject name wrapped in its
 * own object, and the body as one content string. None of these types is Serializable, so none can
 * be put into a Bundle as it stands.
 */
package mireto.chiyu.test.entity;

/**
 * One exam news article: its header, its subject and its HTML content.
 */
public class InfomationDetailEntity {

    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private ArticleBean article;
        /**
         * Read as getSubjectName().getSubjectName(), so check the wrapper for null first.
         */
        private SubjectNameBean subjectName;
        /**
         * The full body sits here, apart from ArticleBean's summary.
         */
        private String content;

        public ArticleBean getArticle() {
            return article;
        }

        public SubjectNameBean getSubjectName() {
            return subjectName;
        }

        public String getContent() {
            return content;
        }

        public static class ArticleBean {

            private int articleId;
            private String title;
            /**
             * publishTime is kept as text; nothing here parses it.
             */
            private String publishTime;
            private String imageUrl;
            private String summary;

            public int getArticleId() {
                return articleId;
            }

            public String getTitle() {
                return title;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getSummary() {
                return summary;
            }
        }

        public static class SubjectNameBean {

            private String subjectName;

            public String getSubjectName() {
                return subjectName;
            }
        }
    }
}
