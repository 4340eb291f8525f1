/*
 * Immutable event payload pairing a type tag with a list of strings, stored by reference.
 */
package mireto.chiyu.utils.EventBus;

import java.util.List;

public class BaiJiaListEvent {
    public final List<String> stringList;
    public final String type;
    public BaiJiaListEvent( String type,List<String> stringList) {
        this.stringList = stringList;
        this.type = type;
    }

}
