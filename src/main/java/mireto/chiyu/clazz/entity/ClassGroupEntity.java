/*
 * Response for one page of class circle posts: success and message, then the posts and page data.
 * Each post carries its author, text, avatar, image paths and counts. likeNum and isAddLike are
 * the only post fields with setters, so a post's like state can be changed on the object in place;
 * every other field is read-only through this API.
 */
package mireto.chiyu.clazz.entity;

import java.util.List;

/**
 * One page of class circle posts.
 */
public class ClassGroupEntity {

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

    public static class EntityBean {

        private List<CircleListBean> circleList;
        private PageBean page;

        public List<CircleListBean> getCircleList() {
            return circleList;
        }

        public PageBean getPage() {
            return page;
        }

        /**
         * One post. isAddLike is 1 when the user has liked it, 0 when not.
         */
        public static class CircleListBean {

            private int id;
            private int userId;
            private String displayName;
            /**
             * addTime is kept as the server's string; nothing here parses it as a date.
             */
            private String addTime;
            private String words;
            private String picImg;
            /**
             * Image paths, returned as the stored list; it may be null when the response leaves it
             * out.
             */
            private List<String> imageList;
            private int commentNum;
            private int likeNum;
            /**
             * setIsAddLike and setLikeNum are separate, so a caller toggling a like updates both;
             * nothing here keeps them in step.
             */
            private int isAddLike;

            public int getId() {
                return id;
            }

            public int getUserId() {
                return userId;
            }

            public String getDisplayName() {
                return displayName;
            }

            public String getAddTime() {
                return addTime;
            }

            public String getWords() {
                return words;
            }

            public String getPicImg() {
                return picImg;
            }

            public List<String> getImageList() {
                return imageList;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public int getLikeNum() {
                return likeNum;
            }

            public void setLikeNum(int likeNum) {
                this.likeNum = likeNum;
            }

            public int getIsAddLike() {
                return isAddLike;
            }

            public void setIsAddLike(int isAddLike) {
                this.isAddLike = isAddLike;
            }
        }

        public static class PageBean {

            private int totalPageSize;
            private int totalResultSize;
            /**
             * last is true when this page is the final one; together with totalPageSize and
             * totalResultSize it tells whether more posts exist.
             */
            private boolean last;

            public int getTotalPageSize() {
                return totalPageSize;
            }

            public int getTotalResultSize() {
                return totalResultSize;
            }

            public boolean isLast() {
                return last;
            }
        }
    }
}
