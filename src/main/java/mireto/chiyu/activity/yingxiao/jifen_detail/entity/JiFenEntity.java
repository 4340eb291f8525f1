/*
 * Parsed points-record answer: success and message tell whether the page loaded, and entity
 * carries the records and the list of record types. Each record's integralType is a code that is
 * turned into display text by matching IntegralTypeListBean.name.
 */
package mireto.chiyu.activity.yingxiao.jifen_detail.entity;

import java.util.List;

/**
 * One page of the user's points records, with the dictionary of record types.
 */
public class JiFenEntity {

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

        private List<AccListBean> accList;
        private List<IntegralTypeListBean> integralTypeList;

        public List<AccListBean> getAccList() {
            return accList;
        }

        public List<IntegralTypeListBean> getIntegralTypeList() {
            return integralTypeList;
        }

        public static class AccListBean {

            private String integralType;
            /**
             * The points of this record as an int, with its sign kept as received.
             */
            private int trxIntegralAmount;
            /**
             * The time is kept as the raw string from the answer and is not parsed here.
             */
            private String createTime;

            public String getIntegralType() {
                return integralType;
            }

            public int getTrxIntegralAmount() {
                return trxIntegralAmount;
            }

            public String getCreateTime() {
                return createTime;
            }
        }

        /**
         * A record type: name is the code (e.g. COMMODITY), description the text shown.
         */
        public static class IntegralTypeListBean {

            private String name;
            private String description;

            public String getName() {
                return name;
            }

            public String getDescription() {
                return description;
            }
        }
    }
}
