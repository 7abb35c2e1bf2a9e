/*
 * Declares an empty final class with no fields or methods.
 */
package com.dorvomex.sdk.llprivate;

public final class LLPlaceholderThree {
}
