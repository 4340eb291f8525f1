/*
 * Callback contract with one method that receives a time string.
 */
package mireto.chiyu.activity.extract;

public interface ExtractCourseInterface {
    void SharkNotice(String time);
}
