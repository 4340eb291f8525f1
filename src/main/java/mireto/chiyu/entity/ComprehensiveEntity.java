/*
 * Unlike most replies here, entity is a list rather than one bean, so a caller checks success,
 * then reads imagesUrl from each entry and must allow for an empty or null list.
 */
package mireto.chiyu.entity;

import java.util.List;

/**
 * Start-up images reply: a list whose entries carry an image path.
 */
public class ComprehensiveEntity {

    private List<EntityBean> entity;
    private String message;
    private boolean success;

    public List<EntityBean> getEntity() {
        return entity;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class EntityBean {

        private String imagesUrl;

        public String getImagesUrl() {
            return imagesUrl;
        }
    }
}
