package com.alterio.heathrow.json

/**
 * The app configuration the start downloads.
 */
class AppConfigurationDataClass {
    class AppConfiguration
}
