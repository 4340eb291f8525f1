package mireto.chiyu.course96k.entity;

/**
 * One lesson handed to the video player: its title and address.
 */
public class CourseListData {

    /**
     * Public fields and no constructor: set both after creating an instance.
     */
    public String courseUrl;
    public String courseName;
}
