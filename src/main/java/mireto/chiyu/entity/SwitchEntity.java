/*
 * Holds a success flag, a message and an EntityBean of 31 named settings, each kept as a String
 * rather than a boolean, using plain getters and setters with no logic. The class never interprets
 * a setting: any text, an empty string or null is stored and returned as given. Whoever reads a
 * setting decides what counts as on or off.
 */
package mireto.chiyu.entity;

public class SwitchEntity {

    /**
     * Null until setEntity runs, so reading a setting through getEntity() on a fresh instance
     * throws a NullPointerException.
     */
    private EntityBean entity;
    private String message;
    /**
     * Primitive, so it defaults to false, while the message beside it defaults to null.
     */
    private boolean success;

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
     * All 31 fields are Strings that start as null. Since none is a boolean, any on/off test must
     * compare text in the caller, and a null value must be handled before calling methods on it.
     */
    public static class EntityBean {
        /**
         * Named with a capital first letter, like WeChatProgram. The property name derived from
         * getPackageSwitch is packageSwitch, so the field and the property differ in case.
         */
        private String PackageSwitch;
        private String WeChatProgram;
        private String account;
        private String alipay;
        private String appApi;
        private String bargain;
        private String cardServer;
        private String classGrade;
        private String coupon;
        private String exam;
        private String groupServer;
        private String indexLive;
        private String invite;
        private String iosOnlinePay;
        private String limitLogin;
        private String lineClass;
        private String live;
        private String member;
        private String noLoginSeeFreeVideo;
        private String passThrough;
        private String questions;
        private String recharge;
        private String thirdLoginBinding;
        private String updateBindInfo;
        private String verifyQQ;
        private String verifySINA;
        private String verifyWeiXin;
        private String videoPaoMaDeng;
        private String videoProgressBar;
        private String weixinpay;
        private String yibaopay;

        /**
         * Accessors appear in an order unrelated to the field order, so look settings up by name
         * rather than position. Each new setting needs its own field, getter and setter.
         */
        public String getCardServer() {
            return cardServer;
        }

        public void setCardServer(String cardServer) {
            this.cardServer = cardServer;
        }

        public String getIndexLive() {
            return indexLive;
        }

        public void setIndexLive(String indexLive) {
            this.indexLive = indexLive;
        }

        public String getLineClass() {
            return lineClass;
        }

        public void setLineClass(String lineClass) {
            this.lineClass = lineClass;
        }

        public String getQuestions() {
            return questions;
        }

        public void setQuestions(String questions) {
            this.questions = questions;
        }

        public String getYibaopay() {
            return yibaopay;
        }

        /**
         * Setters check nothing, so setYibaopay("") and setYibaopay(null) are stored as distinct
         * values and read back unchanged.
         */
        public void setYibaopay(String yibaopay) {
            this.yibaopay = yibaopay;
        }

        public String getGroupServer() {
            return groupServer;
        }

        public void setGroupServer(String groupServer) {
            this.groupServer = groupServer;
        }

        public String getBargain() {
            return bargain;
        }

        public void setBargain(String bargain) {
            this.bargain = bargain;
        }

        public String getWeixinpay() {
            return weixinpay;
        }

        public void setWeixinpay(String weixinpay) {
            this.weixinpay = weixinpay;
        }

        public String getThirdLoginBinding() {
            return thirdLoginBinding;
        }

        public void setThirdLoginBinding(String thirdLoginBinding) {
            this.thirdLoginBinding = thirdLoginBinding;
        }

        public String getRecharge() {
            return recharge;
        }

        public void setRecharge(String recharge) {
            this.recharge = recharge;
        }

        public String getPackageSwitch() {
            return PackageSwitch;
        }

        public void setPackageSwitch(String PackageSwitch) {
            this.PackageSwitch = PackageSwitch;
        }

        public String getMember() {
            return member;
        }

        public void setMember(String member) {
            this.member = member;
        }

        public String getVideoProgressBar() {
            return videoProgressBar;
        }

        public void setVideoProgressBar(String videoProgressBar) {
            this.videoProgressBar = videoProgressBar;
        }

        public String getAppApi() {
            return appApi;
        }

        public void setAppApi(String appApi) {
            this.appApi = appApi;
        }

        public String getLimitLogin() {
            return limitLogin;
        }

        public void setLimitLogin(String limitLogin) {
            this.limitLogin = limitLogin;
        }

        public String getLive() {
            return live;
        }

        public void setLive(String live) {
            this.live = live;
        }

        public String getClassGrade() {
            return classGrade;
        }

        public void setClassGrade(String classGrade) {
            this.classGrade = classGrade;
        }

        public String getAlipay() {
            return alipay;
        }

        public void setAlipay(String alipay) {
            this.alipay = alipay;
        }

        public String getCoupon() {
            return coupon;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }

        /**
         * Stored as text like every other setting. No two settings are combined here, so
         * videoPaoMaDeng and videoProgressBar are set and read independently.
         */
        public String getVideoPaoMaDeng() {
            return videoPaoMaDeng;
        }

        public void setVideoPaoMaDeng(String videoPaoMaDeng) {
            this.videoPaoMaDeng = videoPaoMaDeng;
        }

        public String getIosOnlinePay() {
            return iosOnlinePay;
        }

        public void setIosOnlinePay(String iosOnlinePay) {
            this.iosOnlinePay = iosOnlinePay;
        }

        public String getUpdateBindInfo() {
            return updateBindInfo;
        }

        public void setUpdateBindInfo(String updateBindInfo) {
            this.updateBindInfo = updateBindInfo;
        }

        /**
         * Case varies across similar names, such as verifySINA versus verifyQQ and verifyWeiXin;
         * each accessor name copies its field exactly after the get/set prefix.
         */
        public String getVerifySINA() {
            return verifySINA;
        }

        public void setVerifySINA(String verifySINA) {
            this.verifySINA = verifySINA;
        }

        public String getExam() {
            return exam;
        }

        public void setExam(String exam) {
            this.exam = exam;
        }

        public String getPassThrough() {
            return passThrough;
        }

        public void setPassThrough(String passThrough) {
            this.passThrough = passThrough;
        }

        public String getNoLoginSeeFreeVideo() {
            return noLoginSeeFreeVideo;
        }

        public void setNoLoginSeeFreeVideo(String noLoginSeeFreeVideo) {
            this.noLoginSeeFreeVideo = noLoginSeeFreeVideo;
        }

        public String getWeChatProgram() {
            return WeChatProgram;
        }

        /**
         * The field keeps its leading capital, while the property name derived from these
         * accessors is weChatProgram.
         */
        public void setWeChatProgram(String WeChatProgram) {
            this.WeChatProgram = WeChatProgram;
        }

        public String getVerifyWeiXin() {
            return verifyWeiXin;
        }

        public void setVerifyWeiXin(String verifyWeiXin) {
            this.verifyWeiXin = verifyWeiXin;
        }

        public String getVerifyQQ() {
            return verifyQQ;
        }

        public void setVerifyQQ(String verifyQQ) {
            this.verifyQQ = verifyQQ;
        }

        public String getInvite() {
            return invite;
        }

        public void setInvite(String invite) {
            this.invite = invite;
        }

        public String getAccount() {
            return account;
        }

        /**
         * Like the other setters, it replaces the stored reference outright, so calling it twice
         * keeps only the second value.
         */
        public void setAccount(String account) {
            this.account = account;
        }
    }
}
