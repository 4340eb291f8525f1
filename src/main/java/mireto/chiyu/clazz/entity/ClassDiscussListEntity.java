/*
 * Response for one page of a class chat: a success flag, the messages and paging data. Each
 * message is a MultiItemEntity from the BaseRecyclerViewAdapterHelper library, whose multi-type
 * adapter asks getItemType which layout to use, so the user's own messages and others' messages
 * can look different. The type is worked out on each call from Constants.ID and is not stored.
 */
package mireto.chiyu.clazz.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import mireto.chiyu.utils.Constants;

import java.util.List;

/**
 * One page of a class chat.
 */
public class ClassDiscussListEntity {

    private boolean success;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private List<ChatListBean> chatList;
        private PageBean page;

        public List<ChatListBean> getChatList() {
            return chatList;
        }

        public PageBean getPage() {
            return page;
        }

        /**
         * One chat message. Messages of the logged-in user are item type 0, others' are type 1.
         */
        public static class ChatListBean implements MultiItemEntity {

            /**
             * Has a setter but no getter; only getItemType reads it.
             */
            private int userId;
            private String userName;
            private String picImg;
            private String content;

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getPicImg() {
                return picImg;
            }

            public void setPicImg(String picImg) {
                this.picImg = picImg;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            @Override
            public int getItemType() {
                // With Constants.ID = 5, userId 5 gives 0 and userId 7 gives 1; a message whose
                // userId was never set holds 0, so it is type 1 unless Constants.ID is also 0.
                return userId == Constants.ID ? 0 : 1;
            }
        }

        public static class PageBean {

            /**
             * The number of pages the chat spans.
             */
            private int totalPageSize;

            public int getTotalPageSize() {
                return totalPageSize;
            }
        }
    }
}
