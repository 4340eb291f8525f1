/*
 * Holds one page of the "related to me" list: EntityBean pairs the entries in circleRelateList
 * with a PageBean that says whether more pages follow. Each entry keeps who acted, when, a type
 * code and two text fields, all as sent.
 */
package mireto.chiyu.clazz.entity;

import java.util.List;

/**
 * One page of the circle comments and likes that concern the user.
 */
public class RelatedToMeEntity {

    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private List<CircleRelateListBean> circleRelateList;
        private PageBean page;

        public List<CircleRelateListBean> getCircleRelateList() {
            return circleRelateList;
        }

        public PageBean getPage() {
            return page;
        }

        public static class CircleRelateListBean {

            /**
             * A String here, unlike the millisecond longs of the sign-in beans, so it is shown or
             * parsed in whatever format the reply uses.
             */
            private String addTime;
            private String displayName;
            private String words;
            /**
             * A bare int code; the meaning of its values is not set down in this class.
             */
            private int type;
            private String content;

            public String getAddTime() {
                return addTime;
            }

            public String getDisplayName() {
                return displayName;
            }

            public String getWords() {
                return words;
            }

            public int getType() {
                return type;
            }

            public String getContent() {
                return content;
            }
        }

        /**
         * Same shape as ClassListEntity's PageBean but a separate type, so the two cannot be
         * swapped.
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
    }
}
