/*
 * Holds one bargain reply: EntityBean carries the share text and share link, and a
 * BargainPublishBean with the bargain's id, end time and sum. All are read through getters only.
 */
package mireto.chiyu.entity;

/**
 * Reply to starting or joining a bargain: what to share and the bargain as it now stands.
 */
public class BargainingEntity {

    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private String shareInfo;
        private String bargainShareUrl;
        private BargainPublishBean bargainPublish;

        public String getShareInfo() {
            return shareInfo;
        }

        public String getBargainShareUrl() {
            return bargainShareUrl;
        }

        public BargainPublishBean getBargainPublish() {
            return bargainPublish;
        }

        public static class BargainPublishBean {

            private int id;
            /**
             * endTime is a String in the reply's own format and is not parsed here;
             * bargainSumMoney is a double as sent.
             */
            private String endTime;
            private double bargainSumMoney;

            public int getId() {
                return id;
            }

            public String getEndTime() {
                return endTime;
            }

            public double getBargainSumMoney() {
                return bargainSumMoney;
            }
        }
    }
}
