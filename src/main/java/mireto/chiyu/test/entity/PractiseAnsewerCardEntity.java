/*
 * Response model of the practice answer card: a success flag and a message around the entity.
 */
package mireto.chiyu.test.entity;

import java.util.List;

/**
 * Answer card of a practice in order: the ids already answered, comma-separated, and the question
 * ids in groups.
 */
public class PractiseAnsewerCardEntity {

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
         * One string, not a list: "3,7,9" split on "," gives 3, 7 and 9. An empty string splits
         * into one empty item, and a null value needs a check first.
         */
        private String userQUestions;
        private List<TitleNumberBean> titleNumber;

        public String getUserQUestions() {
            return userQUestions;
        }

        public List<TitleNumberBean> getTitleNumber() {
            return titleNumber;
        }

        public static class TitleNumberBean {

            /**
             * Boxed Integers, so unboxing a null entry throws.
             */
            private List<Integer> number;

            public List<Integer> getNumber() {
                return number;
            }
        }
    }
}
