/*
 * Host callbacks for cancelling dialogs, passing on a bargain, and buying by id and amount.
 */
package mireto.chiyu.activity.extract;

import mireto.chiyu.entity.BargainingEntity;

public interface BargainInterface {
    void cancelDialog();
    void successBargaining(BargainingEntity.EntityBean bargainPublish);
    void buyFunction(int id, double sumMoney);
}
