/*
 * Models the account page reply: a balance in UserAccountBean, one page of transaction rows in
 * accList and a PageBean giving the page count and whether this page is the last. Each part is
 * read separately, and any of them may be null when the reply leaves it out.
 */
package mireto.chiyu.entity;

import java.util.List;

/**
 * The user's account balance with a page of its history.
 */
public class MeAccountEntity {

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

        private UserAccountBean userAccount;
        private PageBean page;
        private List<AccListBean> accList;

        public UserAccountBean getUserAccount() {
            return userAccount;
        }

        public PageBean getPage() {
            return page;
        }

        public List<AccListBean> getAccList() {
            return accList;
        }

        public static class UserAccountBean {

            /**
             * A double, so sums such as 0.1 plus 0.2 do not come out exact; format it for display
             * rather than compare it for equality.
             */
            private double balance;

            public double getBalance() {
                return balance;
            }
        }

        public static class PageBean {

            private int totalPageSize;
            /**
             * False by default, so a page block that omits it reads as having more pages.
             */
            private boolean last;

            public int getTotalPageSize() {
                return totalPageSize;
            }

            public boolean isLast() {
                return last;
            }
        }

        public static class AccListBean {

            /**
             * Any sign on the amount is kept exactly as sent; nothing here marks a row as a credit
             * or a debit.
             */
            private double trxAmount;
            private String description;
            /**
             * Already a formatted string; no date parsing happens here, so it is shown as it
             * arrives.
             */
            private String formateCreateTime;

            public double getTrxAmount() {
                return trxAmount;
            }

            public String getDescription() {
                return description;
            }

            public String getFormateCreateTime() {
                return formateCreateTime;
            }
        }
    }
}
