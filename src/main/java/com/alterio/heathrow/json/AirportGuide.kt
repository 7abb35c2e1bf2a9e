package com.alterio.heathrow.json

/**
 * An airport guide page.
 */
class AirportGuide {
    class AirportGuides : ArrayList<AirportGuide>()
}
