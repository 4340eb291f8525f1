/*
 * Models the login reply. EntityBean carries a flat set of account fields, a separate userProfile
 * trio for an outside profile, and a nested UserBean that repeats id, name, picture and last
 * system time with mobile and email added. Nothing ties the flat and nested copies together, so
 * they can hold different values and a caller must pick one source deliberately.
 */
package mireto.chiyu.entity;

/**
 * Reply to a login. For a third-party login not yet bound to an account, isBinding is "false" and
 * the userProfile fields describe the outside profile; otherwise user holds the account.
 */
public class LoginEntity {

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

        /**
         * An int, so an absent id reads as 0 rather than null; 0 cannot be told apart from a real
         * id of 0 here.
         */
        private int userId;
        private String displayName;
        private String picImg;
        private String lastSystemTime;
        private String isBinding; // "false" when the outside profile is not yet bound to an account
        private int userProfileId;
        private String userProfileAvatar;
        private String userProfileName;
        /**
         * Null when the reply has no nested user, so check it before reading mobile or email.
         */
        private UserBean user;

        public int getUserId() {
            return userId;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getPicImg() {
            return picImg;
        }

        public String getLastSystemTime() {
            return lastSystemTime;
        }

        /**
         * Returns the raw string; compare it with "false".equals(...) so that a null value does
         * not throw, and note that null, "true" or any other text is simply not "false".
         */
        public String getIsBinding() {
            return isBinding;
        }

        public int getUserProfileId() {
            return userProfileId;
        }

        public String getUserProfileAvatar() {
            return userProfileAvatar;
        }

        public String getUserProfileName() {
            return userProfileName;
        }

        public UserBean getUser() {
            return user;
        }

        /**
         * Its userId, displayName, picImg and lastSystemTime shadow the same-named fields of the
         * outer bean but are filled independently.
         */
        public static class UserBean {

            private int userId;
            private String displayName;
            private String picImg;
            private String mobile;
            private String email;
            private String lastSystemTime;

            public int getUserId() {
                return userId;
            }

            public String getDisplayName() {
                return displayName;
            }

            public String getPicImg() {
                return picImg;
            }

            public String getMobile() {
                return mobile;
            }

            public String getEmail() {
                return email;
            }

            public String getLastSystemTime() {
                return lastSystemTime;
            }
        }
    }
}
