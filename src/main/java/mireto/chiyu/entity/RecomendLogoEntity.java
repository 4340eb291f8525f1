package mireto.chiyu.entity;

/**
 * One shortcut icon of the home page. The app builds these itself: logos is a drawable resource id
 * and type names the target ("jifen", "kechengka", "vip", "sign").
 */
public class RecomendLogoEntity {

    /**
     * A drawable resource id, not a URL, unlike the logo strings of the course beans.
     */
    private int logos;
    private String title;
    /**
     * One of the four names above; a new shortcut target needs a new name there.
     */
    private String type;

    public int getLogos() {
        return logos;
    }

    public void setLogos(int logos) {
        this.logos = logos;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
