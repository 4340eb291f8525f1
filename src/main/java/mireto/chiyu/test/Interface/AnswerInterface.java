/*
 * Declares two overload pairs for recording a chosen answer and a filled-in blank; the longer
 * overloads add an index alongside the shared view and js positions.
 */
package mireto.chiyu.test.Interface;

public interface AnswerInterface {
    void setUserAnswer(int view_position, int js_position, int answerIndex, String answer);

    void setUserAnswer(int view_position, int js_position, String answer);

    void setUserFillList(int view_position, int js_position, int textview_index, int fill_blank_index, String fillanswer);

    void setUserFillList(int view_position, int js_position, int textview_index, String fillanswer);
}
