package mireto.chiyu.course96k.entity;

/**
 * One definition of a video (e.g. 标清, 高清) with its address, for the player's definition switch.
 */
public class SwitchVideoModel {

    private String name;
    private String url;

    /**
     * No setters, so a changed address needs a new instance.
     */
    public SwitchVideoModel(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
