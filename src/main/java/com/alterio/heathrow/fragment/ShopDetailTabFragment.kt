/*
 * Shows one terminal's shop or restaurant list, filtered by a search query. On view creation it
 * fetches the category off the main thread and keeps the full list. showShops filters that list by
 * the terminal argument and the current query into a new adapter each time, and applyQuery stores
 * a query and redraws. In pre-order mode, only shops whose numeric ID the ordering SDK helper
 * knows are kept, and a tapped shop opens that store. Otherwise, a tap opens map directions.
 */
package com.alterio.heathrow.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alterio.heathrow.R
import com.alterio.heathrow.adapter.ShopDetailFilterableAdapter
import com.alterio.heathrow.grab.pregrab.ShopDetailFilterFragment
import com.alterio.heathrow.grab.pregrab.TerminalResultFragment
import com.alterio.heathrow.intent.DorvoMexMapIntent
import com.alterio.heathrow.intent.WebViewIntent
import com.alterio.heathrow.json.CommonError
import com.alterio.heathrow.locuslab.Shop
import com.alterio.heathrow.network.CmsRepository
import com.alterio.heathrow.network.ErrorHandlingObserver
import com.alterio.heathrow.util.GrabSdkHelper
import com.alterio.heathrow.util.PhoneUriBuilder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The shops (or restaurants, or pre-order stores) of one terminal, narrowed by the query. Pre-order
 * lists only the restaurants the ordering SDK has a store at, and opens that store.
 */
class ShopDetailTabFragment : ShopDetailFilterFragment(), ShopDetailFilterableAdapter.ShopActionListener {

    /**
     * Stays null until the fetch returns; showShops does nothing until then, so a query applied
     * early is kept and used once data arrives.
     */
    private var shops: List<Shop>? = null
    private var query = ""

    private val isPreOrder get() = requireArguments().getBoolean(TerminalResultFragment.ARG_IS_PRE_ORDER)

    override fun getLayoutId(): Int = R.layout.fragment_shop_detail_tab

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.shop_detail_list).layoutManager = LinearLayoutManager(context)
        // The is-shop flag picks the "shop" category; otherwise restaurants are fetched under
        // "eat".
        val category = if (requireArguments().getBoolean(TerminalResultFragment.ARG_IS_SHOP)) "shop" else "eat"
        CmsRepository(context).getShops(category)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandlingObserver<Shop.ShopList>() {
                override fun onNext(shopList: Shop.ShopList) {
                    val context = context ?: return
                    if (isPreOrder) {
                        // hasTerminal can only be checked once the stores are fetched, so
                        // filtering waits for this callback. Shops whose ID is null or not a
                        // number are dropped.
                        GrabSdkHelper.fetchStores(context) { _ ->
                            shops = shopList.filter { it.id?.toIntOrNull()?.let(GrabSdkHelper::hasTerminal) == true }
                            showShops()
                        }
                    } else {
                        shops = shopList
                        showShops()
                    }
                }

                override fun onError(error: CommonError) {
                    super.onError(error)
                    // The error text is written into the empty-list view only if the view still
                    // exists.
                    this@ShopDetailTabFragment.view?.findViewById<TextView>(R.id.shop_detail_empty)?.text = error.errDesc
                }
            })
    }

    override fun applyQuery(query: String) {
        this.query = query
        showShops()
    }

    private fun showShops() {
        // Both the view and the data must exist, because this runs from the network callback and
        // from applyQuery, and either can come first.
        val view = view ?: return
        val all = shops ?: return
        val args = requireArguments()
        val terminal = args.getString(TerminalResultFragment.ARG_TERMINAL)
        val list = filterShops(all, terminal, query)
        view.findViewById<TextView>(R.id.shop_detail_empty).visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        view.findViewById<RecyclerView>(R.id.shop_detail_list).adapter = ShopDetailFilterableAdapter(list, false,
            args.getBoolean(TerminalResultFragment.ARG_CATEGORY_LISTING), terminal, this,
            args.getString(TerminalResultFragment.ARG_SHOP_ID))
    }

    override fun onShopInfoClick(shop: Shop) = startActivity(WebViewIntent(requireContext(), shop.name.orEmpty(), shop.url!!))

    override fun onReserveAndCollect(shop: Shop) = startActivity(WebViewIntent(requireContext(), shop.name.orEmpty(), shop.reserveUrl!!))

    override fun onShopContactClick(shop: Shop) =
        startActivity(Intent(Intent.ACTION_DIAL, PhoneUriBuilder.buildTelUri(shop.contactNumber)))

    override fun onShopSelected(shop: Shop) {
        if (isPreOrder) GrabSdkHelper.startStoreShopping(shop.id) else onShopDirectionsClick(shop)
    }

    override fun onShopExpandedChanged(shop: Shop, expanded: Boolean) {}

    override fun onShopDirectionsClick(shop: Shop) =
        startActivity(DorvoMexMapIntent(requireContext(), shop.directionsUrl, shop.name, "Shops"))

    /**
     * A shop is kept when its terminal equals the given one ignoring case and, for a non-blank
     * query, its name or details contain the trimmed query ignoring case. For example, query " bar
     * " with terminal "terminal 3" keeps a shop named "Coffee Bar" in "Terminal 3".
     */
    companion object {
        /** The shops at the terminal (e.g. "Terminal 5") whose name or details hold the query. */
        @JvmStatic
        fun filterShops(shops: List<Shop>, terminal: String?, query: String?): List<Shop> = shops.filter { shop ->
            shop.terminal.equals(terminal, ignoreCase = true) && (query.isNullOrBlank() ||
                shop.name.orEmpty().contains(query.trim(), true) || shop.details.orEmpty().contains(query.trim(), true))
        }
    }
}
