/*
 * As an object implementing the three-argument function type, it can be passed wherever such an
 * inflater lambda is expected, and it forwards straight to the generated inflate.
 */
package com.alterio.heathrow.home

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.FragmentHomeBinding

/**
 * Inflates [FragmentHomeBinding] for the home screen.
 */
internal object HomeBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentHomeBinding {

    override operator fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentHomeBinding =
        FragmentHomeBinding.inflate(inflater, parent, attachToParent)
}
