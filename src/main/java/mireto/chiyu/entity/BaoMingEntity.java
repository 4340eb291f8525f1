package mireto.chiyu.entity;

/**
 * Reply to signing up for an exam paper; only the outcome and its message are read.
 */
public class BaoMingEntity {

    private String message;
    /**
     * A primitive boolean, so it reads false unless the reply sets it.
     */
    private boolean success;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }
}
