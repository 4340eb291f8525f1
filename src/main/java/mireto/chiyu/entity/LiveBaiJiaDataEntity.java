package mireto.chiyu.entity;

import java.io.Serializable;

/**
 * Data for entering a live classroom. The entity travels in an Intent under "BJYentity", so it is
 * Serializable.
 */
public class LiveBaiJiaDataEntity {

    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    /**
     * Only EntityBean is Serializable, so the Intent carries getEntity(). Any field added here
     * must be Serializable too.
     */
    public static class EntityBean implements Serializable {

        private String userName;
        private String student_code;

        public String getUserName() {
            return userName;
        }

        public String getStudent_code() {
            return student_code;
        }
    }
}
