/*
 * Holds the reply for the current user's account: a success flag over an EntityBean that pairs
 * money figures with profile data. MePresenter passes on only replies marked successful.
 * MeFragment shows the balance, caches the points and keeps the profile part.
 */
package mireto.chiyu.entity;

import java.io.Serializable;

/**
 * The user's account and profile. The user travels to the avatar screen under "hideImage", so
 * UserBean is Serializable.
 */
public class UserAcountEntity {

    private EntityBean entity;
    private boolean success;

    public EntityBean getEntity() {
        return entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class EntityBean {

        private UserAccountBean userAccount;
        private UserBean user;

        public UserAccountBean getUserAccount() {
            return userAccount;
        }

        public UserBean getUser() {
            return user;
        }

        public static class UserAccountBean {

            /**
             * Balance and points arrive as strings and are shown or stored as they are, with no
             * number parsing.
             */
            private String balance;
            private String integralAmount;

            public String getBalance() {
                return balance;
            }

            public String getIntegralAmount() {
                return integralAmount;
            }
        }

        /**
         * Only this part is Serializable, since it alone is put into an Intent extra; all its
         * fields are strings.
         */
        public static class UserBean implements Serializable {

            private String userName;
            private String displayName;
            private String picImg;
            private String email;
            private String mobile;

            public String getUserName() {
                return userName;
            }

            public String getDisplayName() {
                return displayName;
            }

            public String getPicImg() {
                return picImg;
            }

            public String getEmail() {
                return email;
            }

            public String getMobile() {
                return mobile;
            }
        }
    }
}
