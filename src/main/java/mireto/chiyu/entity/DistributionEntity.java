/*
 * Models a response with a success flag, a message and an EntityBean. The EntityBean groups an
 * invite image string, an InviteBean of distribution rates, cashback and withdrawal settings, and
 * a ServiceSwitchBean of 31 feature switches. Every leaf value inside EntityBean is a String,
 * including rates, amounts and on/off switches, so callers must parse or compare the text
 * themselves and handle null for anything never set. Each class is a plain holder: every private
 * field has a getter and setter, and no method validates, converts or derives anything.
 */
package mireto.chiyu.entity;

public class DistributionEntity {

    /**
     * success is a primitive and reads false until set, so an unset response looks the same as a
     * failed one.
     */
    private boolean success;
    /**
     * message is only stored; nothing here reads it to decide success.
     */
    private String message;
    /**
     * entity stays null until setEntity runs, so callers must null-check it before reaching invite
     * or serviceSwitch.
     */
    private EntityBean entity;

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
     * Static nested holder whose two sub-beans are independent; either may be null while the other
     * is set.
     */
    public static class EntityBean {

        /**
         * inviteImg is kept as raw text with no format or emptiness check.
         */
        private String inviteImg;
        private InviteBean invite;
        private ServiceSwitchBean serviceSwitch;

        public ServiceSwitchBean getServiceSwitch() {
            return serviceSwitch;
        }

        public void setServiceSwitch(ServiceSwitchBean serviceSwitch) {
            this.serviceSwitch = serviceSwitch;
        }

        public String getInviteImg() {
            return inviteImg;
        }

        public void setInviteImg(String inviteImg) {
            this.inviteImg = inviteImg;
        }

        public InviteBean getInvite() {
            return invite;
        }

        public void setInvite(InviteBean invite) {
            this.invite = invite;
        }


        /**
         * Rates and amounts are held as text, so a value reaches callers exactly as set, and any
         * arithmetic needs an explicit parse that must allow for null and non-numeric text.
         */
        public static class InviteBean {

            /**
             * Nothing here fixes whether a rate is a whole percent or a fraction; the class keeps
             * whatever text was set, so both "10" and "0.1" are stored unchanged.
             */
            private String memberPercent;  //会员分销比
            private String livePercent;  //直播分销比
            private String coursePercent;  //录播课程分销比
            private String coursePackagePercent;  //录播课包分销比
            private String practiceQuestionPercent;   //试题库分销比
            private String examPackagePercent;     //考试课包分销比
            /**
             * consumptionReturns, registrationReturns and cashback are amounts held as text, like
             * the rates above, with no sign or range check.
             */
            private String consumptionReturns;      //消费返现
            private String registrationReturns;     //注册返现
            private String cashback;               //现金抵用
            private String passThroughPercent;     //透传  分销比
            private String classPercent;   //班级分销比
            private String examPaperPercent; //考试分销比
            /**
             * withdrawCash is text too, so comparing it with an entered amount needs a numeric
             * parse first; as strings, "9" sorts after "10" because '9' is greater than '1'.
             */
            private String withdrawCash;  //提现最小金额

            public String getLivePercent() {
                return livePercent;
            }

            public void setLivePercent(String livePercent) {
                this.livePercent = livePercent;
            }

            public String getClassPercent() {
                return classPercent;
            }

            public void setClassPercent(String classPercent) {
                this.classPercent = classPercent;
            }

            public String getConsumptionReturns() {
                return consumptionReturns;
            }

            public void setConsumptionReturns(String consumptionReturns) {
                this.consumptionReturns = consumptionReturns;
            }

            public String getCoursePercent() {
                return coursePercent;
            }

            public void setCoursePercent(String coursePercent) {
                this.coursePercent = coursePercent;
            }

            public String getCoursePackagePercent() {
                return coursePackagePercent;
            }

            public void setCoursePackagePercent(String coursePackagePercent) {
                this.coursePackagePercent = coursePackagePercent;
            }

            public String getPracticeQuestionPercent() {
                return practiceQuestionPercent;
            }

            public void setPracticeQuestionPercent(String practiceQuestionPercent) {
                this.practiceQuestionPercent = practiceQuestionPercent;
            }


            public String getCashback() {
                return cashback;
            }

            public void setCashback(String cashback) {
                this.cashback = cashback;
            }

            public String getExamPackagePercent() {
                return examPackagePercent;
            }

            public void setExamPackagePercent(String examPackagePercent) {
                this.examPackagePercent = examPackagePercent;
            }

            public String getMemberPercent() {
                return memberPercent;
            }

            public void setMemberPercent(String memberPercent) {
                this.memberPercent = memberPercent;
            }


            public String getPassThroughPercent() {
                return passThroughPercent;
            }

            public void setPassThroughPercent(String passThroughPercent) {
                this.passThroughPercent = passThroughPercent;
            }

            public String getExamPaperPercent() {
                return examPaperPercent;
            }

