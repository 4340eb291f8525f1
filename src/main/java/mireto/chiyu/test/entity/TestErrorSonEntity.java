package mireto.chiyu.test.entity;

import java.util.List;

/**
 * Second level of the wrong-question book: the papers of one subject with their wrong questions.
 * dispaly is set by the screen while it is in edit mode.
 */
public class TestErrorSonEntity {

    private List<EntityBean> entity;
    /**
     * dispaly belongs to the whole list, not to each paper. It starts false and changes only
     * through setDispaly.
     */
    private boolean dispaly;

    public List<EntityBean> getEntity() {
        return entity;
    }

    public boolean isDispaly() {
        return dispaly;
    }

    public void setDispaly(boolean dispaly) {
        this.dispaly = dispaly;
    }

    public static class EntityBean {

        private int id;
        private String name;
        private int errorQstCount;
        /**
         * errorQstIds is kept as one string apart from errorQstCount, and nothing here keeps the
         * two in step.
         */
        private String errorQstIds;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getErrorQstCount() {
            return errorQstCount;
        }

        public String getErrorQstIds() {
            return errorQstIds;
        }
    }
}
