// Stand-in for ButterKnife 7's @Bind (butterknife 8.8.1 is served but dropped this annotation): marks a field
// bound to the view with the given id. It is only a marker here; the _ViewBinding classes do the binding.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Bind {
    int[] value();
}
