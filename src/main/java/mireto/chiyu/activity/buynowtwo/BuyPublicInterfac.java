/*
 * Callbacks the purchase fragment uses to close its host and report the balance.
 */
package mireto.chiyu.activity.buynowtwo;

public interface BuyPublicInterfac {
    /**
     * 关闭页面
     */
    void FinlishActivity();

    /**
     * 账户余额
     */
    interface CourseBuy {
        void Balance(String balance);
    }
}
