/*
 * Immutable playback event bundling a message, type, video id or URL, token and partner id, all
 * assigned in the constructor.
 */
package mireto.chiyu.utils.EventBus;

public class PalyEvent {
    public final String message;
    public final String type;
    public final String vidAndurl;
    public final String token;
    public final String PartnerId;
    public PalyEvent(String message, String type,String vidAndurl,String token,String PartnerId) {
        this.message = message;
        this.type = type;
        this.token = token;
        this.vidAndurl = vidAndurl;
        this.PartnerId = PartnerId;
    }

    /**
     * Wraps every field in single quotes; null fields print as null, so the output stays readable
     * in logs.
     */
    @Override
    public String toString() {
        return "PalyEvent{" +
                "message='" + message + '\'' +
                ", type='" + type + '\'' +
                ", vidAndurl='" + vidAndurl + '\'' +
                ", token='" + token + '\'' +
                ", PartnerId='" + PartnerId + '\'' +
                '}';
    }
}
