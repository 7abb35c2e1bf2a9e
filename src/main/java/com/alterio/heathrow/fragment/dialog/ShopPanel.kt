/*
 * Shows a shop's points of interest as a list in a panel that slides up at the bottom of
 * parentView and slides back down when closed. The panel layout is inflated once per instance.
 * Each bindShop() call rebinds the list, replaces parentView's children with that layout and shows
 * it together with the optional anchorView. dismiss(), reached through the close button, hides the
 * panel and then notifies the listener.
 */
package com.alterio.heathrow.fragment.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alterio.heathrow.R
import com.alterio.heathrow.banner.HomeSectionAdapter
import com.alterio.heathrow.fragment.ShopListAdapter
import com.alterio.heathrow.locuslab.Shop

class ShopPanel(
  private val anchorView: View?,
  var parentView: LinearLayout,
  var context: Context
) {
  /**
   * Inflated against parentView so it gets layout params, but it is not attached here; bindShop()
   * adds it.
   */
  private val inflatedView = LayoutInflater.from(context)
    .inflate(R.layout.shop_panel, parentView, false)
  private val contentLayout =
    inflatedView.findViewById<LinearLayout>(R.id.shop_panel_content)
  private val headerLayout =
    inflatedView.findViewById<RelativeLayout>(R.id.shop_panel_header)
  private val recyclerView =
    inflatedView.findViewById<RecyclerView>(R.id.shop_panel_list)
  private val closeButton = inflatedView.findViewById<ImageView>(R.id.shop_panel_close)

  fun hidePanel() {
    val anim = AnimationUtils.loadAnimation(parentView.context, R.anim.slide_down)
    parentView.startAnimation(anim)

    anchorView?.let {
      it.visibility = View.GONE
    }
    parentView.visibility = View.GONE
  }

  private fun showPanel(backButtonEnabled: Boolean) {
    val anim = AnimationUtils.loadAnimation(parentView.context, R.anim.slide_up)
    parentView.startAnimation(anim)
    parentView.visibility = View.VISIBLE

    // anchorView is shown only when backButtonEnabled is true, and bindShop() passes true.
    if (backButtonEnabled) {
      anchorView?.let {
        it.visibility = View.VISIBLE
      }
    }
  }

  private fun onCloseClick(view: View?) {
    dismiss()
  }

  var listener: BackPressListener? = null

  fun dismiss() {
    hidePanel()
    // Runs after the panel is hidden, and only when a listener has been set.
    listener?.onBackPressed(true)
  }

  @SuppressLint("ResourceType", "UseCompatLoadingForDrawables")
  fun bindShop(
    shop: Shop,
    itemClickListener: HomeSectionAdapter.ItemClickListener,
    terminalCode: String,
    allowMultiVendor: Boolean,
    cardIdentifier: String,
    viewMode: Boolean
  ) {
    // Width fills, height wraps and gravity is bottom, which pins the panel to the bottom when
    // parentView sits inside a FrameLayout.
    val params = FrameLayout.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
    params.gravity = Gravity.BOTTOM
    parentView.layoutParams = params
    val pois = shop.pois as List<Shop>
    recyclerView.adapter = ShopListAdapter(
      context,
      pois,
      shop,
      itemClickListener,
      terminalCode,
      allowMultiVendor,
      cardIdentifier,
      viewMode
    )
    val layoutManager = LinearLayoutManager(context)
    recyclerView.layoutManager = layoutManager
    val itemDecoration =
      DividerItemDecoration(context, DividerItemDecoration.VERTICAL)

    val divider = context.resources.getDrawable(
      R.drawable.shop_list_divider,
      null
    )
    itemDecoration.setDrawable(divider)
    // Guarded so that repeated bindShop() calls on the same list do not stack extra dividers, and
    // later calls keep the first decoration.
    if (recyclerView.itemDecorationCount == 0) {
      recyclerView.addItemDecoration(itemDecoration)
    }
    closeButton.setOnClickListener { view -> onCloseClick(view) }
    val backgroundDrawable = ContextCompat.getDrawable(
      context, R.drawable.shop_panel_background
    )
    contentLayout.background = backgroundDrawable
    // inflatedView is the same instance on every call, so after a first bind it is already a
    // child. It must be removed before it is added again, or addView throws for a view that
    // already has a parent.
    if (parentView.childCount == 0) {
      parentView.addView(inflatedView)
    } else {
      parentView.removeAllViews()
      parentView.addView(inflatedView)
    }
    parentView.visibility = View.VISIBLE
    showPanel(true)
    parentView.contentDescription =
      context.getString(R.string.shop_panel_description)
    // The description and the focus event let accessibility services announce the panel once it
    // appears.
    parentView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
  }
}
