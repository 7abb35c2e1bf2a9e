/*
 * Declares a marker interface with no methods, so implementing it adds nothing.
 */
package com.dorvomex.sdk.llprivate;


public interface SearchResult {
}
