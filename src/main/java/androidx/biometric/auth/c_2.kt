package androidx.biometric.auth

/**
 * An exception indicating that authentication did not complete successfully, holding an
 * error code and an error message.
 */
public class c_2(
    private val d: Int,
    errorMessage: CharSequence
) : Exception(errorMessage.toString()) {
    /**
     * Keeps the original CharSequence, with any styling, for b(). The exception message holds only
     * its String form.
     */
    private val e: CharSequence = errorMessage

    /** The associated error code. */
    public fun a(): Int = d

    /** The message describing the error. */
    public fun b(): CharSequence = e
}
