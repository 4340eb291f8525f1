package mireto.chiyu.entity.bean;

import java.io.Serializable;

/**
 * The bargain activity of a course, class or paper: the price it starts from and the lowest it can
 * reach.
 */
public class BargainActivityDtoBean implements Serializable {

    private int id;
    private double originalPrice;
    /**
     * Doubles: 0.1 has no exact binary form, so compare prices with a tolerance, not ==.
     */
    private double lowPrice;

    public int getId() {
        return id;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public double getLowPrice() {
        return lowPrice;
    }
}
