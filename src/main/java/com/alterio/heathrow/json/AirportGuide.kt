package com.alterio.heathrow.json

/**
 * An airport guide page: the airport (or its city) and the guide's sections.
 */
class AirportGuide {
    var airportCode: String? = null
    var title: String? = null
    var subtitle: String? = null
    var sections: ArrayList<Section>? = null

    class AirportGuides : ArrayList<AirportGuide>()
}
