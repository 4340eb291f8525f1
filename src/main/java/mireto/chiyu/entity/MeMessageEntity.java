/*
 * Models a page of the user's messages. The entity pairs a PageBean, which gives the page count
 * and whether this page is the last, with queryLetterList, whose entries each hold an id, a
 * content string and an add time as sent.
 */
package mireto.chiyu.entity;

import java.util.List;

/**
 * A page of the user's messages; content is HTML.
 */
public class MeMessageEntity {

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
        /**
         * May be null when the reply has no list, which differs from an empty page.
         */
        private List<QueryLetterListBean> queryLetterList;

        public PageBean getPage() {
            return page;
        }

        public List<QueryLetterListBean> getQueryLetterList() {
            return queryLetterList;
        }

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

        public static class QueryLetterListBean {

            private int id;
            /**
             * Put straight into a plain text view, it shows as raw markup; no escaping or
             * stripping happens here.
             */
            private String content;
            /**
             * A string as sent; no date parsing is done on it.
             */
            private String addTime;

            public int getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getAddTime() {
                return addTime;
            }
        }
    }
}
