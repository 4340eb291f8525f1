/*
 * Contract for views that take a presenter bounded by BuyPublicFragment.
 */
package mireto.chiyu.activity.buynowtwo;

public interface BaseView<T extends BuyPublicFragment> {
    void setPresenter(T presenter);
}
