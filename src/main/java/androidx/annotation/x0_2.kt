package androidx.annotation

/**
 * Pairs an [extension] with a [version]; may be applied more than once to the same element.
 *
 * @property extension the extension the version refers to.
 * @property version the associated version.
 */
@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.ANNOTATION_CLASS,
    AnnotationTarget.CLASS,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER,
    AnnotationTarget.CONSTRUCTOR,
    AnnotationTarget.FIELD,
    AnnotationTarget.FILE
)
/**
 * Lets one element carry several extension/version pairs. BINARY retention keeps them in class
 * files but hides them from runtime reflection.
 */
@Repeatable
@MustBeDocumented
public annotation class x0_2(val extension: Int, val version: Int)
