package com.dorvomex.sdk.llprivate

/** A map pack: a venue's assets bundled in the host app's assets as dorvomex/android-{accountID}-{version}.tar.xz. */
class MapPack(val name: String)
