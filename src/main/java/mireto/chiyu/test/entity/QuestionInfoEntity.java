/*
 * Response model whose entity is the QuestionBean list itself, with no wrapper, plus the success
 * flag and message.
 */
package mireto.chiyu.test.entity;

import mireto.chiyu.test.entity.bean.QuestionBean;

import java.io.Serializable;
import java.util.List;

/**
 * A list of questions looked up by their ids.
 */
public class QuestionInfoEntity implements Serializable {

    private boolean success;
    private String message;
    /**
     * Null when absent, so check it before iterating.
     */
    private List<QuestionBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<QuestionBean> getEntity() {
        return entity;
    }
}
