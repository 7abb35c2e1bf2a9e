/*
 * Sealed base type; Kotlin requires its subclasses in this package and module.
 */
package com.dorvomex.sdk.llpublic

sealed class LLNavigationPoint
