/*
 * Holds a tracker request's location name, source and two flags, and renders them as text. Example
 * output: "name : X, source : Y, isSynable : yes, hasNetwork : no".
 */
package com.alterio.heathrow.db

import com.alterio.heathrow.db.schema.TrackerRequestSchema

class TrackerRequest(
  @JvmField
  val locationName: String,
  @JvmField
  val locationSource: String,
  @JvmField
  val isSynable: Boolean,
  val isHasNetwork: Boolean
) : TrackerRequestSchema {

  override fun toString(): String =
    "name : " + locationName + ", source : " + locationSource + ", isSynable : " +
      (if (isSynable) "yes" else "no") + ", hasNetwork : " +
        (if (isHasNetwork) "yes" else "no")
}
