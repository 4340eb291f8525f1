/*
 * Wraps one search-suggestion reply as a success flag, a message and a list of rows. Only getters
 * are declared, so callers can read a reply but not change it.
 */
package mireto.chiyu.entity;

import java.util.List;

/**
 * Search suggestions: a list of courses or papers/articles by id and name.
 */
public class SearchEntity {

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

    /**
     * One suggestion row. Nothing here checks which fields were set, so an unset int reads as 0
     * and an unset String as null.
     */
    public static class EntityBean {

        private int id;
        private int courseId;
        private String courseName;
        private String title;

        public int getId() {
            return id;
        }

        public int getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getTitle() {
            return title;
        }
    }
}
