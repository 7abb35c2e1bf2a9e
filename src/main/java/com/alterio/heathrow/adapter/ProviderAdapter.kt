package com.alterio.heathrow.adapter

import android.content.Context
import android.widget.ArrayAdapter
import com.alterio.heathrow.util.TicketProviders

/** The ticket providers, one title a line. */
class ProviderAdapter(context: Context, providers: List<TicketProviders.Provider>) :
    ArrayAdapter<TicketProviders.Provider>(context, android.R.layout.simple_list_item_1, providers)
