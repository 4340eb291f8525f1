package mireto.chiyu.test.entity;

import java.util.List;

/**
 * First level of the wrong-question book: the subjects that hold wrong questions.
 */
public class TestErrorEntity {

    private List<EntityBean> entity;

    public List<EntityBean> getEntity() {
        return entity;
    }

    /**
     * One subject that holds wrong questions. id and name have getters only, so nothing here
     * changes them after they are filled.
     */
    public static class EntityBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
