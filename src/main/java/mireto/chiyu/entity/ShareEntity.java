/*
 * Holds a result made of a success flag, a message, a tokenValidateInfo string and an EntityBean
 * of seven string settings, as plain fields with getters and setters and no logic; every value
 * starts as null except success, which starts false.
 */
package mireto.chiyu.entity;

public class ShareEntity {

    /**
     * Kept as an opaque string; this class neither parses nor checks it.
     */
    private String tokenValidateInfo;
    private boolean success;
    private String message;
    private EntityBean entity;

    public String getTokenValidateInfo() {
        return tokenValidateInfo;
    }

    public void setTokenValidateInfo(String tokenValidateInfo) {
        this.tokenValidateInfo = tokenValidateInfo;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * Field names begin with a capital letter while accessors follow the get/set form. The bean
     * property derived from getAppKey is therefore appKey, not AppKey, whereas for QQAppId the two
     * leading capitals keep the property name as QQAppId.
     */
    public static class EntityBean {
        private String AppKey;
        private String QQAppId;
        private String QQAppKey;
        private String SinaWeiboAppKey;
        private String SinaWeiboAppSecret;
        private String WechatAppId;
        private String WechatAppSecret;

        public String getQQAppId() {
            return QQAppId;
        }

        public void setQQAppId(String QQAppId) {
            this.QQAppId = QQAppId;
        }

        public String getSinaWeiboAppKey() {
            return SinaWeiboAppKey;
        }

        public void setSinaWeiboAppKey(String SinaWeiboAppKey) {
            this.SinaWeiboAppKey = SinaWeiboAppKey;
        }

        public String getAppKey() {
            return AppKey;
        }

        public void setAppKey(String AppKey) {
            this.AppKey = AppKey;
        }

        public String getSinaWeiboAppSecret() {
            return SinaWeiboAppSecret;
        }

        /**
         * Stores the string as given, null included; nothing here masks, trims or validates it.
         */
        public void setSinaWeiboAppSecret(String SinaWeiboAppSecret) {
            this.SinaWeiboAppSecret = SinaWeiboAppSecret;
        }

        public String getWechatAppId() {
            return WechatAppId;
        }

        public void setWechatAppId(String WechatAppId) {
            this.WechatAppId = WechatAppId;
        }

        public String getWechatAppSecret() {
            return WechatAppSecret;
        }

        public void setWechatAppSecret(String WechatAppSecret) {
            this.WechatAppSecret = WechatAppSecret;
        }

        public String getQQAppKey() {
            return QQAppKey;
        }

        public void setQQAppKey(String QQAppKey) {
            this.QQAppKey = QQAppKey;
        }
    }
}
