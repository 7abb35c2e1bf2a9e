package com.alterio.heathrow.home

/**
 * The weather updater of the app graph; nothing is injected into it.
 */
class WeatherUpdater
