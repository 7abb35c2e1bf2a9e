package com.alterio.heathrow

/**
 * Aliases of R under the names the code uses (AppResources.Id.x is R.id.x). It holds only the
 * names that callers use.
 */
object AppResources {
}
