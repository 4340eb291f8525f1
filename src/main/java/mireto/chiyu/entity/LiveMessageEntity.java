package mireto.chiyu.entity;

/**
 * One chat message of a live class, built by Gson from the socket payload.
 */
public class LiveMessageEntity {

    private String nick;
    private String content;
    private String messageType; // callers read it as getmessageType
    private String ava;
    private long time; // a timestamp, formatted by the adapter

    public String getNick() {
        return nick;
    }

    public String getContent() {
        return content;
    }

    /**
     * The m is lower-case, unlike the other getters. The field name itself must keep matching the
     * payload key.
     */
    public String getmessageType() {
        return messageType;
    }

    public String getAva() {
        return ava;
    }

    public long getTime() {
        return time;
    }
}
