/*
 * Repeatable marker annotation for classes and properties, kept only in source.
 */
package annotations

@Retention(AnnotationRetention.SOURCE)
@Repeatable
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
annotation class Tag
