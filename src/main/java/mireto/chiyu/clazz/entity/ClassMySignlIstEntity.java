package mireto.chiyu.clazz.entity;

import java.util.List;

/**
 * The user's sign-ins in a class: the days signed this month and the number of days signed.
 */
public class ClassMySignlIstEntity {

    /**
     * Check this before using entity; message holds the reply's text when it is false.
     */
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
         * Day numbers within the month, e.g. [1, 3, 4] for three days signed.
         */
        private List<Integer> clockList;
        /**
         * A double although it counts days: 3 arrives as 3.0, so format it as a whole number.
         */
        private double clockNum;

        public List<Integer> getClockList() {
            return clockList;
        }

        public double getClockNum() {
            return clockNum;
        }
    }
}
