/*
 * Carries one recommended course for display: its identity, name and logo address, a price as a
 * double and a purchase count, all read through getters only.
 */
package mireto.chiyu.entity.bean;

/**
 * One course or live of the home page recommendations.
 */
public class CourseBean {

    private int courseId;
    private String courseName;
    private String logo;
    private double currentPrice;
    private int pageBuycount;

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getLogo() {
        return logo;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public int getPageBuycount() {
        return pageBuycount;
    }
}
