package mireto.chiyu.entity;

import java.io.Serializable;

/**
 * One coupon as the coupon centre lists it. status 0 means not yet claimed. Lists of these travel
 * in a Bundle, so it is Serializable.
 */
public class CouponEntity implements Serializable {

    /**
     * Every field is a primitive or a String, so serializing this for a Bundle needs nothing more.
     */
    private int id;
    private double amount;
    private double limitAmount;
    private String info;
    private int status;
    private double money;
    private double requirement;

    public int getId() {
        return id;
    }

    public double getAmount() {
        return amount;
    }

    public double getLimitAmount() {
        return limitAmount;
    }

    public String getInfo() {
        return info;
    }

    public int getStatus() {
        return status;
    }

    public double getMoney() {
        return money;
    }

    public double getRequirement() {
        return requirement;
    }
}
