package mireto.chiyu.test.entity.bean;

import java.io.Serializable;

/**
 * One answer option of a question: its letter, its text and how many users picked it.
 */
public class OptionBean implements Serializable {

    /**
     * optOrder is the option letter as a string. optOrderNum is a separate int, and nothing here
     * keeps the two matching.
     */
    private String optOrder;
    private String optContent;
    private String optAnswer;
    private int optOrderNum;
    private int qstType;

    public String getOptOrder() {
        return optOrder;
    }

    public String getOptContent() {
        return optContent;
    }

    public String getOptAnswer() {
        return optAnswer;
    }

    public int getOptOrderNum() {
        return optOrderNum;
    }

    public int getQstType() {
        return qstType;
    }
}
