/*
 * Read-only holder: a success flag and message, plus an entity wrapping the comment list, each
 * comment with the author's picture and name, its text, time and attached images. Nothing in the
 * class sets a field, so anything left unfilled stays false or null.
 */
package mireto.chiyu.activity.yingxiao.comment_list.entity;

import java.util.List;

/**
 * One page of the comments on a mall item.
 */
public class ShopCommentEntity {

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

        private List<CommentListBean> commentList;

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        public static class CommentListBean {

            private String picImg;
            private String userName;
            private String content;
            private String addTime;
            /**
             * Stays null if never filled, so callers need a null check before iterating.
             */
            private List<String> imageList;

            public String getPicImg() {
                return picImg;
            }

            public String getUserName() {
                return userName;
            }

            public String getContent() {
                return content;
            }

            public String getAddTime() {
                return addTime;
            }

            public List<String> getImageList() {
                return imageList;
            }
        }
    }
}
