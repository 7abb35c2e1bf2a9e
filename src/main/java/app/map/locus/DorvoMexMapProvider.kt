/*
 * Gives the map SDK a LOCUS_LABS-backed provider that always reports maps as enabled. It builds
 * the map intent from the context and poiId only, ignoring airportCode.
 */
package app.map.locus

import android.content.Context
import com.alterio.heathrow.intent.DorvoMexMapIntent
import com.welsanix.sky.grabsdk.GrabMapInterface

class DorvoMexMapProvider : GrabMapInterface {
    override fun getMapsActivity(airportCode: String, poiId: String, context: Context): DorvoMexMapIntent {
        return DorvoMexMapIntent(context, poiId, "", "")
    }

    override fun mapsEnabled(): Boolean {
        return true
    }

    override fun getMapProvider(): GrabMapInterface.GrabMenuProvider {
        return GrabMapInterface.GrabMenuProvider.LOCUS_LABS
    }
}
