/*
 * A success flag, a message and an entity wrapping the address list, read through getters only;
 * nothing in the class sets a field, so getEntity and getAddressList return null unless the fields
 * were filled from outside.
 */
package mireto.chiyu.activity.address.entity;

import java.util.List;

/**
 * Answer of the address calls: the user's delivery addresses.
 */
public class AddressEntity {

    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private List<ReceiveAddreEntity> addressList;

        public List<ReceiveAddreEntity> getAddressList() {
            return addressList;
        }
    }
}
