/*
 * Models one reply for an exam-article page. The success flag and message wrap an EntityBean that
 * nests the paging state, the article rows and the sub-subjects offered as filters. Readers go
 * from entity to page, list or filter list, and each level has getters only.
 */
package mireto.chiyu.entity;

import java.util.List;

/**
 * A page of exam articles with the sub-subjects to filter them by.
 */
public class TestInformationEntity {

    private EntityBean entity;
    private String message;
    private boolean success;

    public EntityBean getEntity() {
        return entity;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class EntityBean {

        private PageBean page;
        private List<ArticleListBean> articleList;
        private List<SonSubjectListBean> sonSubjectList;

        public PageBean getPage() {
            return page;
        }

        public List<ArticleListBean> getArticleList() {
            return articleList;
        }

        public List<SonSubjectListBean> getSonSubjectList() {
            return sonSubjectList;
        }

        /**
         * Paging state of the reply, held as a total and a last-page flag.
         */
        public static class PageBean {

            private int totalPageSize;
            private boolean last;

            public int getTotalPageSize() {
                return totalPageSize;
            }

            public boolean isLast() {
                return last;
            }
        }

        /**
         * One article row. Unlike the shared ArticleListBean, it carries createTime instead of
         * publishTime.
         */
        public static class ArticleListBean {

            private int articleId;
            private String title;
            /**
             * The creation time stays the text the reply carried; nothing here parses it.
             */
            private String createTime;
            private int clickNum;
            private String imageUrl;

            public int getArticleId() {
                return articleId;
            }

            public String getTitle() {
                return title;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getClickNum() {
                return clickNum;
            }

            public String getImageUrl() {
                return imageUrl;
            }
        }

        public static class SonSubjectListBean {

            private int subjectId;
            private String subjectName;
            /**
             * Selection flag of a filter, read through getSelect rather than an is-prefixed
             * getter.
             */
            private boolean select;

            public int getSubjectId() {
                return subjectId;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public boolean getSelect() {
                return select;
            }
        }
    }
}
