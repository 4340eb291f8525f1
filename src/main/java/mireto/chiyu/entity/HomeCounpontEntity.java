package mireto.chiyu.entity;

/**
 * The coupon activity shown at the foot of the home page. status comes as a string, "-1.0" when the
 * activity is over.
 */
public class HomeCounpontEntity {

    private String activityMobileLogo;
    /**
     * Compare status with equals on the exact text: "-1.0" is not equal to "-1".
     */
    private String status;

    public String getActivityMobileLogo() {
        return activityMobileLogo;
    }

    public String getStatus() {
        return status;
    }
}
