/*
 * Models a paged article listing. Its entity holds the current page's articles, the subjects used
 * as filters and a PageBean whose last flag and page count describe how far paging can go. The
 * nested beans only expose getters, so a filled instance does not change after it is built.
 */
package mireto.chiyu.entity;

import java.util.List;

/**
 * A page of articles with the subjects to filter them by.
 */
public class InfomationEntity {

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

        /**
         * Either list may be null when absent from the reply; a missing list and an empty one look
         * different to callers, so both cases need handling.
         */
        private List<ArticleListBean> articleList;
        private List<SubjectListBean> subjectList;
        /**
         * Null if the reply has no page block, which is a different case from a page block whose
         * fields are left out.
         */
        private PageBean page;

        public List<ArticleListBean> getArticleList() {
            return articleList;
        }

        public List<SubjectListBean> getSubjectList() {
            return subjectList;
        }

        public PageBean getPage() {
            return page;
        }

        public static class ArticleListBean {

            private int articleId;
            private String title;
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

        public static class SubjectListBean {

            private int subjectId;
            private String subjectName;

            public int getSubjectId() {
                return subjectId;
            }

            public String getSubjectName() {
                return subjectName;
            }
        }

        public static class PageBean {

            /**
             * totalPageSize counts pages, not articles. If the page block is present but omits
             * last, the primitive defaults to false, so the page reads as not being the last one.
             */
            private int totalPageSize;
            private boolean last;

            public int getTotalPageSize() {
                return totalPageSize;
            }

            public boolean isLast() {
                return last;
            }
        }
    }
}
