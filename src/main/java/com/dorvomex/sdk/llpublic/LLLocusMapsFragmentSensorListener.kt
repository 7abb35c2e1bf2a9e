/*
 * A single shared accuracy callback whose body does nothing.
 */
package com.dorvomex.sdk.llpublic

import android.hardware.Sensor

object LLLocusMapsFragmentSensorListener: Function2<Sensor?, Int, Unit> {
    override fun invoke(sensor: Sensor?, accuracy: Int) {
        // Accuracy changes are ignored.
    }
}
