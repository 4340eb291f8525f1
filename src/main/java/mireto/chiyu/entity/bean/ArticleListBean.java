/*
 * Describes one article entry: its id, title, publish time kept as text, click count and image
 * address, all read through getters. TestInformationEntity keeps its own variant with createTime
 * instead.
 */
package mireto.chiyu.entity.bean;

/**
 * One article row of an article list.
 */
public class ArticleListBean {

    private int articleId;
    private String title;
    private String publishTime;
    private int clickNum;
    private String imageUrl;

    public int getArticleId() {
        return articleId;
    }

    public String getTitle() {
        return title;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getClickNum() {
        return clickNum;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
