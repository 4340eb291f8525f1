package mireto.chiyu.activity.address.entity;

import java.util.List;

/**
 * All regions in one list. arealevel is 1 for a province, 2 for a city and 3 for an area; each
 * region follows its parent.
 */
public class AddressListEntity {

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

        /**
         * No parent id is stored, so nesting rests on list order alone. Sorting or filtering this
         * list loses which city belongs to which province.
         */
        private List<AddressListBean> addressList;

        public List<AddressListBean> getAddressList() {
            return addressList;
        }

        public static class AddressListBean {

            private int id;
            private String name;
            private int arealevel;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getArealevel() {
                return arealevel;
            }
        }
    }
}
