/*
 * Carries one purchase to checkout as a single Serializable object, so it and both nested beans
 * must stay Serializable for the intent extra to be written. The sender sets type and fills the
 * matching bean through setters, and a reader should take the bean that type names.
 */
package mireto.chiyu.entity;

import java.io.Serializable;

/**
 * What a detail screen hands to the checkout screen under the extra "BuyBean". type is "COURSE_BUY"
 * or "CLASS_BUY" for a first purchase, which fills firstBuyBean, and "anew" for paying an existing
 * order, which fills twoBuyBean.
 */
public class BuyDataCourseAndClassEntity implements Serializable {

    /**
     * Nothing here ties type to which bean is set; keeping the two in step is up to the sender.
     */
    private String type;
    private FirstBuyBean firstBuyBean;
    private TwoBuyBean twoBuyBean;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public FirstBuyBean getFirstBuyBean() {
        return firstBuyBean;
    }

    public void setFirstBuyBean(FirstBuyBean firstBuyBean) {
        this.firstBuyBean = firstBuyBean;
    }

    public TwoBuyBean getTwoBuyBean() {
        return twoBuyBean;
    }

    public void setTwoBuyBean(TwoBuyBean twoBuyBean) {
        this.twoBuyBean = twoBuyBean;
    }

    /**
     * Built field by field through setters; courseId is an int here, unlike TwoBuyBean's String
     * courseId.
     */
    public static class FirstBuyBean implements Serializable {

        private int courseId;
        private String courseName;
        private double currentPrice;
        private String logo;
        /**
         * bargain and bargainSumMoney hold the bargain state as the sender set it, with no check
         * here.
         */
        private int bargain;
        private double bargainSumMoney;
        private String typePay;
        private String teacherName;

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public double getCurrentPrice() {
            return currentPrice;
        }

        /**
         * Prices are doubles with no rounding here, so a price such as 19.9 is stored as the
         * nearest double and should be formatted before it is shown.
         */
        public void setCurrentPrice(double currentPrice) {
            this.currentPrice = currentPrice;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public int getBargain() {
            return bargain;
        }

        public void setBargain(int bargain) {
            this.bargain = bargain;
        }

        public double getBargainSumMoney() {
            return bargainSumMoney;
        }

        public void setBargainSumMoney(double bargainSumMoney) {
            this.bargainSumMoney = bargainSumMoney;
        }

        public void setTypePay(String typePay) {
            this.typePay = typePay;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }
    }

    /**
     * The order list hands the order's coupon code over through setCouponType and the checkout
     * reads it back through getCouponCode, so both name the one field couponCode.
     */
    public static class TwoBuyBean implements Serializable {

        /**
         * Holds the order fields of AnewPayEntity's TrxorderBean and one course's name, logo and
         * price, flattened into a single bean.
         */
        private double couponAmount;
        private double orderAmount;
        private int orderId;
        private String orderNo;
        private int couponCodeId;
        private String courseLogo;
        private String courseName;
        private double currentPrice;
        /**
         * Written only by setCouponType and read by getCouponCode; there is no setter named
         * setCouponCode.
         */
        private String couponCode;
        private double sumMoney;
        /**
         * A String here although AnewPayEntity's OrderListBean has an int courseId, so a sender
         * copying it converts, for example 42 to "42".
         */
        private String courseId;
        private String teacherName;
        private String typePay;

        public void setCouponType(String couponType) {
            this.couponCode = couponType;
        }

        public void setCouponAmount(double couponAmount) {
            this.couponAmount = couponAmount;
        }

        public double getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(double orderAmount) {
            this.orderAmount = orderAmount;
        }

        public int getOrderId() {
            return orderId;
        }

        /**
         * Both order keys are carried, the int id and the string number, so a reader can use
         * whichever one its request needs.
         */
        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        /**
         * couponCodeId and the couponCode string are set through separate setters, and nothing
         * here keeps them consistent.
         */
        public int getCouponCodeId() {
            return couponCodeId;
        }

        public void setCouponCodeId(int couponCodeId) {
            this.couponCodeId = couponCodeId;
        }

        public String getCourseLogo() {
            return courseLogo;
        }

        public void setCourseLogo(String courseLogo) {
            this.courseLogo = courseLogo;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public double getCurrentPrice() {
            return currentPrice;
        }

        public void setCurrentPrice(double currentPrice) {
            this.currentPrice = currentPrice;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public void setSumMoney(double sumMoney) {
            this.sumMoney = sumMoney;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public void setTypePay(String typePay) {
            this.typePay = typePay;
        }
    }
}
