/*
 * Pairs a message with a type string; both fields are public and mutable.
 */
package mireto.chiyu.utils.EventBus;

public class MessageEvent {
    public String message;
    public String type;

    public MessageEvent(String message, String type) {
        this.message = message;
        this.type = type;
    }
}
