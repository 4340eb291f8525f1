package mireto.chiyu.entity;

/**
 * Reply to adding or removing a favourite. Also posted on EventBus with again set, to ask the exam
 * detail screen to reload.
 */
public class LikeEntity {

    private String message;
    private boolean success;
    /**
     * false on a new object. setAgain marks the copy posted on EventBus as a request to reload.
     */
    private boolean again;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isAgain() {
        return again;
    }

    public void setAgain(boolean again) {
        this.again = again;
    }
}
