/*
 * Deprecated meta-annotation that marks an annotation type as an opt-in requirement, with a
 * severity level. Its Kotlin deprecation entry points to androidx RequiresOptIn. It is kept in
 * class files but is not readable by reflection at run time.
 */
package optin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

import kotlin.Deprecated;
import kotlin.ReplaceWith;

/**
 * Deprecated marker, replaced by `@RequiresOptIn`.
 */
@Deprecated(
        message = "This annotation has been replaced by `@RequiresOptIn`",
        replaceWith = @ReplaceWith(
                imports = {"androidx.annotation.RequiresOptIn"},
                expression = "RequiresOptIn"
        )
)
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.ANNOTATION_TYPE})
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.ANNOTATION_CLASS})
public @interface OptInRequirement {
  // A requirement that names no level gets ERROR.
  Level level() default Level.ERROR;

  // The only two severities available; a requirement must pick one of them or take the default.
  enum Level {
    WARNING,

    ERROR
  }
}