            public void setExamPaperPercent(String examPaperPercent) {
                this.examPaperPercent = examPaperPercent;
            }

            public String getRegistrationReturns() {
                return registrationReturns;
            }

            public void setRegistrationReturns(String registrationReturns) {
                this.registrationReturns = registrationReturns;
            }

            public String getWithdrawCash() {
                return withdrawCash;
            }

            public void setWithdrawCash(String withdrawCash) {
                this.withdrawCash = withdrawCash;
            }
        }

        /**
         * The switches are Strings rather than booleans, so the on/off encoding is set by whoever
         * fills the bean, and a null switch must be handled apart from an explicit off value.
         */
        public static class ServiceSwitchBean {

            private String account;             //用户帐号
            private String videoProgressBar;     //视频进度条
            private String iosOnlinePay;         //苹果支付
            private String questions;            //考试系统
            private String groupServer;          //模拟组卷
            private String cardServer;           //线下充卡
            /**
             * bargain and the coupon field further down are separate fields with separate
             * accessors, so setting one leaves the other unchanged.
             */
            private String bargain;              //优惠券
            /**
             * This passThrough switch and InviteBean.passThroughPercent live in different beans
             * and nothing links them; the same holds for member, live and classGrade against their
             * rate fields.
             */
            private String passThrough;          //透传
            /**
             * exam is kept apart from questions; each has its own accessors, and neither is
             * derived from the other.
             */
            private String exam;
            /**
             * This invite is a String switch, unrelated in type to EntityBean.invite, which is an
             * InviteBean.
             */
            private String invite;               //分销
            private String member;               //会员
            /**
             * The field keeps its leading capital, while its accessors getPackageSwitch and
             * setPackageSwitch are the same names a lowercase field would produce. Code that reads
             * fields by name therefore sees a different spelling than code that goes through the
             * accessors.
             */
            private String PackageSwitch;
            private String yibaopay;        //易宝支付
            private String weixinpay;       //微信支付
            private String appApi;
            private String limitLogin;      //账号重复登录限制
            private String lineClass;       //当前页面开课方式
            /**
             * indexLive and live are independent switches, and nothing here combines them.
             */
            private String indexLive;
            private String live;            //直播
            private String recharge;        //充值
            private String updateBindInfo;
            private String classGrade;      //班级系统
            private String alipay;          //支付宝 支付
            private String verifySINA;      //微博登录
            private String coupon;          //优惠券 开关
            private String videoPaoMaDeng;  //第三方视频跑马灯
            /**
             * WeChatProgram has the same leading-capital spelling as PackageSwitch, and its
             * accessors are named the same way.
             */
            private String WeChatProgram;   //小程序开关
            private String verifyWeiXin;    //微信登录
            private String verifyQQ;        //qq 登录
            private String thirdLoginBinding; //第三方登录绑定
            private String noLoginSeeFreeVideo;

            public String getGroupServer() {
                return groupServer;
            }

            public void setGroupServer(String groupServer) {
                this.groupServer = groupServer;
            }

            public String getCoupon() {
                return coupon;
            }
            public void setCoupon(String coupon) {
                this.coupon = coupon;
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

            public void setYibaopay(String yibaopay) {
                this.yibaopay = yibaopay;
            }

            public String getWeixinpay() {
                return weixinpay;
            }

            public void setWeixinpay(String weixinpay) {
                this.weixinpay = weixinpay;
            }

            public String getCardServer() {
                return cardServer;
            }

            public void setCardServer(String cardServer) {
                this.cardServer = cardServer;
            }

            public String getBargain() {
                return bargain;
            }

            public void setBargain(String bargain) {
                this.bargain = bargain;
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

            public String getIndexLive() {
                return indexLive;
            }

            public void setIndexLive(String indexLive) {
                this.indexLive = indexLive;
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


            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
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

            public String getAlipay() {
                return alipay;
            }

            public void setAlipay(String alipay) {
                this.alipay = alipay;
            }

            public String getVerifySINA() {
                return verifySINA;
            }

            public void setVerifySINA(String verifySINA) {
                this.verifySINA = verifySINA;
            }

            public String getVideoPaoMaDeng() {
                return videoPaoMaDeng;
            }

            public void setVideoPaoMaDeng(String videoPaoMaDeng) {
                this.videoPaoMaDeng = videoPaoMaDeng;
            }

            public String getWeChatProgram() {
                return WeChatProgram;
            }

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

            public String getNoLoginSeeFreeVideo() {
                return noLoginSeeFreeVideo;
            }

            public void setNoLoginSeeFreeVideo(String noLoginSeeFreeVideo) {
                this.noLoginSeeFreeVideo = noLoginSeeFreeVideo;
            }

            /**
             * Written on single lines, but these accessors behave like the others: they store and
             * return the field unchanged.
             */
            public String getInvite() { return  invite;}

            public void setInvite(String invite) { this.invite = invite; }
        }
    }
}
