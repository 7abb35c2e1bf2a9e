/*
 * Deprecated annotation that records an opt-in to one or more marker annotations on a declaration.
 * Its Kotlin deprecation entry points to androidx OptIn. It is kept in class files without runtime
 * visibility. The Kotlin targets are wider than the Java ones, adding properties, accessors, files
 * and type aliases.
 */
package optin;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

import kotlin.Deprecated;
import kotlin.ReplaceWith;

/**
 * Deprecated marker, replaced by `@OptIn`.
 */
@Deprecated(
        message = "This annotation has been replaced by `@OptIn`",
        replaceWith = @ReplaceWith(
                imports = {"androidx.annotation.OptIn"},
                expression = "OptIn"
        )
)
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.PARAMETER, ElementType.CONSTRUCTOR, ElementType.LOCAL_VARIABLE})
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@kotlin.annotation.Target(
        allowedTargets = {
                AnnotationTarget.CLASS, AnnotationTarget.PROPERTY,
                AnnotationTarget.LOCAL_VARIABLE, AnnotationTarget.VALUE_PARAMETER,
                AnnotationTarget.CONSTRUCTOR, AnnotationTarget.FUNCTION,
                AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER,
                AnnotationTarget.FILE, AnnotationTarget.TYPEALIAS
        }
)
public @interface OptInUsage {
  // This member has no default, so every use must list at least the array, for example markerClass
  // = SomeMarker.class.
  Class<? extends Annotation>[] markerClass();
}
