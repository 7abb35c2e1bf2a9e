/*
 * Builds provider lists from two parallel string arrays, pairing each title with the URL at the
 * same index. toString returns only the title, so list adapters show just the name.
 */
package com.alterio.heathrow.util

import android.content.Context
import com.alterio.heathrow.R

/** Where public-transport tickets are bought: the train operators, or the general providers. */
object TicketProviders {
    data class Provider(val title: String, val url: String) {
        override fun toString(): String = title
    }

    @JvmStatic
    fun getTrainProviders(context: Context): List<Provider> =
        providers(context, R.array.ticket_train_provider_titles, R.array.ticket_train_provider_urls)

    @JvmStatic
    fun getDefaultProviders(context: Context): List<Provider> =
        providers(context, R.array.ticket_provider_titles, R.array.ticket_provider_urls)

    /**
     * zip stops at the shorter array: with four titles and three URLs, the fourth title is
     * dropped.
     */
    private fun providers(context: Context, titles: Int, urls: Int): List<Provider> =
        context.resources.getStringArray(titles).zip(context.resources.getStringArray(urls)) { t, u -> Provider(t, u) }
}
