/*
 * Marker annotation with no members, for methods, parameters and fields. CLASS retention keeps it
 * in class files but does not expose it through runtime reflection.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD,
        ElementType.PARAMETER,
        ElementType.FIELD})
public @interface InjectTarget {

}
