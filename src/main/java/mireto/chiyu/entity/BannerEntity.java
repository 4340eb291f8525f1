/*
 * Holds the home banner reply: EntityBean lists the banner images and the subject shortcuts, each
 * with an image address and a link address, plus the unread message count. All fields are read
 * through getters only.
 */
package mireto.chiyu.entity;

import java.util.List;

/**
 * Home page banner reply: the banner images, the subject shortcuts under them and the count of
 * unread messages.
 */
public class BannerEntity {

    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private List<WebsiteImagesListBean> websiteImagesList;
        private List<SubjectRecommendListBean> subjectRecommendList;
        /**
         * 0 until filled in, since that is the int default.
         */
        private int unReadNum;

        public List<WebsiteImagesListBean> getWebsiteImagesList() {
            return websiteImagesList;
        }

        public List<SubjectRecommendListBean> getSubjectRecommendList() {
            return subjectRecommendList;
        }

        public int getUnReadNum() {
            return unReadNum;
        }

        public static class WebsiteImagesListBean {

            private String imagesUrl;
            private String linkAddress;

            public String getImagesUrl() {
                return imagesUrl;
            }

            public String getLinkAddress() {
                return linkAddress;
            }
        }

        /**
         * Same image and link fields as WebsiteImagesListBean plus a title, but a separate type,
         * so the two lists cannot share items.
         */
        public static class SubjectRecommendListBean {

            private String title;
            private String imagesUrl;
            private String linkAddress;

            public String getTitle() {
                return title;
            }

            public String getImagesUrl() {
                return imagesUrl;
            }

            public String getLinkAddress() {
                return linkAddress;
            }
        }
    }
}
