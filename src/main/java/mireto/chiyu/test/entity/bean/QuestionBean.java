/*
 * Holds one question and serves as one row of the multi-type result list. Most fields only have
 * getters. qstId, userAnswer, userFillList, favoritesId, sort, noteContent, nu, flag, isBoolean
 * and noteBoolean also have setters, so screens can change those in place on the instance they
 * hold. The class is Serializable, and so is OptionBean, so a whole question, with its options and
 * nested sub-questions, can be put into a Bundle or Intent. getItemType and qstTypeToStr both
 * branch on qstType, so a new type code has to be handled in both places.
 */
package mireto.chiyu.test.entity.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One question of a paper or practice. A comprehensive question (qstType 4) holds its sub-questions
 * in queryQuestionList. userAnswer, userFillList, noteContent, nu, flag and sort are filled in by
 * the screens.
 */
public class QuestionBean implements Serializable, MultiItemEntity {

    private int id;
    private int qstId;
    private int qstType;
    private String qstContent;
    private String qstAnalyze;
    private String isAsr;
    private String optAnswer;
    private List<OptionBean> options;
    private List<String> fillList;
    private String userAnswer;
    private List<String> userFillList;
    /**
     * Sub-questions are QuestionBean instances as well, so a comprehensive question nests
     * questions of the same shape one level down; each child keeps its own qstType, answers and
     * notes.
     */
    private List<QuestionBean> queryQuestionList;
    private int favoritesId;
    private int paperMiddleId;
    private int pointId;
    private String pointName;
    private double score;
    private int sort;
    private int status;
    private String noteContent;
    private String nu;
    private String flag;
    private String title;
    private boolean isBoolean;
    private boolean noteBoolean;

    public int getId() {
        return id;
    }

    public int getQstId() {
        return qstId;
    }

    public void setQstId(int qstId) {
        this.qstId = qstId;
    }

    public int getQstType() {
        return qstType;
    }

    public String getQstContent() {
        return qstContent;
    }

    public String getQstAnalyze() {
        return qstAnalyze;
    }

    public String getIsAsr() {
        return isAsr;
    }

    public String getOptAnswer() {
        return optAnswer;
    }

    public List<OptionBean> getOptions() {
        return options;
    }

    public List<String> getFillList() {
        return fillList;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public List<String> getUserFillList() {
        return userFillList;
    }

    public void setUserFillList(List<String> userFillList) {
        this.userFillList = userFillList;
    }

    public List<QuestionBean> getQueryQuestionList() {
        return queryQuestionList;
    }

    public int getFavoritesId() {
        return favoritesId;
    }

    public void setFavoritesId(int favoritesId) {
        this.favoritesId = favoritesId;
    }

    public int getPaperMiddleId() {
        return paperMiddleId;
    }

    public int getPointId() {
        return pointId;
    }

    public String getPointName() {
        return pointName;
    }

    public double getScore() {
        return score;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getStatus() {
        return status;
    }

    public String getNoteContent() {
        return noteContent;
    }

    public void setNoteContent(String noteContent) {
        this.noteContent = noteContent;
    }

    public String getNu() {
        return nu;
    }

    public void setNu(String nu) {
        this.nu = nu;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getTitle() {
        return title;
    }

    public boolean isBoolean() {
        return isBoolean;
    }

    public boolean isNoteBoolean() {
        return noteBoolean;
    }

    public void setNoteBoolean(boolean noteBoolean) {
        this.noteBoolean = noteBoolean;
    }

    public void setBoolean(boolean isBoolean) {
        this.isBoolean = isBoolean;
    }

    /**
     * Row type for the result list: 1 for a comprehensive question, 0 for any other.
     */
    @Override
    public int getItemType() {
        return qstType == 4 ? 1 : 0;
    }

    /**
     * Maps the type code to its Chinese label. Codes 1 to 7 each have a label; any other code,
     * including the int default 0, yields an empty string, so a caller that shows the label gets
     * blank text rather than an error. For example, qstType 4 gives 综合题, and the same question
     * reports item type 1 from getItemType.
     */
    public String qstTypeToStr() {
        switch (qstType) {
            case 1:
                return "单选题";
            case 2:
                return "多选题";
            case 3:
                return "判断题";
            case 4:
                return "综合题";
            case 5:
                return "不定项选择题";
            case 6:
                return "简答题";
            case 7:
                return "填空题";
            default:
                return "";
        }
    }
}
