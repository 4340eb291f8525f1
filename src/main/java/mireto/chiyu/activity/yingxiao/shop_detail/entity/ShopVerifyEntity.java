package mireto.chiyu.activity.yingxiao.shop_detail.entity;

/**
 * Answer of the check made before an order of a mall item; only success and message are read.
 */
public class ShopVerifyEntity {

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

    /**
     * No fields, so whatever comes in entity is dropped; success and message are all that is kept.
     */
    public static class EntityBean {
    }
}
