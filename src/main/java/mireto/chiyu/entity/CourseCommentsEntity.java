/*
 * Holds one page of course comments. entity carries the comment list, paging data in page, the
 * average score evaluateR and the flag comment. A caller reads commentList for the page's items
 * and page for whether more pages exist. Each comment may hold its own commentList of the same
 * type, so replies can nest to any depth. There are no setters.
 */
package mireto.chiyu.entity;

import java.util.List;

/**
 * A page of comments with the average score (out of 10) and whether the user has commented.
 */
public class CourseCommentsEntity {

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

        private List<CommentListBean> commentList;
        private PageBean page;
        private float evaluateR;
        private boolean comment;

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        public PageBean getPage() {
            return page;
        }

        public float getEvaluateR() {
            return evaluateR;
        }

        public boolean isComment() {
            return comment;
        }

        public static class CommentListBean {

            private int commentId;
            private int userId;
            private String userName;
            private String displayName;
            private String picImg;
            private String content;
            private String addTime;
            /**
             * commentScore is a per-comment float, kept apart from the page average evaluateR.
             */
            private float commentScore;
            private int replyCount;
            /**
             * commentList reuses CommentListBean, so a reply can itself carry replies, and code
             * that walks it recursively must stop on a null or empty list. Nothing here ties
             * replyCount to the size of this list.
             */
            private List<CommentListBean> commentList;

            public int getCommentId() {
                return commentId;
            }

            public int getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public String getDisplayName() {
                return displayName;
            }

            public String getPicImg() {
                return picImg;
            }

            public String getContent() {
                return content;
            }

            public String getAddTime() {
                return addTime;
            }

            public float getCommentScore() {
                return commentScore;
            }

            public int getReplyCount() {
                return replyCount;
            }

            public List<CommentListBean> getCommentList() {
                return commentList;
            }
        }

        public static class PageBean {

            private int totalPageSize;
            /**
             * last tells whether this is the final page, and totalPageSize is the page count
             * reported beside it. Nothing here checks that the two agree.
             */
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
