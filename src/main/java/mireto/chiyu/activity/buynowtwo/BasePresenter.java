/*
 * Contract with one call that passes on a balance string.
 */
package mireto.chiyu.activity.buynowtwo;

public interface BasePresenter {


    void setBalance(String balance);
}
