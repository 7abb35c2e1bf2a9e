package com.alterio.heathrow

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

/**
 * A [HeathrowFragmentActivity] whose content is a view binding: subclasses name its inflater
 * (getBindingInflater or getBindingFactory), set up their views in setupViews or initViews and
 * read it as binding or activityBinding.
 */
abstract class HeathrowFragmentActivityBinding<VB : ViewBinding> : HeathrowFragmentActivity() {
    lateinit var binding: VB
    val activityBinding: VB get() = binding

    protected open fun getBindingInflater(): (LayoutInflater) -> VB = getBindingFactory()

    protected open fun getBindingFactory(): (LayoutInflater) -> VB =
        throw IllegalStateException("${javaClass.simpleName} names no binding inflater")

    protected open fun setupViews() {}

    protected open fun initViews() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = getBindingInflater()(layoutInflater)
        setContentView(binding.root)
        setupViews()
        initViews()
    }
}
