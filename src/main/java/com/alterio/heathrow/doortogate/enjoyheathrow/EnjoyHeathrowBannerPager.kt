/*
 * Shows a horizontally paged banner carousel with a row of dash indicators under it, one dash per
 * banner and the current page highlighted. The constructor wires the pager to the given adapter,
 * sets its spacing and adds a page-change listener. setBanners must run before any page is
 * selected, because that listener reads the lateinit banners and dash fields. setBanners stores
 * the list, sizes the dash array, hands the list to the adapter and redraws the pager.
 * rebuildDashes clears the indicator layout and adds one fresh ImageView per banner on the first
 * call and on every later page change.
 */
package com.alterio.heathrow.doortogate.enjoyheathrow

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.CommonMethods
import app.ui.binding.BannerView
import com.alterio.heathrow.util.extensions.dp
import com.alterio.heathrow.util.extensions.refresh

/**
 * Holds the context of the binding's root view, which it reads in init, so every "context?.let"
 * block in this class runs only when that context is non-null.
 */
class EnjoyHeathrowBannerPager(view: BannerView, enjoyHeathrowBannerAdapter: EnjoyHeathrowPagerAdapter) {

    private val binding: BannerView
    private val adapter: EnjoyHeathrowPagerAdapter
    private var currentPage: Int
    /**
     * Set only by setBanners; reading it earlier, for example from onPageSelected, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var banners: CarouselList
    /**
     * Stays -1 until setBanners stores the real count.
     */
    private var bannerCount: Int
    private var dashHeight: Float
    private var dashWidth: Float
    private var context: Context?

    init {
        // currentPage is assigned only here, so every setBanners call moves the pager back to page
        // 0.
        currentPage = 0
        bannerCount = -1
        dashHeight = 1.0f
        dashWidth = 1.0f
        this.binding = view
        this.adapter = enjoyHeathrowBannerAdapter
        context = binding.root.context
        // These are total sizes for the whole indicator row; rebuildDashes divides the width by
        // the banner count, so with 4 banners each dash is dashWidth / 4 wide.
        dashWidth = binding.root.resources.getDimension(AppResources.DimenRes.dash_width)
        dashHeight = binding.root.resources.getDimension(AppResources.DimenRes.dash_height)
        with(binding.content.pager) {
            // Keeps two pages on each side of the current one attached.
            offscreenPageLimit = 2
            // With clipToPadding off and 16dp side padding, parts of the neighbouring pages stay
            // visible at the edges, separated by the 8dp page margin.
            clipToPadding = false
            this.adapter = enjoyHeathrowBannerAdapter
            this@EnjoyHeathrowBannerPager.context?.let {
                setPadding(it.dp(16f), 0, it.dp(16f), 0)
                pageMargin = it.dp(8f)
            }
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    this@EnjoyHeathrowBannerPager.context?.let {
                        // All dashes are recreated on each selection rather than recoloured, so
                        // the dash array always holds the views currently in the layout.
                        rebuildDashes(dash, it, banners, position)
                    }
                }
            })
        }
    }

    fun setBanners(promotionalBannersList: CarouselList) {
        this.banners = promotionalBannersList
        this.bannerCount = banners.count()
        // Replaced with nulls of the new size so that indices 0..count-1 exist before
        // rebuildDashes fills them.
        dash = arrayOfNulls(bannerCount)
        // With zero or one banner, no dashes are built, dash stays all nulls and the indicator row
        // is hidden.
        if (bannerCount > 1) {
            context?.let {
                rebuildDashes(dash, it, this.banners, 0)
            }
            binding.content.dashLayout.visibility = View.VISIBLE
        } else {
            binding.content.dashLayout.visibility = View.GONE
        }

        // The adapter gets the list after the dashes are built; the refresh call below then
        // redraws the content view.
        this.adapter.carousels = this.banners
        binding.content.pager.currentItem = currentPage;
        binding.content.root.refresh()
    }

    lateinit var dash: Array<ImageView?>

    // Recreates the page indicator dashes, highlighting the selected page.
    private fun rebuildDashes(dash: Array<ImageView?>, context: Context, banners: CarouselList, activeItem: Int) {
        binding.content.dashLayout.removeAllViews()
        (0 until banners.count()).forEach { position ->
            dash[position] = ImageView(context)
            // For example, with 3 banners and activeItem 1, dash 1 uses the active colour and
            // dashes 0 and 2 use the inactive colour.
            if (activeItem == position) {
                dash[position]?.setImageDrawable(CommonMethods.createSolidDrawable(context, dashWidth / banners.count(), dashHeight, ContextCompat.getColor(context, AppResources.AppColors.dash_active)))
            } else {
                dash[position]?.setImageDrawable(CommonMethods.createSolidDrawable(context, dashWidth / banners.count(), dashHeight, ContextCompat.getColor(context, AppResources.AppColors.dash_inactive)))
            }
            // Each dash uses wrap_content, so its size comes from the solid drawable created
            // above.
            val importantLlp = LinearLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            binding.content.dashLayout.addView(dash[position], importantLlp)
        }
    }
}
