/*
 * Marker annotation for annotation types that holds a list of strings, which the compiler discards
 * after compiling.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.ANNOTATION_TYPE})
public @interface SourceStrings{
    String[] value() default {};

}
