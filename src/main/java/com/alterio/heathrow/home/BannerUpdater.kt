package com.alterio.heathrow.home

import com.alterio.heathrow.network.NetworkDetectionHelper

/**
 * The banner updater the app graph injects with the network detection.
 */
class BannerUpdater {
    var networkService: NetworkDetectionHelper? = null
}
