/*
 * Runtime-retained marker for parameters that reflection can read at run time, carrying an
 * optional name string.
 */
package annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Labels a parameter, optionally with a name.
 */
@Documented
@Target({ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface ParameterLabel {
    // A label written without a value takes this default.
    String value() default "";
}
