/*
 * Shows the shops of one terminal in a paged view, with a search field that narrows them.
 * newInstance packs the listing flags, the terminal and an optional selected shop into the
 * arguments. onViewCreated passes that same bundle to the pager adapter and sends the search text
 * to the adapter after every edit.
 */
package com.alterio.heathrow.grab.pregrab

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import com.alterio.heathrow.R
import com.alterio.heathrow.adapter.DetailPagerAdapter
import com.alterio.heathrow.fragment.BaseFragment

/** The shops of the chosen terminal, with a search field that narrows them. */
class TerminalResultFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_terminal_result

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter gets the whole arguments bundle built by newInstance. It is null if the
        // fragment was created some other way.
        val adapter = DetailPagerAdapter(requireContext(), childFragmentManager, arguments)
        view.findViewById<ViewPager>(R.id.terminal_result_pager).adapter = adapter
        view.findViewById<EditText>(R.id.terminal_result_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // This runs after every edit, so the query is applied on each keystroke. A null
            // Editable is passed on as null.
            override fun afterTextChanged(s: Editable?) = adapter.applyQuery(s?.toString())
        })
    }

    /**
     * These keys are public so readers of the bundle can use them. Some stored strings differ from
     * the constant names, such as ARG_IS_PRE_ORDER and ARG_SHOP_ID, so readers must use the
     * constants and not the literal names.
     */
    companion object {
        const val ARG_CATEGORY_LISTING = "ARG_CATEGORY_LISTING"
        const val ARG_TERMINAL = "ARG_TERMINAL"
        const val ARG_IS_SHOP = "ARG_IS_SHOP"
        const val ARG_IS_RESTAURANT = "ARG_IS_RESTAURANT"
        const val ARG_IS_PRE_ORDER = "ARG_IS_PRE_ORDER_FOOD_DRINK"
        const val ARG_SHOP_ID = "ARG_SELECTED_SHOP_ID"

        /**
         * JvmStatic lets Java callers call newInstance directly on the class. selectedShopId may
         * be null.
         */
        @JvmStatic
        fun newInstance(isCategoryListing: Boolean, terminal: String, isShop: Boolean, isRestaurant: Boolean,
                        isPreOrderFoodDrink: Boolean, selectedShopId: String?) = TerminalResultFragment().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_CATEGORY_LISTING, isCategoryListing)
                putString(ARG_TERMINAL, terminal)
                putBoolean(ARG_IS_SHOP, isShop)
                putBoolean(ARG_IS_RESTAURANT, isRestaurant)
                putBoolean(ARG_IS_PRE_ORDER, isPreOrderFoodDrink)
                putString(ARG_SHOP_ID, selectedShopId)
            }
        }
    }
}
