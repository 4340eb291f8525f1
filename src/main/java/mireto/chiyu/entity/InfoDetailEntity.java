/*
 * Carries one article reply: an outer success flag wraps a bean that pairs the article's metadata
 * with its HTML body and the current user's praise flag. Every field is private with a getter
 * only, so values come solely from whatever fills the private fields, and anything left unfilled
 * stays null, 0 or false.
 */
package mireto.chiyu.entity;

/**
 * An article with its HTML content and whether the user has praised it.
 */
public class InfoDetailEntity {

    private EntityBean entity;
    private boolean success;

    public EntityBean getEntity() {
        return entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class EntityBean {

        private ArticleBean article;
        private String content;
        /**
         * A primitive boolean, so a reply without this field reads as not praised; its getter is
         * named getUserPraise rather than the usual isUserPraise.
         */
        private boolean userPraise;

        public ArticleBean getArticle() {
            return article;
        }

        public String getContent() {
            return content;
        }

        public boolean getUserPraise() {
            return userPraise;
        }

        /**
         * Metadata only; the body text sits beside it in the outer bean's content, not here.
         */
        public static class ArticleBean {

            private int articleId;
            private String title;
            private String summary;
            private String imageUrl;
            private String publishTime;
            private int clickNum;

            public int getArticleId() {
                return articleId;
            }

            public String getTitle() {
                return title;
            }

            public String getSummary() {
                return summary;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public int getClickNum() {
                return clickNum;
            }
        }
    }
}
