package com.alterio.heathrow.util;

import android.net.Network;

import ma.m_2;

public interface NetworkChangeListener {
    /**
     * This is a boxed Boolean, and unboxing it when null throws NullPointerException.
     */
    void onNetworkChange(@m_2 Network network, @m_2 Boolean connectionAvailable);
}
