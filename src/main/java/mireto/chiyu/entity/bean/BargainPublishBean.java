package mireto.chiyu.entity.bean;

import java.io.Serializable;

/**
 * A bargain the user has already started.
 */
public class BargainPublishBean implements Serializable {

    /**
     * Only the id is kept; it is 0 when the reply lacks it.
     */
    private int id;

    public int getId() {
        return id;
    }
}
