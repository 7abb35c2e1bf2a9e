@file:JvmName("h_2")

package androidx.biometric.auth

import androidx.biometric.BiometricPrompt.AuthenticationResult
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.Executor
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Starts authentication with this prompt in a suspending coroutine. Cancelling the coroutine
 * cancels the authentication.
 *
 * @param host A prompt host instance specifying the host client for the prompt.
 * @return An [AuthenticationResult] object resulting from authenticating the user.
 */
public suspend fun Class2BiometricAuthPrompt.a(
    host: AuthPromptHost
): AuthenticationResult = suspendCancellableCoroutine { continuation ->
    startAuthentication(host, Executor(Runnable::run), p_2(continuation)).run {
        // Cancelling the coroutine calls cancelAuthentication on the handle that
        // startAuthentication returned. The prompt is therefore closed instead of being left
        // running with no one waiting for the result.
        continuation.invokeOnCancellation { cancelAuthentication() }
    }
}

/**
 * Builds a prompt and authenticates with it in a suspending coroutine.
 *
 * @param fragment A fragment instance that hosts the prompt.
 * @param title The title to display in the prompt.
 * @param negativeButtonText The text for a negative button to display in the prompt.
 * @param subtitle The subtitle to display in the prompt, or `null` for no subtitle.
 * @param description The description to display in the prompt, or `null` for no description.
 * @param isConfirmationRequired Whether user confirmation is required.
 * @return An [AuthenticationResult] object resulting from authenticating the user.
 */
public suspend fun b(
    fragment: Fragment,
    title: CharSequence,
    negativeButtonText: CharSequence,
    subtitle: CharSequence? = null,
    description: CharSequence? = null,
    isConfirmationRequired: Boolean = true
): AuthenticationResult {
    // A new prompt is built on every call, and nothing is cached between calls.
    val prompt = f(
        title, negativeButtonText, subtitle, description, isConfirmationRequired
    )
    // Suspends until the prompt delivers a result through its callback, or until the coroutine is
    // cancelled.
    return prompt.a(AuthPromptHost(fragment))
}

/**
 * Builds a prompt and authenticates with it in a suspending coroutine.
 *
 * @param activity A [FragmentActivity] instance that hosts the prompt.
 * @param title The title to display in the prompt.
 * @param negativeButtonText The text for a negative button to display in the prompt.
 * @param subtitle The subtitle to display in the prompt, or `null` for no subtitle.
 * @param description The description to display in the prompt, or `null` for no description.
 * @param isConfirmationRequired Whether user confirmation is required.
 * @return An [AuthenticationResult] object resulting from authenticating the user.
 */
public suspend fun c(
    activity: FragmentActivity,
    title: CharSequence,
    negativeButtonText: CharSequence,
    subtitle: CharSequence? = null,
    description: CharSequence? = null,
    isConfirmationRequired: Boolean = true
): AuthenticationResult {
    // Same steps as b, but hosted by an activity instead of a fragment.
    val prompt = f(
        title, negativeButtonText, subtitle, description, isConfirmationRequired
    )
    return prompt.a(AuthPromptHost(activity))
}

/**
 * Builds a prompt and starts authentication hosted by this fragment.
 *
 * @param title The title to display in the prompt.
 * @param negativeButtonText The text for a negative button to display in the prompt.
 * @param subtitle The subtitle to display in the prompt, or `null` for no subtitle.
 * @param description The description to display in the prompt, or `null` for no description.
 * @param isConfirmationRequired Whether user confirmation is required.
 * @param executor The executor on which the callback is invoked, or `null` to start without one.
 * @param callback A callback to handle events from the prompt.
 * @return A handle for cancelling the launched authentication.
 */
public fun Fragment.g(
    title: CharSequence,
    negativeButtonText: CharSequence,
    subtitle: CharSequence? = null,
    description: CharSequence? = null,
    isConfirmationRequired: Boolean = true,
    executor: Executor? = null,
    callback: AuthPromptCallback
): AuthPrompt = k(
    AuthPromptHost(this), title, negativeButtonText, subtitle, description,
    isConfirmationRequired, executor, callback
)

/**
 * Builds a prompt and starts authentication hosted by this activity.
 *
 * @param title The title to display in the prompt.
 * @param negativeButtonText The text for a negative button to display in the prompt.
 * @param subtitle The subtitle to display in the prompt, or `null` for no subtitle.
 * @param description The description to display in the prompt, or `null` for no description.
 * @param isConfirmationRequired Whether user confirmation is required.
 * @param executor The executor on which the callback is invoked, or `null` to start without one.
 * @param callback A callback to handle events from the prompt.
 * @return A handle for cancelling the launched authentication.
 */
public fun FragmentActivity.h(
    title: CharSequence,
    negativeButtonText: CharSequence,
    subtitle: CharSequence? = null,
    description: CharSequence? = null,
    isConfirmationRequired: Boolean = true,
    executor: Executor? = null,
    callback: AuthPromptCallback
): AuthPrompt = k(
    AuthPromptHost(this), title, negativeButtonText, subtitle, description,
    isConfirmationRequired, executor, callback
)

/**
 * Shared by every entry point here, so all prompts are configured the same way.
 */
private fun f(
    title: CharSequence,
    negativeButtonText: CharSequence,
    subtitle: CharSequence?,
    description: CharSequence?,
    isConfirmationRequired: Boolean
): Class2BiometricAuthPrompt {
    return Class2BiometricAuthPrompt.Builder(title, negativeButtonText).apply {
        // Subtitle and description are set only when non-null, so the builder keeps its defaults
        // when they are omitted. The confirmation flag is always set explicitly.
        subtitle?.let { setSubtitle(it) }
        description?.let { setDescription(it) }
        setConfirmationRequired(isConfirmationRequired)
    }.build()
}

/**
 * Unlike a, this does not suspend. It returns the AuthPrompt handle at once, and results arrive
 * only through callback.
 */
private fun k(
    host: AuthPromptHost,
    title: CharSequence,
    negativeButtonText: CharSequence,
    subtitle: CharSequence?,
    description: CharSequence?,
    isConfirmationRequired: Boolean,
    executor: Executor?,
    callback: AuthPromptCallback
): AuthPrompt {
    val prompt = f(
        title, negativeButtonText, subtitle, description, isConfirmationRequired
    )
    return prompt.run {
        // Without an executor, the startAuthentication overload that takes none is used, and that
        // overload decides which thread runs the callback.
        if (executor == null) {
            startAuthentication(host, callback)
        } else {
            startAuthentication(host, executor, callback)
        }
    }
}
